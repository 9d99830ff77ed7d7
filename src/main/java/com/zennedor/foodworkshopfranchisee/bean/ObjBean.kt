/*
 * Mutable holder whose fields are all nullable: counts, an id, payment parameters, an order and
 * commodity lists. Any field may stay unset.
 */
package com.zennedor.foodworkshopfranchisee.bean

import com.zennedor.library.bean.PayBean

class ObjBean {
    var allNum: Int? = null
    var outNum: Int? = null
    var sendNum: Int? = null
    var id: String?=null
    var payParams: PayBean?=null
    var cookMachineDownIndentVO: OrderBean?=null
    var cookMachineDownIndentSonList: List<CommodityBean>?=null
    var regionAgentFranchiseeGoodsIndent: OrderBean?=null
    var list:List<CommodityBean>?=null
}
