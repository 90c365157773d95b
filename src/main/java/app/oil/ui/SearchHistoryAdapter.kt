/*
 * Lists search history strings, one row each with the text and a clear icon. A tap on the row or
 * on its icon passes the row's current position to the one registered OnHistoryActionListener, as
 * a select or a delete. The adapter never edits historyItems itself, so the listener must update
 * the data and notify the adapter.
 */
package app.oil.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brimerio.ghy.bq.R

class SearchHistoryAdapter( var context: Context,  private var historyItems: List<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {


    private var itemListener: OnHistoryActionListener? = null

    private var  historyLimit = 3


    inner class HistoryViewHolder (view: View) : RecyclerView.ViewHolder(view)  {
        val itemTextTv : TextView = view.findViewById(R.id.item_text_tv)
        val itemLayout : ConstraintLayout = view.findViewById(R.id.item_layout)
        val clearIv : ImageView = view.findViewById(R.id.clear_iv)
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows.
        return  historyItems?.size?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as HistoryViewHolder
        val item = historyItems?.get(position)
        viewHolder.itemTextTv.text = item
        viewHolder.clearIv.setOnClickListener { view ->
            val current = viewHolder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                itemListener?.onItemDeleteListener(current)
            }
        }

        // Same click-time lookup and NO_POSITION guard as the clear icon, but routed to the select
        // callback.
        holder.itemView.setOnClickListener{view ->
            val index = viewHolder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                itemListener?.onItemClickListener(index)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_oil_search_history, parent, false)
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnHistoryActionListener) {
        itemListener = onItemClickListener
    }

    /**
     * Both callbacks receive indexes into historyItems.
     */
    interface OnHistoryActionListener {
        fun onItemClickListener(index: Int)
        fun onItemDeleteListener(index: Int)
    }

}
