/*
 * Gives the log-off screen code typed handles to its views: an icon, title and content text, a
 * TextView used as a button, an inner ConstraintLayout, a background view and an included toolbar.
 * The toolbar is exposed as a UiToolbarLayoutBinding built from the included view rather than as a
 * raw view, so its inner views are reached through toolbar. Instances come from inflate, which
 * delegates to bind. bind either returns an object with every field filled or throws, naming the
 * first ID it could not find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityLogOffBinding implements ViewBinding {
  /**
   * The same object as main; getRoot hands it out so the whole tree can be attached or shown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Filled in bind by casting the root, with no ID lookup, so it duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A nested binding for the included toolbar layout; the toolbar's own views are its fields, not
   * fields of this class.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView writeOffBtn;

  @NonNull
  public final ConstraintLayout writeOffLayout;

  private ActivityLogOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContentTv, @NonNull ImageView itemIconIv,
      @NonNull TextView itemTitleTv, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TextView writeOffBtn, @NonNull ConstraintLayout writeOffLayout) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemIconIv = itemIconIv;
    this.itemTitleTv = itemTitleTv;
    this.main = main;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.writeOffBtn = writeOffBtn;
    this.writeOffLayout = writeOffLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and only borrows parent for layout parameters; the
    // manual add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id is assigned before each lookup so that a break leaves it holding the failing ID; if both
    // item_icon_iv and writeOffLayout are absent, lookups stop at item_icon_iv and only that ID is
    // reported.
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so bind never receives null here; an exception thrown
      // inside it propagates directly and does not pass through the break below.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.writeOffBtn;
      TextView writeOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeOffBtn == null) {
        break missingId;
      }

      id = R.id.writeOffLayout;
      // The lookup's result is assigned without a check, so a view of another type under this ID
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout writeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeOffLayout == null) {
        break missingId;
      }

      return new ActivityLogOffBinding((ConstraintLayout) rootView, itemContentTv, itemIconIv,
          itemTitleTv, main, binding_toolbar, topBgView, writeOffBtn, writeOffLayout);
    }
    // Only a break reaches this point; the resource name makes the message readable instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
