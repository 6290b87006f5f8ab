/*
 * Holds one business-card detail as a code and message envelope around a nested DataBean of plain
 * String fields. Both classes implement Serializable, so Java serialization writes out an instance
 * together with its nested data. This keeps working only while every field type stays
 * serializable. No field is checked or defaulted, so any of them reads null until it is set.
 */
package com.tellalin.yarn.entity.businesscard;

import java.io.Serializable;

/**
 * 名片详情 /card/getAdDetail
 */
public class CardDetailBean implements Serializable {

    private String code;
    private String message;
    /**
     * Null until set, and getData() does no defaulting, so callers must check it before reading
     * any detail field.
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
     * Declared static, so it can be built without an outer instance. It must stay Serializable
     * because serializing the outer object also writes this field.
     */
    public static class DataBean implements Serializable {

        private String userId;
        private String avatarUrl;
        private String name;
        private String phone;
        /**
         * Kept as a String, so any code it carries is compared as text: "1" and " 1" are different
         * values.
         */
        private String userType;
        private String district;
        /**
         * The demand and supply texts are stored exactly as given; nothing here splits, trims or
         * checks them.
         */
        private String demandInfo;
        private String supplyInfo;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDemandInfo() {
            return demandInfo;
        }

        public void setDemandInfo(String demandInfo) {
            this.demandInfo = demandInfo;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public void setSupplyInfo(String supplyInfo) {
            this.supplyInfo = supplyInfo;
        }
    }
}
