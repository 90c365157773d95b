/*
 * Lists NotifyGroupDetailModel groups in a RecyclerView, each row showing businessTypeVal as its
 * title and an optional count badge. The list given to the constructor is kept in items.
 * onCreateViewHolder inflates item_message_center into a MessageCenterHolder, and onBindViewHolder
 * fills that holder by position. Clicks send the row position to a listener set through
 * setOnItemClickListener.
 */
package app.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.message.NotifyGroupModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * Description: 消息中心
 *
 */
class MessageCenterAdapter(
  var context: Context,
  notifyGroupModelResultItemList: (List<NotifyGroupModel.NotifyGroupDetailModel>)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

  /**
   * Stored as passed; null yields zero rows through getItemCount.
   */
  private var items: (List<NotifyGroupModel.NotifyGroupDetailModel>)? = notifyGroupModelResultItemList

  private var itemClickListener: MessageItemClickListener? = null

  /**
   * Holds the title and unread count views of an item.
   */
  inner class MessageCenterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleTv: TextView = itemView.findViewById(R.id.title_tv)
    val numberTv: TextView = itemView.findViewById(R.id.number_tv)
  }

  override fun getItemCount(): Int {
    return items?.size ?: 0
  }


  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Safe only because onCreateViewHolder creates nothing but MessageCenterHolder.
    holder as MessageCenterHolder
    holder.titleTv.text = items?.get(position)?.businessTypeVal
    // The badge shows only for a non-null count above zero. For example, 3 shows "3", while 0 or
    // null hides it. The null check comes first so the !! cannot throw.
    if (items?.get(position)?.count != null && items?.get(position)?.count!! > 0) {
      holder.numberTv.text = items?.get(position)?.count.toString()
      holder.numberTv.show()
    } else {
      holder.numberTv.gone()
    }

    // Captures the bind-time position. While no listener is set, a click does nothing.
    holder.itemView.setOnClickListener {
      itemClickListener?.clickListener(position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return MessageCenterHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_message_center, parent, false)
    )
  }

  // Setter
  fun setOnItemClickListener(onItemClickListener: MessageItemClickListener) {
    itemClickListener = onItemClickListener
  }


  /**
   * Interface for handling item clicks.
   */
  interface MessageItemClickListener {

    /**
     * Item Simple Click
     * @param position the clicked item position
     */
    fun clickListener(position: Int)
  }

}
