package com.renvenia.networkManager

/**
 * What a failed request sent and what came back, carried by BQException for the logs.
 */
class RequestInfo(
    val requestUrl: String? = "",
    val requestBody: String? = "",
    val errorMsg: String? = "",
)

typealias RequestError = RequestInfo
