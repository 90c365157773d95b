/*
 * Exposes the widgets of the activity_account_safety layout as typed fields. inflate creates that
 * layout and passes its root to bind, which looks up seven views by ID in a fixed order. bind also
 * wraps the toolbar subtree in a UiToolbarLayoutBinding and reuses the ConstraintLayout root as
 * main. A missing ID raises a NullPointerException naming it, so an instance exists only when
 * every view is present.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountSafetyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final AppCompatImageView itemRightIv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Created by UiToolbarLayoutBinding.bind from the view found under toolbar, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout writeOffLayout;

  private ActivityAccountSafetyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContentTv, @NonNull AppCompatImageView itemRightIv,
      @NonNull TextView itemTitleTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout writeOffLayout) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemRightIv = itemRightIv;
    this.itemTitleTv = itemTitleTv;
    this.lineView = lineView;
    this.main = main;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.writeOffLayout = writeOffLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, comes back for bind; with
    // attachToParent true, parent must be non-null because the root is then added to it.
    View root = inflater.inflate(R.layout.activity_account_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafetyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view. For example, a
    // layout lacking line_view stops at the fourth check and never reaches the toolbar lookup.
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_right_iv;
      AppCompatImageView itemRightIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root serves as main without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so UiToolbarLayoutBinding.bind always gets a real view.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.writeOffLayout;
      ConstraintLayout writeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeOffLayout == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, making it the same object as main.
      return new ActivityAccountSafetyBinding((ConstraintLayout) rootView, itemContentTv,
          itemRightIv, itemTitleTv, lineView, main, binding_toolbar, topBgView, writeOffLayout);
    }
    // getResourceName turns the stored int into its package:type/entry name, so a missing
    // line_view gives a message ending in id/line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
