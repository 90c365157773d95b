package com.syvonix.lib.applet.page.components.canvas;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

/** A canvas of a page (a view, or one drawn offscreen): its id, size, pixels and context. */
public interface ICanvas {

    Context getContext();

    String getCanvasId();

    /** The context of the given type ("2d"). */
    ICanvasContext getContext(String type, JSONObject options);

    ICanvasContext getCanvasContext();

    float getWidthDp();

    float getHeightDp();

    /** Device pixels per dp. */
    default float getPixelRatioX() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    default float getPixelRatioY() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /** What the canvas shows. */
    Bitmap getBitmap();

    /** Draws the canvas again. */
    void renderer();
}
