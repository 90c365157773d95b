/*
 * Binds one FeedbackQuestionImg into a picture cell of a MultiTypeAdapter list. When isImg is
 * true, the cell loads imgPath and shows a delete button that reports the item through
 * deleteClick. Otherwise it shows a fixed drawable and hides the delete button. In both cases,
 * tapping the picture reports the item through itemClick.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.multitype.ItemViewBinder

class FeedbackImgAdapter(
    private val context: Context,
    private val itemClick: ((item: FeedbackQuestionImg) -> Unit),
    private val deleteClick: ((item: FeedbackQuestionImg) -> Unit)
) : ItemViewBinder<FeedbackQuestionImg, FeedbackImgAdapter.ImgViewHolder>() {

    class ImgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ImageView = itemView.findViewById(R.id.tv_img)

        val deleteButton: View = itemView.findViewById(R.id.ll_delete)
    }

    override fun onBindViewHolder(holder: ImgViewHolder, item: FeedbackQuestionImg) {
        if (item.isImg) {
            com.syvonix.lib.applet.modules.imageloader.loadImage(context, holder.image, item.imgPath)
            holder.deleteButton.visibility = View.VISIBLE
            holder.deleteButton.setOnClickListener {
                holder.deleteButton.isClickable = false
                deleteClick.invoke(item)
                // Re-enable clicks after a short delay to ignore repeated taps
                holder.deleteButton.postDelayed( {
                    holder.deleteButton.isClickable = true
                    null
             } , 500)}
        } else {
            // A recycled holder may still carry the delete listener from an earlier image item,
            // but the button is GONE, so that listener cannot fire.
            holder.image.setImageResource(R.drawable.fin_applet_fdbk_sdk_group_detail_addmember)
            holder.deleteButton.visibility = View.GONE
        }

        // This listener is set for both kinds of item, so callers tell them apart by isImg.
        holder.image.setOnClickListener {
            // Uses the same 500 ms guard as the delete button.
            holder.image.isClickable = false
            itemClick.invoke(item)
            holder.image.postDelayed( {
                holder.image.isClickable = true
                null
            } , 500)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImgViewHolder {
        val view =
            inflater.inflate(R.layout.fin_applet_activity_feedback_img_item, parent, false)
        return ImgViewHolder(view)
    }
}
