/*
 * Holds a file upload result: an int code and a nested object whose https list holds the file
 * address strings.
 */
package com.tellalin.yarn.entity.mine;

import java.util.List;

/**
 * 文件上传 /file/upload：code 1 成功，url.https 为文件地址
 */
public class SavePhotoBean {

    /**
     * An int, unlike the String codes of the other envelopes, so it is compared with == 1 rather
     * than equals.
     */
    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public static class UrlBean {

        /**
         * A list even for a single file, so callers take element 0; the list may be null or empty.
         */
        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
