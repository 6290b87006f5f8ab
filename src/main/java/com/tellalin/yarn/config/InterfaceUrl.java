package com.tellalin.yarn.config;

/**
 * 接口地址。The base address is a setting: the system property "yarn.api.base".
 */
public class InterfaceUrl {

    public static final String BASE_URL_KEY = "yarn.api.base";

    public static void setBaseUrl(String url) {
        System.setProperty(BASE_URL_KEY, url);
    }

    public static String getInterfaceUrl(String path) {
        return System.getProperty(BASE_URL_KEY, "http://127.0.0.1:8080") + path;
    }
}
