package app.accountsafety

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.renvenia.commonLibrary.user.DriverDeactivateCheckInfoModel

/**
 * The reasons a deactivation check failed, one row each: its title and its content.
 */
class DeactivateCheckAdapter(private val data: List<DriverDeactivateCheckInfoModel>) :
    RecyclerView.Adapter<DeactivateCheckAdapter.CheckViewHolder>() {
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        holder.title.text = data[position].title ?: ""
        holder.content.text = data[position].content ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_logoff_fail_info, parent, false)
        return CheckViewHolder(view)
    }

    inner class CheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.titleTv)
        val content: TextView = itemView.findViewById(R.id.contentTv)
    }
}
