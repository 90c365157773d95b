/*
 * Merges an uploaded image into the car model's proof-procedures image list, then refreshes the
 * adapter and republishes the model. When the procedures model or its addList is missing, it
 * creates them holding one entry. Otherwise it appends a new entry if the clicked item has no file
 * path yet, or overwrites the entry at the clicked position. The new entry's filePath is the
 * second element of the pair, with status 1.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.renvenia.commonLibrary.car.DriverVehicleProofProceduresImgModel
import com.brimerio.ghy.bq.carcaptainmanage.adapter.ImageAdapter

class UploadResultHandler(
    private val activity: AddCarActivity, private val item: DriverVehicleLicenseImg,
    private val position: Int, private val adapter: ImageAdapter
) : (Pair<String,String>) -> Unit {
    override fun invoke(uriAndPath: Pair<String,String>) {
        Log.e("TAG========>", "获取上传图片的地址:${uriAndPath.second} ")
        var proceduresImgModel =
            activity.carDetailModel.driverVehicleProofProceduresImgVO
        // With no procedures model yet, a new one is attached to the car model, and the clicked
        // item and position are not consulted.
        if (proceduresImgModel == null) {
            proceduresImgModel = DriverVehicleProofProceduresImgModel()
            var addList: MutableList<DriverVehicleLicenseImg> = mutableListOf()
            val carParts1 = DriverVehicleLicenseImg()
            carParts1.filePath = uriAndPath.second
            carParts1.status = 1
            addList.add(carParts1)
            proceduresImgModel.addList = addList
            activity.carDetailModel.driverVehicleProofProceduresImgVO = proceduresImgModel

        } else {
            var addList = proceduresImgModel.addList
            if (addList == null) {
                addList = mutableListOf()
                val carParts2 = DriverVehicleLicenseImg()
                carParts2.filePath = uriAndPath.second
                carParts2.status = 1
                addList.add(carParts2)
                proceduresImgModel.addList = addList
            } else {
               val imgModel : MutableList<DriverVehicleLicenseImg>
                // An item with no file path acts as the empty add slot, so the upload is appended:
                // with two stored images the list grows to three.
                if (TextUtils.isEmpty(item.filePath)) {

                    imgModel = addList.toMutableList()
                    val carParts = DriverVehicleLicenseImg()
                    carParts.filePath = uriAndPath.second
                    carParts.status = 1
                    imgModel.add(carParts)

                } else {
                    // position indexes addList directly, so it must be below the list's size or
                    // this lookup throws.
                    val carParts = addList[position]
                    carParts.status = 1
                    carParts.filePath = uriAndPath.second
                    imgModel = addList.toMutableList()
                    imgModel[position] = carParts

                }
                proceduresImgModel.addList = imgModel
            }
        }
        adapter.setData(proceduresImgModel.addList)
        // postValue lets this run off the main thread, and observers receive the same
        // carDetailModel instance that was mutated above.
        activity.carDetailModelLv.postValue(activity.carDetailModel)

    }
}
