/*
 * Shows a vertical list of agreement entries and opens a tapped entry either as a PDF or as a web
 * page. The list travels through the fragment arguments as a JSON string, written by newInstance
 * and parsed back in operationIntent. The adapter is lazy and reads the parsed list on first use,
 * so parsing has to happen before operationView touches the adapter.
 */
package com.brimerio.ghy.bq.agreement.fragment

import com.brimerio.ghy.bq.agreement.adapter.AgreementAdapter
import android.text.TextUtils
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.agreement.ContractResultModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentAgreementListBinding
import com.brimerio.ghy.bq.router.path.openPdfViewActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.google.gson.reflect.TypeToken

class AgreementListFragment : BaseFragmentWithBinding<FragmentAgreementListBinding>() {
    private var agreements:List<ContractResultModel>?=null

    companion object {
        /**
         * A null list stores no argument at all, which later leaves agreements null and the
         * adapter with an empty list.
         */
        fun newInstance(agreements:List<ContractResultModel>?): AgreementListFragment {
            val bundle = Bundle().apply {
                if (agreements != null) {
                    putString("showUrls", Gson().toJson(agreements))
                }
            }
            return AgreementListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun operationIntent() {
        super.operationIntent()

        val agreementsString = arguments?.getString("showUrls")
        if (!TextUtils.isEmpty(agreementsString)) {
            // The TypeToken subclass keeps the generic element type that erasure would drop, so
            // Gson builds ContractResultModel items instead of plain maps.
            val listType = AgreementListTypeToken().type
            // 将json解析为对象数组
            agreements = Gson().fromJson<List<ContractResultModel>>(agreementsString, listType)
        }
    }

    private val adapter by lazy {
        AgreementAdapter(agreements?:ArrayList()).apply {
            setOnItemClickListener { item ->
                if (!item.filePath.endsWith(".pdf") && !item.filePath.endsWith(
                        ".PDF"
                    )
                ) {
                    openWebViewActivity(item.fileTypeVal,item.filePath)
                } else {
                    openPdfViewActivity(item.fileTypeVal,item.filePath)
                }
            }
        }
    }


    override fun operationView() {
        super.operationView()
        // 使用LinearLayoutManager创建垂直线性布局
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding!!.rvContent.apply {
            this.layoutManager = layoutManager
            this.adapter = this@AgreementListFragment.adapter
        }
    }

    class AgreementListTypeToken : TypeToken<List<ContractResultModel>>()

}
