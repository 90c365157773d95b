/*
 * Loads a vector drawable resource through VectorDrawableCompat with a given theme, then tints the
 * whole drawable with a color taken from a color resource and returns it.
 */
package com.brimerio.ghy.bq.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;

/**
 * @功能：vectorDrawable 用法之一 -加载一张svg并着色
 */

public class SvgUtil {
    /**
     * @description:  使用兼容
     */
    public static Drawable getColorSvg(@NonNull Context context, @DrawableRes int svgRes, @ColorRes int colorRes,
                                @NonNull Resources.Theme theme) {
        // The theme argument resolves theme attribute references inside the vector resource.
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), svgRes, theme);
        // ContextCompat.getColor resolves the color resource to an ARGB int, and setTint applies
        // that single color across the drawable.
        vectorDrawableCompat.setTint(ContextCompat.getColor(context, colorRes));
        return vectorDrawableCompat;
    }


}
