/*
 * Checks through the package manager that the manifest sends JPush's message action to
 * MyPushReceiver and the service action to PushService. It then broadcasts an arrived notification
 * straight to the receiver and looks for the log line the receiver writes.
 */
package com.zennedor.foodworkshopfranchisee.jpush

import android.content.ComponentName
import android.content.Intent
import com.zennedor.foodworkshopfranchisee.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The push receiver and service are declared, and an arriving notification is logged. */
class MyPushReceiverTest : JobTest() {
    @Test
    fun declaredAndLogsArrivingNotification() {
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        // The query is limited to the app's own package and must find exactly one receiver.
        val receivers = pm.queryBroadcastReceivers(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName), 0)
        assertEquals(listOf(MyPushReceiver::class.java.name), receivers.map { it.activityInfo.name })
        assertEquals(PushService::class.java.name,
            pm.resolveService(Intent("cn.jiguang.user.service.action").setPackage(app.packageName), 0)?.serviceInfo?.name)

        ShadowLog.clear()
        // The explicit component delivers the broadcast to MyPushReceiver whatever its intent
        // filter says. The extras use JPushInterface's key names, which the receiver base turns
        // into a NotificationMessage.
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
            .setComponent(ComponentName(app, MyPushReceiver::class.java))
            .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"6\",\"fkId\":\"FT1\"}")
            .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "智能厨房故障")
            .putExtra("cn.jpush.android.ALERT", "1号货道出货电机卡滞"))
        // The broadcast runs on the main looper, so idle delivers it before the logs are read; if
        // the check fails, its message lists every log line.
        idle()
        assertTrue(ShadowLog.getLogs().joinToString("\n") { it.msg },
            ShadowLog.getLogs().any { it.msg.contains("json={\"type\":\"6\",\"fkId\":\"FT1\"}") })
    }
}
