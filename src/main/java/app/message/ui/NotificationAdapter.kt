/*
 * Shows AllMessageModel entries in a RecyclerView with a title, a createTime and a red dot on each
 * row. Each row comes from the item_driver_dispatch layout, inflated into a NotificationHolder and
 * filled by position in onBindViewHolder. Row clicks send the position to the listener set through
 * setOnItemClickListener. A null list shows no rows.
 */
package app.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.message.AllMessageModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * Description: tongzhi
 *
 */
class NotificationAdapter(
  var context: Context,
  private var items: (List<AllMessageModel>)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

  /**
   * Null until setOnItemClickListener is called; clicks are ignored until then.
   */
  private var itemClickListener: NotificationItemClickListener? = null

  /**
   * Holds the red dot, title and time views of an item.
   */
  inner class NotificationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val redView: View = itemView.findViewById(R.id.red_view)
    val titleTv: TextView = itemView.findViewById(R.id.title_tv)
    val timeTv: TextView = itemView.findViewById(R.id.time_tv)
  }

  override fun getItemCount(): Int {
    // A null list means zero rows.
    return items?.size ?: 0
  }


  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holds because onCreateViewHolder returns only NotificationHolder.
    holder as NotificationHolder
    holder.titleTv.text = items?.get(position)?.title
    holder.timeTv.text = items?.get(position)?.createTime

    holder.itemView.setOnClickListener {
      itemClickListener?.clickListener(position)
    }

    // Only a status of exactly 1 shows the dot; 0, any other value, or null hides it with gone.
    if (items?.get(position)?.status != null && items?.get(position)?.status == 1) {
      holder.redView.show()
    } else {
      holder.redView.gone()
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Shares this layout with DriverNotifyAdapter, so ids or changes in item_driver_dispatch
    // affect both lists.
    return NotificationHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_driver_dispatch, parent, false)
    )
  }

  // Setter
  fun setOnItemClickListener(onItemClickListener: NotificationItemClickListener) {
    itemClickListener = onItemClickListener
  }


  /**
   * Interface for handling item clicks.
   */
  interface NotificationItemClickListener {

    /**
     * Item Simple Click
     * @param position the clicked item position
     */
    fun clickListener(position: Int)
  }

}
