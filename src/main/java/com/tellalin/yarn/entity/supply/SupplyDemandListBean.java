/*
 * Holds one page of a supply-and-demand list: code and message, and a DataBean with the page's
 * rows and a last flag. last defaults to false, so a page whose flag is never set looks as if more
 * pages follow.
 */
package com.tellalin.yarn.entity.supply;

import java.util.List;

/**
 * 供求列表 /supply/getList（分页：data.content、data.last）
 */
public class SupplyDemandListBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Holds the rows of this page only; earlier pages are not kept here.
         */
        private List<SupplyDemandBean> content;
        private boolean last;

        public List<SupplyDemandBean> getContent() {
            return content;
        }

        public void setContent(List<SupplyDemandBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
