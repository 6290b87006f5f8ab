/*
 * Holds one supplier's detail inside a code and message envelope. The outer class and the nested
 * DataBean both implement Serializable, so Java serialization writes out the detail along with its
 * envelope. Every detail field is a String, with no check or default, so each reads null until it
 * is set. This stays serializable only while the field types stay serializable.
 */
package com.tellalin.yarn.entity.supplier;

import java.io.Serializable;

/**
 * 优质供应商详情 /manufactor/getdetail
 */
public class ExcellentSupplierDetailsBean implements Serializable {

    private String code;
    private String message;
    /**
     * Null until set; getData() does no defaulting, so callers must check it first.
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
     * Declared static, so it can be built on its own; it must stay Serializable because
     * serializing the outer object also writes it.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String companyName;
        /**
         * Stored as given, with no format check.
         */
        private String phone;
        private String industry;
        private String district;
        private String position;
        /**
         * Free text stored unchanged, with no length limit in this class.
         */
        private String enterpriseIntroduction;
        private String avatarUrl;
        /**
         * A single String; this class does not split it, even if it lists more than one picture.
         */
        private String productPic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }
}
