/*
 * Inflates the pop_top_goods_tip layout and holds its ConstraintLayout root, an AppCompatImageView
 * and a TextView as final fields. bind looks up the two children in order and throws a
 * NullPointerException naming the first missing id, so a returned binding has both set.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopTopGoodsTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomDownTabIv;

  @NonNull
  public final TextView tipTv;

  private PopTopGoodsTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomDownTabIv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bottomDownTabIv = bottomDownTabIv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTopGoodsTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTopGoodsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root; when attachToParent is true parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.pop_top_goods_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTopGoodsTipBinding bind(@NonNull View rootView) {
    int id;
    // If bottomDownTabIv is missing the block exits before tipTv is looked up, so only the first
    // missing id is ever reported.
    missingId: {
      id = R.id.bottomDownTabIv;
      AppCompatImageView bottomDownTabIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomDownTabIv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new PopTopGoodsTipBinding((ConstraintLayout) rootView, bottomDownTabIv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
