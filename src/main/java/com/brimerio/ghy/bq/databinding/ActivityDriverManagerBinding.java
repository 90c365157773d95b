/*
 * Binds the views of the activity_driver_manager layout into one object of typed, final
 * references, so callers reach each child without their own lookups. Both inflate overloads and a
 * direct call with an already inflated root end in bind. bind looks up every required child, wraps
 * the toolbar in its own nested binding and builds the instance only when all are present. A root
 * missing any of them ends in a NullPointerException naming the first absent id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDriverManagerBinding implements ViewBinding {
  /**
   * Same object as main; kept private and reached only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton formalRb;

  @NonNull
  public final View lineView;

  /**
   * Not a child: bind fills it by casting rootView, so it is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabView;

  @NonNull
  public final RadioButton temporaryRb;

  /**
   * Nested binding for the included toolbar, built from the child found under the toolbar id
   * rather than stored as a plain view.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityDriverManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton formalRb, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout tabLayout,
      @NonNull ConstraintLayout tabView, @NonNull RadioButton temporaryRb,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.formalRb = formalRb;
    this.lineView = lineView;
    this.main = main;
    this.radioGroup = radioGroup;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.temporaryRb = temporaryRb;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters and the call returns the
    // layout's own root, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_driver_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverManagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.formal_rb;
      RadioButton formalRb = ViewBindings.findChildViewById(rootView, id);
      if (formalRb == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No lookup here: the cast succeeds only if the layout root is a ConstraintLayout, and
      // otherwise throws ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      ConstraintLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.temporary_rb;
      RadioButton temporaryRb = ViewBindings.findChildViewById(rootView, id);
      if (temporaryRb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so the nested bind never receives
      // null.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityDriverManagerBinding((ConstraintLayout) rootView, formalRb, lineView, main,
          radioGroup, tabLayout, tabView, temporaryRb, binding_toolbar, topBgView, viewPager2);
    }
    // id still holds the id whose lookup failed, since each step sets it before searching; e.g. if
    // formal_rb is found but line_view is not, the message ends with the resource name of
    // line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
