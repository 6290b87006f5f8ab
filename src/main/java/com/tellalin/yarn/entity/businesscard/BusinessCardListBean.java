/*
 * Wraps a list of business-card entries in a response envelope of a string code, a message and a
 * data object. Reaching the entries takes getData().getContent(), and either step returns null if
 * that part was never set.
 */
package com.tellalin.yarn.entity.businesscard;

import java.util.List;

/**
 * 优质单位列表 /card/getRecommendAllList（data.content）
 */
public class BusinessCardListBean {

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
         * The getter returns this list as stored, with no copy, so edits through it change this
         * bean. The list may be null or empty.
         */
        private List<BusinessCardBean> content;

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
            this.content = content;
        }
    }
}
