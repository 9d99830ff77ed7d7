package com.zennedor.foodworkshopfranchisee.utils

/**
 * Action keys carried in EventBean. The sender and every subscriber must use the same string, and
 * each value must be distinct.
 */
object CMD {

    const val ACTION_PAY_SUCCESS: String = "action_pay_success"

    /**
     * 更新购物车列表
     */
    const val ACTION_UPDATE_SHOPCAR = "action_update_shopcar"
    /**
     * 更新 订单 列表
     */
    const val ACTION_UPDATE_ORDER = "action_update_order"
    /**
     * 更新 消息 数量
     */
    const val ACTION_UPDATE_MSG = "action_update_msg"
    /**
     * 更新 选择 商品
     */
    const val ACTION_UPDATE_CHOICE_COMMODITY = "action_update_choice_commodity"
    /**
     * 更新 商品 列表
     */
    const val ACTION_UPDATE_COMMODITY_LIST = "action_update_commodity_list"

}
