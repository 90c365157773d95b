/*
 * Binds one order item layout that shows company, from/to places and addresses, goods, mileage,
 * price and order text, and exposes each child view as a typed public field. Callers get an
 * instance either by calling inflate, which builds the layout and then hands the new view to bind,
 * or by calling bind on a view that already exists. bind looks up each required child by id, in a
 * fixed order, before calling the private constructor. So a constructed binding never holds a null
 * field, and a missing view ends in an exception that names the first absent id.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQrcodeOrdersBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to ConstraintLayout, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView fromAddressTv;

  /**
   * Declared and looked up as an ImageView despite the Tv suffix, and toTitleTv is the same, so
   * code must not treat either as a TextView.
   */
  @NonNull
  public final ImageView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView goodsInfoTv;

  /**
   * Typed as plain View, so the lookup accepts whatever view type carries the line_view id.
   */
  @NonNull
  public final View lineView;

  /**
   * The only LinearLayout here; orderLayout, priceInfoLayout and wayInfoLayout are nested
   * ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout mileageLayout;

  @NonNull
  public final TextView mileageNumberTv;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final TextView orderTextTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final ConstraintLayout priceInfoLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final ImageView toTitleTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final ConstraintLayout wayInfoLayout;

  /**
   * Private, so bind is the only way in, and bind checks every argument for null before calling
   * here.
   */
  private ItemQrcodeOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companyTv,
      @NonNull TextView fromAddressTv, @NonNull ImageView fromTitleTv, @NonNull TextView fromTv,
      @NonNull TextView goodsInfoTv, @NonNull View lineView, @NonNull LinearLayout mileageLayout,
      @NonNull TextView mileageNumberTv, @NonNull ConstraintLayout orderLayout,
      @NonNull TextView orderTextTv, @NonNull TextView orderTitleTv,
      @NonNull ConstraintLayout priceInfoLayout, @NonNull TextView priceTv,
      @NonNull TextView toAddressTv, @NonNull ImageView toTitleTv, @NonNull TextView toTv,
      @NonNull TextView unitTv, @NonNull ConstraintLayout wayInfoLayout) {
    this.rootView = rootView;
    this.companyTv = companyTv;
    this.fromAddressTv = fromAddressTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.goodsInfoTv = goodsInfoTv;
    this.lineView = lineView;
    this.mileageLayout = mileageLayout;
    this.mileageNumberTv = mileageNumberTv;
    this.orderLayout = orderLayout;
    this.orderTextTv = orderTextTv;
    this.orderTitleTv = orderTitleTv;
    this.priceInfoLayout = priceInfoLayout;
    this.priceTv = priceTv;
    this.toAddressTv = toAddressTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.unitTv = unitTv;
    this.wayInfoLayout = wayInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build LayoutParams from the root's layout_ attributes, so
   * they are ignored until the caller adds the view somewhere.
   */
  @NonNull
  public static ItemQrcodeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQrcodeOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML's layout_ attributes become matching LayoutParams;
    // attachToRoot is false, so adding the view happens just below and only when asked.
    View root = inflater.inflate(R.layout.item_qrcode_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has these 18 ids below rootView, whether it came from inflate or
   * was inflated elsewhere.
   */
  @NonNull
  public static ItemQrcodeOrdersBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, reporting its id.
    int id;
    // Lookups run in the order of the fields; if company_tv is found but from_address_tv is not,
    // id still holds R.id.from_address_tv when the break happens, and the later views are never
    // searched.
    missingId: {
      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.from_address_tv;
      TextView fromAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      ImageView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.goods_info_tv;
      TextView goodsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mileage_layout;
      LinearLayout mileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageLayout == null) {
        break missingId;
      }

      id = R.id.mileage_number_tv;
      TextView mileageNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageNumberTv == null) {
        break missingId;
      }

      id = R.id.order_layout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.order_text_tv;
      TextView orderTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTextTv == null) {
        break missingId;
      }

      id = R.id.order_title_tv;
      TextView orderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTv == null) {
        break missingId;
      }

      id = R.id.price_info_layout;
      ConstraintLayout priceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      ImageView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.way_info_layout;
      ConstraintLayout wayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayInfoLayout == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; if rootView is not a ConstraintLayout this
      // cast throws ClassCastException instead.
      return new ItemQrcodeOrdersBinding((ConstraintLayout) rootView, companyTv, fromAddressTv,
          fromTitleTv, fromTv, goodsInfoTv, lineView, mileageLayout, mileageNumberTv, orderLayout,
          orderTextTv, orderTitleTv, priceInfoLayout, priceTv, toAddressTv, toTitleTv, toTv,
          unitTv, wayInfoLayout);
    }
    // getResourceName gives the full package:id/entry form, so a missing from_address_tv is
    // reported with that entry name after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
