/*
 * Holds a response whose status travels in code and message and whose payload is a list of
 * ExcellentSupplierBean entries, exposed through one getter and setter per field with no checks or
 * copying.
 */
package com.tellalin.yarn.entity.supplier;

import java.util.List;

/**
 * 首页优质供应商 /manufactor/getRandCertificationList（data 为列表）
 */
public class HomeExcellentSupplierLiseBean {

    private String code;
    private String message;
    private List<ExcellentSupplierBean> data;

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

    public List<ExcellentSupplierBean> getData() {
        return data;
    }

    public void setData(List<ExcellentSupplierBean> data) {
        this.data = data;
    }
}
