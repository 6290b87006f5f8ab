/*
 * Describes one purchasable membership type. A text limitType decides whether it is counted in
 * days or in uses, and the price is also stored as text.
 */
package com.tellalin.yarn.entity.member;

/**
 * 会员类型 /member/getMemberTypeList：limitType "1" 按天数，"2" 按条数
 */
public class MemberTypeBean {

    private String id;
    private String memberTypeDesc;
    /**
     * A String, so checks against "1" or "2" need equals; any other value is accepted here
     * unchanged.
     */
    private String limitType;
    /**
     * Text, not a number: it must be parsed before any arithmetic, and parsing fails on a value
     * such as "".
     */
    private String price;
    /**
     * Both are primitive ints, so an unused or absent one reads 0. Nothing here checks which of
     * them matches limitType.
     */
    private int days;
    private int times;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
