/*
 * Starts Alipay and WeChat app payments. toAliPay runs the blocking PayTask.pay on the IO
 * dispatcher in GlobalScope, then hands the raw result string to the callback on the main thread.
 * toWechatPay copies the server-signed fields from PayBean into a PayReq and sends it through the
 * shared MyApp.mWXApi. WeChat reports the result elsewhere, and when mWXApi is null nothing is
 * sent.
 */
package com.zennedor.foodworkshopfranchisee.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.library.bean.PayBean
import com.zennedor.library.callback.OnCallback
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PayUtils {

    fun toAliPay(activity: Activity,orderInfo:String,onCallback: OnCallback<String>?) {
        //在IO线程中发起支付宝支付
        GlobalScope.launch(Dispatchers.IO) {
            val payTask = PayTask(activity);
            // true asks the SDK to show its loading indicator while the payment runs.
            val result = payTask.pay(orderInfo, true)

            //回到主线程中回调支付结果
            launch(Dispatchers.Main) {
                onCallback?.callback(result)
            }
        }
    }

    /**
     * 微信支付
     */
    fun toWechatPay(orderBean: PayBean){
        //下面几项必填
        val request = PayReq()
        request.appId = orderBean.appid
        request.partnerId = orderBean.partnerid
        request.prepayId = orderBean.prepayid
        request.nonceStr = orderBean.noncestr
        request.timeStamp = orderBean.timestamp
        // The WeChat SDK expects this fixed package value for app payments.
        request.packageValue = "Sign=WXPay"
        request.sign = orderBean.sign

        MyApp.mWXApi?.sendReq(request)
    }

}
