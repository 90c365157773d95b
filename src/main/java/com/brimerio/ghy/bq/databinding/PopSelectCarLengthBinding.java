/*
 * Binds the pop_select_car_length layout: title and hint texts, a content RecyclerView, a close
 * image, and cancel and confirm texts under a ConstraintLayout root. Its ids are camelCase
 * (R.id.cancelTv), so renaming them in the XML means renaming the lookups here too. bind checks
 * them in order and throws on the first absent one.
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

public final class PopSelectCarLengthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Typed AppCompatImageView, so the child with id closeIv must be an AppCompatImageView at
   * runtime or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check.
   */
  private PopSelectCarLengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull AppCompatImageView closeIv,
      @NonNull TextView confirmTv, @NonNull RecyclerView contentRv, @NonNull TextView hint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentRv = contentRv;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectCarLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectCarLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that root, not parent, is what bind searches.
    View root = inflater.inflate(R.layout.pop_select_car_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectCarLengthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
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

      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      // hint and title are bound as TextViews; this class never sets their text.
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopSelectCarLengthBinding((ConstraintLayout) rootView, cancelTv, closeIv,
          confirmTv, contentRv, hint, title);
    }
    // If only title is absent, the five earlier lookups pass, id is R.id.title, and the message
    // names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
