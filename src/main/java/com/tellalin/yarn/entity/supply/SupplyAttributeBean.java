/*
 * Describes one product attribute: its id and name, how a value is chosen for it, the allowed
 * choices as one string, and the value picked. Equality and hashing use only id, so a list can be
 * searched by identity while the chosen value changes.
 */
package com.tellalin.yarn.entity.supply;

import java.io.Serializable;

/**
 * 产品属性 /supply/getProductAttributes：clickType 0 从 productAttributesDetails（"a,b,c"）中选，1 填写
 */
public class SupplyAttributeBean implements Serializable {

    private String id;
    private String name;
    /**
     * An int, so an attribute whose clickType is never set reads as 0, the pick-from-choices case.
     */
    private int clickType;
    private String productAttributesDetails;
    private String selectAttribute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getProductAttributesDetails() {
        return productAttributesDetails;
    }

    public void setProductAttributesDetails(String productAttributesDetails) {
        this.productAttributesDetails = productAttributesDetails;
    }

    public String getSelectAttribute() {
        return selectAttribute;
    }

    public void setSelectAttribute(String selectAttribute) {
        this.selectAttribute = selectAttribute;
    }

    /**
     * 按 id 比较（属性页用 indexOf 找回已选的属性）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SupplyAttributeBean)) return false;
        String otherId = ((SupplyAttributeBean) o).id;
        // Two beans with id "7" are equal even if one has selectAttribute "red" and the other
        // null; two beans with null ids are also equal.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: hash only what equals compares, and do not change id
        // while the bean sits in a hash-based collection.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "SupplyAttributeBean{id=" + id + ", name=" + name + ", clickType=" + clickType
                + ", productAttributesDetails=" + productAttributesDetails + ", selectAttribute=" + selectAttribute + "}";
    }
}
