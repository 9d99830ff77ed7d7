/*
 * Mutable request item whose fields, including num, are all nullable strings.
 */
package com.zennedor.foodworkshopfranchisee.bean

class ParamBean {
    var goodsId:String?=null
    var num:String?=null
    var regionAgentGoodsId:String?=null
    var state:String?=null
    var type:String?=null
    var cookMachineId:String?=null
}
