/*
 * Bottom popup that lists bank names on a wheel and reports the chosen one by index. Callers fill
 * it through setListData and register a BankItemListener with setOnItemClick. Search sends the
 * trimmed keyword to onItemRefresh, and confirm sends the wheel position to onItemClick, then
 * closes.
 */
package com.brimerio.ghy.bq.mine.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

import com.renvenia.commonLibrary.bankCard.BankModel
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

/**
 * 银行列表弹框
 */
class BankListPop(
    context: Context,
) : BottomPopupView(context) {

    // 搜索
    private var searchTv: TextView? = null
    var searchEd: EditText? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null
    private var wheelView: WheelView? = null
    /**
     * Wheel position last reported as selected; it starts at 0 and is reset to 0 by every
     * setListData.
     */
    private var mSelectIndex = 0

    // 银行列表
    private val mList: MutableList<String> = ArrayList()

    override fun getImplLayoutId(): Int {
        return R.layout.pop_bank_list
    }

    override fun onCreate() {
        super.onCreate()
        wheelView = findViewById<WheelView>(R.id.wheel_view)
        searchTv = findViewById<TextView>(R.id.search_tv)
        searchEd = findViewById<EditText>(R.id.search_et)
        cancelTv = findViewById<TextView>(R.id.cancel_tv)
        okTv = findViewById<TextView>(R.id.ok_tv)

        //选择监听
        wheelView?.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {}
            // Only the final selection is tracked; scroll progress and state changes are ignored.
            override fun onWheelSelected(view: WheelView?, position: Int) {
                mSelectIndex = position
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {}
            override fun onWheelLoopFinished(view: WheelView?) {}
        })
        //搜索刷新
        searchTv?.setOnClickListener(View.OnClickListener { v -> onRefreshClick(v) })
        //点击取消
        cancelTv?.setOnClickListener(View.OnClickListener { v -> onCancelClick(v) })
        //点击确认
        okTv?.setOnClickListener(View.OnClickListener { v -> onConfirmClick(v) })
    }

    /** 搜索刷新 */
    private fun onRefreshClick(v: View) {
        // The popup does not reload itself; its list changes only when setListData is called
        // again.
        itemListener?.onItemRefresh(searchEd?.text.toString().trim())
    }

    /** 点击取消 */
    private fun onCancelClick(v: View) {
        dismiss()
    }

    /** 点击确认 */
    private fun onConfirmClick(v: View) {
        // Confirm is blocked while no bank names are loaded, so onItemClick never receives an
        // index into an empty list.
        if (mList.isEmpty()) {
            "请选择银行".toast()
            return
        }

        //回调确认
        itemListener?.onItemClick(mSelectIndex)
        dismiss()
    }


    /**
     * 更新列表
     *
     * @param listData
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setListData(listData: MutableList<BankModel>) {
        mList.clear()
        // Entries whose bankName is null are dropped, so the reported index counts only named
        // banks. For example, names [A, null, C] show as [A, C], and choosing C reports 1.
        mList.addAll(listData.mapNotNull { it.bankName })
        wheelView?.setData(mList)
        // Selection restarts at the first bank for every new list.
        mSelectIndex = 0
    }

    /**
     * item点击选择监听
     */
    interface BankItemListener {
        /**
         * item点击选择
         *
         * @param index 下标
         */
        fun onItemClick(index: Int)

        /**
         * 刷新
         */
        fun onItemRefresh(keyword: String)
    }

    private var itemListener: BankItemListener? = null

    fun setOnItemClick(onItemClick: BankItemListener) {
        this.itemListener = onItemClick
    }
}
