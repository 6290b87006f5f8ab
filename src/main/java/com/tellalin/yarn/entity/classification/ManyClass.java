/*
 * Pairs a fixed label with a changeable flag: only the constructor sets name, which has no setter,
 * while show can be flipped at any time.
 */
package com.tellalin.yarn.entity.classification;

/**
 * 列表选项：名称和是否选中
 */
public class ManyClass {

    private boolean show;
    private String name;

    public ManyClass(boolean show, String name) {
        this.show = show;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
