/*
 * Binds the views of the layout resource activity_advance_payment_record to typed public fields,
 * so callers reach each view without repeating id lookups. The inflate overloads build the view
 * tree, optionally attach it to a parent, and pass its root to bind. bind finds each required
 * child by resource id, wraps two included subtrees in their own binding classes, and hands every
 * result to the private constructor. If any required id is not found, bind throws instead of
 * returning, so a caller gets either a fully populated binding or none at all.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Instances come only from bind, since the constructor is private; every field is final and
 * assigned once there, so a binding always refers to one fixed view tree.
 */
public final class ActivityAdvancePaymentRecordBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind. The same object is also stored in main, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView advanceRv;

  /**
   * This holds a nested binding rather than a view. bind wraps the child with id data_empty_tv
   * through LayoutNoDataBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final AppCompatImageView dataTimeIv;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  /**
   * This is not found by id. bind casts the root itself, so main and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText orderEt;

  @NonNull
  public final AppCompatImageView orderIv;

  @NonNull
  public final LinearLayout orderNumLl;

  @NonNull
  public final RadioButton paymentState;

  @NonNull
  public final RadioButton paymentStateAll;

  @NonNull
  public final RadioGroup paymentStateLl;

  @NonNull
  public final TextView screenTv;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final ConstraintLayout searchTimeCl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final TextView startTimeTv;

  /**
   * This is also a nested binding, built from the child with id toolbar, like dataEmptyTv.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final EditText transportEt;

  @NonNull
  public final AppCompatImageView transportIv;

  @NonNull
  public final LinearLayout transportNumLl;

  @NonNull
  public final RadioButton unPaymentState;

  /**
   * The constructor stores its arguments without checking them. It relies on bind having already
   * rejected every missing view.
   */
  private ActivityAdvancePaymentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView advanceRv, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull AppCompatImageView dataTimeIv, @NonNull LinearLayout endTimeLl,
      @NonNull TextView endTimeTv, @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv,
      @NonNull ConstraintLayout main, @NonNull EditText orderEt, @NonNull AppCompatImageView orderIv,
      @NonNull LinearLayout orderNumLl, @NonNull RadioButton paymentState,
      @NonNull RadioButton paymentStateAll, @NonNull RadioGroup paymentStateLl,
      @NonNull TextView screenTv, @NonNull ConstraintLayout searchCl,
      @NonNull ConstraintLayout searchTimeCl, @NonNull TextView searchTv,
      @NonNull SmartRefreshLayout smartRl, @NonNull LinearLayout startTimeLl,
      @NonNull TextView startTimeTv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull EditText transportEt, @NonNull AppCompatImageView transportIv,
      @NonNull LinearLayout transportNumLl, @NonNull RadioButton unPaymentState) {
    this.rootView = rootView;
    this.advanceRv = advanceRv;
    this.dataEmptyTv = dataEmptyTv;
    this.dataTimeIv = dataTimeIv;
    this.endTimeLl = endTimeLl;
    this.endTimeTv = endTimeTv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.main = main;
    this.orderEt = orderEt;
    this.orderIv = orderIv;
    this.orderNumLl = orderNumLl;
    this.paymentState = paymentState;
    this.paymentStateAll = paymentStateAll;
    this.paymentStateLl = paymentStateLl;
    this.screenTv = screenTv;
    this.searchCl = searchCl;
    this.searchTimeCl = searchTimeCl;
    this.searchTv = searchTv;
    this.smartRl = smartRl;
    this.startTimeLl = startTimeLl;
    this.startTimeTv = startTimeTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.transportEt = transportEt;
    this.transportIv = transportIv;
    this.transportNumLl = transportNumLl;
    this.unPaymentState = unPaymentState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancePaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the returned root is detached. The inflater then has
    // no parent from which to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancePaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, and any attaching is done by hand
    // below. With true, LayoutInflater.inflate returns the parent instead of the layout's root,
    // and bind needs the layout's own root to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_advance_payment_record, parent, false);
    // A true attachToParent requires a non-null parent for addView to be called on.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a lookup failure in bind throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancePaymentRecordBinding bind(@NonNull View rootView) {
    // This holds the id being looked up. After a break it still holds the id whose view was
    // absent, and the error message below is built from it.
    int id;
    // Each break leaves this labeled block and falls through to the throw at its end. The only
    // normal exit is the return inside the block.
    missingId: {
      id = R.id.advanceRv;
      // findChildViewById searches the children of rootView for the id and returns null when no
      // child has it. The result is assigned without a cast to the declared view type.
      RecyclerView advanceRv = ViewBindings.findChildViewById(rootView, id);
      if (advanceRv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The included subtree gets its own binding here. That call checks its own required ids, so
      // it can also throw for views missing inside the included layout.
      LayoutNoDataBinding binddataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.dataTimeIv;
      AppCompatImageView dataTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (dataTimeIv == null) {
        break missingId;
      }

      id = R.id.endTimeLl;
      LinearLayout endTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is checked for main. If the layout's root
      // is not a ConstraintLayout, this fails with ClassCastException rather than the missing-view
      // exception below.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orderEt;
      EditText orderEt = ViewBindings.findChildViewById(rootView, id);
      if (orderEt == null) {
        break missingId;
      }

      id = R.id.orderIv;
      AppCompatImageView orderIv = ViewBindings.findChildViewById(rootView, id);
      if (orderIv == null) {
        break missingId;
      }

      id = R.id.orderNumLl;
      LinearLayout orderNumLl = ViewBindings.findChildViewById(rootView, id);
      if (orderNumLl == null) {
        break missingId;
      }

      id = R.id.paymentState;
      RadioButton paymentState = ViewBindings.findChildViewById(rootView, id);
      if (paymentState == null) {
        break missingId;
      }

      id = R.id.paymentStateAll;
      RadioButton paymentStateAll = ViewBindings.findChildViewById(rootView, id);
      if (paymentStateAll == null) {
        break missingId;
      }

      id = R.id.paymentStateLl;
      RadioGroup paymentStateLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentStateLl == null) {
        break missingId;
      }

      id = R.id.screenTv;
      TextView screenTv = ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.searchCl;
      ConstraintLayout searchCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.searchTimeCl;
      ConstraintLayout searchTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (searchTimeCl == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.smartRl;
      SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
      if (smartRl == null) {
        break missingId;
      }

      id = R.id.startTimeLl;
      LinearLayout startTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with data_empty_tv, the included toolbar subtree is bound only after its container view
      // has been found.
      UiToolbarLayoutBinding bindtoolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.transportEt;
      EditText transportEt = ViewBindings.findChildViewById(rootView, id);
      if (transportEt == null) {
        break missingId;
      }

      id = R.id.transportIv;
      AppCompatImageView transportIv = ViewBindings.findChildViewById(rootView, id);
      if (transportIv == null) {
        break missingId;
      }

      id = R.id.transportNumLl;
      LinearLayout transportNumLl = ViewBindings.findChildViewById(rootView, id);
      if (transportNumLl == null) {
        break missingId;
      }

      id = R.id.unPaymentState;
      RadioButton unPaymentState = ViewBindings.findChildViewById(rootView, id);
      if (unPaymentState == null) {
        break missingId;
      }

      // Reaching this line means every lookup above found its view. The root is cast again, giving
      // the same object already held in main.
      return new ActivityAdvancePaymentRecordBinding((ConstraintLayout) rootView, advanceRv,
          binddataEmptyTv, dataTimeIv, endTimeLl, endTimeTv, footerRv, headerRv, main, orderEt,
          orderIv, orderNumLl, paymentState, paymentStateAll, paymentStateLl, screenTv, searchCl,
          searchTimeCl, searchTv, smartRl, startTimeLl, startTimeTv, bindtoolbar, topBgView,
          transportEt, transportIv, transportNumLl, unPaymentState);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. For example,
    // if smartRl were absent, id would still equal R.id.smartRl and the message would name that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the resource name appended.
    // Callers that want to recover from a layout without one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
