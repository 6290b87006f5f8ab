/*
 * Holds a status code and a flat list of SupplyDemandBean rows, with no paging fields and no
 * message, unlike SupplyDemandListBean.
 */
package com.tellalin.yarn.entity.supply;

import java.util.List;

/**
 * 最新供求 /supply/getNewSupplyList（data 为数组）
 */
public class SupplyDemandRecommendBean {

    private String code;
    private List<SupplyDemandBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
