/*
 * Wraps an ArrayList of SupplyAttributeBean entries with no status fields; callers get back the
 * concrete ArrayList type that was set.
 */
package com.tellalin.yarn.entity.supply;

import java.util.ArrayList;

/**
 * 产品属性列表 /supply/getProductAttributes
 */
public class SupplyAttributeListBean {

    private ArrayList<SupplyAttributeBean> data;

    public ArrayList<SupplyAttributeBean> getData() {
        return data;
    }

    public void setData(ArrayList<SupplyAttributeBean> data) {
        this.data = data;
    }
}
