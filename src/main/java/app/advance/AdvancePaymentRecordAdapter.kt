/*
 * Lists advance payment records, binding each AdvanceRecordModel to one row with its order number,
 * time, amounts, driver and vehicle. Row taps go to the listener set through
 * setOnItemClickListener. Rows come from dates, which setData replaces and addData extends. Both
 * ignore null and refresh the whole list.
 */
package app.advance

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.advanceRecord.AdvanceRecordModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemAdvancePaymentRecordBinding
import com.brimerio.ghy.bq.utils.setCopyText

class AdvancePaymentRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<BaseViewHolder<ItemAdvancePaymentRecordBinding>>() {
    /**
     * Readable from outside, but only replaced through setData.
     */
    var dates: MutableList<AdvanceRecordModel> = mutableListOf()
        private set
    override fun getItemCount(): Int {
        return dates.size
    }
    fun addData(list: List<AdvanceRecordModel>?) {
        if (list != null) {
            dates.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setData(list: MutableList<AdvanceRecordModel>?) {
        if (list != null) {
            // The given list itself becomes the backing list, so later addData calls also add to
            // the caller's list.
            dates = list
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemAdvancePaymentRecordBinding>, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder.viewHolder
        val entity: AdvanceRecordModel = dates[position]

        viewHolder.orderNumTv.setCopyText(entity.transportNumber)
        viewHolder.advanceTimeTv.text = entity.createTime
        viewHolder.driverMoneyTv.text = "司机总运费${entity.driverAmount}元"
        // The same typeName picks the text colour below. For example, "押金垫资" or any other unlisted
        // name falls to the else colour.
        viewHolder.advanceState.text = entity.typeName
        // Status colour depends on the advance type
        viewHolder.advanceState.setTextColor(
            when (entity.typeName) {
                "预付垫资" -> Color.parseColor("#00B578")
                "结付垫资" -> Color.parseColor("#E6A23C")
                "回单垫资" -> Color.parseColor("#1A68DE")
                else -> Color.parseColor("#6500B5")
            }
        )
        // Only the amount is coloured, because setForegroundColor styles the span appended just
        // before it. A null amount yields "垫资元".
        SpanUtils.with(viewHolder.advanceMoney)
            .append("垫资")
            .append(entity.amount ?: "")
            .setForegroundColor(context.getColor(R.color.color_ffEB2829))
            .append("元")
            .create()
        viewHolder.userNameTv.text = entity.driverName
        viewHolder.userPhoneTv.text = entity.driverPhone
        viewHolder.carNumTv.text = entity.vehiclePlate
        // The listener is read at tap time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(entity) }
    }
    private var itemClickListener: ((AdvanceRecordModel) -> Unit)? = null

    fun setOnItemClickListener(itemClick: (AdvanceRecordModel) -> Unit) {
        itemClickListener = itemClick
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemAdvancePaymentRecordBinding> {
        return BaseViewHolder(
            ItemAdvancePaymentRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
