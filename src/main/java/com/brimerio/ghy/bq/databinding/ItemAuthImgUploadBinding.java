package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of item_auth_img_upload: one uploaded image (uploadIv) with its remove button (refreshIv).
 */
public final class ItemAuthImgUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final AppCompatImageView uploadIv;

  private ItemAuthImgUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView refreshIv, @NonNull AppCompatImageView uploadIv) {
    this.rootView = rootView;
    this.refreshIv = refreshIv;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthImgUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auth_img_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthImgUploadBinding bind(@NonNull View rootView) {
    int id = R.id.refreshIv;
    AppCompatImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
    if (refreshIv != null) {
      id = R.id.upload_iv;
      AppCompatImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv != null) {
        return new ItemAuthImgUploadBinding((ConstraintLayout) rootView, refreshIv, uploadIv);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
