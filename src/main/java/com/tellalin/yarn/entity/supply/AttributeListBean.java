/*
 * Holds a status code and a list of entries that each carry only a name; the getters return the
 * stored references, so a caller that edits the returned list edits the bean's own.
 */
package com.tellalin.yarn.entity.supply;

import java.util.List;

/**
 * 工艺、用途、成份 /attribute/getAttributeList（type 1/2/3）
 */
public class AttributeListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
