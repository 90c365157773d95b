package loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.king.image.imageviewer.loader.ImageLoader

/** Loads each picture of the image viewer with Glide. */
class ViewerImageLoader : ImageLoader {
    override fun loadImage(context: Context, imageView: ImageView, data: Any?, placeholderDrawable: Drawable?, errorDrawable: Drawable?) {
        Glide.with(context).load(data).placeholder(placeholderDrawable).error(errorDrawable).into(imageView)
    }
}
