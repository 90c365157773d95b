/*
 * Wraps the pop_car_captain_add layout: a search bar made of an EditText, a clear icon and a
 * search text inside a ConstraintLayout, plus a close-style icon and a RecyclerView for results.
 * inflate builds the views and hands the root to bind, which looks up all six children by id and
 * constructs the object only when every one is found. The class only finds and holds these views;
 * text handling, clearing and list data are wired by whoever uses the public fields.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopCarCaptainAddBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearEditIv;

  @NonNull
  public final ImageView coleIv;

  /**
   * No adapter is set here; until the caller sets one, the list shows no items.
   */
  @NonNull
  public final RecyclerView dataRv;

  /**
   * Holds the typed search text; clearEditIv is a separate ImageView, so clearing the field is up
   * to the caller.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout searchView;

  private PopCarCaptainAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearEditIv, @NonNull ImageView coleIv, @NonNull RecyclerView dataRv,
      @NonNull EditText searchEt, @NonNull TextView searchTv,
      @NonNull ConstraintLayout searchView) {
    this.rootView = rootView;
    this.clearEditIv = clearEditIv;
    this.coleIv = coleIv;
    this.dataRv = dataRv;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCarCaptainAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; getRoot must then be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCarCaptainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params; addView below attaches, and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_car_captain_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCarCaptainAddBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.clear_edit_iv;
      ImageView clearEditIv = ViewBindings.findChildViewById(rootView, id);
      if (clearEditIv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new PopCarCaptainAddBinding((LinearLayout) rootView, clearEditIv, coleIv, dataRv,
          searchEt, searchTv, searchView);
    }
    // Reached only by a break, so id is the missing child's id; getResourceName turns it into the
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
