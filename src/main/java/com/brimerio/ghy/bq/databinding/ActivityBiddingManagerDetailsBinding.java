/*
 * Holds typed, non-null references to the views of the activity_bidding_manager_details layout, so
 * callers can reach them without repeated lookups. Instances come only from bind, either called
 * directly on an existing root view or reached through one of the inflate methods, which inflate
 * the layout and then call bind. bind resolves each required child by id in a fixed order and
 * stops at the first one it cannot find, throwing an exception that names it; otherwise it passes
 * every found view to the private constructor. The toolbar entry is stored as the binding of a
 * nested layout rather than as a raw view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.HorizontalItemView;
import com.brimerio.ghy.bq.widget.MapNavigationView;

/**
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * views found when it was built; binding a different root needs a new instance from bind.
 */
public final class ActivityBiddingManagerDetailsBinding implements ViewBinding {
  /**
   * The same object as main; it is typed ConstraintLayout because bind casts the root to that
   * class before building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalItemView bidderPrice;

  @NonNull
  public final HorizontalItemView biddingEndTime;

  @NonNull
  public final HorizontalItemView biddingNumber;

  @NonNull
  public final HorizontalItemView biddingStartTime;

  @NonNull
  public final HorizontalItemView biddingStatus;

  @NonNull
  public final LinearLayout biddingStatusInput;

  @NonNull
  public final EditText biddingStatusInputContentEt;

  @NonNull
  public final TextView biddingStatusInputTitleTv;

  @NonNull
  public final HorizontalItemView cargoCalculateCostWay;

  @NonNull
  public final HorizontalItemView cargoName;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final View inputBottomLine;

  @NonNull
  public final HorizontalItemView interceptBiddingPrice;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapNavigationView navigationView;

  @NonNull
  public final HorizontalItemView phone;

  @NonNull
  public final TextView successBackTv;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final TextView successHint;

  @NonNull
  public final AppCompatImageView successHintIv;

  @NonNull
  public final HorizontalItemView tonLoss;

  /**
   * Holds the binding built from the view with id toolbar rather than that view itself, so the
   * toolbar's own children are reached through this field.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so the only route to an instance is bind, which null-checks every argument first.
   * Many parameters share the HorizontalItemView type, so the call in bind must keep this exact
   * order; swapping two of them would still compile but would attach the wrong views to the
   * fields.
   */
  private ActivityBiddingManagerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalItemView bidderPrice, @NonNull HorizontalItemView biddingEndTime,
      @NonNull HorizontalItemView biddingNumber, @NonNull HorizontalItemView biddingStartTime,
      @NonNull HorizontalItemView biddingStatus, @NonNull LinearLayout biddingStatusInput,
      @NonNull EditText biddingStatusInputContentEt, @NonNull TextView biddingStatusInputTitleTv,
      @NonNull HorizontalItemView cargoCalculateCostWay, @NonNull HorizontalItemView cargoName,
      @NonNull TextView commitBtn, @NonNull View inputBottomLine,
      @NonNull HorizontalItemView interceptBiddingPrice, @NonNull ConstraintLayout main,
      @NonNull MapNavigationView navigationView, @NonNull HorizontalItemView phone,
      @NonNull TextView successBackTv, @NonNull ConstraintLayout successCl,
      @NonNull TextView successHint, @NonNull AppCompatImageView successHintIv,
      @NonNull HorizontalItemView tonLoss, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.bidderPrice = bidderPrice;
    this.biddingEndTime = biddingEndTime;
    this.biddingNumber = biddingNumber;
    this.biddingStartTime = biddingStartTime;
    this.biddingStatus = biddingStatus;
    this.biddingStatusInput = biddingStatusInput;
    this.biddingStatusInputContentEt = biddingStatusInputContentEt;
    this.biddingStatusInputTitleTv = biddingStatusInputTitleTv;
    this.cargoCalculateCostWay = cargoCalculateCostWay;
    this.cargoName = cargoName;
    this.commitBtn = commitBtn;
    this.inputBottomLine = inputBottomLine;
    this.interceptBiddingPrice = interceptBiddingPrice;
    this.main = main;
    this.navigationView = navigationView;
    this.phone = phone;
    this.successBackTv = successBackTv;
    this.successCl = successCl;
    this.successHint = successHint;
    this.successHintIv = successHintIv;
    this.tonLoss = tonLoss;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level view, which is what gets shown or added to a container.
    return rootView;
  }

  @NonNull
  public static ActivityBiddingManagerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container; this suits passing getRoot straight to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiddingManagerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand below, so bind always receives
    // the layout's own root rather than the parent; a given parent only lends its layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_bidding_manager_details, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiddingManagerDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw at the end, so reaching
    // the return inside it means every required view was found.
    missingId: {
      id = R.id.bidderPrice;
      HorizontalItemView bidderPrice = ViewBindings.findChildViewById(rootView, id);
      if (bidderPrice == null) {
        break missingId;
      }

      id = R.id.biddingEndTime;
      HorizontalItemView biddingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (biddingEndTime == null) {
        break missingId;
      }

      id = R.id.biddingNumber;
      HorizontalItemView biddingNumber = ViewBindings.findChildViewById(rootView, id);
      if (biddingNumber == null) {
        break missingId;
      }

      id = R.id.biddingStartTime;
      HorizontalItemView biddingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (biddingStartTime == null) {
        break missingId;
      }

      id = R.id.biddingStatus;
      HorizontalItemView biddingStatus = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatus == null) {
        break missingId;
      }

      id = R.id.biddingStatusInput;
      LinearLayout biddingStatusInput = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatusInput == null) {
        break missingId;
      }

      id = R.id.biddingStatusInputContentEt;
      EditText biddingStatusInputContentEt = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatusInputContentEt == null) {
        break missingId;
      }

      id = R.id.biddingStatusInputTitleTv;
      TextView biddingStatusInputTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatusInputTitleTv == null) {
        break missingId;
      }

      id = R.id.cargoCalculateCostWay;
      HorizontalItemView cargoCalculateCostWay = ViewBindings.findChildViewById(rootView, id);
      if (cargoCalculateCostWay == null) {
        break missingId;
      }

      id = R.id.cargoName;
      HorizontalItemView cargoName = ViewBindings.findChildViewById(rootView, id);
      if (cargoName == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.inputBottomLine;
      View inputBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomLine == null) {
        break missingId;
      }

      id = R.id.interceptBiddingPrice;
      HorizontalItemView interceptBiddingPrice = ViewBindings.findChildViewById(rootView, id);
      if (interceptBiddingPrice == null) {
        break missingId;
      }

      // The root itself is exposed as main without any lookup; the cast throws ClassCastException
      // if bind is given a root that is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigationView;
      MapNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.phone;
      HorizontalItemView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.successBackTv;
      TextView successBackTv = ViewBindings.findChildViewById(rootView, id);
      if (successBackTv == null) {
        break missingId;
      }

      id = R.id.successCl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.successHint;
      TextView successHint = ViewBindings.findChildViewById(rootView, id);
      if (successHint == null) {
        break missingId;
      }

      id = R.id.successHintIv;
      AppCompatImageView successHintIv = ViewBindings.findChildViewById(rootView, id);
      if (successHintIv == null) {
        break missingId;
      }

      id = R.id.tonLoss;
      HorizontalItemView tonLoss = ViewBindings.findChildViewById(rootView, id);
      if (tonLoss == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View here and wrapped on the next line, so a missing toolbar is still
      // reported through the same labelled-break path as the other views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs straight after the lookup, so any exception it raises propagates
      // before the remaining id is checked.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityBiddingManagerDetailsBinding((ConstraintLayout) rootView, bidderPrice,
          biddingEndTime, biddingNumber, biddingStartTime, biddingStatus, biddingStatusInput,
          biddingStatusInputContentEt, biddingStatusInputTitleTv, cargoCalculateCostWay, cargoName,
          commitBtn, inputBottomLine, interceptBiddingPrice, main, navigationView, phone,
          successBackTv, successCl, successHint, successHintIv, tonLoss, binding_toolbar, topBgView);
    }
    // Reached only through a break, with id still naming the lookup that failed. Checks run in
    // declaration order, so if both commitBtn and tonLoss were absent the message would name
    // commitBtn alone; getResourceName turns the numeric id into a readable name, for example one
    // ending in id/commitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the view name, so callers that want to
    // catch a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
