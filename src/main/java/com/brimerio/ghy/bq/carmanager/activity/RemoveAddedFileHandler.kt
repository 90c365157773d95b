/*
 * Removes the first entry in the proof image addList whose filePath equals the item's, then writes
 * the list back and posts the model so observers refresh.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.text.TextUtils
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg

/**
 * 从挂靠证明材料的 addList 中移除与指定文件路径相同的图片.
 */
class RemoveAddedFileHandler(
    private val activity: AddCarActivity,
) : (DriverVehicleLicenseImg, Int) -> Unit {

    override fun invoke(item: DriverVehicleLicenseImg, @Suppress("UNUSED_PARAMETER") position: Int) {
        // Throws if the proof image object is null. A null addList stays null. TextUtils.equals
        // treats two null paths as equal.
        val proof = activity.carDetailModel.driverVehicleProofProceduresImgVO!!
        val addLicenseImageVOList = proof.addList?.toMutableList()
        val deleteMsg = addLicenseImageVOList?.toMutableList()?.find {
            TextUtils.equals(it.filePath, item.filePath)
        }
        if (deleteMsg != null) {
            addLicenseImageVOList.remove(deleteMsg)
        }
        val proofAgain = activity.carDetailModel.driverVehicleProofProceduresImgVO!!
        proofAgain.addList = addLicenseImageVOList
        activity.carDetailModelLv.postValue(activity.carDetailModel)
    }
}
