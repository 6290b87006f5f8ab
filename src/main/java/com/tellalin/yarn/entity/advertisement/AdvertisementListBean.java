/*
 * Wraps a reply whose AdvertisementBean entries sit inside a nested DataBean, beside a top-level
 * code and message. A reader reaches the list through getData().getContent(), and either step can
 * be null when the reply lacks that part.
 */
package com.tellalin.yarn.entity.advertisement;

import java.util.List;

/**
 * 广告列表 /ad/getList（data.content）
 */
public class AdvertisementListBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AdvertisementBean> content;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
            this.content = content;
        }
    }
}
