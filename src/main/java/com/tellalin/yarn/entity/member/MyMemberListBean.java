/*
 * Envelope of a code and a list of the user's memberships, with no message field.
 */
package com.tellalin.yarn.entity.member;

import java.util.List;

/**
 * 我的会员 /mine/getMemberList
 */
public class MyMemberListBean {

    private String code;
    /**
     * Returned as stored, with no copy; may be null.
     */
    private List<MyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
