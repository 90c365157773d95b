package com.brimerio.ghy.bq.mine.fragment

import android.content.Context

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.expandCompressionFiles

import java.io.File

internal suspend fun OtherSettlementFragment.uploadInvoiceFile(
    filePath: String, context: Context, id: String
) {
    val file = File(filePath)
    //压缩图片
    val compressionFileList =
        file.expandCompressionFiles(context)
    // Uploads the compressed copies, not the original file, and registers the returned path
    // against id. An upload that returns no path fails, so nothing is registered.
    val imageInfo =
        CommonIntent.uploadImage(compressionFileList)
    val invoiceFile = imageInfo?.filePath?.takeIf { it.isNotEmpty() } ?: throw BQException(-1, "上传失败")
    IncomeExpenditureApi.requestCarCaptainInvoiceFileUpload(id, invoiceFile)
}
