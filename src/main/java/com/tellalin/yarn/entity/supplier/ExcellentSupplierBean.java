/*
 * Flat record for one supplier row, holding user identity, display data, job position and company
 * name as plain Strings that may be null.
 */
package com.tellalin.yarn.entity.supplier;

/**
 * 优质供应商列表的一行
 */
public class ExcellentSupplierBean {

    /**
     * userId is the only field here that identifies a person rather than being shown on screen.
     */
    private String userId;
    private String avatarUrl;
    private String name;
    private String position;
    private String companyName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
