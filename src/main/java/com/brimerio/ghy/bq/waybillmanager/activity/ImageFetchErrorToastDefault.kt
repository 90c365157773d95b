/*
 * A string callback that ignores its argument and always toasts one fixed image-fetch error.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

class ImageFetchErrorToastDefault : (String) -> Unit {
    override fun invoke(msg: String) {
        toast("获取图片失败，请刷新或更换网络环境后重试！")
    }
}
