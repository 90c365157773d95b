/*
 * Wraps the pop_orders_select_address layout so callers reach its three RecyclerViews and one
 * divider View as typed fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind finds each required child by id and returns a filled
 * instance, or throws naming the first id it could not find. Instances hold no other state, and
 * getRoot returns the LinearLayout that callers place on screen.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopOrdersSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cityRv;

  @NonNull
  public final View districtsLine;

  @NonNull
  public final RecyclerView districtsRv;

  @NonNull
  public final RecyclerView provincesRv;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling here.
   */
  private PopOrdersSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cityRv, @NonNull View districtsLine, @NonNull RecyclerView districtsRv,
      @NonNull RecyclerView provincesRv) {
    this.rootView = rootView;
    this.cityRv = cityRv;
    this.districtsLine = districtsLine;
    this.districtsRv = districtsRv;
    this.provincesRv = provincesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOrdersSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached;
    // the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOrdersSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false. Attaching by hand below
    // keeps root as the inflated layout itself rather than the parent that inflate would return
    // when attaching.
    View root = inflater.inflate(R.layout.pop_orders_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOrdersSelectAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block sends every failed lookup to the single throw below; success leaves only
    // through the return at its end.
    missingId: {
      id = R.id.city_rv;
      RecyclerView cityRv = ViewBindings.findChildViewById(rootView, id);
      if (cityRv == null) {
        break missingId;
      }

      id = R.id.districts_line;
      View districtsLine = ViewBindings.findChildViewById(rootView, id);
      if (districtsLine == null) {
        break missingId;
      }

      id = R.id.districts_rv;
      RecyclerView districtsRv = ViewBindings.findChildViewById(rootView, id);
      if (districtsRv == null) {
        break missingId;
      }

      id = R.id.provinces_rv;
      RecyclerView provincesRv = ViewBindings.findChildViewById(rootView, id);
      if (provincesRv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; binding a view of any other
      // type throws ClassCastException here.
      return new PopOrdersSelectAddressBinding((LinearLayout) rootView, cityRv, districtsLine,
          districtsRv, provincesRv);
    }
    // Reached only through a break. For example, if districts_rv is absent while city_rv and
    // districts_line exist, id still holds R.id.districts_rv, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
