/*
 * Inflates the pop_top_tip layout and holds its ConstraintLayout root, an AppCompatImageView and a
 * TextView as final fields. Its fields, ids and lookup order match those of the pop_top_goods_tip
 * binding; only the layout resource inflated differs. bind throws a NullPointerException naming
 * the first missing id.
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
public final class PopTopTipBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind casts the bound view to ConstraintLayout to fill it, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomDownTabIv;

  @NonNull
  public final TextView tipTv;

  private PopTopTipBinding(@NonNull ConstraintLayout rootView,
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
  public static PopTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false; a true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_top_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTopTipBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out on a null leaves id at the failed lookup, for example R.id.tipTv when only the
    // text view is absent, for the message after the block.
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

      return new PopTopTipBinding((ConstraintLayout) rootView, bottomDownTabIv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
