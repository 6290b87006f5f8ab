/*
 * Holds one membership the user owns: an open status, a description, and both an expiry time and a
 * remaining-use count. Which of those last two is meaningful depends on limitType.
 */
package com.tellalin.yarn.entity.member;

/**
 * 会员：openStatus "1" 已开通；limitType "1" 按期限，"2" 按条数
 */
public class MyMemberBean {

    private String openStatus;
    private String memberTypeDesc;
    /**
     * A primitive long; it reads 0 when absent, for example on a count-limited membership.
     */
    private long expireTime;
    private String limitType;
    /**
     * A primitive int; it reads 0 when absent, which looks the same as "no uses left".
     */
    private int remainTimes;

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }
}
