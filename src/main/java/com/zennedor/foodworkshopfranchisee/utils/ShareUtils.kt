/*
 * Sets the given listener on the ShareSDK WeChat platform and requests the user's info, which
 * arrives through that listener's callbacks.
 */
package com.zennedor.foodworkshopfranchisee.utils

import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

object ShareUtils {
    fun auth(listener: PlatformActionListener) {
        //获取微信平台对象
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        //设置监听事件
        platform.platformActionListener = listener
        //显示用户信息
        platform.showUser(null)
    }
}
