/*
 * Binds a nullable list of oil card models to rows of the item_oil_card layout. It forwards taps
 * on a row, on its loss view or on its action view to one registered listener, passing the row's
 * position. A null list shows no rows. onBindViewHolder picks each row's visible views, texts and
 * tag style from the card's status and type. The click lambdas read the listener field when a tap
 * happens, so a listener set after binding is still the one called.
 */
package com.brimerio.ghy.bq.oilcardmanagement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.oil.OilCardModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class OilCardAdapter(

    var context: Context,
    private val items: List<OilCardModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and while it is null the dispatch methods
     * drop every tap.
     */
    private var listener: OilCardActionListener? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no row is bound for it.
        return if (items == null) 0 else items.count()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder builds only OilCardViewHolder instances.
        holder as OilCardViewHolder
        val item = items?.get(position)

        // Only cardStatus 2 shows the title, filled with cardStatusName; every other status hides
        // it so a recycled row drops an old title.
        if (item?.cardStatus == 2) {
            holder.titleTv.show()
            holder.titleTv.text = item.cardStatusName
        } else {
            holder.titleTv.gone()
        }

        // The brand name is used when present, and a null or empty brand falls back to
        // energyTypeName.
        if (!item?.stationBrandName.isNullOrEmpty()) {
            holder.nameTv.text = item?.stationBrandName
        } else {
            holder.nameTv.text = item?.energyTypeName
        }
        holder.numberTv.text = item?.cardNumber
        holder.cardTypeTv.text = item?.cardTypeName

        // cardType 3 gets the tag_two background and its text colour, and every other type gets
        // tag_one; both branches set colour and background, so recycled rows are restyled.
        if (item?.cardType == 3) {
            holder.cardTypeTv.setTextColor(Color.parseColor("#1D39C4"))
            holder.cardTypeTv.setBackgroundResource(R.drawable.oil_card_tag_two_bg)
        } else {
            holder.cardTypeTv.setTextColor(Color.parseColor("#FA8C16"))
            holder.cardTypeTv.setBackgroundResource(R.drawable.oil_card_tag_one_bg)
        }


        // A missing balance shows as ￥0; otherwise the balance's string form follows the sign, so
        // 12.5 shows as ￥12.5.
        if (item?.balance == null) {
            holder.balanceTv.text = "￥" + 0
        }else{
            holder.balanceTv.text = "￥" + item.balance
        }

        // The action button is shown only for cardStatus 1. For cardType 3 its label follows
        // energyType 1, 2 or 3, and the last label also needs a CAPTAIN session. Any other card
        // shows the layout's hint, not a label left from a recycled row.
        if (item?.cardStatus == 1) {

            if (item.energyType == 1 && item.cardType == 3) {
                holder.operateTv.text = "加油"
            } else if (item.energyType == 2 && item.cardType == 3) {
                holder.operateTv.text = "加气"
            } else if (item.energyType == 3 && item.cardType == 3) {
                holder.operateTv.text = "充电"
            } else if (item.cardType == 3 && SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
                holder.operateTv.text = "资金分配"
            } else {
                holder.operateTv.text = null
            }

            holder.operateTv.show()
        } else {
            holder.operateTv.gone()
        }

        // The loss view is hidden for cardType 3 and shown for every other type, following the
        // same split as the tag style.
        if (item?.cardType == 3) {
            holder.lossTv.gone()
        } else {
            holder.lossTv.show()
        }

        // Each lambda captures position when the row is bound, and that value is what the listener
        // receives until the row is bound again.
        holder.lossTv.setOnClickListener { v -> dispatchLossClick(position, v) }
        holder.operateTv.setOnClickListener { v -> dispatchOperateClick(position, v) }
        holder.itemView.setOnClickListener { v -> dispatchItemClick(position, v) }
    }

    /**
     * attachToRoot is false so that RecyclerView attaches the view itself; viewType is not
     * consulted because every row uses one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_oil_card, parent, false)
        val holder = OilCardViewHolder(v)

        return holder
    }

    fun setOnItemClickListener(onItemClickListener: OilCardActionListener) {
        this.listener = onItemClickListener
    }

    private fun dispatchLossClick(position: Int, view: View) {
        listener?.onItemLossListener(position)
    }

    private fun dispatchOperateClick(position: Int, view: View) {
        listener?.onItemOperateListener(position)
    }

    private fun dispatchItemClick(position: Int, view: View) {
        listener?.onItemClickListener(position)
    }
    /**
     * Each callback gets the adapter position of the tapped row, which indexes the list given to
     * the constructor.
     */
    interface OilCardActionListener {
        fun onItemLossListener(position: Int)
        fun onItemClickListener(position: Int)
        fun onItemOperateListener(position: Int)
    }


    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById;
     * construction fails if an id is missing from the inflated layout.
     */
    inner class OilCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.title_tv)
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        val numberTv: TextView = itemView.findViewById(R.id.number_tv)
        val cardTypeTv: TextView = itemView.findViewById(R.id.card_type_tv)
        val balanceTv: TextView = itemView.findViewById(R.id.balance_tv)
        val operateTv: TextView = itemView.findViewById(R.id.operate_tv)
        val lossTv: TextView = itemView.findViewById(R.id.loss_tv)
    }
}
