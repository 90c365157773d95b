/*
 * Holds typed references to fragment_pending_settlement. These are a RecyclerView inside a
 * SmartRefreshLayout with a ClassicsHeader and ClassicsFooter, an included empty-state layout, a
 * LinearLayout with a close image, and a bottom ConstraintLayout with amount texts, a select image
 * and a withdrawal text. Either inflate overload inflates the layout and passes the root to bind,
 * or bind takes a root inflated elsewhere. bind checks each required id in a fixed order and
 * throws on the first absent one, so every field of a returned binding is non-null.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPendingSettlementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTotalMoneyTv;

  @NonNull
  public final TextView amountTotalTitleTv;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Wraps the included empty-state view as its own binding, so its inner views are reached through
   * it.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final AppCompatImageView headerClose;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ClassicsHeader headerRv;

  /**
   * Set to the root itself, so it and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final TextView withdrawalTv;

  private FragmentPendingSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTotalMoneyTv, @NonNull TextView amountTotalTitleTv,
      @NonNull ConstraintLayout bottomView, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
      @NonNull AppCompatImageView headerClose, @NonNull LinearLayout headerLayout,
      @NonNull ClassicsHeader headerRv, @NonNull ConstraintLayout main,
      @NonNull ImageView selectImg, @NonNull SmartRefreshLayout smrLayout,
      @NonNull TextView withdrawalTv) {
    this.rootView = rootView;
    this.amountTotalMoneyTv = amountTotalMoneyTv;
    this.amountTotalTitleTv = amountTotalTitleTv;
    this.bottomView = bottomView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerClose = headerClose;
    this.headerLayout = headerLayout;
    this.headerRv = headerRv;
    this.main = main;
    this.selectImg = selectImg;
    this.smrLayout = smrLayout;
    this.withdrawalTv = withdrawalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params, while adding it stays with the branch below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pending_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingSettlementBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and reports its id below.
    int id;
    // Twelve children are looked up, and the first missing one leaves the block with id still
    // holding its value. For example, if header_close and select_img are both absent, only
    // header_close is reported, because it is checked first.
    missingId: {
      id = R.id.amount_total_money_tv;
      TextView amountTotalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTotalMoneyTv == null) {
        break missingId;
      }

      id = R.id.amount_total_title_tv;
      TextView amountTotalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTotalTitleTv == null) {
        break missingId;
      }

      id = R.id.bottom_View;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Runs only once the include's root is found. LayoutNoDataBinding.bind then resolves the
      // include's own views.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.header_close;
      AppCompatImageView headerClose = ViewBindings.findChildViewById(rootView, id);
      if (headerClose == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      // main is the root, not a child, so it has no lookup or null check. id still holds
      // R.id.header_rv here, but it is reassigned before any later break. A root that is not a
      // ConstraintLayout fails here with ClassCastException before select_img and the rest are
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv;
      TextView withdrawalTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTv == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, which gives the same object as main.
      return new FragmentPendingSettlementBinding((ConstraintLayout) rootView, amountTotalMoneyTv,
          amountTotalTitleTv, bottomView, binding_dataEmptyTv, dataRv, footerRv, headerClose,
          headerLayout, headerRv, main, selectImg, smrLayout, withdrawalTv);
    }
    // getResourceName gives package:type/entry form, so a missing bottom_View is reported as
    // <package>:id/bottom_View.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
