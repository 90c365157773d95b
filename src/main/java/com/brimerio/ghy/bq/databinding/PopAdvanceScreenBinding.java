/*
 * Inflates the pop_advance_screen layout, or wraps an existing copy, and keeps its
 * ConstraintLayout root and one RecyclerView found by id. bind throws when that view is absent.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopAdvanceScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a RecyclerView or a subclass in the layout; any other class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final RecyclerView advanceRv;

  private PopAdvanceScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView advanceRv) {
    this.rootView = rootView;
    this.advanceRv = advanceRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvanceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvanceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_advance_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdvanceScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.advanceRv;
      RecyclerView advanceRv = ViewBindings.findChildViewById(rootView, id);
      if (advanceRv == null) {
        break missingId;
      }

      // The root cast runs only after advanceRv was found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException here.
      return new PopAdvanceScreenBinding((ConstraintLayout) rootView, advanceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
