/*
 * Here the data field is the entry list itself, not an object wrapping a content list, so callers
 * read entries straight from getData(). It has no last flag, unlike the paged beans in this
 * package.
 */
package com.tellalin.yarn.entity.businesscard;

import java.util.List;

/**
 * 首页推荐企业 /card/getTopManufactor、/card/getRecommendList（data 为列表）
 */
public class PowerfulEnterpriseListBean {

    private String code;
    private String message;
    /**
     * Returned as stored, with no copy; null when the field was never set.
     */
    private List<BusinessCardBean> data;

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

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
