/*
 * Carries one page of business-card entries inside a code and message envelope. The nested
 * DataBean pairs the page's entries with a last flag, which tells the caller whether the page it
 * just read is the final one.
 */
package com.tellalin.yarn.entity.businesscard;

import java.util.List;

/**
 * 厂家推荐列表 /card/getRecommendAllList（分页：data.content、data.last）
 */
public class RecommendAlllistBean {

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
         * Entries of this page only; getContent() returns the stored list directly, and it may be
         * null.
         */
        private List<BusinessCardBean> content;
        /**
         * A primitive boolean, so when the value is never set it reads as false, the same as "more
         * pages follow".
         */
        private boolean last;

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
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
