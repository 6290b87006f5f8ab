/*
 * Models a lower tree level whose own children stay as one raw String. The class only stores that
 * String and never parses it, unlike the typed child list one level up.
 */
package com.tellalin.yarn.entity.classification;

import java.io.Serializable;

/**
 * 二、三级分类；二级的 sonList 是三级分类的 JSON 字符串（用 JSON.parseArray 解析）
 */
public class AllSonListBean implements Serializable {

    private String id;
    private String categoryName;
    /**
     * Nothing in this class parses it, so malformed text fails only where it is later parsed, not
     * when it is set.
     */
    private String sonList;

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

    public String getSonList() {
        return sonList;
    }

    public void setSonList(String sonList) {
        this.sonList = sonList;
    }
}
