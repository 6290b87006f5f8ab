/*
 * Envelope of a code and a list of fused memberships. Unlike most envelopes here it has no message
 * field, so a response message has nowhere to be kept.
 */
package com.tellalin.yarn.entity.member;

import java.util.List;

/**
 * 我的融合会员 /mine/getMemberFuseList
 */
public class FuseMyMemberListBean {

    private String code;
    /**
     * Returned as stored; may be null or empty.
     */
    private List<FuseMyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FuseMyMemberBean> getData() {
        return data;
    }

    public void setData(List<FuseMyMemberBean> data) {
        this.data = data;
    }
}
