/*
 * Extends JPush's JCommonService without adding or overriding any members.
 */
package com.zennedor.foodworkshopfranchisee.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService(){
}
