/*
 * Binds layout_receipt_attachment, whose children are a RecyclerView, a TextView, a plain View and
 * an included layout wrapped in its own LayoutNoDataBinding. Inflation always ends in bind, which
 * stops at the first missing child and throws a NullPointerException carrying that child's
 * resource name.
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

public final class LayoutReceiptAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. bind finds the view with id data_empty_tv and hands it to
   * LayoutNoDataBinding.bind, storing the result here.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView imgDataRv;

  @NonNull
  public final TextView receiptAttachmentTv;

  @NonNull
  public final View titleBgView;

  private LayoutReceiptAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView imgDataRv,
      @NonNull TextView receiptAttachmentTv, @NonNull View titleBgView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.imgDataRv = imgDataRv;
    this.receiptAttachmentTv = receiptAttachmentTv;
    this.titleBgView = titleBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so the returned view is this layout's own root.
    // Parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_receipt_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptAttachmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The nested bind runs as soon as data_empty_tv is found, before img_data_rv and the other
      // siblings are searched.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.img_data_rv;
      RecyclerView imgDataRv = ViewBindings.findChildViewById(rootView, id);
      if (imgDataRv == null) {
        break missingId;
      }

      id = R.id.receipt_attachment_tv;
      TextView receiptAttachmentTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptAttachmentTv == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      // The constructor receives the nested binding in place of the raw data_empty_tv view, so
      // callers reach the included layout's children through dataEmptyTv.
      return new LayoutReceiptAttachmentBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          imgDataRv, receiptAttachmentTv, titleBgView);
    }
    // The id here is the one whose lookup returned null, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
