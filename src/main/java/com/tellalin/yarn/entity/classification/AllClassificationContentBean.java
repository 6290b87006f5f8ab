/*
 * Models the first level of a three-level category tree. Each instance holds its second-level
 * children as AllSonListBean objects, and those objects keep their own children as an unparsed
 * string. Serializable, so a category can be written out together with its child list.
 */
package com.tellalin.yarn.entity.classification;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类：attribute 有原料，component 选成份比例；sonList 为二级分类
 */
public class AllClassificationContentBean implements Serializable {

    private String id;
    private String categoryName;
    /**
     * Both flags are primitive booleans, so an absent value reads as false and turns the matching
     * option off.
     */
    private boolean attribute;
    private boolean component;
    private List<AllSonListBean> sonList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isAttribute() {
        return attribute;
    }

    public void setAttribute(boolean attribute) {
        this.attribute = attribute;
    }

    public boolean isComponent() {
        return component;
    }

    public void setComponent(boolean component) {
        this.component = component;
    }

    public List<AllSonListBean> getSonList() {
        return sonList;
    }

    public void setSonList(List<AllSonListBean> sonList) {
        this.sonList = sonList;
    }

    /**
     * Includes sonList in the output. AllSonListBean does not override toString, so each child
     * prints as a class name and hash code, not as its fields.
     */
    @Override
    public String toString() {
        return "AllClassificationContentBean{id=" + id + ", categoryName=" + categoryName + ", attribute=" + attribute
                + ", component=" + component + ", sonList=" + sonList + "}";
    }
}
