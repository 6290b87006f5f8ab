/*
 * Handles the callbacks of the Alibaba push SDK by extending its MessageReceiver. Receiving a
 * notification, a pass-through message, a click with no action, an in-app notification or a
 * removal is only logged through LogUtils.e. When the user opens a notification, the extras JSON
 * is parsed into a PushMessage, and its sendType decides where to go. Depending on that value, the
 * receiver starts a screen with FLAG_ACTIVITY_NEW_TASK, posts a tab switch on the default
 * EventBus, or does nothing.
 */
package com.tellalin.yarn.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.yarn.MainActivity;
import com.tellalin.yarn.bus.MinaSwitchFragmentBus;
import com.tellalin.yarn.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.yarn.ui.activity.member.OpenMemberActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送自定义接收器
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    /**
     * Only logs. No screen is opened here; navigation happens only in onNotificationOpened.
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.e("阿里推送MyMessageReceiver===onMessage, messageId: " + cPushMessage.getMessageId() + ", title: "
                + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);

        // Gson fills PushMessage by matching JSON keys to field names, and ignores keys it does
        // not know. A string that is not valid JSON makes fromJson throw, and this method does not
        // catch it.
        PushMessage pushMessage = new Gson().fromJson(extraMap, PushMessage.class);
        // Without extras or without sendType nothing opens.
        if (pushMessage == null || pushMessage.getSendType() == null) {
            return;
        }
        String sendType = pushMessage.getSendType();
        String sendValue = pushMessage.getSendValue();

        // The Intent starts with no component, and only cases that call setClass give it one. The
        // check before startActivity reads that component.
        Intent parentIntent = new Intent();
        switch (sendType) {
            case "6":
                break;

            case "0":
                break;
            // Example: extras {"sendType":"1","sendValue":"42"} open CircleDetailsActivity with
            // the String extra circleId = "42".
            case "1":
                //圈子详情
                parentIntent.setClass(context, CircleDetailsActivity.class);
                parentIntent.putExtra("circleId", sendValue);
                break;
            // Although MainActivity is set as the target, the check below excludes "2". The only
            // effect of this case is the MinaSwitchFragmentBus(3) event, which reaches whatever
            // subscribers are registered on the default EventBus at that moment.
            case "2":
                parentIntent.setClass(context, MainActivity.class);
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            case "3":
                //开通VIP
                parentIntent.setClass(context, OpenMemberActivity.class);
                break;
            case "4":
                break;
        }
        // "0" and "2" never start an activity, nor does a value that sets no screen ("4", "6" or
        // one that matches no case).
        if (!sendType.equals("0") && !sendType.equals("2") && parentIntent.getComponent() != null) {
            // Starting an activity from a context outside an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(parentIntent);
        }
    }

    /**
     * Only logs the click and its raw extras string. Nothing is parsed or opened.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * Only logs. The openType, openActivity and openUrl given by the SDK are not acted on.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:"
                + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationRemoved");
    }

}
