/*
 * Mutable record of one order: machine location and identity, franchisee and agent contacts,
 * goods, counts, states and prices. Every field defaults to null, so readers must handle absent
 * values. States are plain integers whose meaning is not fixed here.
 */
package com.zennedor.foodworkshopfranchisee.bean

import java.math.BigDecimal

class OrderBean {
    var batchNum: String? = null
    var id: String? = null
    var cookMachineAddress: String? = null
    var cookMachineId: String? = null
    var cookMachineImg: String? = null
    var cookMachineLon: String? = null
    var cookMachineLat: String? = null
    var cookMachineMac: String? = null
    var cookMachineName: String? = null
    var cookMachineNumber: String? = null
    var createTime: String? = null
    var description: String? = null
    var franchiseeName: String? = null
    var franchiseePhone: String? = null
    var goodsCoverImg: String? = null
    var img: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var regionAgentName: String? = null
    var regionAgentPhone: String? = null
    var remark: String? = null
    /**
     * Prices use BigDecimal rather than floating point, so amounts keep exact decimal digits.
     */
    var totalPrice: BigDecimal? = null
    var tradeNum: String? = null
    var userId: String? = null
    var userIdOut: String? = null
    var userIdRegionAgent: String? = null
    var goodsNum: Int? = null
    var state: Int? = null
    var purchaseState: Int? = null
    var payState: Int? = null
    var payType: String? = null
    var indentNum: String? = null
    var payPrice: BigDecimal? = null
    var createTimeUtc:Long?=null
    var type:String?=null
}
