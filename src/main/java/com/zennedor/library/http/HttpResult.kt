package com.zennedor.library.http

/**
 * Envelope of every API reply: {"code": int, "message": String, "data": T}.
 * code 200 is success; anything else is a failure whose message is shown to the user.
 * `out T` lets an Observer<HttpResult<Any?>> take a reply typed HttpResult<X>.
 */
class HttpResult<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
)
