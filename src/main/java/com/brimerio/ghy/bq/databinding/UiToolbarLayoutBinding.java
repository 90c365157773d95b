/*
 * Binds the ui_toolbar_layout layout: a ConstraintLayout root with the ImageView uiToolbarBackIv
 * and the TextView uiToolbarTitleTv. bind looks up the two children by id but does not look up
 * uiToolbarRootCl; it reuses the root view for that field. As a result, getRoot() and
 * uiToolbarRootCl return the same object.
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

public final class UiToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiToolbarBackIv;

  /**
   * The same instance as rootView. bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout uiToolbarRootCl;

  @NonNull
  public final TextView uiToolbarTitleTv;

  private UiToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiToolbarBackIv, @NonNull ConstraintLayout uiToolbarRootCl,
      @NonNull TextView uiToolbarTitleTv) {
    this.rootView = rootView;
    this.uiToolbarBackIv = uiToolbarBackIv;
    this.uiToolbarRootCl = uiToolbarRootCl;
    this.uiToolbarTitleTv = uiToolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiToolbarLayoutBinding bind(@NonNull View rootView) {
    // The first child view that is not found leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ui_toolbar_back_iv;
      ImageView uiToolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarBackIv == null) {
        break missingId;
      }

      // No lookup and no null check here. findChildViewById searches the root's children and their
      // subtrees, not the root itself, so the root is taken directly. This step cannot report a
      // missing view, and id still holds ui_toolbar_back_iv until the next assignment. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout uiToolbarRootCl = (ConstraintLayout) rootView;

      id = R.id.ui_toolbar_title_tv;
      TextView uiToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarTitleTv == null) {
        break missingId;
      }

      return new UiToolbarLayoutBinding((ConstraintLayout) rootView, uiToolbarBackIv,
          uiToolbarRootCl, uiToolbarTitleTv);
    }
    // Only the two looked-up views can end up here. For example, a missing title gives the name of
    // ui_toolbar_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
