/*
 * One announcement reduced to its title, the only field kept.
 */
package com.tellalin.yarn.entity.advertisement;

/**
 * 公告
 */
public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
