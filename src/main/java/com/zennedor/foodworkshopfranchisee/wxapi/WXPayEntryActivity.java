/*
 * Receives WeChat payment results. The activity passes its launching intent to the WXPay
 * instance's WeChat API, which reports back through onResp. For payment responses, success posts
 * CMD.ACTION_PAY_SUCCESS on EventBus, and every result code is passed to WXPay.onResp before the
 * activity closes.
 */
package com.zennedor.foodworkshopfranchisee.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zennedor.foodworkshopfranchisee.utils.CMD;
import com.zennedor.library.payment.weixin.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a WXPay instance there is nothing to dispatch the intent to, so the activity
        // closes at once.
        if (WXPay.getInstance(this) != null) {
            WXPay.getInstance(this).getWXApi().handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that getIntent returns it and not the original launch
        // intent.
        setIntent(intent);
        if (WXPay.getInstance(this) != null) {
            WXPay.getInstance(this).getWXApi().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled; other response types are ignored and leave the
        // activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (WXPay.getInstance(this) != null) {
                // The success event is posted only when errStr is non-null and errCode is 0.
                // WXPay.onResp below receives the errCode in every case.
                if (resp.errStr != null) {
                    Log.e("TAG", "wxpay=" + resp.errStr);
                    if (resp.errCode == 0) {
                        // 支付成功发消息
                        EventBus.getDefault().post(CMD.ACTION_PAY_SUCCESS);
                    }
                }
                WXPay.getInstance(this).onResp(resp.errCode);
                this.finish();
            }
        }
    }
}
