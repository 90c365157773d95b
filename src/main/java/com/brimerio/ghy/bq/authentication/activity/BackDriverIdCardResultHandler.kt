/*
 * Applies a recognition result for the back of the driver's ID card, given as a Pair of image path
 * and OCR JSON; the first String argument is not read. The path goes onto the back image card of
 * the LiveData model. The decoded validity dates go into driverCertificateModel.driverIdCard,
 * which is created if missing. The activity then refreshes its text and the model is posted again.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.numeric.CommonUtils
import com.renvenia.commonLibrary.identification.CardModel
import com.renvenia.commonLibrary.identification.DriverIdCardModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

class BackDriverIdCardResultHandler(
    private val activity: DriverRegisteredActivity
) : (String, Pair<String, String>) -> Unit {
    override fun invoke(ignored: String, result: Pair<String, String>) {

        // If the LiveData holds no value yet, nothing happens at all, including the path update.
        activity.driverCertificateLv.value?.run {

            // 展示反面识别照片
            if (this.backDriverIdCardImg == null) {
                this.backDriverIdCardImg = CardModel()
            }
            this.backDriverIdCardImg?.run {
                this.filePath = result.first   // 把识别的照片路径，复制到当前Model上
            }

            // 赋值操作
            if (result.second.isNotEmpty()) {
                // Malformed JSON makes decodeFromString throw, so invoke exits after the path
                // update without posting anything.
                val ocrResult = JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(result.second)
                val issuingDate = ocrResult.issuingDate
                val expiryDate = ocrResult.expiryDate
                // Both dates must be non-empty to reach this branch; a single missing date sends
                // the result to the status 2 branch below.
                if (issuingDate.isNullOrEmpty().not() && expiryDate.isNullOrEmpty().not()) {
                    // 日期须为 8 位才做转换
                    val startTime =
                        if (!ocrResult.issuingDate.isNullOrEmpty() && ocrResult.issuingDate!!.length == 8) {
                            CommonUtils.transTime(ocrResult.issuingDate!!)
                        } else {
                            ""
                        }
                    val endTime =
                        if (!ocrResult.expiryDate.isNullOrEmpty() && ocrResult.expiryDate!!.length == 8) {
                            CommonUtils.transTime(ocrResult.expiryDate!!)
                        } else {
                            ""
                        }

                    if (activity.driverCertificateModel.driverIdCard == null) {
                        activity.driverCertificateModel.driverIdCard = DriverIdCardModel()
                    }
                    activity.driverCertificateModel.driverIdCard?.run {
                        this.validStartTime = startTime
                        this.validEndTime = endTime
                    }
                    activity.driverCertificateModel.backDriverIdCardImg?.status = 1
                }
                else { /* 结果不可靠 */
                    activity.driverCertificateModel.backDriverIdCardImg?.status = 2
                    activity.driverCertificateModel.driverIdCard?.run {
                        this.validStartTime = ""
                        this.validEndTime = ""
                    }
                }

                activity.backIdCardImgEnable = false
                activity.changeTextDriverIdCard()
                activity.driverCertificateLv.postValue(activity.driverCertificateModel)
            }
        }
    }
}
