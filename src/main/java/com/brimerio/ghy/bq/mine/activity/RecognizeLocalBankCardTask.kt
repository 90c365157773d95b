/*
 * Runs the same bank card recognition flow for a local image path: compress, upload off the main
 * thread, then fill the own-card or other-card field depending on isMineBank. A blank result only
 * toasts, and BQException failures are passed to the activity.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecognizeLocalBankCardTask(
    private val activity: DriverAddBankActivity,
    private val imagePath: String,
) {
    suspend fun run() {
        try {
            activity.showLoading()
            val f = File(imagePath).expandCompressionFiles(activity)
            val b = withContext(Dispatchers.IO) {
                BankCardRepository.uploadBankCardImage(f)
            }
            // Reached only if the upload returns normally; a thrown BQException jumps straight to
            // the catch block.
            activity.hideLoading()
            val bankNumber = b.bankCardNumber
            if (bankNumber == null || bankNumber.isEmpty()) {
                toast("银行卡识别失败")
                return
            }
            if (activity.isMineBank) {
                // Stripping spaces turns "6222 0000 1234" into "622200001234" before it is written
                // to the field.
                activity.mBinding.bankNumberTextEt.setText(bankNumber.replace(" ", ""))
            } else {
                activity.mBinding.otherBankNumberTextEt.setText(bankNumber.replace(" ", ""))
            }
        } catch (e: BQException) {
            activity.handleException(e)
        }
    }
}
