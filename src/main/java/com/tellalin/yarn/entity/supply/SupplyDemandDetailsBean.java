/*
 * Holds the full detail of one supply or demand entry: the response status in code and message,
 * and a nested DataBean with the listing, its media, its publisher, its categories and yarn
 * properties, its attribute pairs, collection state and sharing text. DataBean and its
 * AttributesListBean are Serializable, so the detail can be written out as one object graph, while
 * the outer wrapper is not. Every member is a plain getter or setter pair with no checks, defaults
 * or copying.
 */
package com.tellalin.yarn.entity.supply;

import java.io.Serializable;
import java.util.List;

/**
 * 供求详情 /supply/getDetail
 */
public class SupplyDemandDetailsBean {

    private String code;
    private String message;
    /**
     * data is null until set, so a response that carries no detail yields getData() == null.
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
     * Serializable so a whole detail record can be passed on as one object; every field it holds
     * must stay serializable, or writing it fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * id and supplyType are strings; SupplyDemandBean's class comment gives "2" and "4" as the
         * supply and demand values.
         */
        private String id;
        private String supplyType;
        private String title;
        /**
         * pic, videoUrl and videoPic are each stored as a single string exactly as received;
         * nothing here splits or validates them.
         */
        private String pic;
        private String videoUrl;
        private String videoPic;
        private String count;
        private String unit;
        private String supplyMode;
        /**
         * The primitive fields (tax, updateTime, collect, status) default to false or 0 when
         * absent, so an absent value cannot be told apart from an explicit false or 0.
         */
        private boolean tax;
        /**
         * Price, count and unit are kept as separate strings; a display that joins them, such as
         * count "500" with unit "kg", does so outside this class.
         */
        private String totalPrice;
        private String district;
        private long updateTime;
        private String userId;
        private String userName;
        /**
         * userPhone is a plain string with no format check; any dial or display code gets it
         * exactly as stored.
         */
        private String userPhone;
        private String userCompany;
        private String material;
        /**
         * Each category level keeps its id and its description in two separate fields; setting
         * categoryId1 does not update categoryDesc1, so both must be set together to stay
         * consistent.
         */
        private String categoryId1;
        private String categoryDesc1;
        private String categoryId2;
        private String categoryDesc2;
        /**
         * technology, purpose and material are single strings here, while the per-product
         * attributes live in attributesList.
         */
        private String technology;
        private String purpose;
        private String branchNum;
        /**
         * branchNum, thigh and thighNum are kept as raw strings, so any numeric use needs parsing
         * and a check for null or empty.
         */
        private String thigh;
        private String thighNum;
        /**
         * remark is free text and stays null when the entry has none set.
         */
        private String remark;
        /**
         * Each entry pairs an attribute's id and name with its value; the list has no initializer,
         * so it stays null rather than empty until set, and callers iterating it must check first.
         */
        private List<AttributesListBean> attributesList;
        /**
         * collect is read through isCollect(); changing it here changes only this object.
         */
        private boolean collect;
        /**
         * The three share fields are stored independently; a reader gets null for any of them that
         * was not set.
         */
        private String shareContent;
        private String shareUrl;
        private String shareTitle;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(String supplyType) {
            this.supplyType = supplyType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSupplyMode() {
            return supplyMode;
        }

        public void setSupplyMode(String supplyMode) {
            this.supplyMode = supplyMode;
        }

        public boolean isTax() {
            return tax;
        }

        public void setTax(boolean tax) {
            this.tax = tax;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getCategoryId1() {
            return categoryId1;
        }

        public void setCategoryId1(String categoryId1) {
            this.categoryId1 = categoryId1;
        }

        public String getCategoryDesc1() {
            return categoryDesc1;
        }

        public void setCategoryDesc1(String categoryDesc1) {
            this.categoryDesc1 = categoryDesc1;
        }

        public String getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryId2(String categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public String getCategoryDesc2() {
            return categoryDesc2;
        }

        public void setCategoryDesc2(String categoryDesc2) {
            this.categoryDesc2 = categoryDesc2;
        }

        public String getTechnology() {
            return technology;
        }

        public void setTechnology(String technology) {
            this.technology = technology;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getBranchNum() {
            return branchNum;
        }

        public void setBranchNum(String branchNum) {
            this.branchNum = branchNum;
        }

        public String getThigh() {
            return thigh;
        }

        public void setThigh(String thigh) {
            this.thigh = thigh;
        }

        public String getThighNum() {
            return thighNum;
        }

        public void setThighNum(String thighNum) {
            this.thighNum = thighNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<AttributesListBean> getAttributesList() {
            return attributesList;
        }

        public void setAttributesList(List<AttributesListBean> attributesList) {
            this.attributesList = attributesList;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Serializable because DataBean's list holds these; a non-serializable element would make
         * writing the enclosing DataBean fail.
         */
        public static class AttributesListBean implements Serializable {

            private String productAttributesId;
            private String productAttributesName;
            /**
             * attributesValue holds the value as one string, next to the attribute's id and
             * display name.
             */
            private String attributesValue;

            public String getProductAttributesId() {
                return productAttributesId;
            }

            public void setProductAttributesId(String productAttributesId) {
                this.productAttributesId = productAttributesId;
            }

            public String getProductAttributesName() {
                return productAttributesName;
            }

            public void setProductAttributesName(String productAttributesName) {
                this.productAttributesName = productAttributesName;
            }

            public String getAttributesValue() {
                return attributesValue;
            }

            public void setAttributesValue(String attributesValue) {
                this.attributesValue = attributesValue;
            }
        }
    }
}
