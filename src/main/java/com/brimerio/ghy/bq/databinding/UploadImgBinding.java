/*
 * Binds the upload_img layout: a ConstraintLayout root with six children, infoTv, notQuaTv,
 * refreshIv, refreshTv, a ConstraintLayout refreshView and uploadIv. inflate produces the tree and
 * bind resolves all six ids in alphabetical order. It builds the holder only when none is missing
 * and otherwise throws with the first absent id's name.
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

public final class UploadImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView notQuaTv;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final TextView refreshTv;

  /**
   * A ConstraintLayout found among the root's descendants, separate from rootView. The lookup
   * result is cast on assignment, so a different class under refresh_view fails inside bind.
   */
  @NonNull
  public final ConstraintLayout refreshView;

  @NonNull
  public final ImageView uploadIv;

  private UploadImgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoTv,
      @NonNull TextView notQuaTv, @NonNull ImageView refreshIv, @NonNull TextView refreshTv,
      @NonNull ConstraintLayout refreshView, @NonNull ImageView uploadIv) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.notQuaTv = notQuaTv;
    this.refreshIv = refreshIv;
    this.refreshTv = refreshTv;
    this.refreshView = refreshView;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below; with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImgBinding bind(@NonNull View rootView) {
    // The first child view that is not found leaves the block with its id.
    int id;
    // Six lookups in a row, and the first null decides the message. So a layout missing
    // refresh_iv, refresh_tv and upload_iv reports refresh_iv alone.
    missingId: {
      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.not_qua_tv;
      TextView notQuaTv = ViewBindings.findChildViewById(rootView, id);
      if (notQuaTv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // so refresh_view must be a descendant; the root's own id would not match it.
      ConstraintLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UploadImgBinding((ConstraintLayout) rootView, infoTv, notQuaTv, refreshIv,
          refreshTv, refreshView, uploadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
