/*
 * Plain holder for one message as the server sends it. All fields are nullable.
 */
package com.zennedor.foodworkshopfranchisee.bean

/**
 * A message; isRead 0 is unread, type 0-6 picks its detail screen.
 */
class MsgBean {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var isRead: Int? = null
    var type: Int? = null
    var fkId: String? = null
}
