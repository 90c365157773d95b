/*
 * Shows segmented settlement amounts as rows with a title and a yen-prefixed amount, taken from a
 * list fixed at construction. Tapping a row's icon passes its position and the icon view to the
 * listener registered through setOnItemClickListener, so the host can anchor a popup to that icon.
 * View holders look up their three row views once, when they are created.
 */
package app.waybill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.waybillmanager.entity.AmountDataEntity

/**
 * 分段结算
 */
class SplitAmountAdapter(
    var context: Context, private val amounts: List<AmountDataEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener{
       fun showPop(position: Int, imageView: ImageView)
    }

    /**
     * Stays null until setOnItemClickListener is called; icon taps are ignored until then.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return amounts.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AmountViewHolder.
        holder as AmountViewHolder
        // The amount's string form is placed after the ￥ sign without further formatting.
        holder.amountTv.text = "￥${amounts[position].amount}"
        holder.titleTv.text = amounts[position].title
        holder.imgIv.setOnClickListener {
            // The position captured at bind time is passed, together with the tapped icon so a
            // popup can be placed beside it.
            onItemClickListener?.showPop(position,holder.imgIv)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_spilt_amount_info, parent,
                false)
        return AmountViewHolder(view)
    }

    inner class AmountViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
            val imgIv: ImageView
            val titleTv: TextView
            val amountTv: TextView

            /**
             * The lookups run once per holder, so rebinding for another position reuses the same
             * views.
             */
            init {
                imgIv = itemView.findViewById<ImageView>(R.id.item_problem_iv)
                titleTv = itemView.findViewById<TextView>(R.id.item_title_tv)
                amountTv = itemView.findViewById<TextView>(R.id.item_amount_tv)
            }

        }
}
