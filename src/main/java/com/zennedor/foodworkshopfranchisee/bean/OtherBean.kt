package com.zennedor.foodworkshopfranchisee.bean

/**
 * A home figure: its label, its value and its icon (drawable id).
 */
class OtherBean(var name: String?, var content: String?, var imgLocal: Int?)
