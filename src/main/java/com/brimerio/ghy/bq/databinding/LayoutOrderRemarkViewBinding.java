/*
 * Binds R.layout.layout_order_remark_view by looking up three TextViews and one ImageView under
 * its ConstraintLayout root and storing them in final fields. inflate creates the tree and calls
 * bind, which returns a binding only when all four children are found and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutOrderRemarkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView remarkTextTv;

  @NonNull
  public final ImageView remarkTitleIv;

  @NonNull
  public final TextView remarkTitleTv;

  @NonNull
  public final TextView remarkViewTitleTv;

  private LayoutOrderRemarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView remarkTextTv, @NonNull ImageView remarkTitleIv,
      @NonNull TextView remarkTitleTv, @NonNull TextView remarkViewTitleTv) {
    this.rootView = rootView;
    this.remarkTextTv = remarkTextTv;
    this.remarkTitleIv = remarkTitleIv;
    this.remarkTitleTv = remarkTitleTv;
    this.remarkViewTitleTv = remarkViewTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRemarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRemarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout's own root; addView below attaches it only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_remark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRemarkViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this block before the return and reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.remark_text_tv;
      TextView remarkTextTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextTv == null) {
        break missingId;
      }

      id = R.id.remark_title_iv;
      // If remark_title_iv is missing, remark_text_tv resolves first, id stays
      // R.id.remark_title_iv and the last two lookups are skipped.
      ImageView remarkTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleIv == null) {
        break missingId;
      }

      id = R.id.remark_title_tv;
      TextView remarkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleTv == null) {
        break missingId;
      }

      id = R.id.remark_view_title_tv;
      TextView remarkViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkViewTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException here when the supplied root is not a ConstraintLayout.
      return new LayoutOrderRemarkViewBinding((ConstraintLayout) rootView, remarkTextTv,
          remarkTitleIv, remarkTitleTv, remarkViewTitleTv);
    }
    // getResourceName yields the full resource name for the failed id so the message identifies
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
