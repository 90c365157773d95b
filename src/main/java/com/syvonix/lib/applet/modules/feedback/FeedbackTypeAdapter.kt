/*
 * Binds a FeedbackQuestionType into a one-line text row whose click hands that type to itemClick.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.multitype.ItemViewBinder
import com.syvonix.lib.applet.modules.ext.getLocalResString

class FeedbackTypeAdapter(
    private val context: Context,
    private val itemClick: ((type: FeedbackQuestionType) -> Unit)
) : ItemViewBinder<FeedbackQuestionType, FeedbackTypeAdapter.TypeViewHolder>() {

    class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val typeText: TextView = itemView.findViewById(R.id.tv_question_type)

    }

    override fun onBindViewHolder(holder: TypeViewHolder, item: FeedbackQuestionType) {
        // The label is looked up from the type's resKey rather than taken from a fixed string.
        holder.typeText.text = context.getLocalResString(item.resKey)
        // setOnClickListener replaces any listener from an earlier bind, so a recycled row reports
        // only its current item.
        holder.itemView.setOnClickListener {
            holder.itemView.isClickable = false
            itemClick.invoke(item)
            // Re-enable clicks after a short delay to ignore repeated taps
            holder.itemView.postDelayed({
                holder.itemView.isClickable = true
                null
            }, 500)
        }
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeViewHolder {
        val view = inflater.inflate(R.layout.fin_applet_activity_feedback_type_item, parent, false)
        return TypeViewHolder(view)
    }
}
