/*
 * Shows fuel gun models as tab-style items labelled with their gunNumbers and reports taps by
 * position. Unlike a flag-driven list, the highlight here is owned by the adapter as one selected
 * index. A tap does not move the highlight by itself. The listener must call setSelectIndex with
 * the tapped position, which rebinds every row so the old and new rows restyle.
 */
package app.oil.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.brimerio.ghy.bq.R

/**
 * adapter
 */
class GunNumberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{

    var context: Context
    private var items: List<FuelGunsModel?>? = null
    /**
     * Position of the highlighted row. It starts at 0, so the first item shows as selected before
     * any call to setSelectIndex. A value outside 0 to itemCount-1 highlights no row.
     */
    private var selectedIndex = 0
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param data    数据源
     */
    constructor(context: Context, data: List<FuelGunsModel?>?) {
        this.context = context
        this.items = data
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_guns_amount, parent, false)
        return ViewHolder(view)
    }

    /**
     * 获取数据源大小
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * 数据绑定
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewholder = holder as ViewHolder
        // The list is non-null here because a null list yields a count of 0. An element may still
        // be null, and then the row shows no text.
        val model = items?.get(position)
        // 是否选中
        if (selectedIndex == position) {
            viewholder.itemLayout.setBackgroundResource(R.mipmap.tab_select)
            viewholder.itemTextTv.setTextColor(Color.parseColor("#FF6600"))
        } else {
            viewholder.itemLayout.setBackgroundResource(R.mipmap.tab_unselect)
            viewholder.itemTextTv.setTextColor(Color.parseColor("#606266"))
        }
        //设置文本
        viewholder.itemTextTv.text = if (model == null) null else model.gunNumbers
        //监听事件处理
        holder.itemView.setOnClickListener { //点击事件处理
            // The position is captured when the row is bound. It is reported to the listener
            // unchanged, even if the list shifted since then without a notify.
            handleItemClick(position, it)
        }
    }

    /**
     * ViewHolder
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val itemLayout: ConstraintLayout
        val itemTextTv: TextView

        /**
         * 初始化组件
         */
        init {
            itemTextTv = itemView.findViewById(R.id.item_text_tv)
            itemLayout = itemView.findViewById(R.id.item_layout)
        }
    }

    /**
     * 处理Item点击
     */
    private fun handleItemClick(position: Int, itemView: View) {
        if (itemClickListener != null) {
            // If no listener has been set, the tap is ignored.
            itemClickListener!!.onItemClickListener(position)
        }
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * 监听接口
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(index: Int) {
        selectedIndex = index
        // Rebinds all rows because the old and the new highlighted row must both restyle. For
        // example, going from index 0 to 2 turns row 0 to the unselected style and row 2 to the
        // selected one.
        notifyDataSetChanged()
    }
}
