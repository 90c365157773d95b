package com.syvonix.lib.applet.model

/**
 * 隐私协议信息
 */
class PrivacyInfo {

    /**
     * 隐私协议更新的时间
     */
    var updateTime: Long = 0

    /**
     * 默认隐私协议的名称
     */
    var defaultPrivacyName: String = ""

    /**
     * 默认隐私协议的内容
     */
    var defaultPrivacyContent: String = ""

    /**
     * 自定义隐私协议内容的地址
     */
    var customPrivacyUrl: String = ""

    /**
     * 自定义隐私协议的名称
     */
    var customPrivacyName: String = ""
}
