/*
 * Data for one business card cell. HomeBusinessCardViewHolder reads the logo, company name, name
 * and manufactorTop flag; id and userId are carried but not drawn there.
 */
package com.tellalin.yarn.entity.businesscard;

/**
 * 企业名片列表的一行（manufactorTop：置顶）
 */
public class BusinessCardBean {

    private String id;
    private String userId;
    private String factoryLogo;
    private String companyName;
    private String name;
    /**
     * A primitive boolean, so a card whose data omits it is treated as not on top, and its marker
     * is hidden.
     */
    private boolean manufactorTop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFactoryLogo() {
        return factoryLogo;
    }

    public void setFactoryLogo(String factoryLogo) {
        this.factoryLogo = factoryLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getManufactorTop() {
        return manufactorTop;
    }

    public void setManufactorTop(boolean manufactorTop) {
        this.manufactorTop = manufactorTop;
    }
}
