/*
 * Maps the futures quote list reply: a code, then a DataBean holding a page of ContentBean rows
 * and a last flag. Each row carries a display name, the latest price, the change and the change
 * ratio as strings, and an int status. The nested classes are static so a JSON mapper can create
 * them without an outer instance.
 */
package com.tellalin.yarn.entity;

import java.util.List;

/**
 * 期货行情列表 /futures/getList
 */
public class FutureListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;
        /**
         * A primitive boolean, so a reply without last reads as false.
         */
        private boolean last;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public static class ContentBean {

            private String nameDesc;
            /**
             * Price, difference and ratio stay strings, so they keep the server's formatting and
             * no rounding happens here.
             */
            private String latestPrice;
            /**
             * Also primitive, so an absent status reads as 0; this class does not interpret its
             * values.
             */
            private int status;
            private String differenceRatio;
            private String difference;

            public String getNameDesc() {
                return nameDesc;
            }

            public void setNameDesc(String nameDesc) {
                this.nameDesc = nameDesc;
            }

            public String getLatestPrice() {
                return latestPrice;
            }

            public void setLatestPrice(String latestPrice) {
                this.latestPrice = latestPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDifferenceRatio() {
                return differenceRatio;
            }

            public void setDifferenceRatio(String differenceRatio) {
                this.differenceRatio = differenceRatio;
            }

            public String getDifference() {
                return difference;
            }

            public void setDifference(String difference) {
                this.difference = difference;
            }
        }
    }
}
