/*
 * Holds one node of the region tree that fastjson builds from area.json: a name, a code and nested
 * child nodes, so provinces hold cities and cities hold districts.
 */
package com.tellalin.arealibrary.bean;

import java.util.List;

/**
 * 省/市/区 节点（assets/area.json）
 */
public class AreaBean {
    private String name;
    private String code;
    /**
     * May be null on a leaf; AreaUntil.getChildren then treats the node as having no match.
     */
    private List<AreaBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }
}
