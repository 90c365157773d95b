/*
 * Holds a typed reference to each view of the item_bidding_manager layout, so callers can read
 * them without repeated id lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up each required child by id, in a fixed order, and hands them all to the
 * private constructor. If a lookup finds nothing, bind stops at that id and throws a
 * NullPointerException naming it, so a binding exists only when every required view was found.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.widget.MapNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means instances come only from bind or inflate, and the final fields
 * keep a binding tied to the views it was built with.
 */
public final class ItemBiddingManagerBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object as main, because bind passes the cast root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView biddingEndTime;

  @NonNull
  public final LinearLayout biddingEndTimeLl;

  @NonNull
  public final TextView biddingEndTimeTv;

  @NonNull
  public final TextView biddingName;

  @NonNull
  public final LinearLayout biddingNameLl;

  @NonNull
  public final TextView biddingNameTv;

  @NonNull
  public final TextView biddingNum;

  @NonNull
  public final LinearLayout biddingNumLl;

  @NonNull
  public final TextView biddingNumTv;

  @NonNull
  public final TextView biddingStartTime;

  @NonNull
  public final LinearLayout biddingStartTimeLl;

  @NonNull
  public final TextView biddingStartTimeTv;

  @NonNull
  public final TextView biddingStatus;

  @NonNull
  public final LinearLayout biddingStatusLl;

  @NonNull
  public final TextView biddingStatusTv;

  /**
   * bind never looks this up by id; it is rootView itself cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * bind assigns whatever view carries the navigationView id to this MapNavigationView-typed
   * field, so a view of another type under that id fails with a ClassCastException in bind.
   */
  @NonNull
  public final MapNavigationView navigationView;

  @NonNull
  public final TextView statusBtn;

  /**
   * Only stores references; bind has already checked that each one is non-null before calling
   * this.
   */
  private ItemBiddingManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView biddingEndTime, @NonNull LinearLayout biddingEndTimeLl,
      @NonNull TextView biddingEndTimeTv, @NonNull TextView biddingName,
      @NonNull LinearLayout biddingNameLl, @NonNull TextView biddingNameTv,
      @NonNull TextView biddingNum, @NonNull LinearLayout biddingNumLl,
      @NonNull TextView biddingNumTv, @NonNull TextView biddingStartTime,
      @NonNull LinearLayout biddingStartTimeLl, @NonNull TextView biddingStartTimeTv,
      @NonNull TextView biddingStatus, @NonNull LinearLayout biddingStatusLl,
      @NonNull TextView biddingStatusTv, @NonNull ConstraintLayout main,
      @NonNull MapNavigationView navigationView, @NonNull TextView statusBtn) {
    this.rootView = rootView;
    this.biddingEndTime = biddingEndTime;
    this.biddingEndTimeLl = biddingEndTimeLl;
    this.biddingEndTimeTv = biddingEndTimeTv;
    this.biddingName = biddingName;
    this.biddingNameLl = biddingNameLl;
    this.biddingNameTv = biddingNameTv;
    this.biddingNum = biddingNum;
    this.biddingNumLl = biddingNumLl;
    this.biddingNumTv = biddingNumTv;
    this.biddingStartTime = biddingStartTime;
    this.biddingStartTimeLl = biddingStartTimeLl;
    this.biddingStartTimeTv = biddingStartTimeTv;
    this.biddingStatus = biddingStatus;
    this.biddingStatusLl = biddingStatusLl;
    this.biddingStatusTv = biddingStatusTv;
    this.main = main;
    this.navigationView = navigationView;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiddingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiddingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type from
    // the root's layout_ attributes; attaching is always deferred to the step below.
    View root = inflater.inflate(R.layout.item_bidding_manager, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView would otherwise
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws even after the root
    // has been added to parent.
    return bind(root);
  }

  /**
   * Checks ids in field order and reports only the first missing one; once one lookup fails, the
   * ids after it are not checked.
   */
  @NonNull
  public static ItemBiddingManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break skips the return and lands on the throw after this block, with id still set to
    // the id of the lookup that failed.
    missingId: {
      id = R.id.biddingEndTime;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null is the only failure the checks here handle.
      TextView biddingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (biddingEndTime == null) {
        break missingId;
      }

      id = R.id.biddingEndTimeLl;
      LinearLayout biddingEndTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (biddingEndTimeLl == null) {
        break missingId;
      }

      id = R.id.biddingEndTimeTv;
      TextView biddingEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (biddingEndTimeTv == null) {
        break missingId;
      }

      id = R.id.biddingName;
      TextView biddingName = ViewBindings.findChildViewById(rootView, id);
      if (biddingName == null) {
        break missingId;
      }

      id = R.id.biddingNameLl;
      LinearLayout biddingNameLl = ViewBindings.findChildViewById(rootView, id);
      if (biddingNameLl == null) {
        break missingId;
      }

      id = R.id.biddingNameTv;
      TextView biddingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (biddingNameTv == null) {
        break missingId;
      }

      id = R.id.biddingNum;
      TextView biddingNum = ViewBindings.findChildViewById(rootView, id);
      if (biddingNum == null) {
        break missingId;
      }

      id = R.id.biddingNumLl;
      LinearLayout biddingNumLl = ViewBindings.findChildViewById(rootView, id);
      if (biddingNumLl == null) {
        break missingId;
      }

      id = R.id.biddingNumTv;
      TextView biddingNumTv = ViewBindings.findChildViewById(rootView, id);
      if (biddingNumTv == null) {
        break missingId;
      }

      id = R.id.biddingStartTime;
      TextView biddingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (biddingStartTime == null) {
        break missingId;
      }

      id = R.id.biddingStartTimeLl;
      LinearLayout biddingStartTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (biddingStartTimeLl == null) {
        break missingId;
      }

      id = R.id.biddingStartTimeTv;
      TextView biddingStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (biddingStartTimeTv == null) {
        break missingId;
      }

      id = R.id.biddingStatus;
      TextView biddingStatus = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatus == null) {
        break missingId;
      }

      id = R.id.biddingStatusLl;
      LinearLayout biddingStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatusLl == null) {
        break missingId;
      }

      id = R.id.biddingStatusTv;
      TextView biddingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatusTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; the constructor
      // call below repeats the same cast for rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigationView;
      MapNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.statusBtn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new ItemBiddingManagerBinding((ConstraintLayout) rootView, biddingEndTime,
          biddingEndTimeLl, biddingEndTimeTv, biddingName, biddingNameLl, biddingNameTv, biddingNum,
          biddingNumLl, biddingNumTv, biddingStartTime, biddingStartTimeLl, biddingStartTimeTv,
          biddingStatus, biddingStatusLl, biddingStatusTv, main, navigationView, statusBtn);
    }
    // For example, if biddingNum is absent, id still holds R.id.biddingNum here, and
    // getResourceName turns it into a package:id/biddingNum name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
