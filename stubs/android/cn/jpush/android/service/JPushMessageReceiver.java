// Stand-in for JPush (push service, not served here): a receiver that turns notification broadcasts
// (JPushInterface.ACTION_NOTIFICATION_RECEIVED / _OPENED with the EXTRA_* strings) into the callbacks below.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        boolean arrived = JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action);
        // Only arrival and opening are dispatched here. JPush's receiver also reports
        // registration, connection, custom messages and alias or tag results through the other
        // callbacks, which this stub never calls.
        if (!arrived && !JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            return;
        }
        NotificationMessage msg = new NotificationMessage();
        msg.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        msg.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        msg.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (arrived) {
            onNotifyMessageArrived(context, msg);
        } else {
            onNotifyMessageOpened(context, msg);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
