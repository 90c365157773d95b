/*
 * Shows a fixed list of advance types as a single-choice list. One row is highlighted, and tapping
 * a row moves the highlight and reports that row's entity to the listener set through
 * setOnItemClickListener. The highlight is tracked by selectedIndex, whose starting value comes
 * from the entity passed to the constructor.
 */
package app.advance

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.advance.entity.AdvanceItemEntity
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemSelectAdvaceScreenBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class AdvanceFilterAdapter(entity: AdvanceItemEntity? = null) : RecyclerView.Adapter<BaseViewHolder<ItemSelectAdvaceScreenBinding>>() {

    /**
     * Position of the highlighted row. -1 means no row is highlighted, which is what the init
     * lookup leaves when no entry's typeName matches.
     */
    private var selectedIndex = -1
    private var itemClickListener: ((AdvanceItemEntity) -> Unit)? = null

    private val items = mutableListOf<AdvanceItemEntity>(
        AdvanceItemEntity(null, "全部"),
        AdvanceItemEntity(1, "预付垫资"),
        AdvanceItemEntity(2, "结付垫资"),
        AdvanceItemEntity(5, "回单垫资"),
        AdvanceItemEntity(6, "押金垫资"),
    )

    init {
        // Preselect the entry whose type name matches the given entity
        selectedIndex = items.indexOfFirst { it.typeName == entity?.typeName }
    }

    fun setOnItemClickListener(itemClick: (AdvanceItemEntity) -> Unit) {
        itemClickListener = itemClick
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemSelectAdvaceScreenBinding> {
        return BaseViewHolder(ItemSelectAdvaceScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemSelectAdvaceScreenBinding>, @SuppressLint("RecyclerView") position: Int) {
        val entity = items[position]
        with(holder.viewHolder) {
            // Both branches set the background and the icon, because a recycled holder keeps
            // whatever its previous row set.
            if (selectedIndex == position) {
                itemView.setBackgroundResource(R.drawable.role_select_bg)
                itemCurrentSelectIv.show()
            } else {
                // Passing 0 as the resource clears the selected background.
                itemView.setBackgroundResource(0)
                itemCurrentSelectIv.gone()
            }
            itemTitleTv.text = entity.typeName
            // The listener runs before the redraw. notifyDataSetChanged rebinds every row, so the
            // previously highlighted row loses its highlight too.
            itemView.setOnClickListener {
                selectedIndex = position
                itemClickListener?.invoke(entity)
                notifyDataSetChanged()
            }
        }
    }
}
