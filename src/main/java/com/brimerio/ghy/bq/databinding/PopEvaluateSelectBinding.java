/*
 * Gives typed access to the views of the pop_evaluate_select layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind, which finds
 * five children by id and then calls the private constructor. The ids in this layout are
 * camelCase, such as R.id.cancelTv, so field names match them directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopEvaluateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Typed as AppCompatImageView, so the view found at runtime under closeIv must be an instance of
   * that class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Only looked up here; the binding sets no adapter or layout manager, so the caller attaches
   * those before the list shows any rows.
   */
  @NonNull
  public final RecyclerView evaluateRv;

  @NonNull
  public final TextView title;

  private PopEvaluateSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull AppCompatImageView closeIv, @NonNull TextView confirmTv,
      @NonNull RecyclerView evaluateRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.evaluateRv = evaluateRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEvaluateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEvaluateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the root view is returned. When attachToParent is true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.pop_evaluate_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEvaluateSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break at the first null lookup, with id naming the view that is
    // missing. Later ids are not checked.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.evaluateRv;
      RecyclerView evaluateRv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopEvaluateSelectBinding((ConstraintLayout) rootView, cancelTv, closeIv, confirmTv,
          evaluateRv, title);
    }
    // For example, a layout without evaluateRv produces a message ending in the resource name for
    // id/evaluateRv. The NullPointerException means callers get either a fully bound object or
    // nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
