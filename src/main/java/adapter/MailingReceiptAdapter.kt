/*
 * Shows a nullable list of ExpressModel receipts in a RecyclerView, one row per entry inflated
 * from item_mailing_receipt_data. onCreateViewHolder builds the inner ViewHolder, which looks up
 * its six text views once, and onBindViewHolder fills them from the entry at the given position,
 * mapping status codes to labels. Taps on a row go to whichever OnItemClickListener was last
 * passed to setOnItemClickListener, together with the bound position; until one is set, taps do
 * nothing.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.mailingReceipt.ExpressModel
import com.brimerio.ghy.bq.R

class MailingReceiptAdapter(var context: Context, private var receipts: List<ExpressModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never asked to bind anything for
        // it.
        return receipts?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listBean = receipts?.get(position)
        (holder as ViewHolder).let {
            it.waybillNumberTv.text = "顺丰标快:${listBean?.expressNumber}"
            // Only status 1 to 5 sets a status text; any other value, including null, clears
            // statusTv.
            when (listBean?.status) {
                1 -> {
                    it.statusTv.text = "待取件"
                }
                2 -> {
                    it.statusTv.text = "运送中"
                }
                3 -> {
                    it.statusTv.text = "派送中"
                }
                4 -> {
                    it.statusTv.text = "已签收"
                }
                5 -> {
                    it.statusTv.text = "已取消"
                }
                else -> {
                    it.statusTv.text = ""
                }
            }
            it.goodsNameTv.text = listBean?.shipperName
            // The parts are joined with no separator, and a null field appears as the literal text
            // null, as Kotlin string templates render it.
            it.fromTv.text = "${listBean?.senderProvince}${listBean?.senderCity}${listBean?.senderDistrict}${listBean?.senderAddress}"
            // Line breaks are removed only from recipientAddress; the sender address is shown
            // exactly as stored.
            it.toTv.text = "${listBean?.recipientProvince}${listBean?.recipientCity}${listBean?.recipientDistrict}${listBean?.recipientAddress?.replace("\n", "")}"
            it.timeTv.text = "下单时间：${listBean?.createTime}"

            // The lambda reads listener at tap time, so a listener set after binding still
            // receives taps; the position passed is the one captured at bind time.
            it.itemView.setOnClickListener { listener?.onItemClickListener(position) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mailing_receipt_data, parent, false)
        return ViewHolder(
                view
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusTv: TextView = itemView.findViewById(R.id.status_tv)
        val waybillNumberTv: TextView = itemView.findViewById(R.id.waybill_number_tv)
        val goodsNameTv: TextView = itemView.findViewById(R.id.goods_name_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
