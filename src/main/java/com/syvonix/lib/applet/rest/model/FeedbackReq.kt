/*
 * Carries a user feedback report together with the app, SDK and device details that identify where
 * it came from.
 */
package com.syvonix.lib.applet.rest.model

/**
 * Every one of the fourteen fields defaults to an empty string, so callers pass only what they
 * have by name. Being a data class, it gets copy() for deriving a variant of a report.
 */
data class FeedbackReq(
        /**
         * 反馈类型
         */
        val type: String = "",
        /**
         * 反馈子类型
         */
        val subType: String = "",
        /**
         * 问题描述
         */
        val desc: String = "",
        /**
         * 截屏
         */
        val screenShot: String = "",
        /**
         * 应用ID
         */
        val appId: String = "",
        /**
         * 应用名称
         */
        val appName: String = "",
        val bindName: String = "",
        /**
         * APP版本及版本号
         */
        val appVersion: String = "",
        /**
         * SDK版本及版本号
         */
        val sdkVersion: String = "",
        /**
         * 操作系统
         */
        val sysType: String = "",
        /**
         * 手机品牌
         */
        val deviceBrand: String = "",
        /**
         * 手机型号
         */
        val deviceModel: String = "",
        /**
         * 联系方式
         */
        val contactWay: String = "",
        /**
         * xlog文件
         */
        val xLog: String = ""
)
