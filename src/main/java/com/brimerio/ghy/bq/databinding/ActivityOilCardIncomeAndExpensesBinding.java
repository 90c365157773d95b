/*
 * Binds the child views of R.layout.activity_oil_card_income_and_expenses to typed fields: a
 * RadioGroup with three RadioButtons, a ViewPager2, a toolbar binding and others. inflate builds
 * the tree, optionally attaches it, and calls bind. bind looks up each required child in order and
 * throws a NullPointerException naming the first missing id. Otherwise it hands the views to the
 * private constructor.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

/**
 * The private constructor is called only from bind after every lookup has succeeded, so all public
 * fields are non-null and fixed.
 */
public final class ActivityOilCardIncomeAndExpensesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton allRb;

  @NonNull
  public final RadioButton expensesRb;

  @NonNull
  public final RadioButton incomeRb;

  @NonNull
  public final View lineView;

  /**
   * Same object as the private root field; bind derives both from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Nested binding built from the view under R.id.toolbar, not the raw toolbar view.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TrackView trackView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOilCardIncomeAndExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton allRb, @NonNull RadioButton expensesRb, @NonNull RadioButton incomeRb,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull RadioGroup radioGroup,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TrackView trackView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allRb = allRb;
    this.expensesRb = expensesRb;
    this.incomeRb = incomeRb;
    this.lineView = lineView;
    this.main = main;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.trackView = trackView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilCardIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilCardIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the layout root; the parent contributes only
    // layout params.
    View root = inflater.inflate(R.layout.activity_oil_card_income_and_expenses, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilCardIncomeAndExpensesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // A missing view breaks out of this block past the return, leaving its id in the variable for
    // the error message.
    missingId: {
      // The assignment must precede each lookup so the error path can name the view that failed.
      id = R.id.all_rb;
      RadioButton allRb = ViewBindings.findChildViewById(rootView, id);
      if (allRb == null) {
        break missingId;
      }

      id = R.id.expenses_rb;
      RadioButton expensesRb = ViewBindings.findChildViewById(rootView, id);
      if (expensesRb == null) {
        break missingId;
      }

      id = R.id.income_rb;
      RadioButton incomeRb = ViewBindings.findChildViewById(rootView, id);
      if (incomeRb == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; a root of another type throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The inner views of the toolbar are resolved by UiToolbarLayoutBinding.bind, not by this
      // method.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.track_view;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast once more for the private field, matching main.
      return new ActivityOilCardIncomeAndExpensesBinding((ConstraintLayout) rootView, allRb,
          expensesRb, incomeRb, lineView, main, radioGroup, binding_toolbar, topBgView, trackView,
          viewPager);
    }
    // For example, if viewPager is absent, the final lookup breaks out and the message ends with
    // "id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
