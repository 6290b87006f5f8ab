/*
 * Holds one row of a supply-and-demand list: id, type, title, price, quantity with unit, mode,
 * district, two timestamps, a pinned flag and a status. Values are stored and returned as given,
 * with no parsing; price and count stay strings, so arithmetic needs an explicit conversion.
 */
package com.tellalin.yarn.entity.supply;

/**
 * 供求列表的一行（supplyType "2" 供应，"4" 求购；status 1 启用，0 屏蔽）
 */
public class SupplyDemandBean {

    private String id;
    private String supplyType;
    private String title;
    private String totalPrice;
    private String count;
    private String unit;
    private String supplyMode;
    private String district;
    /**
     * Both timestamps are long and default to 0 when unset; no unit is fixed here.
     */
    private long updateTime;
    private long createTime;
    /**
     * Defaults to false, so a row without this flag reads as not pinned through isTop().
     */
    private boolean top;
    /**
     * An int defaulting to 0, so a row with no status reads as the blocked value from the class
     * comment.
     */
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
