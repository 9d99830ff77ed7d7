/*
 * Fetched with getSysCode by WebActivity and AccountDelActivity, which render value as HTML.
 */
package com.zennedor.foodworkshopfranchisee.bean

/**
 * A system text (agreement, policy, notice); value is the HTML to show.
 */
class SysBean {
    var key: String? = null
    var name: String? = null
    var value: String? = null
}
