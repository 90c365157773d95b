package gallery

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.zoom.PhotoView
import com.bumptech.glide.Glide

/** Pages of the gallery: one zoomable image a page, loaded from its path or URL; a tap calls the listener. */
class GalleryAdapter(private val context: Context, private val items: List<String>) :
    RecyclerView.Adapter<GalleryAdapter.Holder>() {
    private var onClick: (() -> Unit)? = null

    class Holder(val image: PhotoView) : RecyclerView.ViewHolder(image)

    fun setOnclickListener(listener: () -> Unit) {
        onClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(PhotoView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(context).load(items[position]).into(holder.image)
        holder.image.setOnClickListener { onClick?.invoke() }
    }
}
