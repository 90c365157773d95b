// Stand-in for jenly ImageViewer (com.github.jenly1314:imageviewer, not served): loads one image
// into the viewer.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, Object data, Drawable placeholderDrawable, Drawable errorDrawable);
}
