/*
 * Holds one identity entry: just its name, with a getter and a setter.
 */
package com.tellalin.yarn.entity.user;

/**
 * 用户身份（行业）
 */
public class UserType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
