/*
 * Plain holder for one cabinet as the server returns it, with every field nullable.
 */
package com.zennedor.foodworkshopfranchisee.bean

import java.math.BigDecimal

/**
 * A smart kitchen cabinet. state is "0".."5"; offlineTime is epoch millis.
 */
class CabinetBean {
    var id: String? = null
    var name: String? = null
    var state: String? = null
    var number: String? = null
    var macNumber: String? = null
    var address: String? = null
    var totalStock: String? = null
    var offlineTime: Long? = null
    var coverImg: String? = null
    var regionAgentName: String? = null
    var userIdRegionAgent: String? = null
    /**
     * These two lengths are BigDecimal, so they keep the exact decimals the server sends.
     */
    var demistingRunTimeLengths: BigDecimal? = null
    var demistingSpaceTimeLengths: BigDecimal? = null
}
