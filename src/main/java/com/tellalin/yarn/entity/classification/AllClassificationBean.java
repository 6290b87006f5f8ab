/*
 * Holds the top of the category tree inside a code and message envelope. Reaching the first-level
 * categories takes getData().getContent(), and each entry in that list carries its own
 * second-level children.
 */
package com.tellalin.yarn.entity.classification;

import java.util.List;

/**
 * 分类树 /category/getList/root、/category/getList/root/all（data.content 为一级分类）
 */
public class AllClassificationBean {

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
         * Each element is a first-level category. The list is returned as stored and may be null
         * when content was absent.
         */
        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
