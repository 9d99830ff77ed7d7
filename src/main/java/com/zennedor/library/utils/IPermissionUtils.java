/*
 * Requests runtime permissions through utilcode's PermissionUtils and forwards the result to the
 * caller's FullCallback, with an optional toast on refusal. When all the permissions are already
 * held, onGranted is called at once with a copy of the requested list and no request is made.
 */
package com.zennedor.library.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: granted ones call back at once, others are asked for through utilcode's PermissionUtils.
 */
public class IPermissionUtils {

    /**
     * @param deniedTip shown as a toast when a permission is refused (empty: nothing shown)
     */
    public static void requestPermission(PermissionUtils.FullCallback callback, String deniedTip, String... permissions) {
        // This is true only when every listed permission is held. One missing permission sends the
        // whole set through the request.
        if (PermissionUtils.isGranted(permissions)) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
            }
            return;
        }
        // The wrapper shows the toast before the caller's onDenied runs. A null callback still
        // gets the toast.
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                if (callback != null) {
                    callback.onGranted(granted);
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (!TextUtils.isEmpty(deniedTip)) {
                    IToastUtils.showToast(deniedTip);
                }
                if (callback != null) {
                    callback.onDenied(deniedForever, denied);
                }
            }
        }).request();
    }
}
