/*
 * Envelope whose data field is the list of offers itself, with no paging wrapper or last flag.
 */
package com.tellalin.yarn.entity.offer;

import java.util.List;

/**
 * 最新报价 /price/getNewPriceList（data 为数组）
 */
public class LikeOfferBean {

    private String code;
    private String message;
    /**
     * Returned as stored, with no copy; may be null.
     */
    private List<OfferBean> data;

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

    public List<OfferBean> getData() {
        return data;
    }

    public void setData(List<OfferBean> data) {
        this.data = data;
    }
}
