/*
 * Plain holder for three credential strings. Each one is null when the reply lacks it.
 */
package com.zennedor.foodworkshopfranchisee.bean

/**
 * Temporary OSS credentials.
 */
class OssKeyEntity {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
}
