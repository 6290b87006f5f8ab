/*
 * Holds one membership order as a flat record. It carries two name fields for a plain or a fused
 * membership, a limitType that picks the period or the use count, start and expiry times, the
 * dealing status text, a coupon flag and four price strings. Nothing links these fields: the class
 * does not check that limitType matches times or the time fields, or that the prices agree with
 * one another.
 */
package com.tellalin.yarn.entity.mine;

/**
 * 会员订单 /mine/order/getList：limitType "1" 按期限，"2" 按条数
 */
public class OrderBean {

    private String id;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean confirm;
    private String memberTypeDesc;
    /**
     * Held apart from memberTypeDesc; this class does not say which of the two is filled for a
     * given order.
     */
    private String memberFuseName;
    private String userName;
    private String userPhone;
    private String limitType;
    /**
     * Both times are primitive longs, so an absent value reads 0; nothing here checks that
     * startTime comes before expireTime.
     */
    private long startTime;
    private long expireTime;
    /**
     * A primitive int that reads 0 when absent, and is never checked against limitType.
     */
    private int times;
    private String dealStatusDesc;
    /**
     * A primitive boolean, so it is false unless it is set; couponPrice is stored whatever this
     * flag says.
     */
    private boolean useCoupons;
    /**
     * All prices are Strings, so arithmetic needs parsing first: new
     * BigDecimal("100.00").subtract(new BigDecimal("20.00")) gives 80.00. Null or empty text
     * throws when parsed.
     */
    private String couponPrice;
    private String priceOrig;
    private String priceDisc;
    private String paidPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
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

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getDealStatusDesc() {
        return dealStatusDesc;
    }

    public void setDealStatusDesc(String dealStatusDesc) {
        this.dealStatusDesc = dealStatusDesc;
    }

    public boolean isUseCoupons() {
        return useCoupons;
    }

    public void setUseCoupons(boolean useCoupons) {
        this.useCoupons = useCoupons;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(String priceOrig) {
        this.priceOrig = priceOrig;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }
}
