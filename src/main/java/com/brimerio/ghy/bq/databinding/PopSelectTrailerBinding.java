/*
 * Inflates the pop_select_trailer layout and holds its LinearLayout root plus eight required child
 * views as final fields. Both inflate overloads end in bind. bind looks each child up by id in a
 * fixed order and builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopSelectTrailerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout topHint;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored as given, without checks.
   */
  private PopSelectTrailerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull TextView btnAdd, @NonNull TextView btnCancel, @NonNull ImageView btnClose,
      @NonNull TextView btnConfirm, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout topHint) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.topHint = topHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is attached nowhere and gets no parent-derived layout params;
    // the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout's own root, not parent, which is
    // what bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.pop_select_trailer, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectTrailerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return; id still holds
    // the id just tried, so if btnAdd is absent the error names btnAdd and the later lookups never
    // run.
    missingId: {
      id = R.id.bottomLl;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topHint;
      LinearLayout topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }

      return new PopSelectTrailerBinding((LinearLayout) rootView, bottomLl, btnAdd, btnCancel,
          btnClose, btnConfirm, layoutEmpty, recyclerView, topHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
