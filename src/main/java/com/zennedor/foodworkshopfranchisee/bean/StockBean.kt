/*
 * Mutable, all-nullable stock record linking machine, cargo lane and goods ids, with expiry time
 * as a Long.
 */
package com.zennedor.foodworkshopfranchisee.bean

class StockBean {
    var id: String? = null
    var cookMachineCargoLaneId: String? = null
    var cookMachineId: String? = null
    var expireTime: Long? = null
    var number: String? = null
    var regionAgentGoodsId: String? = null
    var regionAgentGoodsProductId: String? = null
    var isExpireime: Int? = null
}
