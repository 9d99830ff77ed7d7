/*
 * Plain holder for one balance log entry. Every field is nullable because the server may omit any
 * of them.
 */
package com.zennedor.foodworkshopfranchisee.bean

import java.math.BigDecimal

/**
 * A balance log line; type 1 is a deduction.
 */
class BillBean {
    var name: String? = null
    var type: Int? = null
    var money: BigDecimal? = null
    var createTimeUtc: Long? = null
}
