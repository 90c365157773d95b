/*
 * Binds twenty child views of the item_waybill_details_goods_info layout to public final fields.
 * They are a mix of TextViews, LinearLayouts and two ConstraintLayouts, oneLayout and twoLayout.
 * Several text views come in pairs whose second member carries the Two suffix, while the unit
 * price views exist only in that suffixed form. inflate builds the tree and delegates to bind,
 * which resolves every ID in alphabetical order of the resource names. It constructs the binding
 * only when all twenty are found, and getRoot exposes the container.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Holds view references only and keeps no other state, so calling bind again on the same root
 * yields an equivalent binding.
 */
public final class ItemWaybillDetailsGoodsInfoBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot is the only way out, and the cast in bind
   * guarantees the type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout goodsAmountTextLl;

  @NonNull
  public final TextView goodsAmountTextTv;

  @NonNull
  public final TextView goodsAmountTextTvTwo;

  @NonNull
  public final TextView goodsAmountTitleTv;

  @NonNull
  public final TextView goodsAmountTitleTvTwo;

  @NonNull
  public final TextView goodsInfoNameTv;

  @NonNull
  public final TextView goodsInfoTypeTextTv;

  @NonNull
  public final TextView goodsInfoTypeTextTvTwo;

  @NonNull
  public final LinearLayout goodsInfoTypeTitleLl;

  @NonNull
  public final TextView goodsInfoTypeTitleTv;

  @NonNull
  public final TextView goodsInfoTypeTitleTvTwo;

  @NonNull
  public final TextView goodsNumberTextTv;

  @NonNull
  public final TextView goodsNumberTextTvTwo;

  @NonNull
  public final LinearLayout goodsNumberTitleLl;

  @NonNull
  public final TextView goodsNumberTitleTv;

  @NonNull
  public final TextView goodsNumberTitleTvTwo;

  @NonNull
  public final TextView goodsUnitPriceTextTvTwo;

  @NonNull
  public final TextView goodsUnitPriceTitleTvTwo;

  /**
   * oneLayout and twoLayout are child containers, distinct from rootView; bind treats either one
   * being absent like any other missing view.
   */
  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final ConstraintLayout twoLayout;

  /**
   * The constructor does no checks of its own; only bind calls it, and only after every lookup has
   * returned non-null.
   */
  private ItemWaybillDetailsGoodsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout goodsAmountTextLl, @NonNull TextView goodsAmountTextTv,
      @NonNull TextView goodsAmountTextTvTwo, @NonNull TextView goodsAmountTitleTv,
      @NonNull TextView goodsAmountTitleTvTwo, @NonNull TextView goodsInfoNameTv,
      @NonNull TextView goodsInfoTypeTextTv, @NonNull TextView goodsInfoTypeTextTvTwo,
      @NonNull LinearLayout goodsInfoTypeTitleLl, @NonNull TextView goodsInfoTypeTitleTv,
      @NonNull TextView goodsInfoTypeTitleTvTwo, @NonNull TextView goodsNumberTextTv,
      @NonNull TextView goodsNumberTextTvTwo, @NonNull LinearLayout goodsNumberTitleLl,
      @NonNull TextView goodsNumberTitleTv, @NonNull TextView goodsNumberTitleTvTwo,
      @NonNull TextView goodsUnitPriceTextTvTwo, @NonNull TextView goodsUnitPriceTitleTvTwo,
      @NonNull ConstraintLayout oneLayout, @NonNull ConstraintLayout twoLayout) {
    this.rootView = rootView;
    this.goodsAmountTextLl = goodsAmountTextLl;
    this.goodsAmountTextTv = goodsAmountTextTv;
    this.goodsAmountTextTvTwo = goodsAmountTextTvTwo;
    this.goodsAmountTitleTv = goodsAmountTitleTv;
    this.goodsAmountTitleTvTwo = goodsAmountTitleTvTwo;
    this.goodsInfoNameTv = goodsInfoNameTv;
    this.goodsInfoTypeTextTv = goodsInfoTypeTextTv;
    this.goodsInfoTypeTextTvTwo = goodsInfoTypeTextTvTwo;
    this.goodsInfoTypeTitleLl = goodsInfoTypeTitleLl;
    this.goodsInfoTypeTitleTv = goodsInfoTypeTitleTv;
    this.goodsInfoTypeTitleTvTwo = goodsInfoTypeTitleTvTwo;
    this.goodsNumberTextTv = goodsNumberTextTv;
    this.goodsNumberTextTvTwo = goodsNumberTextTvTwo;
    this.goodsNumberTitleLl = goodsNumberTitleLl;
    this.goodsNumberTitleTv = goodsNumberTitleTv;
    this.goodsNumberTitleTvTwo = goodsNumberTitleTvTwo;
    this.goodsUnitPriceTextTvTwo = goodsUnitPriceTextTvTwo;
    this.goodsUnitPriceTitleTvTwo = goodsUnitPriceTitleTvTwo;
    this.oneLayout = oneLayout;
    this.twoLayout = twoLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, narrowing the ViewBinding return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaybillDetailsGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent, so its
    // layout_ attributes are not turned into layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaybillDetailsGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root view itself; with true,
    // LayoutInflater would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_waybill_details_goods_info, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaybillDetailsGoodsInfoBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below without
    // nesting; the block cannot finish normally, because its last statement returns.
    missingId: {
      id = R.id.goods_amount_text_ll;
      LinearLayout goodsAmountTextLl = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTextLl == null) {
        break missingId;
      }

      id = R.id.goods_amount_text_tv;
      TextView goodsAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTextTv == null) {
        break missingId;
      }

      id = R.id.goods_amount_text_tv_two;
      TextView goodsAmountTextTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTextTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_amount_title_tv;
      TextView goodsAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_amount_title_tv_two;
      TextView goodsAmountTitleTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTitleTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_info_name_tv;
      TextView goodsInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoNameTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_text_tv;
      TextView goodsInfoTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTextTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_text_tv_two;
      TextView goodsInfoTypeTextTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTextTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_info_type_title_ll;
      LinearLayout goodsInfoTypeTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTitleLl == null) {
        break missingId;
      }

      id = R.id.goods_info_type_title_tv;
      TextView goodsInfoTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_title_tv_two;
      TextView goodsInfoTypeTitleTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTitleTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_number_text_tv;
      TextView goodsNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTextTv == null) {
        break missingId;
      }

      id = R.id.goods_number_text_tv_two;
      TextView goodsNumberTextTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTextTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_number_title_ll;
      LinearLayout goodsNumberTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTitleLl == null) {
        break missingId;
      }

      id = R.id.goods_number_title_tv;
      TextView goodsNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_number_title_tv_two;
      TextView goodsNumberTitleTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTitleTvTwo == null) {
        break missingId;
      }

      // Example of ordering: if a layout lacked both goods_unit_price_text_tv_two and one_layout,
      // this check breaks first and the exception names goods_unit_price_text_tv_two; one_layout
      // is never looked up.
      id = R.id.goods_unit_price_text_tv_two;
      TextView goodsUnitPriceTextTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsUnitPriceTextTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_unit_price_title_tv_two;
      TextView goodsUnitPriceTitleTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsUnitPriceTitleTvTwo == null) {
        break missingId;
      }

      id = R.id.one_layout;
      ConstraintLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.two_layout;
      ConstraintLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to rootView itself, so a layout whose root is another
      // ViewGroup type fails here with ClassCastException even though all twenty children were
      // found.
      return new ItemWaybillDetailsGoodsInfoBinding((ConstraintLayout) rootView, goodsAmountTextLl,
          goodsAmountTextTv, goodsAmountTextTvTwo, goodsAmountTitleTv, goodsAmountTitleTvTwo,
          goodsInfoNameTv, goodsInfoTypeTextTv, goodsInfoTypeTextTvTwo, goodsInfoTypeTitleLl,
          goodsInfoTypeTitleTv, goodsInfoTypeTitleTvTwo, goodsNumberTextTv, goodsNumberTextTvTwo,
          goodsNumberTitleLl, goodsNumberTitleTv, goodsNumberTitleTvTwo, goodsUnitPriceTextTvTwo,
          goodsUnitPriceTitleTvTwo, oneLayout, twoLayout);
    }
    // Resolves the failing ID to its full resource name, package-qualified with its id type and
    // entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying that name rather than returned as
    // null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
