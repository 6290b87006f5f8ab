// Plain stand-in of the Aliyun push SDK (com.alibaba.sdk.android.push, which no registry
// serves). Nothing is received from any server: this receiver gets the broadcasts delivered
// to it on this machine and hands each to the callback its action and extras name.
//   action ACTION_RECEIVE with extra "type":
//     "message"           -> onMessage(CPushMessage(messageId, title, content))
//     "notificationInApp" -> onNotificationReceivedInApp(title, summary, extraMap as a Map,
//                            int "openType", "openActivity", "openUrl")
//     anything else       -> onNotification(title, summary, extraMap as a Map)
//   action ACTION_NOTIFICATION_OPENED                   -> onNotificationOpened(title, summary, extraMap)
//   action ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION   -> onNotificationClickedWithNoAction(title, summary, extraMap)
//   action ACTION_NOTIFICATION_REMOVED                  -> onNotificationRemoved(messageId)
// Extras are Strings: "title", "summary", "content", "messageId", and "extraMap", a JSON object
// text (given as is where the callback takes a String).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION =
            "com.alibaba.push2.action.NOTIFICATION_CLICKED_WITH_NO_ACTION";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION.equals(action)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String type = intent.getStringExtra("type");
            if ("message".equals(type)) {
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title,
                        intent.getStringExtra("content")));
            } else if ("notificationInApp".equals(type)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap),
                        intent.getIntExtra("openType", 0), intent.getStringExtra("openActivity"),
                        intent.getStringExtra("openUrl"));
            } else {
                onNotification(context, title, summary, toMap(extraMap));
            }
        } else {
            Log.w("MessageReceiver", "unknown push action " + action);
        }
    }

    /** The JSON object's members as texts; empty for null or text that is no JSON object. */
    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Log.w("MessageReceiver", "extraMap is no JSON object: " + json);
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
