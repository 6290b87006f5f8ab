/*
 * Mutable pair of a search type and a keyword, both free text and unchecked.
 */
package com.tellalin.yarn.entity.other;

/**
 * 搜索历史：搜索类型与关键字
 */
public class HistoryBean {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
