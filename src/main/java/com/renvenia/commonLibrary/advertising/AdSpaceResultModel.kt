package com.renvenia.commonLibrary.advertising

import kotlinx.serialization.Serializable

// 广告
@Serializable
data class AdSpaceResultModel(
    val adId: String? = null,       //广告 ID
    val adName: String? = null,     //广告名称
    val adType: Int? = null,      //广告类型
    val imagePath: String? = null,      //图片路径
    val width: Int? = null,         //宽度
    val height: Int? = null,        //高度
    val jumpIs: Int? = null,      //是否跳转
    val jumpLink: String? = null,       //跳转地址
    val jumpType: Int? = null,        //跳转类型
    val defaultPath: Int? = null      //默认
)
