/*
 * Binds the item_credit layout, exposing an image view, two text views for a key and a value, and
 * a TextView named rightBtn under a root ConstraintLayout. Callers either inflate or pass an
 * existing view. Either way bind resolves all four children in a fixed order before the private
 * constructor runs, so a built binding never carries a null field.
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

public final class ItemCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView creditIconIv;

  @NonNull
  public final TextView creditKey;

  @NonNull
  public final TextView creditValue;

  @NonNull
  public final TextView rightBtn;

  private ItemCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView creditIconIv, @NonNull TextView creditKey,
      @NonNull TextView creditValue, @NonNull TextView rightBtn) {
    this.rootView = rootView;
    this.creditIconIv = creditIconIv;
    this.creditKey = creditKey;
    this.creditValue = creditValue;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument stays false and attaching is done by addView, so bind always
    // receives the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.item_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run creditIconIv, creditKey, creditValue, rightBtn; if both creditValue and rightBtn
    // are absent, only creditValue is reported because the first break wins.
    missingId: {
      id = R.id.creditIconIv;
      AppCompatImageView creditIconIv = ViewBindings.findChildViewById(rootView, id);
      if (creditIconIv == null) {
        break missingId;
      }

      id = R.id.creditKey;
      TextView creditKey = ViewBindings.findChildViewById(rootView, id);
      if (creditKey == null) {
        break missingId;
      }

      id = R.id.creditValue;
      TextView creditValue = ViewBindings.findChildViewById(rootView, id);
      if (creditValue == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      return new ItemCreditBinding((ConstraintLayout) rootView, creditIconIv, creditKey, creditValue,
          rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
