/*
 * Plain holder kept in MyApp.userBean for the current user. Deleting the account sets that field
 * to null.
 */
package com.zennedor.foodworkshopfranchisee.bean

import java.math.BigDecimal

/**
 * The franchisee: login result, account info and the home figures.
 */
class UserBean {
    var token: String? = null
    var name: String? = null
    var linkPhone: String? = null
    var openIdApp: String? = null
    /**
     * Money fields are BigDecimal to keep exact amounts, and counts are boxed Int values that stay
     * null when absent.
     */
    var balance: BigDecimal? = null
    var orderNum: Int? = null
    var orderGoodsNum: Int? = null
    var incomeMoney: BigDecimal? = null
    var stockNum: Int? = null
    var stockGoodsNum: Int? = null
    var consumeMoney: BigDecimal? = null
    var machineNum: Int? = null
    var packageNum: Int? = null
    var totalNum: Int? = null
}
