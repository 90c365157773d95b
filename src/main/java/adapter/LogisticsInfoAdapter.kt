/*
 * Renders a parcel's tracking route as a timeline, with one ExpressRouteItemModel per row.
 * onBindViewHolder gives the entry flagged isFirst a highlighted background and text colours and
 * gives every other entry muted ones. It shows time and remark only when they are present and
 * picks a status icon or text label from statusCode. The connecting line is hidden when the list
 * holds a single entry. Because views are recycled, the isFirst, time, remark and line branches
 * set both states explicitly.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.mailingReceipt.ExpressRouteItemModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * @Description 物流信息列表
 *
 */
class LogisticsInfoAdapter(var context: Context, var items: MutableList<ExpressRouteItemModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: LogisticsItemClickListener? = null

    override fun getItemCount(): Int {
        // A null items list counts as empty, so RecyclerView requests no rows.
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates LogisticsViewHolder.
        val viewHolder = holder as LogisticsViewHolder
        val item = items?.get(position)
        // 设置第一条数据的背景和文字颜色
        if (item?.isFirst == true) {
            viewHolder.itemTextTitleTv.setBackgroundResource(R.drawable.to_address_bg)
            viewHolder.itemTextTitleIv.setBackgroundResource(R.drawable.to_address_bg)
            viewHolder.statusTv.setTextColor(Color.parseColor("#e6000000"))
            viewHolder.remarkTv.setTextColor(Color.parseColor("#e6000000"))
            viewHolder.timeTv.setTextColor(Color.parseColor("#e6000000"))
        } else {
            viewHolder.itemTextTitleTv.setBackgroundResource(R.drawable.to_address_two_bg)
            viewHolder.itemTextTitleIv.setBackgroundResource(R.drawable.to_address_two_bg)
            viewHolder.statusTv.setTextColor(Color.parseColor("#909399"))
            viewHolder.remarkTv.setTextColor(Color.parseColor("#909399"))
            viewHolder.timeTv.setTextColor(Color.parseColor("#909399"))
        }
        // 设置状态
        viewHolder.statusTv.text = item?.statusName
        // 设置时间
        if (!item?.time.isNullOrEmpty()) {
            viewHolder.timeTv.text = item?.time
            viewHolder.timeTv.show()
        } else {
            viewHolder.timeTv.gone()
        }
        // 设置详情
        if (!item?.remark.isNullOrEmpty()) {
            viewHolder.remarkTv.text = item?.remark
            viewHolder.remarkTv.show()
        } else {
            viewHolder.remarkTv.gone()
        }
        // 设置不同状态下的图标显示
        when (item?.statusCode?.toInt()) {
            1 -> {
                viewHolder.itemTextTitleIv.show()
                viewHolder.itemTextTitleIv.setImageResource(R.mipmap.icon_take_package)
            }
            2 -> {
                viewHolder.itemTextTitleIv.show()
                viewHolder.itemTextTitleIv.setImageResource(R.mipmap.icon_transport_package)
            }
            3 -> {
                viewHolder.itemTextTitleIv.show()
                viewHolder.itemTextTitleIv.setImageResource(R.mipmap.icon_dispatch_package)
            }
            // Code 4 is the only case that hides the icon and shows a fixed text label in
            // itemTextTitleTv instead.
            4 -> {
                viewHolder.itemTextTitleIv.gone()
                viewHolder.itemTextTitleTv.text = "收"
            }
            5 -> {
                viewHolder.itemTextTitleIv.show()
                viewHolder.itemTextTitleIv.setImageResource(R.mipmap.icon_dispatch_package)
            }
        }

        // The check uses the size of the whole list. With two or more entries, every row shows its
        // line, including the last one.
        if (items?.size == 1) { // 当只有一条数据时隐藏线条view
            viewHolder.lineView.gone()
        } else {
            viewHolder.lineView.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_logistics_info_data, parent, false)
        return LogisticsViewHolder(view)
    }

    // 设置item的回调
    fun setOnItemClickListener(onItemClickListener: LogisticsItemClickListener) {
        this.listener = onItemClickListener
    }

    /**
     * Looks up the six timeline views once per holder so that binding does no lookups.
     */
    inner class LogisticsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val statusTv: TextView = view.findViewById(R.id.status_tv)
        val remarkTv: TextView = view.findViewById(R.id.remark_tv)
        val timeTv: TextView = view.findViewById(R.id.time_tv)
        val itemTextTitleIv: ImageView = view.findViewById(R.id.item_text_title_iv)
        val itemTextTitleTv: TextView = view.findViewById(R.id.item_text_title_tv)
        val lineView: View = view.findViewById(R.id.line_view)
    }

    interface LogisticsItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
