/*
 * Binds the views of the activity_receiptl_upload layout to typed fields. Of the ten child views
 * looked up, six are wrapped in nested bindings: an address block, three upload-image blocks, a
 * VIN block and the toolbar. The rest, a bottom bar, a sub container, a top line and an ok text,
 * are kept as plain views. Both inflate methods end in bind, which finds every child before the
 * private constructor runs, so a missing view surfaces as an exception naming its id rather than
 * as a null field.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityReceiptlUploadBinding implements ViewBinding {
  /**
   * The layout root; main refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutReceiptAddressBinding addressView;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * getGoodsView, receiptUploadView and shippingDocumentView share the
   * LayoutReceiptUploadImgBinding type, but each wraps a different included view, so they are
   * separate instances and do not alias one another.
   */
  @NonNull
  public final LayoutReceiptUploadImgBinding getGoodsView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final LayoutReceiptUploadImgBinding receiptUploadView;

  @NonNull
  public final LayoutReceiptUploadImgBinding shippingDocumentView;

  @NonNull
  public final ConstraintLayout subView;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  @NonNull
  public final LayoutVinInfoBinding vinView;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private ActivityReceiptlUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReceiptAddressBinding addressView, @NonNull ConstraintLayout bottomView,
      @NonNull LayoutReceiptUploadImgBinding getGoodsView, @NonNull ConstraintLayout main,
      @NonNull TextView okTv, @NonNull LayoutReceiptUploadImgBinding receiptUploadView,
      @NonNull LayoutReceiptUploadImgBinding shippingDocumentView,
      @NonNull ConstraintLayout subView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topLine, @NonNull LayoutVinInfoBinding vinView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.bottomView = bottomView;
    this.getGoodsView = getGoodsView;
    this.main = main;
    this.okTv = okTv;
    this.receiptUploadView = receiptUploadView;
    this.shippingDocumentView = shippingDocumentView;
    this.subView = subView;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.vinView = vinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptlUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptlUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflater returns the layout root; with attachToRoot true it
    // would return the parent, and the lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.activity_receiptl_upload, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptlUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss breaks out with id still naming the missing view; for example, if sub_view is
    // absent, id holds R.id.sub_view and toolbar, top_line and vin_view are never checked.
    missingId: {
      id = R.id.address_view;
      View addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their view is found; if a later lookup fails, the
      // ones already built are dropped along with the rest.
      LayoutReceiptAddressBinding binding_addressView = LayoutReceiptAddressBinding.bind(addressView);

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.get_goods_view;
      View getGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (getGoodsView == null) {
        break missingId;
      }
      LayoutReceiptUploadImgBinding binding_getGoodsView = LayoutReceiptUploadImgBinding.bind(getGoodsView);

      // main is the root cast to ConstraintLayout and needs no null check; a root of another type
      // throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.receipt_upload_view;
      View receiptUploadView = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadView == null) {
        break missingId;
      }
      LayoutReceiptUploadImgBinding binding_receiptUploadView = LayoutReceiptUploadImgBinding.bind(receiptUploadView);

      id = R.id.shipping_document_view;
      View shippingDocumentView = ViewBindings.findChildViewById(rootView, id);
      if (shippingDocumentView == null) {
        break missingId;
      }
      LayoutReceiptUploadImgBinding binding_shippingDocumentView = LayoutReceiptUploadImgBinding.bind(shippingDocumentView);

      id = R.id.sub_view;
      ConstraintLayout subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vin_view;
      View vinView = ViewBindings.findChildViewById(rootView, id);
      if (vinView == null) {
        break missingId;
      }
      LayoutVinInfoBinding binding_vinView = LayoutVinInfoBinding.bind(vinView);

      return new ActivityReceiptlUploadBinding((ConstraintLayout) rootView, binding_addressView,
          bottomView, binding_getGoodsView, main, okTv, binding_receiptUploadView,
          binding_shippingDocumentView, subView, binding_toolbar, topLine, binding_vinView);
    }
    // Only reached through a break; the id is turned into its resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
