/*
 * Binds the banner screen: inflate reads R.layout.activity_banner, and bind checks image_view,
 * toolbar and top_line under the root. The root itself, which must be a ConstraintLayout, becomes
 * main. A missing ID ends the checks at once and throws a NullPointerException naming it.
 * Otherwise the toolbar is wrapped in UiToolbarLayoutBinding and all four views go to the private
 * constructor.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBannerBinding implements ViewBinding {
  /**
   * Identical to main; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  private ActivityBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.main = main;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Done before top_line is looked up, so its result is discarded if top_line turns out to be
      // missing.
      UiToolbarLayoutBinding binding__toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivityBannerBinding((ConstraintLayout) rootView, imageView, main,
          binding__toolbar, topLine);
    }
    // Reports a name such as "com.brimerio.ghy.bq:id/image_view" instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds whichever of the three IDs came back null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
