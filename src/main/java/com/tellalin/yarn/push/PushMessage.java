/*
 * Holds the notification extras that MyMessageReceiver reads with Gson. Gson matches JSON keys to
 * these field names exactly, so renaming a field stops that key from being read. The no-argument
 * constructor lets Gson build an instance before it fills the fields.
 */
package com.tellalin.yarn.push;

public class PushMessage {

    private String _ALIYUN_NOTIFICATION_MSG_ID_;
    private String _ALIYUN_NOTIFICATION_ID_;
    /**
     * Compared as a String in MyMessageReceiver's switch, so "1" and 1 in the JSON both end up as
     * the text "1". When it is null, nothing is opened.
     */
    private String sendType;
    private String sendValue;

    public PushMessage() {
    }

    public String getSendValue() {
        return sendValue;
    }

    public void setSendValue(String sendValue) {
        this.sendValue = sendValue;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String get_ALIYUN_NOTIFICATION_MSG_ID_() {
        return _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_MSG_ID_(String _ALIYUN_NOTIFICATION_MSG_ID_) {
        this._ALIYUN_NOTIFICATION_MSG_ID_ = _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }
}
