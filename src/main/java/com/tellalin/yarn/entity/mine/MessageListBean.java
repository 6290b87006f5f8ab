/*
 * Carries one page of the user's messages inside a code envelope that has no message field. The
 * nested DataBean pairs the page's message entries with a last flag that marks the final page.
 */
package com.tellalin.yarn.entity.mine;

import java.util.List;

/**
 * 我的消息 /mine/message/getList，分页
 */
public class MessageListBean {

    private String code;
    /**
     * Null until set, so callers must check it before paging.
     */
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
         * A primitive boolean; when it is absent it reads false, the same as "more pages follow".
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

        /**
         * A static nested class, so instances can be made without a DataBean.
         */
        public static class ContentBean {

            private String content;
            /**
             * A String, unlike the long time fields in other beans here, so it is shown or parsed
             * as text.
             */
            private String createTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
