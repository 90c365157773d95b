package com.evtabex.regionhub.dialog

import android.text.TextUtils
import com.blankj.utilcode.util.SpanUtils
import java.io.Serializable

/**
 * @description  双按钮弹窗
 */
data class BaseDoubleConfigEntity(
    var title: String,//title
    var content: String? = "",//文案
    var contentSpanBuilder: SpanUtils? = null,//文案
    var leftText: String? = "取消",var rightText: String = "确认",
    var titleColor: String = "#e6000000",var contentColor: String = "#ffF56C6C",
    var leftColor: String = "#e6000000", var rightColor: String = "#FFFF751A",
    //展示
    var titleShow: Boolean = !TextUtils.isEmpty(title), // title 展示
    var contentShow: Boolean = !TextUtils.isEmpty(content) || contentSpanBuilder != null, // content 展示
    var leftBtnShow: Boolean = true, // 左边取消按钮展示
    var rightBtnShow: Boolean = true, // 右边按钮展示

    var isDismiss: Boolean = true, //是否点击了按钮后消失 默认消失
    var isCenter: Boolean = true,

) : Serializable
