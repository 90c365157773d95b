/*
 * Empty map camera callback: finishing or cancelling the animation does nothing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.amap.api.maps.AMap

/** 移动回调 */
internal class CameraMarkerCallback : AMap.CancelableCallback {
    override fun onFinish() {
    }

    override fun onCancel() {
    }
}
