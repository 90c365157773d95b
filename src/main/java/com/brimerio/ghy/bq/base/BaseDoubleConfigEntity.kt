package com.brimerio.ghy.bq.base

import android.text.TextUtils
import com.blankj.utilcode.util.SpanUtils
import java.io.Serializable

/**
 * description:自定义弹框配置类
 */
data class BaseDoubleConfigEntity(
    var title: String,//标题
    var content: String? = "",//内容  默认为空
    var contentSpanBuilder: SpanUtils? = null,//span 支持不同颜色
    var leftText: String? = "取消",//dialog上左侧按钮文字 默认取消
    var rightText: String = "确认",//dialog上右侧按钮文字 默认确认
    var titleColor: String = "#e6000000",//dialog 标题颜色
    var contentColor: String = "#ffF56C6C",//dialog 内容颜色
    var leftColor: String = "#e6000000",//dialog左侧按钮颜色
    var rightColor: String = "#FFFF751A",//dialog右侧按钮颜色
    var titleShow: Boolean = !TextUtils.isEmpty(title),//title是否显示 默认有标题时显示
    var contentShow: Boolean = !TextUtils.isEmpty(content) || contentSpanBuilder != null,//content是否显示 默认有内容时显示
    var leftBtnShow: Boolean = true,//左边按钮是否显示
    var rightBtnShow: Boolean = true,//右边按钮是否显示
    var isDismiss: Boolean = true,//按钮点击事件后，dialog是否关闭
    var isCenter: Boolean = true//内容是否居中显示 false为靠左
) : Serializable
