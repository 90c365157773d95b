/*
 * Binds the pop_change_collection_confirm layout to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up nine required children by id and stores them with the
 * ConstraintLayout root in one immutable holder. If any child is absent, construction stops with
 * an exception naming the first missing id, so a returned holder has every field set.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopChangeCollectionConfirmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView carDes;

  @NonNull
  public final TextView carTv;

  @NonNull
  public final TextView collectionDes;

  @NonNull
  public final TextView collectionTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View horLine;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View verLine;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PopChangeCollectionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView carDes, @NonNull TextView carTv,
      @NonNull TextView collectionDes, @NonNull TextView collectionTv,
      @NonNull TextView confirmTv, @NonNull View horLine, @NonNull TextView titleTv,
      @NonNull View verLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.carDes = carDes;
    this.carTv = carTv;
    this.collectionDes = collectionDes;
    this.collectionTv = collectionTv;
    this.confirmTv = confirmTv;
    this.horLine = horLine;
    this.titleTv = titleTv;
    this.verLine = verLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeCollectionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeCollectionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.pop_change_collection_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeCollectionConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view in this
    // check order. For example, with cancelTv found but carDes absent, id ends as R.id.carDes and
    // the message names carDes.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.carDes;
      TextView carDes = ViewBindings.findChildViewById(rootView, id);
      if (carDes == null) {
        break missingId;
      }

      id = R.id.carTv;
      TextView carTv = ViewBindings.findChildViewById(rootView, id);
      if (carTv == null) {
        break missingId;
      }

      id = R.id.collectionDes;
      TextView collectionDes = ViewBindings.findChildViewById(rootView, id);
      if (collectionDes == null) {
        break missingId;
      }

      id = R.id.collectionTv;
      TextView collectionTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.horLine;
      View horLine = ViewBindings.findChildViewById(rootView, id);
      if (horLine == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verLine;
      View verLine = ViewBindings.findChildViewById(rootView, id);
      if (verLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all nine
      // children were found.
      return new PopChangeCollectionConfirmBinding((ConstraintLayout) rootView, cancelTv, carDes,
          carTv, collectionDes, collectionTv, confirmTv, horLine, titleTv, verLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
