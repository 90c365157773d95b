/*
 * Binds the activity_picture_banner layout to typed fields for two AppCompatImageViews, the
 * toolbar binding and a top line. inflate builds the tree and hands its root to bind, which
 * resolves each child by id or throws naming the first one absent.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityPictureBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast as AppCompatImageView, so the element under this id must be that type or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView bottomBtn;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView showIv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  private ActivityPictureBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomBtn, @NonNull ConstraintLayout main,
      @NonNull AppCompatImageView showIv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.main = main;
    this.showIv = showIv;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root. The optional attach follows
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order bottomBtn, showIv, toolbar, top_line. If showIv and top_line are
    // both missing, only showIv appears in the exception.
    missingId: {
      id = R.id.bottomBtn;
      AppCompatImageView bottomBtn = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (bottomBtn == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.showIv;
      AppCompatImageView showIv = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (showIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only once the toolbar root has been found.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivityPictureBannerBinding((ConstraintLayout) rootView, bottomBtn, main, showIv,
          binding_toolbar, topLine);
    }
    // Resolves the failing id to its full name, such as package:id/showIv, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
