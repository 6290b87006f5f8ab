/*
 * Carries one page of supplier rows inside a code and message envelope. The nested DataBean pairs
 * the rows with a last flag that marks the final page.
 */
package com.tellalin.yarn.entity.supplier;

import java.util.List;

/**
 * 优质供应商列表 /manufactor/getList（分页：data.content、data.last）
 */
public class ExcellentSupplierLiseBean {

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
         * Returned as stored, with no copy; may be null.
         */
        private List<ExcellentSupplierBean> content;
        /**
         * A primitive boolean, so when it is absent it reads false, the same as "more pages
         * follow".
         */
        private boolean last;

        public List<ExcellentSupplierBean> getContent() {
            return content;
        }

        public void setContent(List<ExcellentSupplierBean> content) {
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
