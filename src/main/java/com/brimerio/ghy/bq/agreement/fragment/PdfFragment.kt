/*
 * Displays one PDF whose link is passed in the fragment arguments under the showUrl key and read
 * back in operationIntent.
 */
package com.brimerio.ghy.bq.agreement.fragment

import android.os.Bundle
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentPdfBinding

class PdfFragment : BaseFragmentWithBinding<FragmentPdfBinding>() {
    private var url: String? = ""

    companion object {
        /**
         * @param url pdf文件链接
         */
        fun newInstance(url: String?): PdfFragment {
            val bundle = Bundle().apply {
                putString("showUrl", url)
            }
            return PdfFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun operationView() {
        // A null or empty link skips loading and leaves the PDF view blank; any other value goes
        // straight to the view's showPdfFromUrl.
        if (!url.isNullOrEmpty()) {
            loadPdf(url!!)
        }
    }


    override fun operationIntent() {
        super.operationIntent()
        url = arguments?.getString("showUrl")
    }


    fun loadPdf(url: String) {
        with(mBinding!!.pdfView) {
            showPdfFromUrl(url)
        }
    }

}
