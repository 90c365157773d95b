/*
 * Lists captains by name from a nullable list given at construction, using a hand-written view
 * holder that looks up its two text views once. Tapping a row's bind text reports only that row's
 * position through the OnItemBindClickListener set with setOnItemClick. The list cannot be
 * replaced after construction.
 */
package com.brimerio.ghy.bq.carcaptainmanage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.brimerio.ghy.bq.R

class CarCaptainAdapter(
    var context: Context, private var captainList: List<BundlingCaptainModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: OnItemBindClickListener? = null

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return captainList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = captainList?.get(position)
        (holder as CarCaptainViewHolder).run {
            nameTv.text = model?.carCaptainName
            bindTv.setOnClickListener {
                // Only the position is passed, so the listener must look the model up itself. The
                // position is the one captured when this row was bound.
                itemClickListener?.onItemBindClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_car_captain_add, parent, false)
        return CarCaptainViewHolder(view)
    }

    fun setOnItemClick(onItemClick: OnItemBindClickListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * The views are looked up once, when the holder is created, so each bind call avoids
     * findViewById.
     */
    inner class CarCaptainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.car_captain_name_tv)
        val bindTv: TextView = itemView.findViewById(R.id.car_captain_apply_bind_tv)
    }

    interface OnItemBindClickListener {
        fun onItemBindClick(position: Int)
    }
}
