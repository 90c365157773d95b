/*
 * Gives the log-off failure screen typed handles to its views: a RecyclerView inside a
 * NestedScrollView, info, tips and ok text views, an inner ConstraintLayout, a background view and
 * an included toolbar. The toolbar is exposed as a UiToolbarLayoutBinding built from the included
 * view. Both inflate overloads delegate to bind. bind either fills every field or throws, naming
 * the first ID it cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityLogOffFailBinding implements ViewBinding {
  /**
   * The same object as main; getRoot returns it so the whole tree can be attached or shown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found by ID; this class sets no adapter or layout manager on it, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView infoTv;

  /**
   * Taken from the root by a cast in bind, not by lookup, so it duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * A nested binding whose fields are the included toolbar's views.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout writeOffLayout;

  private ActivityLogOffFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull TextView infoTv, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nsv, @NonNull TextView okTv, @NonNull TextView tipsTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout writeOffLayout) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.infoTv = infoTv;
    this.main = main;
    this.nsv = nsv;
    this.okTv = okTv;
    this.tipsTv = tipsTv;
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
  public static ActivityLogOffFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and with no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout parameters; attaching happens below,
    // and only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_log_off_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffFailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id changes before every lookup so that a break carries the failing ID out of this block; if
    // nsv and ok_tv are both missing, the search halts at nsv and that ID is reported.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      // The result is cast at assignment, so a view of another type under this ID throws
      // ClassCastException instead of the missing-view error.
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once toolbar is known to be non-null; an exception from bind propagates straight
      // out of this method and skips the break path.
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

      return new ActivityLogOffFailBinding((ConstraintLayout) rootView, dataRv, infoTv, main, nsv,
          okTv, tipsTv, binding_toolbar, topBgView, writeOffLayout);
    }
    // Reached only through a break; getResourceName makes the message show the ID name rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
