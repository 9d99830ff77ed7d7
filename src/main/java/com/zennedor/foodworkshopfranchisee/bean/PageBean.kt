/*
 * Used for offset paging: callers compare total with the number of items they hold to decide when
 * to stop loading.
 */
package com.zennedor.foodworkshopfranchisee.bean

/**
 * One page of a list and the total count on the server.
 */
class PageBean<T> {
    var list: List<T>? = null
    var total: Int? = null
}
