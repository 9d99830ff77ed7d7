/*
 * Pairs an action string with an optional payload of any type.
 */
package com.zennedor.foodworkshopfranchisee.bean

data class EventBean(val action:String,val data:Any?)
