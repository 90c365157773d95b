/*
 * Shows each fuel item's title as a tab and highlights the tab at selectedIndex with a different
 * background and text colour. A row tap only passes that row's position to the registered
 * OnItemClickListener. The highlight moves only when the caller then calls setSelectIndex, which
 * redraws every row. The adapter never changes the list it was given.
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

import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.brimerio.ghy.bq.R

class ConditionOilTypeAdapter( var context: Context, private var fuelItems: List<FuelGunsListModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Starts at 0, so the first tab is highlighted before any selection is made; an index outside
     * 0 until itemCount highlights no row.
     */
    private var selectedIndex = 0

    private var itemClickListener: OnItemClickListener? = null


    inner class TypeViewHolder (view: View) : RecyclerView.ViewHolder(view)  {
        val itemTextTv : TextView = view.findViewById(R.id.item_text_tv)
        val itemLayout : ConstraintLayout = view.findViewById(R.id.item_layout)

    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called against the null list.
        return fuelItems?.size?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TypeViewHolder
        val fuelItem = fuelItems?.get(position)
        // The selected tab gets the highlighted background and text colour
        if (selectedIndex == position) {
            viewHolder.itemLayout.setBackgroundResource(R.mipmap.tab_select)
            viewHolder.itemTextTv.setTextColor(Color.parseColor("#FF6600"))
        }else {
            viewHolder.itemLayout.setBackgroundResource(R.mipmap.tab_unselect)
            viewHolder.itemTextTv.setTextColor(Color.parseColor("#606266"))
        }
        viewHolder.itemTextTv.text = fuelItem?.fuelTitle
        // The click does not touch selectedIndex; without a listener that calls setSelectIndex,
        // the highlight stays where it was.
        holder.itemView.setOnClickListener{view ->
            val index = position
            itemClickListener?.onItemClickListener(index)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_condition_oil_type, parent, false)
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(index: Int) {
        selectedIndex = index
        // Rebinds all rows so both the old and new tab get their colours redone, e.g. moving from
        // 0 to 2 repaints row 0 grey and row 2 orange in one pass.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClickListener(index: Int)
    }


}
