/*
 * Wraps a nullable list of ParamBean items in a single object.
 */
package com.zennedor.foodworkshopfranchisee.bean

class RequestParam {
    var list:List<ParamBean>?=null
}
