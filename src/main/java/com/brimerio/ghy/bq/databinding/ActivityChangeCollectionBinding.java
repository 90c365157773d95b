/*
 * Turns the activity_change_collection layout into a typed holder for a ViewPager2, a TabLayout, a
 * nested toolbar binding and a background view, all under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind resolves each child once, then either returns a holder whose fields
 * never change or throws naming the first absent id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TabLayout tabCollection;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  private ActivityChangeCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 contentVp, @NonNull TabLayout tabCollection,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.contentVp = contentVp;
    this.tabCollection = tabCollection;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created without layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by hand below, which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCollectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.tabCollection;
      TabLayout tabCollection = ViewBindings.findChildViewById(rootView, id);
      if (tabCollection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding, so its inner views are reached through
      // that object rather than looked up here.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, instead of the missing-id error, if the layout
      // root is not a ConstraintLayout.
      return new ActivityChangeCollectionBinding((ConstraintLayout) rootView, contentVp,
          tabCollection, binding_toolbar, topBgView);
    }
    // Only reached by a break, so id holds the lookup that failed. With contentVp present and
    // tabCollection absent, id is R.id.tabCollection and the message carries that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
