/*
 * Builds a transformer for compose(): the upstream subscribes on the io scheduler, and its items
 * and terminal events are delivered on the Android main thread, where MyObserver touches its
 * dialog.
 */
package com.zennedor.library.http;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Thread switching for requests: the request runs on the io scheduler, the reply comes back on the main thread.
 */
public class RxHelper {

    public static <T> ObservableTransformer<T, T> observableIO2Main(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
