/*
 * Checks a server for a newer build and offers it to the user. checkUpdata queues an OkHttp GET.
 * On a 2xx reply, Gson parses the body into HttpResult<VersionBean> and its versionCode is
 * compared with the installed one. Only a newer version posts showDialog to the main thread. Every
 * kind of failure is logged and otherwise silent.
 */
package com.zennedor.library.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennedor.library.http.HttpResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update check: asks url (GET, off the main thread) for the newest version,
 * HttpResult<{versionCode, versionName, downloadUrl, content}>, and when it is newer than the installed one
 * offers it in a dialog whose update button opens downloadUrl.
 */
public class UpdataAPP {

    private static final String TAG = "UpdataAPP";

    public static void checkUpdata(Context context, String url) {
        // A null context or an empty url returns without making a request.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).get().build();
        // A new client is created for each check. enqueue runs the call on OkHttp's own threads,
        // so onResponse runs off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors are only logged; there is no dialog and no retry.
                Log.w(TAG, "update check failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the Response on every path, including the early
                // return.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        return;
                    }
                    // fromJson returns null for an empty body, which the checks below handle.
                    // Malformed JSON throws a RuntimeException that is caught at the end.
                    HttpResult<VersionBean> result = new Gson().fromJson(r.body().string(),
                            new TypeToken<HttpResult<VersionBean>>() {
                            }.getType());
                    VersionBean version = result == null ? null : result.getData();
                    // Example: with 12 installed, a server value of 13 shows the dialog. A value
                    // of 12, or an envelope code other than 200, does nothing.
                    if (result != null && result.getCode() == 200 && version != null
                            && version.versionCode > installedVersionCode(context)) {
                        // Dialogs must be built on the main thread, hence the post.
                        new Handler(Looper.getMainLooper()).post(() -> showDialog(context, version));
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "bad update reply: " + e.getMessage());
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static long installedVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // If the installed version cannot be read, Long.MAX_VALUE is returned. No int
            // versionCode can exceed it, so no dialog is offered.
            return Long.MAX_VALUE;
        }
    }

    private static void showDialog(Context context, VersionBean version) {
        // The reply can arrive after the screen has closed, so no dialog is shown on a finishing
        // or destroyed Activity.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (version.versionName == null ? "" : version.versionName))
                .setMessage(version.content == null ? "" : version.content)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (!TextUtils.isEmpty(version.downloadUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl));
                        // NEW_TASK lets startActivity work from a non-Activity context as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // If no app can handle the url, the failure is only logged.
                            context.startActivity(intent);
                        } catch (RuntimeException e) {
                            Log.w(TAG, "no app opens " + version.downloadUrl);
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** The update server's answer. */
    static class VersionBean {
        /**
         * Compared as a whole number against the installed versionCode. versionName is only shown
         * to the user.
         */
        int versionCode;
        String versionName;
        String downloadUrl;
        String content;
    }
}
