/*
 * Gives the home screen code typed, non-null handles to its views: a ConstraintLayout root, a
 * ViewPager2, a RadioGroup with two RadioButtons, and an image view. Both inflate overloads end in
 * bind, and bind can also be called directly on a view that is already inflated. bind resolves
 * every child by ID and builds nothing unless all of them are found, so callers can use the final
 * fields without null checks.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * This is the same object as main, and getRoot returns it so callers can attach or show the
   * whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton homeRb;

  @NonNull
  public final ViewPager2 homeVp;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it is the very view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton mineRb;

  @NonNull
  public final RadioGroup tabHomeLayout;

  @NonNull
  public final AppCompatImageView tabScanIv;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton homeRb,
      @NonNull ViewPager2 homeVp, @NonNull ConstraintLayout main, @NonNull RadioButton mineRb,
      @NonNull RadioGroup tabHomeLayout, @NonNull AppCompatImageView tabScanIv) {
    this.rootView = rootView;
    this.homeRb = homeRb;
    this.homeVp = homeVp;
    this.main = main;
    this.mineRb = mineRb;
    this.tabHomeLayout = tabHomeLayout;
    this.tabScanIv = tabScanIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout parameters
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the inflater only borrows layout parameters from parent;
    // the add happens below only on request, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; lookups
    // run in field-name order, so if both mine_rb and tab_scan_iv are absent the message names
    // mine_rb.
    missingId: {
      id = R.id.home_rb;
      RadioButton homeRb = ViewBindings.findChildViewById(rootView, id);
      if (homeRb == null) {
        break missingId;
      }

      id = R.id.home_vp;
      ViewPager2 homeVp = ViewBindings.findChildViewById(rootView, id);
      if (homeVp == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mine_rb;
      RadioButton mineRb = ViewBindings.findChildViewById(rootView, id);
      if (mineRb == null) {
        break missingId;
      }

      id = R.id.tab_home_layout;
      RadioGroup tabHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeLayout == null) {
        break missingId;
      }

      id = R.id.tab_scan_iv;
      AppCompatImageView tabScanIv = ViewBindings.findChildViewById(rootView, id);
      if (tabScanIv == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, homeRb, homeVp, main, mineRb,
          tabHomeLayout, tabScanIv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
