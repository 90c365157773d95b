/*
 * Empty camera animation callback; finish and cancel are both ignored.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.amap.api.maps.AMap

internal class CameraMoveCallback : AMap.CancelableCallback {
    override fun onFinish() {
    }

    override fun onCancel() {
    }

}
