/*
 * Plain holder shared by several goods lists. Each reply fills only the fields it uses and leaves
 * the rest null, so readers must allow null on every field.
 */
package com.zennedor.foodworkshopfranchisee.bean

import java.math.BigDecimal

/**
 * A goods or package line: lane goods, purchase goods, cart lines and order lines share it.
 * Not a data class: the cart finds a line by identity.
 */
class CommodityBean {
    var id: String? = null
    var goodsId: String? = null
    var regionAgentGoodsId: String? = null
    var packageId: String? = null
    var cookMachineId: String? = null
    var number: String? = null
    var productNumber: String? = null
    var name: String? = null
    var goodsName: String? = null
    var constantName: String? = null
    var coverImg: String? = null
    var goodsCoverImg: String? = null
    var img: String? = null
    var address: String? = null
    var content: String? = null
    var fromType: String? = null
    var sort: String? = null
    var activityStartTime: String? = null
    var activityEndTime: String? = null
    var num: Int? = null
    var state: Int? = null
    var type: Int? = null
    var promotionMaxNum: Int? = null
    var goodsInNum: Int? = null
    var numExpire: Int? = null
    var numPrepareExpire: Int? = null
    var warningNum: Int? = null
    var numIsFull: Int? = null
    var expireTime: Long? = null
    /**
     * Prices are BigDecimal so amounts stay exact when summed. Compare them with compareTo,
     * because equals also checks scale: 1.0 and 1.00 are not equal.
     */
    var franchiseePrice: BigDecimal? = null
    var promotionPrice: BigDecimal? = null
    var price: BigDecimal? = null
    var updatePrice: BigDecimal? = null
    var discount: BigDecimal? = null
    var activityDiscount: BigDecimal? = null
    var currentPrice: BigDecimal? = null
    /**
     * Nested stock entries for this item. The field is null when the reply has none.
     */
    var list: List<StockBean>? = null
}
