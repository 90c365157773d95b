/*
 * Shows uploaded document images in a RecyclerView, one row per WaybillDocumentModel, with the
 * upload address and time under each image. Clicks are forwarded by row position to an
 * ImageActionListener that the owner registers through setOnItemClickListener; until then, clicks
 * do nothing.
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

class UploadImageAdapter(
    var context: Context,
    private val uploadItems: MutableList<WaybillDocumentModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: ImageActionListener? = null

    override fun getItemCount(): Int {
        return uploadItems?.size ?: 0
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        (holder as ImageViewHolder).run {
            // let runs even on a null receiver, so a missing item, a null field or an empty string
            // all show "--" instead of blank text.
            uploadAddressTv.text = uploadItems?.get(position)?.uploadAddress.let {
                if (it.isNullOrEmpty()) {
                    "--"
                } else{
                    uploadItems?.get(position)?.uploadAddress
                }
            }
            uploadTimeTv.text = uploadItems?.get(position)?.uploadTime.let {
                if (it.isNullOrEmpty()) {
                    "--"
                } else{
                    uploadItems?.get(position)?.uploadTime
                }
            }
            // The remove icon is hidden on every bind, so rows here show no delete control.
            removeImg.gone()
            img.setBackgroundResource(R.drawable.item_documents_bg)
            // Glide loads filePath asynchronously into img, drawn over the background drawable set
            // just before.
            Glide.with(context).load(uploadItems?.get(position)?.filePath).into(img)
            // The lambdas capture position as of this bind, but they read onItemClickListener at
            // click time, so a listener set after binding still receives clicks.
            img.setOnClickListener { onItemClickListener?.showImg(position) }
            removeImg.setOnClickListener { onItemClickListener?.remove(position) }
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.img_iv)
        val removeImg: ImageView = itemView.findViewById(R.id.remove_iv)
        val uploadAddressTv = itemView.findViewById<TextView>(R.id.img_upload_address_text_tv)
        val uploadTimeTv = itemView.findViewById<TextView>(R.id.img_upload_time_text_tv)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_add_img,
                parent,
                false
            )
        )
    }


    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: ImageActionListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface ImageActionListener {
        fun addImg(int: Int)
        fun remove(int: Int)
        fun showImg(int: Int)
    }
}
