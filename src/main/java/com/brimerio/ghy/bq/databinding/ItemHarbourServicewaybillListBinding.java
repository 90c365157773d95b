/*
 * Holds direct references to the views of the item_harbour_servicewaybill_list layout, so callers
 * can fill a list row without repeated lookups. Either inflate method creates the view tree and
 * hands it to bind. bind looks up all eighteen child views by id and passes them, with the root,
 * to the private constructor. Once built, the binding never changes which views it refers to: the
 * child views are public final fields, and the root is reached only through getRoot.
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

public final class ItemHarbourServicewaybillListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested list inside the row; nothing here sets its adapter or layout manager, so the caller
   * must supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView addressDataRv;

  @NonNull
  public final TextView businessTypeTv;

  @NonNull
  public final ImageView carInfoIv;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final TextView carInfoTv;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final LinearLayout mileageLayout;

  @NonNull
  public final TextView mileageNumberTv;

  @NonNull
  public final TextView packageSizeTv;

  @NonNull
  public final ImageView payeeIv;

  @NonNull
  public final TextView payeeTv;

  @NonNull
  public final TextView tagOneTv;

  @NonNull
  public final ConstraintLayout wayInfoLayout;

  @NonNull
  public final ConstraintLayout waybillAmountLayout;

  @NonNull
  public final TextView waybillAmountTv;

  @NonNull
  public final TextView waybillNumberTv;

  @NonNull
  public final TextView yuanTv;

  /**
   * Only bind calls this, and only after every view was found, so no field is ever null; it just
   * stores the references.
   */
  private ItemHarbourServicewaybillListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressDataRv, @NonNull TextView businessTypeTv,
      @NonNull ImageView carInfoIv, @NonNull LinearLayout carInfoLayout,
      @NonNull TextView carInfoTv, @NonNull TextView companyTv, @NonNull TextView detailsTv,
      @NonNull LinearLayout mileageLayout, @NonNull TextView mileageNumberTv,
      @NonNull TextView packageSizeTv, @NonNull ImageView payeeIv, @NonNull TextView payeeTv,
      @NonNull TextView tagOneTv, @NonNull ConstraintLayout wayInfoLayout,
      @NonNull ConstraintLayout waybillAmountLayout, @NonNull TextView waybillAmountTv,
      @NonNull TextView waybillNumberTv, @NonNull TextView yuanTv) {
    this.rootView = rootView;
    this.addressDataRv = addressDataRv;
    this.businessTypeTv = businessTypeTv;
    this.carInfoIv = carInfoIv;
    this.carInfoLayout = carInfoLayout;
    this.carInfoTv = carInfoTv;
    this.companyTv = companyTv;
    this.detailsTv = detailsTv;
    this.mileageLayout = mileageLayout;
    this.mileageNumberTv = mileageNumberTv;
    this.packageSizeTv = packageSizeTv;
    this.payeeIv = payeeIv;
    this.payeeTv = payeeTv;
    this.tagOneTv = tagOneTv;
    this.wayInfoLayout = wayInfoLayout;
    this.waybillAmountLayout = waybillAmountLayout;
    this.waybillAmountTv = waybillAmountTv;
    this.waybillNumberTv = waybillNumberTv;
    this.yuanTv = yuanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHarbourServicewaybillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHarbourServicewaybillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so the inflater returns the item root rather
    // than the parent. The parent still supplies layout parameters, and addView does the
    // attaching.
    View root = inflater.inflate(R.layout.item_harbour_servicewaybill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHarbourServicewaybillListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that failed.
    // For example, if every view up to car_info_tv is found but car_info_tv is not, id holds
    // R.id.car_info_tv and the remaining lookups are skipped.
    missingId: {
      id = R.id.address_data_rv;
      // findChildViewById searches below rootView, so a match deep in the tree counts, but
      // rootView itself is never matched.
      RecyclerView addressDataRv = ViewBindings.findChildViewById(rootView, id);
      if (addressDataRv == null) {
        break missingId;
      }

      id = R.id.business_type_tv;
      TextView businessTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeTv == null) {
        break missingId;
      }

      id = R.id.car_info_iv;
      ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoIv == null) {
        break missingId;
      }

      id = R.id.car_info_Layout;
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.car_info_tv;
      TextView carInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoTv == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.details_tv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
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

      id = R.id.package_size_tv;
      TextView packageSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (packageSizeTv == null) {
        break missingId;
      }

      id = R.id.payee_Iv;
      ImageView payeeIv = ViewBindings.findChildViewById(rootView, id);
      if (payeeIv == null) {
        break missingId;
      }

      id = R.id.payee_tv;
      TextView payeeTv = ViewBindings.findChildViewById(rootView, id);
      if (payeeTv == null) {
        break missingId;
      }

      id = R.id.tag_one_tv;
      TextView tagOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tagOneTv == null) {
        break missingId;
      }

      id = R.id.way_info_layout;
      ConstraintLayout wayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayInfoLayout == null) {
        break missingId;
      }

      id = R.id.waybill_amount_layout;
      ConstraintLayout waybillAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountLayout == null) {
        break missingId;
      }

      id = R.id.waybill_amount_tv;
      TextView waybillAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv;
      TextView waybillNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTv == null) {
        break missingId;
      }

      id = R.id.yuan_tv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. Argument order must match the constructor,
      // since adjacent parameters often share a type and a swap would still compile.
      return new ItemHarbourServicewaybillListBinding((ConstraintLayout) rootView, addressDataRv,
          businessTypeTv, carInfoIv, carInfoLayout, carInfoTv, companyTv, detailsTv, mileageLayout,
          mileageNumberTv, packageSizeTv, payeeIv, payeeTv, tagOneTv, wayInfoLayout,
          waybillAmountLayout, waybillAmountTv, waybillNumberTv, yuanTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout lacking a required view is caught before any field could be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
