/*
 * Wraps captured image bytes as a suspend use case that hands them to the repository upload,
 * returning its nullable result.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.bankCard.BankCardUploadResult

/**
 * Use Case: 上传银行卡图片
 */
internal class BankCardImageUpload(private val imageBytes: ByteArray) {
    suspend operator fun invoke(): BankCardUploadResult? {
        return BankCardRepository.uploadBankCardImage(imageBytes)
    }
}
