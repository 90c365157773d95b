/*
 * Shows drivers in a RecyclerView, one row per DriverManagerModel, with name and phone together in
 * one text view and a coloured status badge picked from the driver's status string.
 * onCreateViewHolder inflates each row and onBindViewHolder fills it in. Taps on a row or its
 * unbind view reach the single registered OnItemClickListener as the row position.
 */
package driver.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.show

class FormalDriverAdapter(context: Context, private var drivers: List<DriverManagerModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called; until then both notify methods drop taps
     * silently through the safe call.
     */
    private var itemClickListener: OnItemClickListener? = null

    var context: Context = context


    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return if (drivers == null) 0 else drivers!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FormalDriverViewHolder
        // instances.
        val vh = holder as FormalDriverViewHolder

        // The first matching status wins; any other status, or a null entry, matches no branch and
        // leaves the badge and unbind view as a recycled row last had them.
        when {
            // An unbind request still displays as bound, with the same green styling as "已绑定".
            drivers?.get(position)?.status == "解绑申请" -> {
                vh.deleteBindTv.show()
                vh.bindStatusTv.text = "已绑定"
                vh.bindStatusTv.setBackgroundResource(R.drawable.driver_bind_status_green)
                vh.bindStatusTv.setTextColor(Color.parseColor("#00B578"))
            }

            drivers?.get(position)?.status == "已绑定" -> {
                vh.deleteBindTv.show()
                vh.bindStatusTv.text = "已绑定"
                vh.bindStatusTv.setBackgroundResource(R.drawable.driver_bind_status_green)
                vh.bindStatusTv.setTextColor(Color.parseColor("#00B578"))
            }

            drivers?.get(position)?.status == "已拒绝" -> {
                vh.deleteBindTv.show()
                vh.bindStatusTv.text = drivers?.get(position)?.status
                vh.bindStatusTv.setBackgroundResource(R.drawable.driver_bind_status_red)
                vh.bindStatusTv.setTextColor(Color.parseColor("#F56C6C"))
            }
            drivers?.get(position)?.status == "申请中" -> {
                // INVISIBLE hides the unbind view but keeps its space, so a pending application
                // offers no unbind tap.
                vh.deleteBindTv.visibility = View.INVISIBLE
                vh.bindStatusTv.text = drivers?.get(position)?.status
                vh.bindStatusTv.setBackgroundResource(R.drawable.driver_bind_status_yellow)
                vh.bindStatusTv.setTextColor(Color.parseColor("#E6A23C"))
            }
        }
        // Name and phone share one view, separated by a line break; if either is null, it is
        // concatenated as the text null.
        vh.textTv.text = drivers?.get(position)?.driverName + " \n" + drivers?.get(position)?.driverPhone
        // The position is captured at bind time, so if rows move without a rebind, the listener
        // receives the old index.
        vh.itemView.setOnClickListener { notifyItemClicked(this@FormalDriverAdapter, position, it) }
        vh.deleteBindTv.setOnClickListener { notifyDeleteBindClicked(this@FormalDriverAdapter, position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_formal_driver, parent, false)
        return FormalDriverViewHolder(view)
    }

    inner class FormalDriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bindStatusTv: TextView = itemView.findViewById(R.id.bind_status_tv)
        val textTv: TextView = itemView.findViewById(R.id.text_tv)
        val deleteBindTv: TextView = itemView.findViewById(R.id.delete_bind_tv)
    }

    interface OnItemClickListener {
        fun clickDeleteBindListener(position: Int)
        fun clickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    private fun notifyItemClicked(adapter: FormalDriverAdapter, position: Int, view: View?) {
        adapter.itemClickListener?.clickListener(position)
    }

    private fun notifyDeleteBindClicked(adapter: FormalDriverAdapter, position: Int, view: View?) {
        adapter.itemClickListener?.clickDeleteBindListener(position)
    }
}
