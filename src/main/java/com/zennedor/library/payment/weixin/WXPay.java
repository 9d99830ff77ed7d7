/*
 * Sends a WeChat Pay request built from server-signed parameters and reports the outcome to one
 * pending callback. doPay stores the callback before any check, so every local failure and the
 * SDK's later answer reach the same callback. The answer is passed in through onResp. Both report
 * and onResp take the callback and clear it before calling out, so each callback fires at most
 * once. The singleton is what lets the result-receiving activity find the pending callback.
 */
package com.zennedor.library.payment.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennedor.library.bean.PayBean;

/**
 * WeChat Pay through the open SDK. doPay sends the PayReq and keeps the callback; the app's WXPayEntryActivity
 * hands the SDK's answer to onResp, which reports it.
 */
public class WXPay {

    /** WeChat is not installed or too old to pay. */
    public static final int NO_OR_LOW_WX = 1;
    /** The payment parameters are incomplete. */
    public static final int ERROR_PAY_PARAM = 2;
    /** The request could not be sent. */
    public static final int ERROR_PAY = 3;

    /**
     * Set lazily by getInstance and never cleared. It holds only the application context.
     */
    private static WXPay mWXPay;
    private final IWXAPI mWXApi;
    /**
     * Only the latest doPay's callback is kept. A second doPay before an answer arrives replaces
     * the first callback.
     */
    private WXPayResultCallBack mCallback;

    /**
     * Using the application context keeps the long-lived singleton from holding an Activity.
     */
    private WXPay(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    /** The one instance, created on the first call. */
    public static synchronized WXPay getInstance(Context context) {
        // The first call's context wins; contexts passed in later calls are ignored.
        if (mWXPay == null) {
            mWXPay = new WXPay(context);
        }
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public void doPay(PayBean payParams, WXPayResultCallBack callback) {
        mCallback = callback;
        // Every field that PayReq needs must be non-empty, and a null bean counts as incomplete.
        if (payParams == null || TextUtils.isEmpty(payParams.getAppid()) || TextUtils.isEmpty(payParams.getPartnerid())
                || TextUtils.isEmpty(payParams.getPrepayid()) || TextUtils.isEmpty(payParams.getNoncestr())
                || TextUtils.isEmpty(payParams.getTimestamp()) || TextUtils.isEmpty(payParams.getSign())) {
            report(ERROR_PAY_PARAM);
            return;
        }
        // Registration uses the order's appid, so it must come before the installed check and
        // sendReq.
        mWXApi.registerApp(payParams.getAppid());
        if (!mWXApi.isWXAppInstalled()) {
            report(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        req.appId = payParams.getAppid();
        req.partnerId = payParams.getPartnerid();
        req.prepayId = payParams.getPrepayid();
        req.nonceStr = payParams.getNoncestr();
        req.timeStamp = payParams.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = payParams.getSign();
        // sendReq only reports whether the request was handed over. The payment result arrives
        // later through onResp.
        if (!mWXApi.sendReq(req)) {
            report(ERROR_PAY);
        }
    }

    /** The SDK's answer: 0 paid, -2 cancelled by the user, anything else an error. */
    public void onResp(int errCode) {
        // The callback is taken and cleared before calling out, so a repeated answer, or one with
        // no payment pending, is dropped.
        WXPayResultCallBack callback = mCallback;
        mCallback = null;
        if (callback == null) {
            return;
        }
        // Any other errCode, for example -1, goes to onError(-1), the same method that receives
        // the local codes 1 to 3.
        if (errCode == 0) {
            callback.onSuccess();
        } else if (errCode == -2) {
            callback.onCancel();
        } else {
            callback.onError(errCode);
        }
    }

    private void report(int errorCode) {
        WXPayResultCallBack callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
