package com.zennedor.foodworkshopfranchisee.http

/**
 * Url配置
 */
object HttpUrls {
    /**
     * 请求flag
     */
    const val API_HOST = "https://api.franchise.example"
    /**
     * 图片flag
     */
    const val OSS_ROOT_PATH = "https://oss.franchise.example/"

    /*************************************** 通用 start ****************************************/
    val API_APP_UPDATE get() = System.getProperty("api.host", API_HOST) + "/distribution/common/checkUpdate"


}
