/*
 * Receives JPush callbacks by extending JPushMessageReceiver. Most overrides only forward to the
 * superclass, while the notification-arrived and notification-opened callbacks also log the
 * notification extras through LogUtils. No state is kept between callbacks.
 */
package com.zennedor.foodworkshopfranchisee.jpush

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.LogUtils

class MyPushReceiver: JPushMessageReceiver() {
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        //收到透传
    }

    override fun onNotifyMessageArrived(context: Context?, msg: NotificationMessage?) {
        super.onNotifyMessageArrived(context, msg)
        // The extras are read through a safe call, so a null message gives null here and the log
        // line reads "json=null", because string concatenation prints null as text.
        val json = msg?.notificationExtras
        LogUtils.v("TAG--","json="+json)
        TextUtils.isEmpty(json)
    }

    /**
     * Called when a notification is tapped. It logs the extras with the prefix json2= instead of
     * json=, and a null message logs json2=null.
     */
    override fun onNotifyMessageOpened(context: Context?, msg: NotificationMessage?) {
        super.onNotifyMessageOpened(context, msg)
        //通知栏中的消息被点击时回调
        LogUtils.v("TAG--","json2="+msg?.notificationExtras)
    }

    override fun onNotifyMessageDismiss(context: Context?, msg: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, msg)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
    }
}
