/*
 * Lists filter conditions by title and highlights the row at selectPosition with colour,
 * background and a check mark. A tap only reports the row index to the listener. The highlight
 * moves only when the caller then calls setSelectPosition, which rebinds all rows.
 */
package app.waybill.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.waybill.WaybillMenuCategoryModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * selectPosition defaults to 1, the second row; null means no row is highlighted.
 */
class SelectConditionAdapter(var context: Context, private var items: MutableList<WaybillMenuCategoryModel.WaybillMenuFilterModel?>?, var selectPosition: Int? = 1) :
    RecyclerView.Adapter<SelectConditionAdapter.ConditionViewHolder>() {

    /**
     * 条目点击事件
     */
    private var onItemClickListener: ((position: Int) -> Unit)? = null //声明一个高阶函数为属性 可以为空

    /**
     * Throws if items is null, so the list must be supplied before the adapter is attached.
     */
    override fun getItemCount(): Int = items!!.size

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        // Both branches set every styled property, so a recycled row never keeps the previous
        // row's highlight.
        if (selectPosition == null || position != selectPosition) {
            // The phone view only gets a colour here; this adapter never sets its text.
            holder.phone.setTextColor(Color.parseColor("#606266"))
            holder.title.setTextColor(Color.parseColor("#606266"))
            holder.roleLayout.background = null
            ///默认未选中
            holder.roleSelect.gone()
        } else {
            holder.phone.setTextColor(Color.parseColor("#FF8629"))
            holder.title.setTextColor(Color.parseColor("#FF8629"))
            holder.roleLayout.background = context.getDrawable(R.drawable.role_select_bg)
            holder.roleSelect.show()
        }
        holder.title.text = items?.get(position)?.title
        // The captured position stays current because each selection change calls
        // notifyDataSetChanged, which rebinds every row.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }

    }

    fun setOnItemClickListener(onItemClickListener: (position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun setSelectPosition(position: Int) {
        selectPosition = position
        //更新
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder =
        ConditionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_condition, parent, false))


    /**
     * 内部类 简化条目内部组件初始化findViewById
     */
    inner class ConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val phone: TextView = itemView.findViewById(R.id.item_phone_tv)
        val roleSelect: ImageView = itemView.findViewById(R.id.item_current_select_iv)
        val roleLayout: ConstraintLayout = itemView.findViewById(R.id.role_layout)
    }
}
