/*
 * Uploads an image path picked from the popup through the activity, tagged with the track model's
 * address.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.track.TrackRequestModel

class PopupImageUploader (
    private val activity: WaybillUpdateStatusActivity,
    private val trackRequestModel: TrackRequestModel
) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        activity.uploadImage(imagePath, trackRequestModel.address)
    }
}
