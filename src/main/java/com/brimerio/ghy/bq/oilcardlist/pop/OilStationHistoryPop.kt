/*
 * Shows a popup of search history strings laid out as wrapping chips, passing item taps and
 * deletes on to a HistoryItemListener. initViews first runs from setContentView during init, and
 * again from setDataList. Each run builds a fresh layout manager and SearchHistoryAdapter over the
 * current history and rebinds the close icon. Positions given to the listener are adapter
 * positions, so the caller maps them back to its own list.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.brimerio.ghy.bq.R
import app.oil.ui.SearchHistoryAdapter

@SuppressLint("InflateParams")
class OilStationHistoryPop(val context: Context, var history: List<String>) : PopupWindow(context) {

    private val contentView = LayoutInflater.from(context).inflate(R.layout.pop_oil_station_search_history, null)
    private var closeImageView: ImageView? = null
    private var historyRecyclerView: RecyclerView? = null

    private var historyAdapter: SearchHistoryAdapter? = null
    /**
     * Read at tap time, so setOnItemClickListener may be called before or after setDataList and
     * still takes effect.
     */
    private var itemListener: HistoryItemListener? = null

    interface HistoryItemListener {
        fun onItemClickListener(position: Int)
        fun onItemDeleteListener(position: Int)
    }

    init {
        setContentView(contentView)
    }

    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)
        initViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(history: List<String>) {
        // The new list is shown by building a new adapter in initViews, not by notifying the old
        // one.
        this.history = history
        initViews()
    }

    fun setOnItemClickListener(onItemClickListener: HistoryItemListener) {
        this.itemListener = onItemClickListener
    }

    fun initViews() {
        closeImageView = contentView.findViewById(R.id.close_iv)
        historyRecyclerView = contentView.findViewById(R.id.oil_search_history_rv)
        // 瀑布流
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(1) //水平布局
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        historyRecyclerView?.layoutManager = chipsLayoutManager

        // A new adapter on each call means the listener below must be attached again every time.
        historyAdapter = SearchHistoryAdapter(context, history)
        historyAdapter?.setOnItemClickListener(object : SearchHistoryAdapter.OnHistoryActionListener {
            override fun onItemDeleteListener(position: Int) {
                itemListener?.onItemDeleteListener(position)
            }

            override fun onItemClickListener(position: Int) {
                itemListener?.onItemClickListener(position)
                // Only a tap closes the popup; a delete is forwarded and the popup stays open.
                dismiss()
            }

        })
        historyRecyclerView?.adapter = historyAdapter
        closeImageView?.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun onCloseClick(view: View?) {
        this.dismiss()
    }


}
