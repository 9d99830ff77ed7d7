/*
 * Turns a request's HttpResult envelope into one of two abstract callbacks for the subclass.
 * onSubscribe keeps the Disposable. When a Context was given and the call runs on the main thread,
 * it also shows a loading dialog. onNext, onError and onComplete each dismiss that dialog first,
 * so whichever path ends the request, the dialog goes away. Cancelling the dialog with the back
 * key disposes the kept subscription, which ties the dialog's lifetime to the request.
 */
package com.zennedor.library.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zennedor.library.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Unwraps a reply: code 200 gives onSuccess(data), any other code or an error gives onFailure(e, message).
 * Both arguments of onFailure are never null. Built with a Context, it shows a small loading dialog while
 * the request runs.
 */
public abstract class MyObserver<T> implements Observer<HttpResult<T>> {

    /**
     * Only this envelope code counts as success. Any other value, including other 2xx codes such
     * as 201, goes to onFailure with an ApiException that carries it.
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * Null when built with the no-argument constructor, and then no dialog is ever shown.
     */
    private Context mContext;
    /**
     * Non-null only after a dialog was created. dismissLoading resets it to null, so the second
     * dismiss (onNext, then onComplete) does nothing.
     */
    private Dialog mLoading;
    /**
     * Kept so the dialog's cancel listener can dispose the running request.
     */
    private Disposable mDisposable;

    public MyObserver() {
    }

    public MyObserver(Context context) {
        this.mContext = context;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // Dialogs must be built on the main thread. Subscribing from another thread skips the
        // dialog, but the request still runs.
        if (mContext != null && Looper.myLooper() == Looper.getMainLooper()) {
            showLoading();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // The dialog goes before the subclass callback runs. The later onComplete calls
        // dismissLoading again, which is then a no-op.
        dismissLoading();
        if (result == null) {
            // A null envelope is reported with code -1, and the same text serves as both the
            // exception message and errorMsg.
            onFailure(new ApiException(-1, "数据为空"), "数据为空");
        } else if (result.getCode() == SUCCESS_CODE) {
            onSuccess(result.getData());
        } else {
            // A missing server message falls back to a fixed text, which keeps the errorMsg
            // argument non-null.
            String msg = result.getMessage() == null ? "请求失败" : result.getMessage();
            onFailure(new ApiException(result.getCode(), msg), msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        Log.e("MyObserver", "request failed", e);
        // errorMessage never returns null, so onFailure gets a text even for an exception without
        // a message.
        onFailure(e, errorMessage(e));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    /**
     * Checks the specific exception types first. The last line falls back to the exception's own
     * message, then to a fixed text.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            // a non-2xx reply may still carry the envelope's message
            try {
                retrofit2.Response<?> response = ((HttpException) e).response();
                if (response != null && response.errorBody() != null) {
                    // errorBody().string() reads the body once. A body that is not a JSON object,
                    // such as an HTML error page, throws here and falls through to the code-based
                    // text; for example, a 502 page gives the text ending in (502).
                    JsonObject obj = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                    if (obj.has("message") && !obj.get("message").isJsonNull()) {
                        return obj.get("message").getAsString();
                    }
                }
            } catch (Exception ignored) {
            }
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败,请检查网络";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return "数据解析错误";
        }
        // Anything not matched above, such as an ApiException or an IOException with a message,
        // shows that message.
        return e != null && e.getMessage() != null ? e.getMessage() : "请求失败";
    }

    private void showLoading() {
        // A finishing or destroyed Activity cannot host a window, so no dialog is made and
        // mLoading stays null.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        try {
            mLoading = new Dialog(mContext);
            mLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoading.setContentView(R.layout.dialog_loading);
            // Touching outside does not cancel. Only the back key fires the cancel listener below.
            mLoading.setCanceledOnTouchOutside(false);
            // backing out of the dialog gives up the request
            mLoading.setOnCancelListener(dialog -> {
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
            });
            if (mLoading.getWindow() != null) {
                // The transparent window background means only the layout's own content shows, not
                // the default dialog frame.
                mLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mLoading.show();
        } catch (RuntimeException e) {
            // no window to show it in (not an Activity context): run without the dialog
            mLoading = null;
        }
    }

    private void dismissLoading() {
        if (mLoading != null) {
            if (mLoading.isShowing()) {
                try {
                    // Dismiss can throw once the hosting window is gone. The exception is
                    // swallowed so the subclass callback still runs.
                    mLoading.dismiss();
                } catch (RuntimeException ignored) {
                }
            }
            mLoading = null;
        }
    }

    /** A reply whose code is not 200. */
    public static class ApiException extends RuntimeException {
        /**
         * The envelope's code, or -1 for a null envelope.
         */
        private final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
