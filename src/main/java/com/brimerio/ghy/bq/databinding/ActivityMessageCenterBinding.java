/*
 * Wraps the message-center screen layout and exposes its required children as typed, non-null
 * fields. Both inflate overloads end in bind, which finds each child by ID and throws on the first
 * one that is absent. The empty-state block and the toolbar are included layouts, so they are
 * exposed as their own nested bindings rather than as raw views.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * Holds the same object as rootView, cast to ConstraintLayout, so it is non-null whenever
   * rootView is.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  private ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.main = main;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break runs, id
    // still names the view that was missing. For example, an absent data_rv leaves id at
    // R.id.data_rv, and the exception message names that resource.
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, main, binding_toolbar, topBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
