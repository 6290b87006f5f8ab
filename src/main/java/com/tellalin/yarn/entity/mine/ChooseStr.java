/*
 * text is fixed at construction with no setter, and choose is a primitive the constructor leaves
 * unset, so every new item starts unchosen.
 */
package com.tellalin.yarn.entity.mine;

/**
 * 多选列表的一项
 */
public class ChooseStr {

    private String text;
    private boolean choose;

    public ChooseStr(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
