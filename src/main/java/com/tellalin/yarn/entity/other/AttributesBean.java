/*
 * Immutable name and value pair: only the constructor sets the fields, and there are no setters.
 */
package com.tellalin.yarn.entity.other;

/**
 * 详情页的属性一格：名称和值
 */
public class AttributesBean {

    private String name;
    private String attributes;

    public AttributesBean(String name, String attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public String getAttributes() {
        return attributes;
    }
}
