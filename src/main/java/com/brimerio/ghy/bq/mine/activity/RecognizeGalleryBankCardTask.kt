/*
 * Recognises a bank card number from a gallery image and fills it into the activity's own-card or
 * other-card field. run shows loading, compresses the file, uploads it on the IO dispatcher, then
 * writes the number to the field chosen by isMineBank. A null or empty number only shows a toast,
 * and a BQException goes to the activity's handler.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecognizeGalleryBankCardTask(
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
            // This line is skipped when the upload throws a BQException.
            activity.hideLoading()
            val bankNumber = b.bankCardNumber
            if (bankNumber == null || bankNumber.isEmpty()) {
                toast("银行卡识别失败")
                return
            }
            if (activity.isMineBank) {
                // Spaces from the recognised text are removed, so "6222 0000 1234" is entered as
                // "622200001234".
                activity.mBinding.bankNumberTextEt.setText(bankNumber.replace(" ", ""))
            } else {
                activity.mBinding.otherBankNumberTextEt.setText(bankNumber.replace(" ", ""))
            }
        } catch (e: BQException) {
            activity.handleException(e)
        }
    }
}
