/*
 * Gives typed access to the views of the activity_other_app_operate_success layout: labels, an
 * image, the waybill number row, a top background view and an included toolbar. Both inflate
 * overloads end in bind, which checks ten IDs in order and builds an immutable instance only when
 * all of them resolve. The toolbar is the only included layout, so it is the only field that holds
 * a nested binding rather than a View. Any missing ID stops construction with an exception naming
 * that ID.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtherAppOperateSuccessBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and also exposed as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView goHomeTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView operateInfoTv;

  @NonNull
  public final ImageView operateSuccessIv;

  @NonNull
  public final TextView operateSuccessTv;

  /**
   * A nested binding for the included toolbar layout; its views are reached through its own
   * fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * The container for the waybill number row, separate from the title and value TextViews below,
   * which are looked up on their own.
   */
  @NonNull
  public final ConstraintLayout waybillNumberLayout;

  @NonNull
  public final TextView waybillNumberTitleTv;

  @NonNull
  public final TextView waybillNumberTv;

  private ActivityOtherAppOperateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backTv, @NonNull TextView goHomeTv, @NonNull ConstraintLayout main,
      @NonNull TextView operateInfoTv, @NonNull ImageView operateSuccessIv,
      @NonNull TextView operateSuccessTv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull ConstraintLayout waybillNumberLayout,
      @NonNull TextView waybillNumberTitleTv, @NonNull TextView waybillNumberTv) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.goHomeTv = goHomeTv;
    this.main = main;
    this.operateInfoTv = operateInfoTv;
    this.operateSuccessIv = operateSuccessIv;
    this.operateSuccessTv = operateSuccessTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.waybillNumberLayout = waybillNumberLayout;
    this.waybillNumberTitleTv = waybillNumberTitleTv;
    this.waybillNumberTv = waybillNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherAppOperateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand that inflates without a parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAppOperateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root as the layout's own root.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_other_app_operate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherAppOperateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Every break from this labeled block lands on the throw below. id then still holds the ID
    // whose lookup returned null.
    missingId: {
      id = R.id.back_tv;
      // The generic lookup casts to the target type, so a view with this ID of another type throws
      // ClassCastException rather than ending the block.
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.go_home_tv;
      TextView goHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (goHomeTv == null) {
        break missingId;
      }

      // main is the cast root and not the result of a lookup, so it always equals rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.operate_info_tv;
      TextView operateInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (operateInfoTv == null) {
        break missingId;
      }

      id = R.id.operate_success_iv;
      ImageView operateSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (operateSuccessIv == null) {
        break missingId;
      }

      id = R.id.operate_success_tv;
      TextView operateSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (operateSuccessTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the included toolbar checks its inner IDs, which can throw before top_bg_view and
      // the waybill views are checked.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.waybill_number_layout;
      ConstraintLayout waybillNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_number_title_tv;
      TextView waybillNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv;
      TextView waybillNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new ActivityOtherAppOperateSuccessBinding((ConstraintLayout) rootView, backTv,
          goHomeTv, main, operateInfoTv, operateSuccessIv, operateSuccessTv, binding_toolbar,
          topBgView, waybillNumberLayout, waybillNumberTitleTv, waybillNumberTv);
    }
    // The numeric ID is turned into its resource name, so the message names the missing view, for
    // example the id/back_tv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
