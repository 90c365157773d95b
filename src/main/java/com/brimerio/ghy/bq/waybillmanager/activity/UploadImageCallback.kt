/*
 * String callback that passes each image path on to the activity's uploadImage.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class UploadImageCallback(private val activity: WaybillUpdateStatusActivity) : (String) -> Unit {

    override fun invoke(imagePath: String) {
        activity.uploadImage(imagePath)
    }
}
