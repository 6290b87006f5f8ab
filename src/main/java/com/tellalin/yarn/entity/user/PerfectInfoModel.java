/*
 * Holds a status code and a list of entries, each with just an identity name; the getters hand
 * back the stored list itself, and a list that was never set stays null rather than empty.
 */
package com.tellalin.yarn.entity.user;

import java.util.List;

/**
 * 完善资料的身份列表
 */
public class PerfectInfoModel {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String identityName;

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
