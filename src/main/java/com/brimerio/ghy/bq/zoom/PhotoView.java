package com.brimerio.ghy.bq.zoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view the photo screens lay out; the zooming is PhotoView's.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
