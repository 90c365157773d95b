/*
 * Builds a typed holder for the views of activity_waybill_cancellation, the screen with a reason
 * text field, an image list and a scroll container. The inflate overloads create the tree and pass
 * its root to bind. bind resolves every required id beneath that root, one after another, and
 * fails on the first one that is absent. Only the toolbar entry is stored as a nested binding;
 * every other field is the view itself. The root is held both as rootView and as main.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWaybillCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout cancelVoucher;

  @NonNull
  public final ConstraintLayout goodsNameLayout;

  /**
   * Holds the RecyclerView as found. No adapter or layout manager is set here, so the caller must
   * attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView imgDataRv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView receiptUploadCount;

  @NonNull
  public final TextView receiptUploadImgTitleTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView waybillCancellationOkTv;

  /**
   * The text field comes back exactly as inflated, with no text or listeners set by this class.
   */
  @NonNull
  public final EditText waybillCancellationReasonEd;

  @NonNull
  public final TextView waybillCancellationTipsTv;

  @NonNull
  public final TextView waybillCancellationTitleTv;

  /**
   * Parameter order must match the argument list in bind. Several arguments share the
   * ConstraintLayout and TextView types, so a misplaced argument would not be caught when
   * compiling.
   */
  private ActivityWaybillCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout cancelVoucher,
      @NonNull ConstraintLayout goodsNameLayout, @NonNull RecyclerView imgDataRv,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsv,
      @NonNull TextView receiptUploadCount, @NonNull TextView receiptUploadImgTitleTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine,
      @NonNull TextView waybillCancellationOkTv, @NonNull EditText waybillCancellationReasonEd,
      @NonNull TextView waybillCancellationTipsTv, @NonNull TextView waybillCancellationTitleTv) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancelVoucher = cancelVoucher;
    this.goodsNameLayout = goodsNameLayout;
    this.imgDataRv = imgDataRv;
    this.main = main;
    this.nsv = nsv;
    this.receiptUploadCount = receiptUploadCount;
    this.receiptUploadImgTitleTv = receiptUploadImgTitleTv;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.waybillCancellationOkTv = waybillCancellationOkTv;
    this.waybillCancellationReasonEd = waybillCancellationReasonEd;
    this.waybillCancellationTipsTv = waybillCancellationTipsTv;
    this.waybillCancellationTitleTv = waybillCancellationTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaybillCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaybillCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so root is the layout's own top view rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_waybill_cancellation, parent, false);
    if (attachToParent) {
      // The child is added by hand only when requested. A null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaybillCancellationBinding bind(@NonNull View rootView) {
    // The id of each view is kept while looking it up, so a missing one can be named.
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code after it knows
    // which view was absent. The block itself can end only by returning a binding.
    missingId: {
      id = R.id.bottom_view;
      // Lookups run in this order and stop at the first null. If bottom_view is present but
      // cancelVoucher is missing, id is R.id.cancelVoucher when the block is left.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancelVoucher;
      ConstraintLayout cancelVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cancelVoucher == null) {
        break missingId;
      }

      id = R.id.goods_name_Layout;
      ConstraintLayout goodsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameLayout == null) {
        break missingId;
      }

      id = R.id.img_data_rv;
      RecyclerView imgDataRv = ViewBindings.findChildViewById(rootView, id);
      if (imgDataRv == null) {
        break missingId;
      }

      // The root is cast here, between the lookups. A root of any other type throws
      // ClassCastException before nsv and the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.receipt_upload_count;
      TextView receiptUploadCount = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadCount == null) {
        break missingId;
      }

      id = R.id.receipt_upload_img_title_tv;
      TextView receiptUploadImgTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadImgTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is wrapped in its own binding before the remaining lookups run.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_ok_tv;
      TextView waybillCancellationOkTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationOkTv == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_reason_ed;
      EditText waybillCancellationReasonEd = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationReasonEd == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_tips_tv;
      TextView waybillCancellationTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationTipsTv == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_title_tv;
      TextView waybillCancellationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationTitleTv == null) {
        break missingId;
      }

      // The root cast is repeated for the private field, so main and rootView hold the same
      // object.
      return new ActivityWaybillCancellationBinding((ConstraintLayout) rootView, bottomView,
          cancelVoucher, goodsNameLayout, imgDataRv, main, nsv, receiptUploadCount,
          receiptUploadImgTitleTv, binding_toolbar, topLine, waybillCancellationOkTv,
          waybillCancellationReasonEd, waybillCancellationTipsTv, waybillCancellationTitleTv);
    }
    // The saved id is mapped back to its full resource name, which ends in id/cancelVoucher in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by throwing instead of returning a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
