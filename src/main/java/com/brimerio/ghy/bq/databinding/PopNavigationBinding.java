/*
 * Gives typed access to the four child views of the pop_navigation layout, three TextViews and one
 * ImageView, under a LinearLayout root. Inflating goes through the three-argument inflate, which
 * adds the root to a parent only when asked and then calls bind. bind finds each view by ID in
 * declaration order and throws a NullPointerException naming the first ID it cannot find, so a
 * constructed instance never holds a null view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baiduTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView gaodeTv;

  @NonNull
  public final TextView tengxunTv;

  private PopNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView baiduTv,
      @NonNull ImageView closeIv, @NonNull TextView gaodeTv, @NonNull TextView tengxunTv) {
    this.rootView = rootView;
    this.baiduTv = baiduTv;
    this.closeIv = closeIv;
    this.gaodeTv = gaodeTv;
    this.tengxunTv = tengxunTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true,
   * so parent may be null only when that flag is false.
   */
  @NonNull
  public static PopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // id is set before every lookup, so after a break it names the view that failed. For example,
    // if only gaode_tv is missing, baidu_tv and close_iv are found and the message names gaode_tv.
    missingId: {
      id = R.id.baidu_tv;
      TextView baiduTv = ViewBindings.findChildViewById(rootView, id);
      if (baiduTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gaode_tv;
      TextView gaodeTv = ViewBindings.findChildViewById(rootView, id);
      if (gaodeTv == null) {
        break missingId;
      }

      id = R.id.tengxun_tv;
      TextView tengxunTv = ViewBindings.findChildViewById(rootView, id);
      if (tengxunTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; it throws a ClassCastException instead if the
      // root is not a LinearLayout.
      return new PopNavigationBinding((LinearLayout) rootView, baiduTv, closeIv, gaodeTv, tengxunTv
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
