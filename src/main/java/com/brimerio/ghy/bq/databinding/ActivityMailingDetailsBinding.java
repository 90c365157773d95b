/*
 * Holds typed references to every view that the mailing details screen layout needs, and builds
 * them in one pass over the view tree. Callers get an instance through inflate, which inflates the
 * layout and hands the new root to bind, or they call bind directly on a root they already have.
 * Bind looks up each required child by id and calls the private constructor only when every lookup
 * has succeeded. If a lookup fails, it throws instead of returning a partly filled object. The
 * toolbar entry is itself a nested binding, created from the included toolbar view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMailingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressView;

  @NonNull
  public final TextView cancelMailTv;

  @NonNull
  public final TextView courierFeeAmountDetailsTv;

  @NonNull
  public final TextView courierFeeAmountTextTv;

  @NonNull
  public final TextView courierFeeAmountTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView editAddressTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final ImageView jianTou;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout logisticsInfoLayout;

  @NonNull
  public final TextView logisticsTitleTv;

  @NonNull
  public final ConstraintLayout mailInfoLayout;

  @NonNull
  public final ConstraintLayout mailOrderNumberLayout;

  /**
   * This is the root view itself, not a child found by id, so it is the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView signTimeTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView toTv;

  /**
   * A nested binding built by UiToolbarLayoutBinding.bind from the view with R.id.toolbar, giving
   * typed access to that included layout's children.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView trackingNumberCopyTv;

  @NonNull
  public final TextView trackingNumberTextTv;

  @NonNull
  public final TextView trackingNumberTv;

  /**
   * Private, so bind is the only caller. It runs only after every lookup has returned a non-null
   * view, which is why no field here can be null.
   */
  private ActivityMailingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressView, @NonNull TextView cancelMailTv,
      @NonNull TextView courierFeeAmountDetailsTv, @NonNull TextView courierFeeAmountTextTv,
      @NonNull TextView courierFeeAmountTv, @NonNull RecyclerView dataRv,
      @NonNull TextView editAddressTv, @NonNull TextView fromTv, @NonNull ImageView jianTou,
      @NonNull View lineView, @NonNull ConstraintLayout logisticsInfoLayout,
      @NonNull TextView logisticsTitleTv, @NonNull ConstraintLayout mailInfoLayout,
      @NonNull ConstraintLayout mailOrderNumberLayout, @NonNull ConstraintLayout main,
      @NonNull TextView signTimeTv, @NonNull TextView statusTv, @NonNull TextView toTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TextView trackingNumberCopyTv, @NonNull TextView trackingNumberTextTv,
      @NonNull TextView trackingNumberTv) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.cancelMailTv = cancelMailTv;
    this.courierFeeAmountDetailsTv = courierFeeAmountDetailsTv;
    this.courierFeeAmountTextTv = courierFeeAmountTextTv;
    this.courierFeeAmountTv = courierFeeAmountTv;
    this.dataRv = dataRv;
    this.editAddressTv = editAddressTv;
    this.fromTv = fromTv;
    this.jianTou = jianTou;
    this.lineView = lineView;
    this.logisticsInfoLayout = logisticsInfoLayout;
    this.logisticsTitleTv = logisticsTitleTv;
    this.mailInfoLayout = mailInfoLayout;
    this.mailOrderNumberLayout = mailOrderNumberLayout;
    this.main = main;
    this.signTimeTv = signTimeTv;
    this.statusTv = statusTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.trackingNumberCopyTv = trackingNumberCopyTv;
    this.trackingNumberTextTv = trackingNumberTextTv;
    this.trackingNumberTv = trackingNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand below. When parent
    // is non-null it still supplies the layout params. When attachToParent is true, parent must be
    // non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_mailing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same root that now
    // sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMailingDetailsBinding bind(@NonNull View rootView) {

    // Holds the id of the lookup currently in progress, so after a break it still names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. The order of lookups decides which missing id is reported when several are
    // absent.
    missingId: {
      id = R.id.address_view;
      // findChildViewById searches the descendants of rootView. The cast throws ClassCastException
      // if a view with this id exists but has a different type.
      ConstraintLayout addressView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.cancel_mail_tv;
      TextView cancelMailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelMailTv == null) {
        break missingId;
      }

      id = R.id.courier_fee_amount_details_tv;
      TextView courierFeeAmountDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courierFeeAmountDetailsTv == null) {
        break missingId;
      }

      id = R.id.courier_fee_amount_text_tv;
      TextView courierFeeAmountTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courierFeeAmountTextTv == null) {
        break missingId;
      }

      id = R.id.courier_fee_amount_tv;
      TextView courierFeeAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courierFeeAmountTv == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.edit_address_tv;
      TextView editAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAddressTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.jian_tou;
      ImageView jianTou = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jianTou == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Kept as a plain View, so no cast is done and any view type with this id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.logistics_info_layout;
      ConstraintLayout logisticsInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (logisticsInfoLayout == null) {
        break missingId;
      }

      id = R.id.logistics_title_tv;
      TextView logisticsTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logisticsTitleTv == null) {
        break missingId;
      }

      id = R.id.mail_info_layout;
      ConstraintLayout mailInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailInfoLayout == null) {
        break missingId;
      }

      id = R.id.mail_order_number_layout;
      ConstraintLayout mailOrderNumberLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailOrderNumberLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. This throws ClassCastException if the
      // root is not a ConstraintLayout, even when every child exists.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.sign_time_tv;
      TextView signTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTimeTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout, which is bound
      // next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw its own missing-view exception for the
      // toolbar's children before this method finishes.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.tracking_number_copy_tv;
      TextView trackingNumberCopyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingNumberCopyTv == null) {
        break missingId;
      }

      id = R.id.tracking_number_text_tv;
      TextView trackingNumberTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingNumberTextTv == null) {
        break missingId;
      }

      id = R.id.tracking_number_tv;
      TextView trackingNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingNumberTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast again here and goes in as both
      // the root field and main.
      return new ActivityMailingDetailsBinding((ConstraintLayout) rootView, addressView,
          cancelMailTv, courierFeeAmountDetailsTv, courierFeeAmountTextTv, courierFeeAmountTv,
          dataRv, editAddressTv, fromTv, jianTou, lineView, logisticsInfoLayout, logisticsTitleTv,
          mailInfoLayout, mailOrderNumberLayout, main, signTimeTv, statusTv, toTv,
          binding_toolbar, topBgView, trackingNumberCopyTv, trackingNumberTextTv,
          trackingNumberTv);
    }
    // Reached only by a break. getResourceName turns the integer id into a readable name of the
    // form package:id/entry. For example, a missing status_tv yields a name ending in
    // id/status_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with missing views. The
    // message joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
