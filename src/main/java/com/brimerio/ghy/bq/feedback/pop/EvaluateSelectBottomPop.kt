/*
 * Presents feedback types in a bottom sheet list and hands the chosen one to confirmClick. The
 * adapter holds the selection as selectIndex, and onCreate attaches it to the list and wires the
 * cancel, close and confirm views. Confirm refuses to close while nothing is selected. Cancel
 * dismisses and then runs dismissCallback, while close only dismisses.
 */
package com.brimerio.ghy.bq.feedback.pop

import ui.adapter.EvaluateOptionAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.feedback.FeedbackTypeModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.PopEvaluateSelectBinding
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

/**
 * 描述　: 反馈提交数据选择
 */
class EvaluateSelectBottomPop(pagerContext: Context, popDataList: List<FeedbackTypeModel>) :
    BottomPopupView(pagerContext) {

    private val context: Context
    private val dataList: List<FeedbackTypeModel>
    private var adapter = EvaluateOptionAdapter(popDataList)
    private var dismissCallback: (() -> Unit)? = null
    var confirmClick: ((FeedbackTypeModel) -> Unit)? = null
    private var binding: PopEvaluateSelectBinding? = null
    /**
     * These views are looked up lazily on first use, so in this class they are first read in
     * onCreate, after the popup's layout exists.
     */
    private val evaluateRv: RecyclerView by lazy { findViewById(R.id.evaluateRv) }
    private val cancelTv: TextView by lazy { findViewById(R.id.cancelTv) }
    private val confirmTv: TextView by lazy { findViewById(R.id.confirmTv) }
    private val closeIv: ImageView by lazy { findViewById(R.id.closeIv) }

    init {
        context = pagerContext
        dataList = popDataList
    }

    override fun getImplLayoutId(): Int {
        binding = PopEvaluateSelectBinding.inflate(LayoutInflater.from(context))
        return R.layout.pop_evaluate_select
    }

    override fun onCreate() {
        super.onCreate()
        evaluateRv.adapter = adapter
        evaluateRv.layoutManager = LinearLayoutManager(getContext())
        cancelTv.setOnClickListener() { onCancelClick(it) }
        closeIv.setOnClickListener() { onCloseClick(it) }
        confirmTv.setOnClickListener() { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // -1 means no row is picked, so the user gets a toast and the popup stays open.
        if (adapter.selectIndex == -1) {
            "请选择评价类型".toast()
            return
        }
        dismiss()
        // The adapter was built from the same list, so its index maps straight back: picking the
        // third row gives selectIndex 2 and passes dataList[2].
        confirmClick?.invoke(dataList[adapter.selectIndex])
    }

    private fun onCancelClick(view: View) {
        dismiss()
        dismissCallback?.invoke()

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
