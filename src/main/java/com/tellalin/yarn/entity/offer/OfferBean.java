/*
 * Holds one price offer as a flat record of text fields plus a millisecond update time. It
 * implements Serializable, so a whole offer can be written out through Java serialization. Every
 * value except updateTime is a String, so prices are not parsed or checked here.
 */
package com.tellalin.yarn.entity.offer;

import java.io.Serializable;

/**
 * 一条报价（/price/getList、/price/getNewPriceList）；整条作为 Serializable 交给详情页
 */
public class OfferBean implements Serializable {

    private String id;//编号
    private String categoryId;//分类id（任一级）
    private String categoryName;//分类名称
    private String title;//品名
    private String spec;//规格
    /**
     * Text paired with unit, so a value such as "15000" means 15000 in that unit; it must be
     * parsed before any sum.
     */
    private String price;//价格
    private String unit;//单位，如 元/吨
    private String company;//报价厂家
    private String district;//产地
    private String remark;//备注
    /**
     * A primitive long that reads 0 when absent; a value of 86400000 is one day after the epoch.
     */
    private long updateTime;//报价时间（毫秒）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
