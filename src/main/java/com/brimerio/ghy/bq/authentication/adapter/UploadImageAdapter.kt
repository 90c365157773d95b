/*
 * Keeps a list of up to maxCount image paths for an upload grid, where an empty string is a
 * placeholder "add" slot kept at the end while there is room. addImage and each row's remove
 * button reshape the list so that at most one trailing placeholder exists. Each change reports the
 * count of non-empty paths through imageCountCallback and then redraws every row. setData makes
 * the caller's list the backing list, and getImageData returns that same live list, placeholder
 * included.
 */
package com.brimerio.ghy.bq.authentication.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemAuthImgUploadBinding
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.isVisibility

@SuppressLint("NotifyDataSetChanged")
class UploadImageAdapter(
    private val context: Context,
    private var maxCount: Int = 3,
) : RecyclerView.Adapter<BaseViewHolder<ItemAuthImgUploadBinding>>() {

    fun getImageData(): MutableList<String> {
        return images
    }

    fun addImage(image: String) {
        // Once the non-empty paths reach maxCount, further images are ignored without notice.
        if (images.count { it.isNotEmpty() } >= maxCount) {
            return
        }
        // The trailing placeholder is dropped before appending and added back only if room
        // remains. With maxCount 3, ["a",""] becomes ["a","b",""] after adding "b", then
        // ["a","b","c"] with no placeholder after adding "c".
        if (images.lastOrNull()?.isEmpty() == true) {
            images.removeLastOrNull()
        }
        images.add(image)
        if (images.size < maxCount) {
            images.add("")
        }

        imageCountCallback?.invoke(
            images.filter {
                it.isNotEmpty()
            }.size
        )

        notifyDataSetChanged()
    }

    private var onItemClick:((item: String, position: Int) -> Unit)? = null
    private var onRemoveClick: ((item: String, position: Int) -> Unit)? = null
    private var imageCountCallback: ((count: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * Starts empty, so no add slot is shown until setData or addImage runs.
     */
    private var images = mutableListOf<String>()

    fun itemClickListener(itemClick: (String, Int) -> Unit) {
        onItemClick = itemClick
    }

    fun removeItemClick(removeItemClick: (String, Int) -> Unit) {
        onRemoveClick = removeItemClick
    }

    fun imageCountRefreshCallback(refreshCallback: (Int) -> Unit) {
        imageCountCallback = refreshCallback
    }

    fun setData(images: MutableList<String>) {
        // The list is stored by reference, so later adds and removes here also change the caller's
        // list.
        this.images = images
        // The count is reported only if a callback was registered before this call.
        imageCountCallback?.invoke(
            images.filter { it.isNotEmpty() }.size
        )
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemAuthImgUploadBinding>, position: Int) {
        val binding = holder.viewHolder
        val item = images[position]
        binding.root.setOnClickListener {
            // item and position are captured at bind time and passed as they were then.
            onItemClick?.invoke(item, position)
        }
        // The add icon is always the background. A non-empty path draws the image over it, and
        // resource 0 clears the image for the placeholder slot.
        binding.uploadIv.setBackgroundResource(R.mipmap.icon_add_img)
        if (!item.isEmpty()) {
            ImageLoadManager.loadImage(context, item, binding.uploadIv)
        } else {
            binding.uploadIv.setImageResource(0)
        }

        // The block's result, hasImage, is what isVisibility receives, and the remove listener is
        // attached only to rows that hold an image.
        binding.refreshIv.isVisibility {
            val hasImage = item.isNotEmpty()
            if (hasImage) {
                binding.refreshIv.setOnClickListener {
                    // This check skips the removal when the bound position is no longer inside the
                    // list.
                    if (images.isNotEmpty() && position < images.size) {
                        images.removeAt(position)
                        val filter = images.filter {
                            it.isNotEmpty()
                        }
                        // A placeholder is restored only when the list was full before this
                        // removal. With maxCount 3, removing from ["a","b","c"] leaves two images
                        // and appends "". Removing "a" from ["a","b",""] leaves ["b",""]
                        // unchanged.
                        if (filter.size == maxCount - 1) {
                            images.add("")
                        }
                    }
                    imageCountCallback?.invoke(
                        images.filter { it.isNotEmpty() }.size
                    )
                    notifyDataSetChanged()
                    // This callback runs after the list has already been changed, with the removed
                    // path and its former position.
                    onRemoveClick?.invoke(item, position)
                }
            }
            hasImage
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemAuthImgUploadBinding> {
        val binding = ItemAuthImgUploadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }
}
