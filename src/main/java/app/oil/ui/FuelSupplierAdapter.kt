/*
 * Shows a list of supplier config models as tab-style text items and passes taps back to the
 * caller by position. Each row's highlight comes from the model's own selected flag, so the
 * adapter keeps no selection state. To change the highlight, the caller updates the models' flags
 * and then notifies the adapter. The row text is the supplier name from the model's
 * fuelConfigValueVO.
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
import com.renvenia.commonLibrary.oil.OilSupplierConfigModel
import com.brimerio.ghy.bq.R

/**
 * 供应商adapter
 */
class FuelSupplierAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{

    var context: Context
    /**
     * Stores the caller's list reference as given. A null list is treated as empty by
     * getItemCount, so no rows are bound.
     */
    private var items: List<OilSupplierConfigModel?>? = null

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param data    数据源
     */
    constructor(context: Context, data: List<OilSupplierConfigModel?>?) {
        this.context = context
        items = data
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_condition_oil_type, parent, false)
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
        // The list is non-null here, because a null list gives a count of 0 and no binds happen. A
        // single element may still be null.
        val model = items?.get(position)
        // 是否选中
        if (model != null &&  model?.selected == true) {
            viewholder.itemLayout.setBackgroundResource(R.mipmap.tab_select)
            viewholder.itemTextTv.setTextColor(Color.parseColor("#FF6600"))
        } else {
            viewholder.itemLayout.setBackgroundResource(R.mipmap.tab_unselect)
            viewholder.itemTextTv.setTextColor(Color.parseColor("#606266"))
        }
        //设置文本
        viewholder.itemTextTv.text = if (model == null) null else model?.fuelConfigValueVO?.supplierName
        //监听事件处理
        holder.itemView.setOnClickListener { //点击事件处理
            // The lambda captures position at bind time, so the listener gets the row index as of
            // this row's last bind.
            handleItemClick(position, it)
        }
    }

    /**
     * ViewHolder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
        // Taps that happen before setOnItemClickListener has been called are dropped without
        // effect.
        if (itemClickListener != null) {
            itemClickListener!!.onItemClickListener(position)
        }
    }

    /**
     * Holds a single listener; each call to setOnItemClickListener replaces the previous one.
     */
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
}
