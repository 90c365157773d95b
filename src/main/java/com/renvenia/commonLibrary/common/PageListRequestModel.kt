package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/*
* 列表请求
* */
@Serializable
data class PageListRequestModel(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int
)
