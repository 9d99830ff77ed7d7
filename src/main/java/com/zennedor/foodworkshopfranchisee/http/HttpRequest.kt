/*
 * Runs an Observable request by composing RxHelper.observableIO2Main with the given Context and
 * then subscribing the observer, which starts the request and gets its events after that
 * transformer.
 */
package com.zennedor.foodworkshopfranchisee.http

import android.content.Context
import com.zennedor.library.http.RxHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

object HttpRequest {

    /**
     * 发送请求并且线程切换,返回主线程
     * @param context : 上下文
     * @param observable : 请求参数
     * @param observer : 请求回调
     */
    fun <T : Any> send(
        context: Context,
        observable: Observable<T>,
        observer: Observer<in T>
    ) {
        observable.compose(RxHelper.observableIO2Main(context)).subscribe(observer)
    }
}
