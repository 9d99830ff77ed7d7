/*
 * Handles a forced-offline broadcast by clearing the JPush alias and tags and all saved
 * preferences, then sending the user back to the login screen.
 */
package com.zennedor.foodworkshopfranchisee.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.zennedor.foodworkshopfranchisee.activity.LoginActivity;
import com.zennedor.foodworkshopfranchisee.utils.AppUtils;
import com.zennedor.library.utils.SharedPreferencesUtils;

public class OfflineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // If a LoginActivity instance already exists, the user is already being logged out, so
        // nothing is cleared again.
        if (LoginActivity.Companion.getInstance() != null) {
            return;
        }
        JPushInterface.deleteAlias(context, 1001);
        JPushInterface.cleanTags(context, 1000);
        SharedPreferencesUtils.clearData();
        // The login screen is started only when AppUtils.isMultiClick(200L) returns false.
        if (!AppUtils.INSTANCE.isMultiClick(200L)) {
            ActivityUtils.startActivity(new Intent(context, LoginActivity.class));
            ActivityUtils.finishToActivity(LoginActivity.class, true);
        }
    }
}
