/*
 * Shows drivers in a RecyclerView with name and phone in separate text views, without the status
 * badge or unbind action of the formal list. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. A row tap reaches the registered OnItemClickListener as its position.
 */
package driver.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.brimerio.ghy.bq.R

class TemporaryDriverAdapter(context: Context, private var drivers: List<DriverManagerModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, and taps made before then are ignored.
     */
    private var itemClickListener: OnItemClickListener? = null

    var context: Context = context

    override fun getItemCount(): Int {
        // A null list yields zero rows, so binding never indexes into it.
        return if (drivers == null) 0 else drivers!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is valid because onCreateViewHolder only returns TemporaryDriverViewHolder.
        val vh = holder as TemporaryDriverViewHolder
        // 姓名
        vh.nameTv.text = drivers?.get(position)?.driverName
        // 电话
        vh.phoneTv.text = drivers?.get(position)?.driverPhone

        // The position is fixed at bind time; rows that move without a rebind report their old
        // index.
        vh.itemView.setOnClickListener { notifyItemClicked(this@TemporaryDriverAdapter, position, it) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_temporary_driver, parent, false)
        return TemporaryDriverViewHolder(view)
    }

    inner class TemporaryDriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        val phoneTv: TextView = itemView.findViewById(R.id.phone_tv)
    }

    interface OnItemClickListener {
        fun clickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * The tapped view is ignored, and only the position reaches the listener.
     */
    private fun notifyItemClicked(adapter: TemporaryDriverAdapter, position: Int, view: View?) {
        adapter.itemClickListener?.clickListener(position)
    }
}
