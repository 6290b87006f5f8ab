/*
 * Same shape as the advertisement list reply, but its nested DataBean carries NoticeBean entries.
 * The list is reached through getData().getContent(), and each step is null when the reply omits
 * that part.
 */
package com.tellalin.yarn.entity.advertisement;

import java.util.List;

/**
 * 公告列表 /ann/getList（data.content）
 */
public class NoticeListBean {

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

        private List<NoticeBean> content;

        public List<NoticeBean> getContent() {
            return content;
        }

        public void setContent(List<NoticeBean> content) {
            this.content = content;
        }
    }
}
