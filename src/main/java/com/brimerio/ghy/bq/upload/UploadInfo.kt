/*
 * Holds update data with every field defaulted, so it can be built with no arguments; being
 * Serializable, the whole object can travel as a single Intent or Bundle extra.
 */
package com.brimerio.ghy.bq.upload

import java.io.Serializable

data class UploadInfo (
    //是否强制升级
    var isForce:Int = 0,
    var isUpload:Boolean = false,
    //升级包的下载地址
    var upLoadUrl: String = "",
    //升级日志
    var currentReleaseNote:String = "",
    //版本号
    var uploadVersion:String = "",
    var md5:String = "",
    var oppo:String = "",
    var vivo:String = "",
    var huawei:String = "",
    var xiaomi:String = "",
    var yingyongbao:String = "",
    var rongyao:String = "",
) : Serializable
