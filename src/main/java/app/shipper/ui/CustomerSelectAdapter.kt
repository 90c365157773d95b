/*
 * Shows a list of ShipperModel rows, each with a name and a selection icon. Tapping the icon of an
 * enabled row stores its position in selectedPosition and passes it to the registered
 * ItemClickListener. The icon drawn for each row is chosen from selectedPosition at bind time.
 * Rows whose status is 2 get a disabled icon, a suffix on the name and grey text.
 */
package app.shipper.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.myCustomer.ShipperModel
import com.brimerio.ghy.bq.R

class CustomerSelectAdapter(context: Context, list: List<ShipperModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context
    /**
     * -1 means nothing is selected: adapter positions start at 0, so no row matches and every row
     * shows the unselected icon until one is tapped.
     */
    var selectedPosition = -1
    private var items: List<ShipperModel>?
    private var itemClickListener: ItemClickListener? = null

    init {
        this.context = context
        items = list
    }

    interface ItemClickListener {
        fun clickSelectItemListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created.
        return if (items == null) 0 else items!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val selectViewHolder = holder as SelectViewHolder
        val item = items?.get(position)
        // The handler captures the position at bind time and only records it and notifies the
        // listener; the icons change only when rows are bound again, because the image is chosen
        // below.
        selectViewHolder.selectIv.setOnClickListener { v ->
            selectedPosition = position
            itemClickListener?.clickSelectItemListener(position)
        }
        // Both branches set an image because holders are recycled; without the else a reused view
        // could keep another row's selected icon.
        if (selectedPosition == position) {
            selectViewHolder.selectIv.setImageResource(R.mipmap.icon_add_custom_select)
        } else {
            selectViewHolder.selectIv.setImageResource(R.mipmap.icon_add_custom_unselect)
        }

        // 根据条件设置ImageView是否可点击
        if (item != null && item.status == 2) {
            // 如果条件满足，设置ImageView不可点击
            selectViewHolder.selectIv.isEnabled = false
            // Disabled rows get the suffix appended, e.g. name "A" becomes "A (不可添加)" in the grey
            // colour.
            selectViewHolder.nameTv.text = item?.shipperName+" (不可添加)"
            selectViewHolder.nameTv.setTextColor(Color.parseColor("#ffc0c4cc"))
        } else {
            // 如果条件不满足，设置ImageView可点击
            selectViewHolder.selectIv.isEnabled = true
            // Enabled state, plain name and dark colour are all set again here so a recycled view
            // from a disabled row does not stay disabled.
            selectViewHolder.nameTv.text = item?.shipperName
            selectViewHolder.nameTv.setTextColor(Color.parseColor("#e6000000"))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        return SelectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_custom_add_data, parent, false))
    }

    /**
     * Looks up both child views once per holder so binding does not repeat findViewById.
     */
    inner class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView
        val selectIv: ImageView

        init {
            nameTv = itemView.findViewById(R.id.name_tv)
            selectIv = itemView.findViewById(R.id.select_iv)
        }
    }
}
