/*
 * Uploads an image path chosen in the gallery through the activity, tagged with the address from
 * the track model given at construction.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.track.TrackRequestModel

class GalleryImageUploader (
    private val activity: WaybillUpdateStatusActivity,
    private val trackRequestModel: TrackRequestModel
) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        activity.uploadImage(imagePath,trackRequestModel.address)
    }
}
