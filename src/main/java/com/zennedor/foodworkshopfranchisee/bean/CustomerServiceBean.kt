/*
 * One support entry. CustomerServiceActivity shows title in the group row and phone and remarks in
 * the child row.
 */
package com.zennedor.foodworkshopfranchisee.bean

/**
 * A customer service line: title, phone number and remarks.
 */
class CustomerServiceBean {
    var id: String? = null
    var title: String? = null
    var phone: String? = null
    var remarks: String? = null
}
