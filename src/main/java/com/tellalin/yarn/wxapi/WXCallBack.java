/*
 * Holds the shared item's id and module type in two app-wide static fields.
 */
package com.tellalin.yarn.wxapi;

/**
 * 分享回调所需：被分享内容的 id 与模块类型
 */
public class WXCallBack {
    public static String detailsId;
    public static String moduleType;
}
