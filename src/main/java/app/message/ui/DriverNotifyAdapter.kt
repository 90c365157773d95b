/*
 * Shows a list of DriverAssignOrderModel entries in a RecyclerView, with a title, a time and a red
 * dot on each row. onCreateViewHolder inflates item_driver_dispatch into a DriverNotifyHolder, and
 * onBindViewHolder fills that holder from items at the given position. Row clicks pass only the
 * position to the listener set through setOnItemClickListener, so the caller must look the entry
 * up in its own list. A null list shows no rows.
 */
package app.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.message.DriverAssignOrderModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * Description: 司机调度
 *
 */
class DriverNotifyAdapter(
  var context: Context,
  private var items: (List<DriverAssignOrderModel>)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

  /**
   * Stays null until setOnItemClickListener is called, and the safe call at click time means
   * clicks before that do nothing.
   */
  private var itemClickListener: DriverItemClickListener? = null

  /**
   * Holds the red dot, title and time views of an item.
   */
  inner class DriverNotifyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val redView: View = itemView.findViewById(R.id.red_view)
    val titleTv: TextView = itemView.findViewById(R.id.title_tv)
    val timeTv: TextView = itemView.findViewById(R.id.time_tv)
  }

  override fun getItemCount(): Int {
    // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
    return items?.size ?: 0
  }


  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever creates DriverNotifyHolder; adding
    // another view type without changing this would throw ClassCastException.
    holder as DriverNotifyHolder
    holder.titleTv.text = items?.get(position)?.driverNotifyTitle
    holder.timeTv.text = items?.get(position)?.driverNotifyTime

    // The lambda captures the position at bind time, so the listener gets the index the row had
    // when it was last bound.
    holder.itemView.setOnClickListener {
      itemClickListener?.clickListener(position)
    }

    // The dot shows only when the status is exactly 1; for example 0, 2 or null hides it with
    // gone, so it takes no space.
    if (items?.get(position)?.driverNotifyStatus != null && items?.get(position)?.driverNotifyStatus == 1) {
      holder.redView.show()
    } else {
      holder.redView.gone()
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return DriverNotifyHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_driver_dispatch, parent, false)
    )
  }

  // Setter
  fun setOnItemClickListener(onItemClickListener: DriverItemClickListener) {
    itemClickListener = onItemClickListener
  }


  /**
   * Interface for handling item clicks.
   */
  interface DriverItemClickListener {

    /**
     * Item Simple Click
     * @param position the clicked item position
     */
    fun clickListener(position: Int)
  }

}
