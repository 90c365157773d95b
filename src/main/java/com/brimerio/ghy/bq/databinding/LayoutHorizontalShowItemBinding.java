/*
 * Binds the layout_horizontal_show_item layout, a LinearLayout root with two TextViews, to typed
 * fields. Unlike the edit items, desContent here is a plain TextView and there is no start view.
 * bind requires both children and throws naming the first one absent.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutHorizontalShowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, whereas the edit bindings type the same id as EditText. An EditText would
   * still satisfy this lookup, since EditText extends TextView.
   */
  @NonNull
  public final TextView desContent;

  @NonNull
  public final TextView desTitleTv;

  private LayoutHorizontalShowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desContent, @NonNull TextView desTitleTv) {
    this.rootView = rootView;
    this.desContent = desContent;
    this.desTitleTv = desTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView, not the inflater, attaches the root, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_horizontal_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalShowItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.desContent;
      TextView desContent = ViewBindings.findChildViewById(rootView, id);
      if (desContent == null) {
        break missingId;
      }

      id = R.id.desTitleTv;
      TextView desTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (desTitleTv == null) {
        break missingId;
      }

      // Both lookups succeeded, so the instance is built with non-null fields.
      return new LayoutHorizontalShowItemBinding((LinearLayout) rootView, desContent, desTitleTv);
    }
    // Example: with desContent absent, id is still R.id.desContent and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
