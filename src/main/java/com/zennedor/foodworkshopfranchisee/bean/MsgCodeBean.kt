/*
 * Keeps only msgType from the reply. The field stays null when the reply lacks it.
 */
package com.zennedor.foodworkshopfranchisee.bean

/**
 * Reply to an SMS code request; the code itself is never returned.
 */
class MsgCodeBean {
    var msgType: String? = null
}
