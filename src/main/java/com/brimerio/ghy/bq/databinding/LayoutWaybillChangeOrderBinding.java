/*
 * Holds typed references to the views of the layout_waybill_change_order layout, so callers reach
 * them without repeated lookups. Both inflate methods inflate that layout and pass its root to
 * bind. bind finds each required child by id, stops at the first one absent and throws a
 * NullPointerException naming it, and otherwise hands every view to the private constructor. The
 * constructor stores them, then looks up two more text views and five sub-layouts with
 * findViewById, wrapping each sub-layout in its own binding class. The root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as waybillChangeCl.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class LayoutWaybillChangeOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as waybillChangeCl, because bind casts the root
   * once and passes that reference to both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualFreight;

  @NonNull
  public final TextView actualFreightCom;

  /**
   * One of four EditText fields here, with cargoLoadingWeightEt, cargoUnloadingWeightEt and
   * oilCashEt; the other view fields are text views, layouts or one image view.
   */
  @NonNull
  public final EditText actualFreightEt;

  @NonNull
  public final LinearLayout actualFreightLl;

  @NonNull
  public final TextView actualFreightPrice;

  @NonNull
  public final LinearLayout actualFreightPriceLl;

  @NonNull
  public final TextView actualFreightPriceTv;

  @NonNull
  public final TextView actualFreightStart;

  @NonNull
  public final TextView additionalCostTv;

  @NonNull
  public final LinearLayout additionalLl;

  @NonNull
  public final TextView bareUnitPrice;

  @NonNull
  public final LinearLayout bareUnitPriceLl;

  @NonNull
  public final TextView bareUnitPriceTv;

  @NonNull
  public final TextView cargoLoadingWeight;

  @NonNull
  public final TextView cargoLoadingWeightCom;

  @NonNull
  public final TextView cargoLoadingWeightDes;

  @NonNull
  public final EditText cargoLoadingWeightEt;

  @NonNull
  public final LinearLayout cargoLoadingWeightLl;

  @NonNull
  public final TextView cargoLoadingWeightStart;

  @NonNull
  public final TextView cargoUnloadingWeight;

  @NonNull
  public final TextView cargoUnloadingWeightCom;

  @NonNull
  public final EditText cargoUnloadingWeightEt;

  @NonNull
  public final LinearLayout cargoUnloadingWeightLl;

  @NonNull
  public final TextView cargoUnloadingWeightStart;

  @NonNull
  public final AppCompatImageView decorateIv;

  @NonNull
  public final TextView deductionTonLossTv;

  @NonNull
  public final TextView deductionsCostTv;

  @NonNull
  public final ConstraintLayout defaultOrderNum;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final AppCompatTextView driverInsuranceTv;

  @NonNull
  public final TextView goodsProtection;

  @NonNull
  public final TextView oilBareUnitPrice;

  @NonNull
  public final LinearLayout oilBareUnitPriceLl;

  @NonNull
  public final TextView oilBareUnitPriceStart;

  @NonNull
  public final TextView oilBareUnitPriceTv;

  @NonNull
  public final TextView oilCash;

  @NonNull
  public final TextView oilCashCom;

  @NonNull
  public final EditText oilCashEt;

  @NonNull
  public final LinearLayout oilCashLl;

  @NonNull
  public final TextView oilCashTvStart;

  @NonNull
  public final TextView oilCost;

  @NonNull
  public final LinearLayout oilCostLl;

  @NonNull
  public final TextView oilCostTv;

  @NonNull
  public final TextView oilCostTvStart;

  @NonNull
  public final ConstraintLayout oilOrderNum;

  @NonNull
  public final TextView orderChange;

  /**
   * Not found by a child lookup: bind sets it to the root itself, so it is the same
   * ConstraintLayout as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout waybillChangeCl;


  /** Views of the platform change rows, looked up from rootView when the binding is built. */
  @NonNull
  public final TextView numberLineDes;

  @NonNull
  public final TextView cargoLoadingWeightLineDes;

  /**
   * Nested binding built in the constructor around the view with id orderOddNumberCl; its bind
   * requires that view to hold all six of its own children, and otherwise throws while this
   * binding is still being built.
   */
  @NonNull
  public final LayoutWaybillChangeOrderOddNumberBinding orderOddNumberCl;

  /**
   * This field and the next three hold nested bindings made the same way, each by its class's bind
   * on the view found under the id of the same name.
   */
  @NonNull
  public final LayoutWaybillChangeLogisticsNumBinding logisticsWaybillNumCl;

  @NonNull
  public final LayoutWaybillChangeLogisticsCompanyBinding logisticsCompanyCl;

  @NonNull
  public final LayoutWaybillChangeRemarkBinding remarkCl;

  @NonNull
  public final LayoutWaybillChangePriceRemarkBinding priceRemarkCl;

  /**
   * Private and called only from bind, after every checked view was found; parameters follow field
   * order and are stored unchanged, with waybillChangeCl receiving the same object as rootView.
   */
  private LayoutWaybillChangeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualFreight, @NonNull TextView actualFreightCom,
      @NonNull EditText actualFreightEt, @NonNull LinearLayout actualFreightLl,
      @NonNull TextView actualFreightPrice, @NonNull LinearLayout actualFreightPriceLl,
      @NonNull TextView actualFreightPriceTv, @NonNull TextView actualFreightStart,
      @NonNull TextView additionalCostTv, @NonNull LinearLayout additionalLl,
      @NonNull TextView bareUnitPrice, @NonNull LinearLayout bareUnitPriceLl,
      @NonNull TextView bareUnitPriceTv, @NonNull TextView cargoLoadingWeight,
      @NonNull TextView cargoLoadingWeightCom, @NonNull TextView cargoLoadingWeightDes,
      @NonNull EditText cargoLoadingWeightEt, @NonNull LinearLayout cargoLoadingWeightLl,
      @NonNull TextView cargoLoadingWeightStart, @NonNull TextView cargoUnloadingWeight,
      @NonNull TextView cargoUnloadingWeightCom, @NonNull EditText cargoUnloadingWeightEt,
      @NonNull LinearLayout cargoUnloadingWeightLl, @NonNull TextView cargoUnloadingWeightStart,
      @NonNull AppCompatImageView decorateIv, @NonNull TextView deductionTonLossTv,
      @NonNull TextView deductionsCostTv, @NonNull ConstraintLayout defaultOrderNum,
      @NonNull TextView desTv, @NonNull AppCompatTextView driverInsuranceTv,
      @NonNull TextView goodsProtection, @NonNull TextView oilBareUnitPrice,
      @NonNull LinearLayout oilBareUnitPriceLl, @NonNull TextView oilBareUnitPriceStart,
      @NonNull TextView oilBareUnitPriceTv, @NonNull TextView oilCash, @NonNull TextView oilCashCom,
      @NonNull EditText oilCashEt, @NonNull LinearLayout oilCashLl,
      @NonNull TextView oilCashTvStart, @NonNull TextView oilCost, @NonNull LinearLayout oilCostLl,
      @NonNull TextView oilCostTv, @NonNull TextView oilCostTvStart,
      @NonNull ConstraintLayout oilOrderNum, @NonNull TextView orderChange,
      @NonNull ConstraintLayout waybillChangeCl) {
    this.rootView = rootView;
    this.actualFreight = actualFreight;
    this.actualFreightCom = actualFreightCom;
    this.actualFreightEt = actualFreightEt;
    this.actualFreightLl = actualFreightLl;
    this.actualFreightPrice = actualFreightPrice;
    this.actualFreightPriceLl = actualFreightPriceLl;
    this.actualFreightPriceTv = actualFreightPriceTv;
    this.actualFreightStart = actualFreightStart;
    this.additionalCostTv = additionalCostTv;
    this.additionalLl = additionalLl;
    this.bareUnitPrice = bareUnitPrice;
    this.bareUnitPriceLl = bareUnitPriceLl;
    this.bareUnitPriceTv = bareUnitPriceTv;
    this.cargoLoadingWeight = cargoLoadingWeight;
    this.cargoLoadingWeightCom = cargoLoadingWeightCom;
    this.cargoLoadingWeightDes = cargoLoadingWeightDes;
    this.cargoLoadingWeightEt = cargoLoadingWeightEt;
    this.cargoLoadingWeightLl = cargoLoadingWeightLl;
    this.cargoLoadingWeightStart = cargoLoadingWeightStart;
    this.cargoUnloadingWeight = cargoUnloadingWeight;
    this.cargoUnloadingWeightCom = cargoUnloadingWeightCom;
    this.cargoUnloadingWeightEt = cargoUnloadingWeightEt;
    this.cargoUnloadingWeightLl = cargoUnloadingWeightLl;
    this.cargoUnloadingWeightStart = cargoUnloadingWeightStart;
    this.decorateIv = decorateIv;
    this.deductionTonLossTv = deductionTonLossTv;
    this.deductionsCostTv = deductionsCostTv;
    this.defaultOrderNum = defaultOrderNum;
    this.desTv = desTv;
    this.driverInsuranceTv = driverInsuranceTv;
    this.goodsProtection = goodsProtection;
    this.oilBareUnitPrice = oilBareUnitPrice;
    this.oilBareUnitPriceLl = oilBareUnitPriceLl;
    this.oilBareUnitPriceStart = oilBareUnitPriceStart;
    this.oilBareUnitPriceTv = oilBareUnitPriceTv;
    this.oilCash = oilCash;
    this.oilCashCom = oilCashCom;
    this.oilCashEt = oilCashEt;
    this.oilCashLl = oilCashLl;
    this.oilCashTvStart = oilCashTvStart;
    this.oilCost = oilCost;
    this.oilCostLl = oilCostLl;
    this.oilCostTv = oilCostTv;
    this.oilCostTvStart = oilCostTvStart;
    this.oilOrderNum = oilOrderNum;
    this.orderChange = orderChange;
    this.waybillChangeCl = waybillChangeCl;
    // Unlike the checked fields, these two use View.findViewById on rootView, which searches the
    // whole tree including rootView itself, and bind does not check them before calling the
    // constructor.
    this.numberLineDes = rootView.findViewById(R.id.numberLineDes);
    this.cargoLoadingWeightLineDes = rootView.findViewById(R.id.cargoLoadingWeightLineDes);
    // Each nested bind runs inside this constructor, so if the orderOddNumberCl view lacks one of
    // its six children, such as dispatchCarEt, that binding's NullPointerException naming
    // dispatchCarEt leaves this constructor and the outer bind.
    this.orderOddNumberCl = LayoutWaybillChangeOrderOddNumberBinding.bind(rootView.findViewById(R.id.orderOddNumberCl));
    this.logisticsWaybillNumCl = LayoutWaybillChangeLogisticsNumBinding.bind(rootView.findViewById(R.id.logisticsWaybillNumCl));
    this.logisticsCompanyCl = LayoutWaybillChangeLogisticsCompanyBinding.bind(rootView.findViewById(R.id.logisticsCompanyCl));
    this.remarkCl = LayoutWaybillChangeRemarkBinding.bind(rootView.findViewById(R.id.remarkCl));
    this.priceRemarkCl = LayoutWaybillChangePriceRemarkBinding.bind(rootView.findViewById(R.id.priceRemarkCl));
  }

  /**
   * Narrowed from the View return type of ViewBinding to ConstraintLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so nothing is attached and the caller must add
   * getRoot() to a view tree itself.
   */
  @NonNull
  public static LayoutWaybillChangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs and needs
   * a real parent.
   */
  @NonNull
  public static LayoutWaybillChangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind needs because it casts that root to ConstraintLayout; parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_waybill_change_order, parent, false);
    // Attaching after inflation keeps the binding's root the inflated view whether or not it is
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, from inflate or supplied by the caller; rootView must be a
   * ConstraintLayout holding every required id, or this method throws.
   */
  @NonNull
  public static LayoutWaybillChangeOrderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; only a complete
    // set of views reaches the return inside it.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds the id that failed; for
      // example, if actualFreight is found but actualFreightCom is not, the block exits with id
      // equal to R.id.actualFreightCom and no later id is checked.
      id = R.id.actualFreight;
      // ViewBindings.findChildViewById returns an unchecked generic result, so the assignment to a
      // typed local casts it; a view of another class under a matching id throws
      // ClassCastException here instead of taking the break.
      TextView actualFreight = ViewBindings.findChildViewById(rootView, id);
      if (actualFreight == null) {
        break missingId;
      }

      id = R.id.actualFreightCom;
      TextView actualFreightCom = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightCom == null) {
        break missingId;
      }

      id = R.id.actualFreightEt;
      EditText actualFreightEt = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightEt == null) {
        break missingId;
      }

      id = R.id.actualFreightLl;
      LinearLayout actualFreightLl = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightLl == null) {
        break missingId;
      }

      id = R.id.actualFreightPrice;
      TextView actualFreightPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightPrice == null) {
        break missingId;
      }

      id = R.id.actualFreightPriceLl;
      LinearLayout actualFreightPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightPriceLl == null) {
        break missingId;
      }

      id = R.id.actualFreightPriceTv;
      TextView actualFreightPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightPriceTv == null) {
        break missingId;
      }

      id = R.id.actualFreightStart;
      TextView actualFreightStart = ViewBindings.findChildViewById(rootView, id);
      if (actualFreightStart == null) {
        break missingId;
      }

      id = R.id.additionalCostTv;
      TextView additionalCostTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalCostTv == null) {
        break missingId;
      }

      id = R.id.additionalLl;
      LinearLayout additionalLl = ViewBindings.findChildViewById(rootView, id);
      if (additionalLl == null) {
        break missingId;
      }

      id = R.id.bareUnitPrice;
      TextView bareUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (bareUnitPrice == null) {
        break missingId;
      }

      id = R.id.bareUnitPriceLl;
      LinearLayout bareUnitPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (bareUnitPriceLl == null) {
        break missingId;
      }

      id = R.id.bareUnitPriceTv;
      TextView bareUnitPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (bareUnitPriceTv == null) {
        break missingId;
      }

      id = R.id.cargoLoadingWeight;
      TextView cargoLoadingWeight = ViewBindings.findChildViewById(rootView, id);
      if (cargoLoadingWeight == null) {
        break missingId;
      }

      id = R.id.cargoLoadingWeightCom;
      TextView cargoLoadingWeightCom = ViewBindings.findChildViewById(rootView, id);
      if (cargoLoadingWeightCom == null) {
        break missingId;
      }

      id = R.id.cargoLoadingWeightDes;
      TextView cargoLoadingWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (cargoLoadingWeightDes == null) {
        break missingId;
      }

      id = R.id.cargoLoadingWeightEt;
      EditText cargoLoadingWeightEt = ViewBindings.findChildViewById(rootView, id);
      if (cargoLoadingWeightEt == null) {
        break missingId;
      }

      id = R.id.cargoLoadingWeightLl;
      LinearLayout cargoLoadingWeightLl = ViewBindings.findChildViewById(rootView, id);
      if (cargoLoadingWeightLl == null) {
        break missingId;
      }

      id = R.id.cargoLoadingWeightStart;
      TextView cargoLoadingWeightStart = ViewBindings.findChildViewById(rootView, id);
      if (cargoLoadingWeightStart == null) {
        break missingId;
      }

      id = R.id.cargoUnloadingWeight;
      TextView cargoUnloadingWeight = ViewBindings.findChildViewById(rootView, id);
      if (cargoUnloadingWeight == null) {
        break missingId;
      }

      id = R.id.cargoUnloadingWeightCom;
      TextView cargoUnloadingWeightCom = ViewBindings.findChildViewById(rootView, id);
      if (cargoUnloadingWeightCom == null) {
        break missingId;
      }

      id = R.id.cargoUnloadingWeightEt;
      EditText cargoUnloadingWeightEt = ViewBindings.findChildViewById(rootView, id);
      if (cargoUnloadingWeightEt == null) {
        break missingId;
      }

      id = R.id.cargoUnloadingWeightLl;
      LinearLayout cargoUnloadingWeightLl = ViewBindings.findChildViewById(rootView, id);
      if (cargoUnloadingWeightLl == null) {
        break missingId;
      }

      id = R.id.cargoUnloadingWeightStart;
      TextView cargoUnloadingWeightStart = ViewBindings.findChildViewById(rootView, id);
      if (cargoUnloadingWeightStart == null) {
        break missingId;
      }

      id = R.id.decorateIv;
      AppCompatImageView decorateIv = ViewBindings.findChildViewById(rootView, id);
      if (decorateIv == null) {
        break missingId;
      }

      id = R.id.deductionTonLossTv;
      TextView deductionTonLossTv = ViewBindings.findChildViewById(rootView, id);
      if (deductionTonLossTv == null) {
        break missingId;
      }

      id = R.id.deductionsCostTv;
      TextView deductionsCostTv = ViewBindings.findChildViewById(rootView, id);
      if (deductionsCostTv == null) {
        break missingId;
      }

      id = R.id.defaultOrderNum;
      ConstraintLayout defaultOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (defaultOrderNum == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      // Typed AppCompatTextView, unlike the other text lookups, so the view under this id must be
      // that class or a subclass for the cast to pass.
      id = R.id.driverInsuranceTv;
      AppCompatTextView driverInsuranceTv = ViewBindings.findChildViewById(rootView, id);
      if (driverInsuranceTv == null) {
        break missingId;
      }

      id = R.id.goodsProtection;
      TextView goodsProtection = ViewBindings.findChildViewById(rootView, id);
      if (goodsProtection == null) {
        break missingId;
      }

      id = R.id.oilBareUnitPrice;
      TextView oilBareUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (oilBareUnitPrice == null) {
        break missingId;
      }

      id = R.id.oilBareUnitPriceLl;
      LinearLayout oilBareUnitPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (oilBareUnitPriceLl == null) {
        break missingId;
      }

      id = R.id.oilBareUnitPriceStart;
      TextView oilBareUnitPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (oilBareUnitPriceStart == null) {
        break missingId;
      }

      id = R.id.oilBareUnitPriceTv;
      TextView oilBareUnitPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilBareUnitPriceTv == null) {
        break missingId;
      }

      id = R.id.oilCash;
      TextView oilCash = ViewBindings.findChildViewById(rootView, id);
      if (oilCash == null) {
        break missingId;
      }

      id = R.id.oilCashCom;
      TextView oilCashCom = ViewBindings.findChildViewById(rootView, id);
      if (oilCashCom == null) {
        break missingId;
      }

      id = R.id.oilCashEt;
      EditText oilCashEt = ViewBindings.findChildViewById(rootView, id);
      if (oilCashEt == null) {
        break missingId;
      }

      id = R.id.oilCashLl;
      LinearLayout oilCashLl = ViewBindings.findChildViewById(rootView, id);
      if (oilCashLl == null) {
        break missingId;
      }

      id = R.id.oilCashTvStart;
      TextView oilCashTvStart = ViewBindings.findChildViewById(rootView, id);
      if (oilCashTvStart == null) {
        break missingId;
      }

      id = R.id.oilCost;
      TextView oilCost = ViewBindings.findChildViewById(rootView, id);
      if (oilCost == null) {
        break missingId;
      }

      id = R.id.oilCostLl;
      LinearLayout oilCostLl = ViewBindings.findChildViewById(rootView, id);
      if (oilCostLl == null) {
        break missingId;
      }

      id = R.id.oilCostTv;
      TextView oilCostTv = ViewBindings.findChildViewById(rootView, id);
      if (oilCostTv == null) {
        break missingId;
      }

      id = R.id.oilCostTvStart;
      TextView oilCostTvStart = ViewBindings.findChildViewById(rootView, id);
      if (oilCostTvStart == null) {
        break missingId;
      }

      id = R.id.oilOrderNum;
      ConstraintLayout oilOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (oilOrderNum == null) {
        break missingId;
      }

      // Last child checked; passing it means every required child exists.
      id = R.id.orderChange;
      TextView orderChange = ViewBindings.findChildViewById(rootView, id);
      if (orderChange == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here; the same reference is passed twice below.
      ConstraintLayout waybillChangeCl = (ConstraintLayout) rootView;

      // The constructor called here also binds the two unchecked text views and the nested
      // layouts, so bind can still throw from inside it after every check above has passed.
      return new LayoutWaybillChangeOrderBinding((ConstraintLayout) rootView, actualFreight,
          actualFreightCom, actualFreightEt, actualFreightLl, actualFreightPrice,
          actualFreightPriceLl, actualFreightPriceTv, actualFreightStart, additionalCostTv,
          additionalLl, bareUnitPrice, bareUnitPriceLl, bareUnitPriceTv, cargoLoadingWeight,
          cargoLoadingWeightCom, cargoLoadingWeightDes, cargoLoadingWeightEt, cargoLoadingWeightLl,
          cargoLoadingWeightStart, cargoUnloadingWeight, cargoUnloadingWeightCom,
          cargoUnloadingWeightEt, cargoUnloadingWeightLl, cargoUnloadingWeightStart, decorateIv,
          deductionTonLossTv, deductionsCostTv, defaultOrderNum, desTv, driverInsuranceTv,
          goodsProtection, oilBareUnitPrice, oilBareUnitPriceLl, oilBareUnitPriceStart,
          oilBareUnitPriceTv, oilCash, oilCashCom, oilCashEt, oilCashLl, oilCashTvStart, oilCost,
          oilCostLl, oilCostTv, oilCostTvStart, oilOrderNum, orderChange, waybillChangeCl);
    }
    // Reached only through a break; getResourceName turns the failing id into a name of the form
    // package:id/entry, such as one ending in id/actualFreightCom, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type;
    // no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
