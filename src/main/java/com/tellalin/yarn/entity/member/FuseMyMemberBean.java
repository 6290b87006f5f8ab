/*
 * Holds one fused membership: its open status as text, a display name and an expiry time. It has
 * only getters and setters, so nothing checks the status or the time.
 */
package com.tellalin.yarn.entity.member;

/**
 * 融合会员：openStatus "1" 已开通，按期限
 */
public class FuseMyMemberBean {

    /**
     * Compared as a String, so code that checks for "1" must use equals, not ==.
     */
    private String openStatus;
    private String memberFuseName;
    /**
     * A primitive long: an absent value reads 0, not null.
     */
    private long expireTime;

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
