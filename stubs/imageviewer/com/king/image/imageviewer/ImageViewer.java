// Stand-in for jenly ImageViewer (com.github.jenly1314:imageviewer, not served): a full-screen
// dialog that shows the selected image through the given loader, with an "n/total" indicator;
// a tap on the left or right half goes to the previous or next image.
package com.king.image.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.king.image.imageviewer.loader.ImageLoader;
import java.util.ArrayList;
import java.util.List;

public class ImageViewer {
    private final List<Object> data = new ArrayList<>();
    private int selection;
    private boolean indicator;
    private int orientation;
    private ImageLoader imageLoader;

    private ImageViewer(List<?> data) {
        if (data != null) this.data.addAll(data);
    }

    public static ImageViewer load(List<?> data) {
        return new ImageViewer(data);
    }

    public ImageViewer selection(int position) { selection = position; return this; }
    public ImageViewer indicator(boolean show) { indicator = show; return this; }
    public ImageViewer imageLoader(ImageLoader loader) { imageLoader = loader; return this; }
    public ImageViewer orientation(int orientation) { this.orientation = orientation; return this; }

    public Dialog start(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView count = new TextView(activity);
        count.setTextColor(Color.WHITE);
        root.addView(count, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        int[] at = {Math.max(0, Math.min(selection, data.size() - 1))};
        Runnable show = () -> {
            if (data.isEmpty()) return;
            if (imageLoader != null) imageLoader.loadImage(activity, image, data.get(at[0]), null, null);
            count.setText((at[0] + 1) + "/" + data.size());
            count.setVisibility(indicator ? TextView.VISIBLE : TextView.GONE);
        };
        root.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
                at[0] = Math.max(0, Math.min(data.size() - 1, at[0] + (e.getX() < v.getWidth() / 2f ? -1 : 1)));
                show.run();
            }
            return true;
        });
        dialog.setContentView(root);
        show.run();
        dialog.show();
        return dialog;
    }
}
