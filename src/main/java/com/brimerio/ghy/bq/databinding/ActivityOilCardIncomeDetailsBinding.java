/*
 * Wraps the activity_oil_card_income_details layout in an object of typed view references. Either
 * inflate method builds the view tree from that layout resource and passes its root to bind. bind
 * looks up each required descendant by id and hands them all, plus the root, to the private
 * constructor. Callers then read final public fields instead of calling findViewById. The toolbar
 * entry is wrapped again by UiToolbarLayoutBinding.bind and is exposed as a nested binding.
 * Lookups stop at the first id that cannot be found, and bind then throws a NullPointerException
 * naming it. The root must be a ConstraintLayout, or the casts in bind fail.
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

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type. Instances can be obtained only through bind, directly or by way of inflate,
 * because the constructor is private. Each field is assigned once in the constructor and never
 * changes. A binding therefore stays tied to the one view tree it was built from, and a fresh tree
 * needs a fresh binding.
 */
public final class ActivityOilCardIncomeDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. It is the same object that bind received, cast
   * to ConstraintLayout, so getRoot hands back the very view that inflate attached or that the
   * caller passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressInfoView;

  @NonNull
  public final View addressLineView;

  @NonNull
  public final TextView arriveTextTv;

  @NonNull
  public final TextView arriveTitleTv;

  @NonNull
  public final ConstraintLayout arriveView;

  @NonNull
  public final TextView carNumberTextTv;

  @NonNull
  public final TextView carNumberTitleTv;

  @NonNull
  public final ConstraintLayout carNumberView;

  @NonNull
  public final TextView carTypeTextTv;

  @NonNull
  public final TextView carTypeTitleTv;

  @NonNull
  public final ConstraintLayout carTypeView;

  @NonNull
  public final TextView expectTakeGoodsTextTv;

  @NonNull
  public final TextView expectTakeGoodsTitleTv;

  @NonNull
  public final ConstraintLayout expectTakeGoodsView;

  @NonNull
  public final TextView fromAddressTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final ConstraintLayout goodsInfoView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodsNumberOneTitleTv;

  @NonNull
  public final TextView goodsNumberOneTv;

  @NonNull
  public final TextView goodsNumberTwoTitleTv;

  @NonNull
  public final TextView goodsNumberTwoTv;

  @NonNull
  public final LinearLayout goodsOneView;

  @NonNull
  public final TextView goodsPriceTitleTv;

  @NonNull
  public final TextView goodsPriceTv;

  @NonNull
  public final TextView goodsTitleTv;

  @NonNull
  public final LinearLayout goodsTwoView;

  @NonNull
  public final TextView goodsTypeTv;

  @NonNull
  public final TextView goodsValueOneTitleTv;

  @NonNull
  public final TextView goodsValueOneTv;

  @NonNull
  public final TextView goodsValueTwoTitleTv;

  @NonNull
  public final TextView goodsValueTwoTv;

  @NonNull
  public final TextView kilometerTv;

  @NonNull
  public final View lineView;

  /**
   * Not looked up by id; bind fills it by casting the root itself. Both main and getRoot()
   * therefore return one and the same ConstraintLayout instance, and changes made through either
   * are visible through the other.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView oilCardIdTextTv;

  @NonNull
  public final TextView oilCardIdTitleTv;

  @NonNull
  public final ConstraintLayout oilCardInfoView;

  @NonNull
  public final TextView oppositeAccountTextTv;

  @NonNull
  public final TextView oppositeAccountTitleTv;

  @NonNull
  public final ConstraintLayout orderInfoView;

  @NonNull
  public final TextView orderNumberTextTv;

  @NonNull
  public final TextView orderNumberTitleTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final TextView payAmountTextTv;

  @NonNull
  public final TextView payAmountTitleTv;

  @NonNull
  public final TextView payTimeTextTv;

  @NonNull
  public final TextView payTimeTitleTv;

  @NonNull
  public final TextView payTypeTextTv;

  @NonNull
  public final TextView payTypeTitleTv;

  @NonNull
  public final TextView paymentAccountTextTv;

  @NonNull
  public final TextView paymentAccountTitleTv;

  @NonNull
  public final ConstraintLayout paymentAccountView;

  @NonNull
  public final TextView paymentBankTextTv;

  @NonNull
  public final TextView paymentBankTitleTv;

  @NonNull
  public final ConstraintLayout paymentBankView;

  @NonNull
  public final ConstraintLayout paymentInfoView;

  @NonNull
  public final TextView paymentOilCardTextTv;

  @NonNull
  public final TextView paymentOilCardTitleTv;

  @NonNull
  public final ConstraintLayout paymentOilCardView;

  @NonNull
  public final TextView paymentPersonTextTv;

  @NonNull
  public final TextView paymentPersonTitleTv;

  @NonNull
  public final ConstraintLayout paymentPersonView;

  @NonNull
  public final TextView paymentTitleTv;

  @NonNull
  public final ConstraintLayout remarkInfoView;

  @NonNull
  public final TextView remarkTextTv;

  @NonNull
  public final TextView remarkTitleTv;

  @NonNull
  public final TextView remarkViewTitleTv;

  @NonNull
  public final TextView takeGoodsNameTextTv;

  /**
   * An ImageView rather than a TextView. bind assigns the lookup result to this type, so a view
   * with this id must be an ImageView or bind fails with a ClassCastException instead of
   * returning.
   */
  @NonNull
  public final ImageView takeGoodsPhoneIv;

  @NonNull
  public final TextView takeGoodsPhoneTextTv;

  @NonNull
  public final TextView takeGoodsTitleTv;

  @NonNull
  public final ConstraintLayout takeGoodsView;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * Holds a nested binding object, not a View. To reach the toolbar's own root view, go through
   * this binding's getRoot rather than expecting a View here.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Typed as plain View, so any view class found under this id is accepted without a cast failure.
   * The same holds for addressLineView and lineView.
   */
  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView unloadGoodsNameTextTv;

  /**
   * Like takeGoodsPhoneIv, this must be an ImageView in the layout, or the typed assignment in
   * bind throws.
   */
  @NonNull
  public final ImageView unloadGoodsPhoneIv;

  @NonNull
  public final TextView unloadGoodsPhoneTextTv;

  @NonNull
  public final TextView unloadGoodsTitleTv;

  @NonNull
  public final ConstraintLayout unloadGoodsView;

  @NonNull
  public final TextView waybillAmountInfoTv;

  @NonNull
  public final TextView waybillAmountTextTv;

  @NonNull
  public final TextView waybillAmountTv;

  @NonNull
  public final ConstraintLayout waybillAmountView;

  @NonNull
  public final TextView waybillOrderNumberTextTv;

  @NonNull
  public final TextView waybillOrderNumberTitleTv;

  @NonNull
  public final ConstraintLayout waybillOrderNumberView;

  @NonNull
  public final TextView waybillStatusTextTv;

  @NonNull
  public final TextView waybillStatusTitleTv;

  @NonNull
  public final ConstraintLayout waybillStatusView;

  /**
   * Takes the root followed by one argument per public field, in field order. The single call in
   * bind passes them positionally. Adding, removing or reordering a parameter means changing that
   * call in step, because neighbouring arguments of the same type would otherwise be swapped
   * silently without a compile error.
   */
  private ActivityOilCardIncomeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressInfoView, @NonNull View addressLineView,
      @NonNull TextView arriveTextTv, @NonNull TextView arriveTitleTv,
      @NonNull ConstraintLayout arriveView, @NonNull TextView carNumberTextTv,
      @NonNull TextView carNumberTitleTv, @NonNull ConstraintLayout carNumberView,
      @NonNull TextView carTypeTextTv, @NonNull TextView carTypeTitleTv,
      @NonNull ConstraintLayout carTypeView, @NonNull TextView expectTakeGoodsTextTv,
      @NonNull TextView expectTakeGoodsTitleTv, @NonNull ConstraintLayout expectTakeGoodsView,
      @NonNull TextView fromAddressTv, @NonNull TextView fromTitleTv, @NonNull TextView fromTv,
      @NonNull ConstraintLayout goodsInfoView, @NonNull TextView goodsNameTv,
      @NonNull TextView goodsNumberOneTitleTv, @NonNull TextView goodsNumberOneTv,
      @NonNull TextView goodsNumberTwoTitleTv, @NonNull TextView goodsNumberTwoTv,
      @NonNull LinearLayout goodsOneView, @NonNull TextView goodsPriceTitleTv,
      @NonNull TextView goodsPriceTv, @NonNull TextView goodsTitleTv,
      @NonNull LinearLayout goodsTwoView, @NonNull TextView goodsTypeTv,
      @NonNull TextView goodsValueOneTitleTv, @NonNull TextView goodsValueOneTv,
      @NonNull TextView goodsValueTwoTitleTv, @NonNull TextView goodsValueTwoTv,
      @NonNull TextView kilometerTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull TextView oilCardIdTextTv, @NonNull TextView oilCardIdTitleTv,
      @NonNull ConstraintLayout oilCardInfoView, @NonNull TextView oppositeAccountTextTv,
      @NonNull TextView oppositeAccountTitleTv, @NonNull ConstraintLayout orderInfoView,
      @NonNull TextView orderNumberTextTv, @NonNull TextView orderNumberTitleTv,
      @NonNull TextView orderTitleTv, @NonNull TextView payAmountTextTv,
      @NonNull TextView payAmountTitleTv, @NonNull TextView payTimeTextTv,
      @NonNull TextView payTimeTitleTv, @NonNull TextView payTypeTextTv,
      @NonNull TextView payTypeTitleTv, @NonNull TextView paymentAccountTextTv,
      @NonNull TextView paymentAccountTitleTv, @NonNull ConstraintLayout paymentAccountView,
      @NonNull TextView paymentBankTextTv, @NonNull TextView paymentBankTitleTv,
      @NonNull ConstraintLayout paymentBankView, @NonNull ConstraintLayout paymentInfoView,
      @NonNull TextView paymentOilCardTextTv, @NonNull TextView paymentOilCardTitleTv,
      @NonNull ConstraintLayout paymentOilCardView, @NonNull TextView paymentPersonTextTv,
      @NonNull TextView paymentPersonTitleTv, @NonNull ConstraintLayout paymentPersonView,
      @NonNull TextView paymentTitleTv, @NonNull ConstraintLayout remarkInfoView,
      @NonNull TextView remarkTextTv, @NonNull TextView remarkTitleTv,
      @NonNull TextView remarkViewTitleTv, @NonNull TextView takeGoodsNameTextTv,
      @NonNull ImageView takeGoodsPhoneIv, @NonNull TextView takeGoodsPhoneTextTv,
      @NonNull TextView takeGoodsTitleTv, @NonNull ConstraintLayout takeGoodsView,
      @NonNull TextView toAddressTv, @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TextView unloadGoodsNameTextTv, @NonNull ImageView unloadGoodsPhoneIv,
      @NonNull TextView unloadGoodsPhoneTextTv, @NonNull TextView unloadGoodsTitleTv,
      @NonNull ConstraintLayout unloadGoodsView, @NonNull TextView waybillAmountInfoTv,
      @NonNull TextView waybillAmountTextTv, @NonNull TextView waybillAmountTv,
      @NonNull ConstraintLayout waybillAmountView, @NonNull TextView waybillOrderNumberTextTv,
      @NonNull TextView waybillOrderNumberTitleTv, @NonNull ConstraintLayout waybillOrderNumberView,
      @NonNull TextView waybillStatusTextTv, @NonNull TextView waybillStatusTitleTv,
      @NonNull ConstraintLayout waybillStatusView) {
    // No argument is checked here. The @NonNull guarantee rests entirely on bind having rejected
    // every null lookup before calling this constructor.
    this.rootView = rootView;
    this.addressInfoView = addressInfoView;
    this.addressLineView = addressLineView;
    this.arriveTextTv = arriveTextTv;
    this.arriveTitleTv = arriveTitleTv;
    this.arriveView = arriveView;
    this.carNumberTextTv = carNumberTextTv;
    this.carNumberTitleTv = carNumberTitleTv;
    this.carNumberView = carNumberView;
    this.carTypeTextTv = carTypeTextTv;
    this.carTypeTitleTv = carTypeTitleTv;
    this.carTypeView = carTypeView;
    this.expectTakeGoodsTextTv = expectTakeGoodsTextTv;
    this.expectTakeGoodsTitleTv = expectTakeGoodsTitleTv;
    this.expectTakeGoodsView = expectTakeGoodsView;
    this.fromAddressTv = fromAddressTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.goodsInfoView = goodsInfoView;
    this.goodsNameTv = goodsNameTv;
    this.goodsNumberOneTitleTv = goodsNumberOneTitleTv;
    this.goodsNumberOneTv = goodsNumberOneTv;
    this.goodsNumberTwoTitleTv = goodsNumberTwoTitleTv;
    this.goodsNumberTwoTv = goodsNumberTwoTv;
    this.goodsOneView = goodsOneView;
    this.goodsPriceTitleTv = goodsPriceTitleTv;
    this.goodsPriceTv = goodsPriceTv;
    this.goodsTitleTv = goodsTitleTv;
    this.goodsTwoView = goodsTwoView;
    this.goodsTypeTv = goodsTypeTv;
    this.goodsValueOneTitleTv = goodsValueOneTitleTv;
    this.goodsValueOneTv = goodsValueOneTv;
    this.goodsValueTwoTitleTv = goodsValueTwoTitleTv;
    this.goodsValueTwoTv = goodsValueTwoTv;
    this.kilometerTv = kilometerTv;
    this.lineView = lineView;
    this.main = main;
    this.oilCardIdTextTv = oilCardIdTextTv;
    this.oilCardIdTitleTv = oilCardIdTitleTv;
    this.oilCardInfoView = oilCardInfoView;
    this.oppositeAccountTextTv = oppositeAccountTextTv;
    this.oppositeAccountTitleTv = oppositeAccountTitleTv;
    this.orderInfoView = orderInfoView;
    this.orderNumberTextTv = orderNumberTextTv;
    this.orderNumberTitleTv = orderNumberTitleTv;
    this.orderTitleTv = orderTitleTv;
    this.payAmountTextTv = payAmountTextTv;
    this.payAmountTitleTv = payAmountTitleTv;
    this.payTimeTextTv = payTimeTextTv;
    this.payTimeTitleTv = payTimeTitleTv;
    this.payTypeTextTv = payTypeTextTv;
    this.payTypeTitleTv = payTypeTitleTv;
    this.paymentAccountTextTv = paymentAccountTextTv;
    this.paymentAccountTitleTv = paymentAccountTitleTv;
    this.paymentAccountView = paymentAccountView;
    this.paymentBankTextTv = paymentBankTextTv;
    this.paymentBankTitleTv = paymentBankTitleTv;
    this.paymentBankView = paymentBankView;
    this.paymentInfoView = paymentInfoView;
    this.paymentOilCardTextTv = paymentOilCardTextTv;
    this.paymentOilCardTitleTv = paymentOilCardTitleTv;
    this.paymentOilCardView = paymentOilCardView;
    this.paymentPersonTextTv = paymentPersonTextTv;
    this.paymentPersonTitleTv = paymentPersonTitleTv;
    this.paymentPersonView = paymentPersonView;
    this.paymentTitleTv = paymentTitleTv;
    this.remarkInfoView = remarkInfoView;
    this.remarkTextTv = remarkTextTv;
    this.remarkTitleTv = remarkTitleTv;
    this.remarkViewTitleTv = remarkViewTitleTv;
    this.takeGoodsNameTextTv = takeGoodsNameTextTv;
    this.takeGoodsPhoneIv = takeGoodsPhoneIv;
    this.takeGoodsPhoneTextTv = takeGoodsPhoneTextTv;
    this.takeGoodsTitleTv = takeGoodsTitleTv;
    this.takeGoodsView = takeGoodsView;
    this.toAddressTv = toAddressTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.unloadGoodsNameTextTv = unloadGoodsNameTextTv;
    this.unloadGoodsPhoneIv = unloadGoodsPhoneIv;
    this.unloadGoodsPhoneTextTv = unloadGoodsPhoneTextTv;
    this.unloadGoodsTitleTv = unloadGoodsTitleTv;
    this.unloadGoodsView = unloadGoodsView;
    this.waybillAmountInfoTv = waybillAmountInfoTv;
    this.waybillAmountTextTv = waybillAmountTextTv;
    this.waybillAmountTv = waybillAmountTv;
    this.waybillAmountView = waybillAmountView;
    this.waybillOrderNumberTextTv = waybillOrderNumberTextTv;
    this.waybillOrderNumberTitleTv = waybillOrderNumberTitleTv;
    this.waybillOrderNumberView = waybillOrderNumberView;
    this.waybillStatusTextTv = waybillStatusTextTv;
    this.waybillStatusTitleTv = waybillStatusTitleTv;
    this.waybillStatusView = waybillStatusView;
  }

  /**
   * Covariant override of ViewBinding.getRoot: the declared return type is narrowed to
   * ConstraintLayout, so callers need no cast. It returns the stored root every time and does no
   * lookup or allocation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent yet, for example before handing the root to
   * setContentView. It delegates with a null parent and attachToParent false, so the new tree is
   * returned detached.
   */
  @NonNull
  public static ActivityOilCardIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new tree from the layout resource on every call and binds it. If attachToParent is
   * true, parent must not be null, because parent.addView is then called on it directly. A bind
   * failure surfaces here as the same NullPointerException that bind throws.
   */
  @NonNull
  public static ActivityOilCardIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachRoot false. LayoutInflater can then use parent to build
    // LayoutParams for the root from its layout attributes without adding it. When parent is null,
    // the inflated root gets no LayoutParams from its parent. Attaching is done separately just
    // below, so it happens only when the caller asks.
    View root = inflater.inflate(R.layout.activity_oil_card_income_details, parent, false);
    // With attachToParent true and a non-null parent, the root is added as the last child of
    // parent. This happens before bind runs, so a bind failure still leaves the root attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching. The binding's getRoot is the same view that was just added
    // to parent, or the detached root when attachToParent is false.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment or an adapter, as long
   * as it comes from a layout with the same ids. The lookups are not cached, so each call walks
   * the tree again and returns a new binding over the same views. Two bindings built from one root
   * therefore share view objects.
   */
  @NonNull
  public static ActivityOilCardIncomeDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // A labeled block rather than a loop: break missingId jumps straight to the line that builds
    // the error message. Falling off the end is impossible, because the block ends in a return.
    // The exception is therefore reached only through a break.
    missingId: {
      // Ids are checked in alphabetical order of the field names, not in layout order. The
      // reported id is the first absent one in that order. Example: if only car_type_title_tv is
      // absent, the lookups from address_info_view through car_type_text_tv succeed. id then holds
      // R.id.car_type_title_tv, the break fires, and the message names that id.
      id = R.id.address_info_view;
      // findChildViewById returns a type that is inferred from the declared variable, so the check
      // against ConstraintLayout happens at this assignment. A view with the right id but a
      // different class throws ClassCastException here rather than taking the break path. The
      // search runs only below rootView. If several descendants share an id, the first one the
      // search reaches is bound.
      ConstraintLayout addressInfoView = ViewBindings.findChildViewById(rootView, id);
      // Every lookup is followed by the same null test. One absent view aborts the whole bind,
      // even if later views exist. No partially filled binding is ever produced.
      if (addressInfoView == null) {
        break missingId;
      }

      // Looked up as plain View, so only its absence can fail here, never its class.
      id = R.id.address_line_view;
      View addressLineView = ViewBindings.findChildViewById(rootView, id);
      if (addressLineView == null) {
        break missingId;
      }

      id = R.id.arrive_text_tv;
      TextView arriveTextTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveTextTv == null) {
        break missingId;
      }

      id = R.id.arrive_title_tv;
      TextView arriveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveTitleTv == null) {
        break missingId;
      }

      id = R.id.arrive_view;
      ConstraintLayout arriveView = ViewBindings.findChildViewById(rootView, id);
      if (arriveView == null) {
        break missingId;
      }

      id = R.id.car_number_text_tv;
      TextView carNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTextTv == null) {
        break missingId;
      }

      id = R.id.car_number_title_tv;
      TextView carNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.car_number_view;
      ConstraintLayout carNumberView = ViewBindings.findChildViewById(rootView, id);
      if (carNumberView == null) {
        break missingId;
      }

      id = R.id.car_type_text_tv;
      TextView carTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTextTv == null) {
        break missingId;
      }

      id = R.id.car_type_title_tv;
      TextView carTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.car_type_view;
      ConstraintLayout carTypeView = ViewBindings.findChildViewById(rootView, id);
      if (carTypeView == null) {
        break missingId;
      }

      // These three ids follow the same title, text and container pattern as the arrive and car
      // groups above. Each is required separately, so removing one from the layout breaks bind
      // even if its siblings remain.
      id = R.id.expect_take_goods_text_tv;
      TextView expectTakeGoodsTextTv = ViewBindings.findChildViewById(rootView, id);
      if (expectTakeGoodsTextTv == null) {
        break missingId;
      }

      id = R.id.expect_take_goods_title_tv;
      TextView expectTakeGoodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (expectTakeGoodsTitleTv == null) {
        break missingId;
      }

      id = R.id.expect_take_goods_view;
      ConstraintLayout expectTakeGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (expectTakeGoodsView == null) {
        break missingId;
      }

      // The three from ids are independent lookups, and each of them must be present.
      id = R.id.from_address_tv;
      TextView fromAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      TextView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      // The goods ids use LinearLayout for goods_one_view and goods_two_view and TextView for the
      // rest. Changing either container's class in the layout requires changing the field, the
      // constructor parameter and this variable together.
      id = R.id.goods_info_view;
      ConstraintLayout goodsInfoView = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoView == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_number_one_title_tv;
      TextView goodsNumberOneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberOneTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_number_one_tv;
      TextView goodsNumberOneTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberOneTv == null) {
        break missingId;
      }

      id = R.id.goods_number_two_title_tv;
      TextView goodsNumberTwoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTwoTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_number_two_tv;
      TextView goodsNumberTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTwoTv == null) {
        break missingId;
      }

      // The typed assignment means the view with this id must be a LinearLayout or a subclass of
      // it. A ConstraintLayout, for instance, would throw ClassCastException.
      id = R.id.goods_one_view;
      LinearLayout goodsOneView = ViewBindings.findChildViewById(rootView, id);
      if (goodsOneView == null) {
        break missingId;
      }

      id = R.id.goods_price_title_tv;
      TextView goodsPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_price_tv;
      TextView goodsPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceTv == null) {
        break missingId;
      }

      id = R.id.goods_title_tv;
      TextView goodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitleTv == null) {
        break missingId;
      }

      // Same LinearLayout requirement as goods_one_view.
      id = R.id.goods_two_view;
      LinearLayout goodsTwoView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTwoView == null) {
        break missingId;
      }

      id = R.id.goods_type_tv;
      TextView goodsTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeTv == null) {
        break missingId;
      }

      id = R.id.goods_value_one_title_tv;
      TextView goodsValueOneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsValueOneTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_value_one_tv;
      TextView goodsValueOneTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsValueOneTv == null) {
        break missingId;
      }

      id = R.id.goods_value_two_title_tv;
      TextView goodsValueTwoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsValueTwoTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_value_two_tv;
      TextView goodsValueTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsValueTwoTv == null) {
        break missingId;
      }

      id = R.id.kilometer_tv;
      TextView kilometerTv = ViewBindings.findChildViewById(rootView, id);
      if (kilometerTv == null) {
        break missingId;
      }

      // Plain View type again, so any widget class with this id binds successfully.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No id is assigned before this cast, so a failure here is a ClassCastException, not the
      // named NullPointerException. The cast is reached only when every earlier lookup succeeded.
      // A root that is not a ConstraintLayout but lacks an earlier id is still reported as a
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after the root cast and keep the alphabetical order.
      id = R.id.oil_card_id_text_tv;
      TextView oilCardIdTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilCardIdTextTv == null) {
        break missingId;
      }

      id = R.id.oil_card_id_title_tv;
      TextView oilCardIdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilCardIdTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_card_info_view;
      ConstraintLayout oilCardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilCardInfoView == null) {
        break missingId;
      }

      id = R.id.opposite_account_text_tv;
      TextView oppositeAccountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oppositeAccountTextTv == null) {
        break missingId;
      }

      id = R.id.opposite_account_title_tv;
      TextView oppositeAccountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oppositeAccountTitleTv == null) {
        break missingId;
      }

      // The order ids interleave containers and text views alphabetically. Their order in the
      // layout file has no effect on which absence is reported first.
      id = R.id.order_info_view;
      ConstraintLayout orderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoView == null) {
        break missingId;
      }

      id = R.id.order_number_text_tv;
      TextView orderNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextTv == null) {
        break missingId;
      }

      id = R.id.order_number_title_tv;
      TextView orderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.order_title_tv;
      TextView orderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTv == null) {
        break missingId;
      }

      // Each pay text and title pair is looked up as two required TextViews.
      id = R.id.pay_amount_text_tv;
      TextView payAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTextTv == null) {
        break missingId;
      }

      id = R.id.pay_amount_title_tv;
      TextView payAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_time_text_tv;
      TextView payTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTextTv == null) {
        break missingId;
      }

      id = R.id.pay_time_title_tv;
      TextView payTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_type_text_tv;
      TextView payTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTextTv == null) {
        break missingId;
      }

      id = R.id.pay_type_title_tv;
      TextView payTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitleTv == null) {
        break missingId;
      }

      // Each payment group has title, text and container ids, and bind requires every one of them.
      id = R.id.payment_account_text_tv;
      TextView paymentAccountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountTextTv == null) {
        break missingId;
      }

      id = R.id.payment_account_title_tv;
      TextView paymentAccountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_account_view;
      ConstraintLayout paymentAccountView = ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountView == null) {
        break missingId;
      }

      id = R.id.payment_bank_text_tv;
      TextView paymentBankTextTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentBankTextTv == null) {
        break missingId;
      }

      id = R.id.payment_bank_title_tv;
      TextView paymentBankTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentBankTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_bank_view;
      ConstraintLayout paymentBankView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBankView == null) {
        break missingId;
      }

      // payment_info_view falls alphabetically between the bank and oil-card groups, so its
      // absence is reported after any bank id but before any oil-card id.
      id = R.id.payment_info_view;
      ConstraintLayout paymentInfoView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoView == null) {
        break missingId;
      }

      id = R.id.payment_oil_card_text_tv;
      TextView paymentOilCardTextTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentOilCardTextTv == null) {
        break missingId;
      }

      id = R.id.payment_oil_card_title_tv;
      TextView paymentOilCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentOilCardTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_oil_card_view;
      ConstraintLayout paymentOilCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentOilCardView == null) {
        break missingId;
      }

      id = R.id.payment_person_text_tv;
      TextView paymentPersonTextTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentPersonTextTv == null) {
        break missingId;
      }

      id = R.id.payment_person_title_tv;
      TextView paymentPersonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentPersonTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_person_view;
      ConstraintLayout paymentPersonView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPersonView == null) {
        break missingId;
      }

      id = R.id.payment_title_tv;
      TextView paymentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleTv == null) {
        break missingId;
      }

      // The remark ids include two title-like TextViews, remark_title_tv and remark_view_title_tv,
      // and both are required.
      id = R.id.remark_info_view;
      ConstraintLayout remarkInfoView = ViewBindings.findChildViewById(rootView, id);
      if (remarkInfoView == null) {
        break missingId;
      }

      id = R.id.remark_text_tv;
      TextView remarkTextTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextTv == null) {
        break missingId;
      }

      id = R.id.remark_title_tv;
      TextView remarkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleTv == null) {
        break missingId;
      }

      id = R.id.remark_view_title_tv;
      TextView remarkViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkViewTitleTv == null) {
        break missingId;
      }

      // The take_goods group mixes one ImageView, the phone icon, with TextViews and a
      // ConstraintLayout container. Each is checked for presence, and each must match its declared
      // class.
      id = R.id.take_goods_name_text_tv;
      TextView takeGoodsNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsNameTextTv == null) {
        break missingId;
      }

      id = R.id.take_goods_phone_iv;
      ImageView takeGoodsPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsPhoneIv == null) {
        break missingId;
      }

      id = R.id.take_goods_phone_text_tv;
      TextView takeGoodsPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.take_goods_title_tv;
      TextView takeGoodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsTitleTv == null) {
        break missingId;
      }

      id = R.id.take_goods_view;
      ConstraintLayout takeGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsView == null) {
        break missingId;
      }

      // Each of the to ids is required on its own.
      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      TextView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // Found as plain View first so that the null check and error path behave like every other
      // id. Only after that is it wrapped.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind receives the toolbar view as its own root and resolves the toolbar's inner
      // ids. Any exception it throws propagates out of this method unchanged. The nested binding,
      // not the raw view, is passed to the constructor.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // Plain View lookup, required like the rest.
      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // The unload_goods group mirrors the take_goods group: an ImageView for the phone icon,
      // TextViews and a ConstraintLayout container.
      id = R.id.unload_goods_name_text_tv;
      TextView unloadGoodsNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadGoodsNameTextTv == null) {
        break missingId;
      }

      id = R.id.unload_goods_phone_iv;
      ImageView unloadGoodsPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (unloadGoodsPhoneIv == null) {
        break missingId;
      }

      id = R.id.unload_goods_phone_text_tv;
      TextView unloadGoodsPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadGoodsPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.unload_goods_title_tv;
      TextView unloadGoodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadGoodsTitleTv == null) {
        break missingId;
      }

      id = R.id.unload_goods_view;
      ConstraintLayout unloadGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (unloadGoodsView == null) {
        break missingId;
      }

      // The waybill amount ids are four separate lookups: three TextViews and one
      // ConstraintLayout.
      id = R.id.waybill_amount_info_tv;
      TextView waybillAmountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountInfoTv == null) {
        break missingId;
      }

      id = R.id.waybill_amount_text_tv;
      TextView waybillAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_amount_tv;
      TextView waybillAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_amount_view;
      ConstraintLayout waybillAmountView = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountView == null) {
        break missingId;
      }

      // The waybill order number ids follow the title, text and container pattern.
      id = R.id.waybill_order_number_text_tv;
      TextView waybillOrderNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderNumberTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_order_number_title_tv;
      TextView waybillOrderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_order_number_view;
      ConstraintLayout waybillOrderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderNumberView == null) {
        break missingId;
      }

      id = R.id.waybill_status_text_tv;
      TextView waybillStatusTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillStatusTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_status_title_tv;
      TextView waybillStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillStatusTitleTv == null) {
        break missingId;
      }

      // Last lookup. Reaching past this check means every id was found with a matching class.
      id = R.id.waybill_status_view;
      ConstraintLayout waybillStatusView = ViewBindings.findChildViewById(rootView, id);
      if (waybillStatusView == null) {
        break missingId;
      }

      // Casts rootView again for the private root field. By this point the earlier cast into main
      // has already succeeded, so this one cannot fail. The arguments are positional and must
      // follow the constructor's parameter order exactly.
      return new ActivityOilCardIncomeDetailsBinding((ConstraintLayout) rootView, addressInfoView,
          addressLineView, arriveTextTv, arriveTitleTv, arriveView, carNumberTextTv,
          carNumberTitleTv, carNumberView, carTypeTextTv, carTypeTitleTv, carTypeView,
          expectTakeGoodsTextTv, expectTakeGoodsTitleTv, expectTakeGoodsView, fromAddressTv,
          fromTitleTv, fromTv, goodsInfoView, goodsNameTv, goodsNumberOneTitleTv, goodsNumberOneTv,
          goodsNumberTwoTitleTv, goodsNumberTwoTv, goodsOneView, goodsPriceTitleTv, goodsPriceTv,
          goodsTitleTv, goodsTwoView, goodsTypeTv, goodsValueOneTitleTv, goodsValueOneTv,
          goodsValueTwoTitleTv, goodsValueTwoTv, kilometerTv, lineView, main, oilCardIdTextTv,
          oilCardIdTitleTv, oilCardInfoView, oppositeAccountTextTv, oppositeAccountTitleTv,
          orderInfoView, orderNumberTextTv, orderNumberTitleTv, orderTitleTv, payAmountTextTv,
          payAmountTitleTv, payTimeTextTv, payTimeTitleTv, payTypeTextTv, payTypeTitleTv,
          paymentAccountTextTv, paymentAccountTitleTv, paymentAccountView, paymentBankTextTv,
          paymentBankTitleTv, paymentBankView, paymentInfoView, paymentOilCardTextTv,
          paymentOilCardTitleTv, paymentOilCardView, paymentPersonTextTv, paymentPersonTitleTv,
          paymentPersonView, paymentTitleTv, remarkInfoView, remarkTextTv, remarkTitleTv,
          remarkViewTitleTv, takeGoodsNameTextTv, takeGoodsPhoneIv, takeGoodsPhoneTextTv,
          takeGoodsTitleTv, takeGoodsView, toAddressTv, toTitleTv, toTv, binding_toolbar,
          topBgView, unloadGoodsNameTextTv, unloadGoodsPhoneIv, unloadGoodsPhoneTextTv,
          unloadGoodsTitleTv, unloadGoodsView, waybillAmountInfoTv, waybillAmountTextTv,
          waybillAmountTv, waybillAmountView, waybillOrderNumberTextTv, waybillOrderNumberTitleTv,
          waybillOrderNumberView, waybillStatusTextTv, waybillStatusTitleTv, waybillStatusView);
    }
    // Reached only through a break, when id holds the first absent id. getResourceName turns the
    // integer into its full resource name of the form package:type/entry, looked up through the
    // root view's resources. The message is therefore readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose instead of returning null. Callers can rely on
    // bind and inflate either returning a complete binding or throwing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
