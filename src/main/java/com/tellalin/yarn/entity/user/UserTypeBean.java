/*
 * Holds a status code and message and a DataBean whose content list carries UserType entries;
 * reaching a name takes getData().getContent().get(i).getName(), and each step can be null if that
 * part was never set.
 */
package com.tellalin.yarn.entity.user;

import java.util.List;

/**
 * 身份列表 /user/userType/getList（data.content）
 */
public class UserTypeBean {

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

    public static class DataBean {

        /**
         * No paging flag is kept here, unlike SupplyDemandListBean.
         */
        private List<UserType> content;

        public List<UserType> getContent() {
            return content;
        }

        public void setContent(List<UserType> content) {
            this.content = content;
        }
    }
}
