/*
 * Shows document images in a RecyclerView, followed by one extra add cell, and routes taps to an
 * OnItemClickListener that the caller sets. Each image cell loads filePath with Glide and shows
 * the upload address and time, falling back to "--". The trailing cell shows an add icon. While
 * preWaybill is true, every tap shows a toast instead of reaching the listener. In mode 1, the
 * first limit images get no remove button.
 */
package app.waybill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

class ImageAdapter(
    var context: Context,
    private var items: MutableList<WaybillDocumentModel>?,
    private val mode:Int,
    private val limit:Int,
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed by setIsPreWaybill and read when a tap happens, so a change takes effect without
     * rebinding.
     */
    private var preWaybill: Boolean=false

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img = itemView.findViewById<ImageView>(R.id.img_iv)!!
        val removeImg = itemView.findViewById<ImageView>(R.id.remove_iv)!!
        val uploadAddressTv = itemView.findViewById<TextView>(R.id.img_upload_address_text_tv)!!
        val uploadTimeTv = itemView.findViewById<TextView>(R.id.img_upload_time_text_tv)!!

    }

    fun setIsPreWaybill(isPreWaybill: Boolean) {
        preWaybill = isPreWaybill
    }

    override fun getItemCount(): Int {
        // One more than the list size to make room for the add cell, so a null list still gives 1.
        return (if (items != null) items!!.size else 0)+1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ImageViewHolder

        // With a null or empty list, the only cell, at position 0, is the add cell.
        if (items == null || items!!.size == 0) {
            // Clearing cancels any pending Glide load on a recycled view, so it cannot later
            // replace the add icon.
            Glide.with(context).clear(h.img)
            h.img.setImageResource(R.mipmap.icon_add_img)
            h.uploadAddressTv.text="--"
            h.uploadTimeTv.text="--"
            gone(h.removeImg)
            h.img.setOnClickListener {
                if (preWaybill){
                    toast("司机或车辆信息未认证通过，请确认")
                }else{
                    listener?.addImg(0)
                }
            }
        } else if (position == items!!.size) {
            h.uploadAddressTv.text="--"
            h.uploadTimeTv.text="--"
            gone(h.removeImg)
            Glide.with(context).clear(h.img)
            h.img.setImageResource(R.mipmap.icon_add_img)
            h.img.setOnClickListener {
                if (preWaybill){
                    toast("司机或车辆信息未认证通过，请确认")
                }else{
                    listener?.addImg(position)
                }
            }
        } else {
            // A null or empty upload address or time shows "--".
            h.uploadAddressTv.text=if (!items?.get(position)?.uploadAddress.isNullOrEmpty()) items?.get(position)?.uploadAddress else "--"
            h.uploadTimeTv.text=if (!items?.get(position)?.uploadTime.isNullOrEmpty()) items?.get(position)?.uploadTime else "--"
            // In mode 1 the images before index limit cannot be removed
            if (mode==1&&position<limit){
                gone(h.removeImg)
            }else{
                show(h.removeImg)
            }


            h.img.setBackgroundResource(R.drawable.item_documents_bg)
            Glide.with(context).load(items?.get(position)?.filePath).into(h.img)
            h.img.setOnClickListener {
                if (preWaybill){
                    toast("司机或车辆信息未认证通过，请确认")
                }else{
                    // The position passed to showImg and remove is the one captured when this cell
                    // was bound.
                    listener?.showImg(position)
                }
            }
            h.removeImg.setOnClickListener {
                if (preWaybill){
                    toast("司机或车辆信息未认证通过，请确认")
                }else{
                    listener?.remove(position)
                }

            }

        }

    }

    interface OnItemClickListener {
        fun addImg(position: Int)
        fun remove(position: Int)
        fun showImg(position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null
    /**
     * Read at tap time, so clicks reach whatever listener is set then. A null listener makes the
     * taps do nothing.
     */
    private val listener get() = onItemClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_add_img, parent, false)
        // Every position uses this one layout, and onBindViewHolder chooses between add cell and
        // image cell by position.
        return ImageViewHolder(view)
    }
}
