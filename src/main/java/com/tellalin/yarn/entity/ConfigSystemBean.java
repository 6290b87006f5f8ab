/*
 * Maps the system configuration reply: a code plus a DataBean with the video flag, the ad-block
 * switch and its day count. JGApplication parses it with fastjson and also builds one by hand as
 * the default.
 */
package com.tellalin.yarn.entity;

/**
 * 系统配置：视频模块开关，广告关闭开关与关闭天数
 */
public class ConfigSystemBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean videoModule;
        /**
         * Boxed, unlike the other two fields, so a missing value stays null instead of false; the
         * hand-built default sets it to false.
         */
        private Boolean adBlockSwitch;
        private int adBlockDays;

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }

        public Boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(Boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }
    }
}
