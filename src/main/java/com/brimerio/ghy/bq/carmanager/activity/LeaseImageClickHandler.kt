/*
 * Item-click callback for lease agreement images that opens the activity's image picker for the
 * LeaseAgreement upload type. It passes the upload result to an UploadResultHandler bound to the
 * clicked item, its position and this adapter.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.brimerio.ghy.bq.carcaptainmanage.adapter.ImageAdapter
import com.brimerio.ghy.bq.carmanager.utils.AddCarUpLoadType

class LeaseImageClickHandler(
    private val activity: AddCarActivity,
    private val adapter: ImageAdapter
) : (DriverVehicleLicenseImg, Int) -> Unit {
    override fun invoke(item: DriverVehicleLicenseImg, position: Int) =
        activity.selectUpLoadImagePic(
            AddCarUpLoadType.LeaseAgreement,
            UploadResultHandler(activity, item, position, adapter)
        )

}
