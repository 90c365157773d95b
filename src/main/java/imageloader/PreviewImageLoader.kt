package imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.king.image.imageviewer.loader.ImageLoader

/**
 * Loads one image of the full-screen viewer with Glide.
 */
class PreviewImageLoader : ImageLoader {
    override fun loadImage(context: Context, imageView: ImageView, data: Any?, placeholderDrawable: Drawable?, errorDrawable: Drawable?) {
        Glide.with(context).load(data).placeholder(placeholderDrawable).error(errorDrawable).into(imageView)
    }
}
