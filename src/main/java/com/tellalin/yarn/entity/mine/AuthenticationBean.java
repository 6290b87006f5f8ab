/*
 * Holds the company verification record inside a code and message envelope. The nested DataBean
 * keeps only String fields, so any status or picture data arrives as text and is not checked here.
 */
package com.tellalin.yarn.entity.mine;

/**
 * 企业认证 /authentica/get/authentica
 */
public class AuthenticationBean {

    private String code;
    private String message;
    /**
     * Null until set; callers must check it before reading any verification field.
     */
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

    /**
     * Declared static, so it can be built on its own without an outer instance.
     */
    public static class DataBean {

        private String companyDetail;
        /**
         * A String status, compared as text; this class accepts any value.
         */
        private String dealStatus;
        /**
         * A single String; this class does not split it, even if it holds more than one picture
         * reference.
         */
        private String productPic;

        public String getCompanyDetail() {
            return companyDetail;
        }

        public void setCompanyDetail(String companyDetail) {
            this.companyDetail = companyDetail;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }
}
