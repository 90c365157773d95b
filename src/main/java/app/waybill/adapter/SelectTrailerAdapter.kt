/*
 * Shows trailers as single-choice rows, each with its plate number and a type label, and tracks
 * which row the user tapped. setData swaps in a new list and carries the selection over by looking
 * the chosen trailer up again, while addData appends and keeps the index unchanged. selectItem
 * turns the stored index back into the chosen trailer, or null when nothing valid is chosen.
 */
package app.waybill.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemSelectTrailerBinding

class SelectTrailerAdapter : RecyclerView.Adapter<BaseViewHolder<ItemSelectTrailerBinding>>() {

    var trailers = mutableListOf<CarVehicleModel>()
        private set

    /**
     * -1 means no row is selected. A tap on a row sets it; setData moves it to the same trailer
     * in the new list, or clears it if that trailer is gone.
     */
    var selectedIndex = -1
        private set

    /**
     * Any out-of-range index, including -1, makes the list access throw; the exception is caught,
     * so callers get null instead of a crash.
     */
    val selectItem: CarVehicleModel?
        get() = try {
            trailers[selectedIndex]
        } catch (e: Exception) {
            null
        }

    fun addData(list: List<CarVehicleModel>?) {
        // A null list appends nothing but still triggers a refresh.
        trailers.addAll(list?.toMutableList() ?: mutableListOf())
        notifyDataSetChanged()
    }

    fun setData(list: List<CarVehicleModel>?) {
        // Replaces the list reference. selectedIndex follows the chosen trailer into the new list.
        val previous = selectItem
        this.trailers = list?.toMutableList() ?: mutableListOf()
        // indexOf matches by the model's equals, so when two trailers compare equal the first one
        // in the new list becomes selected.
        selectedIndex = if (previous == null) -1 else trailers.indexOf(previous)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemSelectTrailerBinding>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val binding = holder.viewHolder
        val trailer = trailers[position]
        binding.tvPlate.text = trailer?.plateNumber
        if (selectedIndex == position) {
            binding.ivCheck.setImageResource(R.mipmap.icon_add_custom_select)
            binding.itemView.setBackgroundResource(R.drawable.tag_bg_fa9841_stroke_1)
        } else {
            binding.ivCheck.setImageResource(R.mipmap.icon_add_custom_unselect)
            binding.itemView.setBackgroundResource(R.drawable.tag_bg_ffffff_radius_4)
        }
        // Type 2 gets the first label; a null type or any other value falls back to the second.
        if (trailer?.type != null && trailer.type == 2) {
            binding.carType.text = "超挂"
        } else {
            binding.carType.text = "挂车"
        }
        binding.root.setOnClickListener {
            // The position captured at bind time is stored, and the full refresh repaints both the
            // old and the new selected row.
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemSelectTrailerBinding> {
        return BaseViewHolder(
            ItemSelectTrailerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return trailers.size
    }

}
