/*
 * Binds the pop_select_address layout: province and city texts, each with an image, a plain View
 * (line_view), a RecyclerView, a close image, and OK and cancel texts. bind resolves all nine
 * children in declaration order before constructing anything. One absent id therefore stops the
 * search, and no partial binding escapes. The inflate overloads only create the tree and pass its
 * root to bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * Typed as plain View, so the lookup accepts any view class for line_view and checks only
   * presence.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView okTv;

  /**
   * selectCity and selectProvince are TextViews, each paired with an ImageView field below;
   * binding sets neither text nor image.
   */
  @NonNull
  public final TextView selectCity;

  @NonNull
  public final ImageView selectCityImg;

  @NonNull
  public final TextView selectProvince;

  @NonNull
  public final ImageView selectProvinceImg;

  /**
   * Ten references including the root, each assigned once and final, so the binding keeps the
   * views found at bind time even if the tree changes later.
   */
  private PopSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView closeIv, @NonNull RecyclerView dataRv, @NonNull View lineView,
      @NonNull TextView okTv, @NonNull TextView selectCity, @NonNull ImageView selectCityImg,
      @NonNull TextView selectProvince, @NonNull ImageView selectProvinceImg) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.dataRv = dataRv;
    this.lineView = lineView;
    this.okTv = okTv;
    this.selectCity = selectCity;
    this.selectCityImg = selectCityImg;
    this.selectProvince = selectProvince;
    this.selectProvinceImg = selectProvinceImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root comes back unattached whatever attachToParent says; the flag only controls the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // City text and city image are looked up separately; a layout with the text but without its
      // image still fails, at select_city_img.
      id = R.id.select_city;
      TextView selectCity = ViewBindings.findChildViewById(rootView, id);
      if (selectCity == null) {
        break missingId;
      }

      id = R.id.select_city_img;
      ImageView selectCityImg = ViewBindings.findChildViewById(rootView, id);
      if (selectCityImg == null) {
        break missingId;
      }

      id = R.id.select_province;
      TextView selectProvince = ViewBindings.findChildViewById(rootView, id);
      if (selectProvince == null) {
        break missingId;
      }

      id = R.id.select_province_img;
      ImageView selectProvinceImg = ViewBindings.findChildViewById(rootView, id);
      if (selectProvinceImg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; okTv and selectCity are
      // adjacent TextViews, so swapping them would still compile.
      return new PopSelectAddressBinding((LinearLayout) rootView, cancelTv, closeIv, dataRv,
          lineView, okTv, selectCity, selectCityImg, selectProvince, selectProvinceImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
