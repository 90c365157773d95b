/*
 * Gives typed access to the pop_oil_station_search_history layout: a LinearLayout root holding a
 * close image, a RecyclerView, a title text view and a ConstraintLayout. Either inflate overload
 * creates the tree and hands the new root to bind, and bind can also wrap a tree inflated
 * elsewhere. Each child is found by id in a fixed order. The holder is built only when all four
 * exist; otherwise a NullPointerException names the first missing id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PopOilStationSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * bind only locates this list; it sets neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView oilSearchHistoryRv;

  @NonNull
  public final TextView oilSearchHistoryTitleTv;

  @NonNull
  public final ConstraintLayout oilSearchHistoryView;

  private PopOilStationSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView oilSearchHistoryRv,
      @NonNull TextView oilSearchHistoryTitleTv,
      @NonNull ConstraintLayout oilSearchHistoryView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.oilSearchHistoryRv = oilSearchHistoryRv;
    this.oilSearchHistoryTitleTv = oilSearchHistoryTitleTv;
    this.oilSearchHistoryView = oilSearchHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOilStationSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilStationSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but attachment is deferred to addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_oil_station_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOilStationSearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // findChildViewById searches the views beneath the root, so children nested inside another
    // container are still found.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.oil_search_history_rv;
      RecyclerView oilSearchHistoryRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (oilSearchHistoryRv == null) {
        break missingId;
      }

      id = R.id.oil_search_history_title_tv;
      TextView oilSearchHistoryTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oilSearchHistoryTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_search_history_view;
      // The casts assume the XML types match the fields; a different view class under an id raises
      // ClassCastException, not the NullPointerException below.
      ConstraintLayout oilSearchHistoryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (oilSearchHistoryView == null) {
        break missingId;
      }

      return new PopOilStationSearchHistoryBinding((LinearLayout) rootView, closeIv,
          oilSearchHistoryRv, oilSearchHistoryTitleTv, oilSearchHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
