/*
 * Same forwarding as UploadImageCallback: each image path goes to the activity's uploadImage.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class UploadImageCallbackAlt(private val activity: WaybillUpdateStatusActivity) : (String) -> Unit {

    override fun invoke(imagePath: String) {
        activity.uploadImage(imagePath)
    }
}
