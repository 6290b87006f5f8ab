/*
 * Holds a user's profile as a response: code and message plus a DataBean with contact details,
 * company and factory descriptions, several picture and album strings with their introductions,
 * supply and demand text, business and raw-material notes, a publish flag and a recommend flag.
 * Both the wrapper and DataBean are Serializable, so the whole response can be written out as one
 * object. Every member is a plain field with a getter and setter and no checks.
 */
package com.tellalin.yarn.entity.user;

import java.io.Serializable;

/**
 * 用户详情 /user/userInfo/get
 */
public class UserDetailsBean implements Serializable {

    /**
     * code and message carry the outcome of the request; data stays null when nothing was set.
     */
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

    /**
     * Serializable together with the outer class; every field here is a String or a boolean, so
     * the whole graph serializes without extra work.
     */
    public static class DataBean implements Serializable {

        /**
         * userId identifies the profile; phone is a plain string with no format check.
         */
        private String userId;
        private String name;
        private String phone;
        /**
         * district and companyName are returned as received; an empty string and null are both
         * possible and are distinct values.
         */
        private String district;
        private String companyName;
        private String avatarUrl;
        /**
         * userType, position and role are separate strings; nothing here checks that they agree
         * with each other.
         */
        private String userType;
        private String position;
        private String role;
        /**
         * The picture fields (photoAlbum, companyPic, factoryLogo, productPic, enterpriseAlbum,
         * factoryPic, rawMaterialPic) each hold one string as received; this class does not split,
         * count or validate them.
         */
        private String photoAlbum;
        private String companyDetail;
        private String companyPic;
        private String factoryLogo;
        private String productPic;
        /**
         * productPicIntroduce and enterpriseAlbumIntroduce sit beside productPic and
         * enterpriseAlbum but are set independently, so updating a picture does not update its
         * introduction.
         */
        private String productPicIntroduce;
        private String enterpriseAlbum;
        private String enterpriseAlbumIntroduce;
        private String factoryPic;
        /**
         * demandInfo and supplyInfo are free text, independent of any SupplyDemandBean rows.
         */
        private String demandInfo;
        private String supplyInfo;
        private String mainBusiness;
        private String rawMaterial;
        private String rawMaterialPic;
        /**
         * isPublish is a String, not a boolean; it stays null until set, and any text other than
         * the expected value is returned unchanged.
         */
        private String isPublish;
        /**
         * recommend is a primitive, so it reads false whenever it was never set.
         */
        private boolean recommend;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        public String getCompanyDetail() {
            return companyDetail;
        }

        public void setCompanyDetail(String companyDetail) {
            this.companyDetail = companyDetail;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getEnterpriseAlbumIntroduce() {
            return enterpriseAlbumIntroduce;
        }

        public void setEnterpriseAlbumIntroduce(String enterpriseAlbumIntroduce) {
            this.enterpriseAlbumIntroduce = enterpriseAlbumIntroduce;
        }

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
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

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getRawMaterial() {
            return rawMaterial;
        }

        public void setRawMaterial(String rawMaterial) {
            this.rawMaterial = rawMaterial;
        }

        public String getRawMaterialPic() {
            return rawMaterialPic;
        }

        public void setRawMaterialPic(String rawMaterialPic) {
            this.rawMaterialPic = rawMaterialPic;
        }

        /**
         * "true" when the user may publish offers (a String, as the server sends it).
         */
        public String isPublish() {
            // Compare with "true".equals(isPublish()) so that a null value counts as false instead
            // of throwing.
            return isPublish;
        }

        public void setIsPublish(String isPublish) {
            this.isPublish = isPublish;
        }

        /**
         * Unlike isPublish(), this is-getter returns a real boolean.
         */
        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }
    }
}
