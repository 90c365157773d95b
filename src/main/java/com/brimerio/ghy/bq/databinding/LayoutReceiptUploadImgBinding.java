/*
 * Binds layout_receipt_upload_img to a RecyclerView and three TextViews under a ConstraintLayout
 * root. Inflation goes through inflate, which never lets the inflater attach the view itself. It
 * then goes through bind, which checks the four ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutReceiptUploadImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id name, img_data_rv, as LayoutReceiptAttachmentBinding. Each binding looks it
   * up only under the root it was given.
   */
  @NonNull
  public final RecyclerView imgDataRv;

  @NonNull
  public final TextView receiptUploadImgHintTv;

  @NonNull
  public final TextView receiptUploadImgSubTitleTv;

  @NonNull
  public final TextView receiptUploadImgTitleTv;

  private LayoutReceiptUploadImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imgDataRv, @NonNull TextView receiptUploadImgHintTv, @NonNull TextView receiptUploadImgSubTitleTv,
      @NonNull TextView receiptUploadImgTitleTv) {
    this.rootView = rootView;
    this.imgDataRv = imgDataRv;
    this.receiptUploadImgHintTv = receiptUploadImgHintTv;
    this.receiptUploadImgSubTitleTv = receiptUploadImgSubTitleTv;
    this.receiptUploadImgTitleTv = receiptUploadImgTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving attachment entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_receipt_upload_img, parent, false);
    // Attachment happens only after inflation, and it requires parent to be non-null because
    // addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptUploadImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    // Example: a root holding only img_data_rv and receipt_upload_img_hint_tv passes two checks.
    // It then breaks at receipt_upload_img_sub_title_tv with id set to that value.
    missingId: {
      id = R.id.img_data_rv;
      RecyclerView imgDataRv = ViewBindings.findChildViewById(rootView, id);
      if (imgDataRv == null) {
        break missingId;
      }

      id = R.id.receipt_upload_img_hint_tv;
      TextView receiptUploadImgHintTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadImgHintTv == null) {
        break missingId;
      }

      id = R.id.receipt_upload_img_sub_title_tv;
      TextView receiptUploadImgSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadImgSubTitleTv == null) {
        break missingId;
      }

      id = R.id.receipt_upload_img_title_tv;
      TextView receiptUploadImgTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadImgTitleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. A root that is not a
      // ConstraintLayout fails with ClassCastException at this cast.
      return new LayoutReceiptUploadImgBinding((ConstraintLayout) rootView, imgDataRv,
          receiptUploadImgHintTv, receiptUploadImgSubTitleTv, receiptUploadImgTitleTv);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
