/*
 * Holds typed references to the views of the activity_oil_station_details layout, so a screen can
 * reach them without calling findViewById itself. Callers get an instance from inflate, which
 * inflates the layout and optionally attaches it to a parent, or from bind when the view tree
 * already exists; both paths end in bind. bind looks up each id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. Only when every
 * lookup succeeds does it pass the views to the private constructor. The toolbar is kept as its
 * own UiToolbarLayoutBinding, and every field is final, so an instance does not change after bind
 * returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.brimerio.ghy.bq.R;

/**
 * Every public field is final and set once by the constructor. A caller may change the state of
 * the views these fields refer to, but cannot repoint a field at another view.
 */
public final class ActivityOilStationDetailsBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind passes in the same object that ends up in main, so
   * rootView and main always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView that bind requires. If the layout lacks it, or the view under that id is not an
   * ImageView, bind fails instead of leaving this field null.
   */
  @NonNull
  public final ImageView renveniaOilProblemIv;

  @NonNull
  public final TextView renveniaPriceNumberTv;

  @NonNull
  public final TextView renveniaPriceTitleTv;

  @NonNull
  public final TextView renveniaRuleTv;

  /**
   * A TextView found by id under the root. Like every field here, it is never null once an
   * instance exists, because bind checks each lookup before construction.
   */
  @NonNull
  public final TextView cheerOnTv;

  /**
   * Both discountLayout and discountView are ConstraintLayouts found by separate ids. They are
   * distinct views unless the layout itself nests or reuses them.
   */
  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final TextView discountNumberTv;

  @NonNull
  public final TextView discountUnitTv;

  @NonNull
  public final ConstraintLayout discountView;

  @NonNull
  public final ImageView freezeIv;

  /**
   * lineOne, lineTwo and lineView are typed as plain View, so bind accepts any widget class under
   * those ids and only checks that the view exists.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  /**
   * The same object as rootView. bind takes it by casting the root, not by an id lookup, so it
   * cannot be missing, but a root that is not a ConstraintLayout makes that cast fail.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView naturalGasPriceTitleTv;

  @NonNull
  public final TextView naturalGasTitleTv;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final TextView newEnergyPriceTitleTv;

  @NonNull
  public final TextView newEnergyTitleTv;

  @NonNull
  public final TextView oilAmountNameTv;

  @NonNull
  public final TextView oilAmountPricePreferentialTv;

  @NonNull
  public final TextView oilAmountPriceTv;

  @NonNull
  public final ImageView oilAmountRightIv;

  @NonNull
  public final ConstraintLayout oilAmountTopView;

  @NonNull
  public final ConstraintLayout oilAmountView;

  @NonNull
  public final TextView oilBalanceTextTv;

  @NonNull
  public final TextView oilBalanceTitleTv;

  @NonNull
  public final ConstraintLayout oilRenveniaPriceView;

  @NonNull
  public final TextView oilCardTitleTv;

  /**
   * A RecyclerView found by id. The binding attaches no adapter or layout manager to it; it only
   * holds the reference.
   */
  @NonNull
  public final RecyclerView oilGunRv;

  @NonNull
  public final TextView oilInfoRenveniaPriceTextTv;

  @NonNull
  public final TextView oilInfoRenveniaPriceTitleTv;

  @NonNull
  public final TextView oilInfoCommonPriceTextTv;

  @NonNull
  public final TextView oilInfoCommonPriceTitleTv;

  @NonNull
  public final TextView oilInfoNumberTextTv;

  @NonNull
  public final TextView oilInfoNumberTitleTv;

  @NonNull
  public final TextView oilInfoSaveNumberTv;

  @NonNull
  public final TextView oilInfoSaveTitleTv;

  @NonNull
  public final TextView oilInfoSaveUintTv;

  @NonNull
  public final ConstraintLayout oilInfoView;

  @NonNull
  public final TextView oilPayOilNameTv;

  @NonNull
  public final ImageView oilPayTypeIv;

  @NonNull
  public final TextView oilPayTypeTitleTv;

  @NonNull
  public final ConstraintLayout oilPayTypeView;

  @NonNull
  public final ConstraintLayout oilPriceInfoView;

  @NonNull
  public final ConstraintLayout oilPriceView;

  @NonNull
  public final TextView oilSelectOilGunTitleTv;

  /**
   * Declared as View rather than a concrete widget, so any view type under
   * R.id.oil_select_oil_gun_view satisfies bind.
   */
  @NonNull
  public final View oilSelectOilGunView;

  @NonNull
  public final ConstraintLayout oilSelectView;

  @NonNull
  public final TextView oilStationAddressTv;

  @NonNull
  public final TextView oilStationChangeTv;

  @NonNull
  public final TextView oilStationDevelopPriceTv;

  @NonNull
  public final TextView oilStationListingPriceTv;

  @NonNull
  public final TextView oilStationNameTv;

  @NonNull
  public final TextView oilStationNavigationKilometerTv;

  @NonNull
  public final TextView oilStationTradeTimeTv;

  @NonNull
  public final TextView oilStationTradeTv;

  @NonNull
  public final View payImgView;

  @NonNull
  public final TextView payInfoOneTv;

  @NonNull
  public final TextView payInfoTwoTv;

  /**
   * The only LinearLayout in the binding. The declared type makes bind's lookup cast the found
   * view to LinearLayout.
   */
  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView payOilNameTv;

  @NonNull
  public final ImageView payQrcodeIv;

  @NonNull
  public final TextView payTitleTv;

  @NonNull
  public final ImageView payTypeRightIv;

  @NonNull
  public final TextView qrcodeRefreshTv;

  /**
   * The one EditText in the binding. Text a user types into it is read from the view itself; the
   * binding stores no copy of it.
   */
  @NonNull
  public final EditText refuelingAmountEt;

  @NonNull
  public final View refuelingAmountImgView;

  /**
   * A second RecyclerView, separate from oilGunRv. As with that field, no adapter is set here.
   */
  @NonNull
  public final RecyclerView refuelingAmountRv;

  @NonNull
  public final TextView refuelingAmountTitleTv;

  @NonNull
  public final TextView refuelingAmountTv;

  @NonNull
  public final ConstraintLayout refuelingAmountView;

  /**
   * Typed with TagContainerLayout from the co.lujun.androidtagview library, so the view under
   * R.id.tag_view must be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final TagContainerLayout tagView;

  /**
   * Not a View but a nested binding built from the view under R.id.toolbar. Reach the toolbar's
   * own children through this object, and its root through its getRoot.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView useRenveniaTv;

  @NonNull
  public final TextView useCommonTv;

  /**
   * Private, so bind is the only way to build an instance. Its many parameters share types, mostly
   * TextView, so passing two of them in swapped order still compiles. The argument order in bind's
   * call must therefore match this list exactly, or fields will silently point at the wrong views.
   */
  private ActivityOilStationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView renveniaOilProblemIv, @NonNull TextView renveniaPriceNumberTv,
      @NonNull TextView renveniaPriceTitleTv, @NonNull TextView renveniaRuleTv,
      @NonNull TextView cheerOnTv, @NonNull ConstraintLayout discountLayout,
      @NonNull TextView discountNumberTv, @NonNull TextView discountUnitTv,
      @NonNull ConstraintLayout discountView, @NonNull ImageView freezeIv, @NonNull View lineOne,
      @NonNull View lineTwo, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull TextView naturalGasPriceTitleTv, @NonNull TextView naturalGasTitleTv,
      @NonNull ImageView navigationIv, @NonNull TextView newEnergyPriceTitleTv,
      @NonNull TextView newEnergyTitleTv, @NonNull TextView oilAmountNameTv,
      @NonNull TextView oilAmountPricePreferentialTv, @NonNull TextView oilAmountPriceTv,
      @NonNull ImageView oilAmountRightIv, @NonNull ConstraintLayout oilAmountTopView,
      @NonNull ConstraintLayout oilAmountView, @NonNull TextView oilBalanceTextTv,
      @NonNull TextView oilBalanceTitleTv, @NonNull ConstraintLayout oilRenveniaPriceView,
      @NonNull TextView oilCardTitleTv, @NonNull RecyclerView oilGunRv,
      @NonNull TextView oilInfoRenveniaPriceTextTv, @NonNull TextView oilInfoRenveniaPriceTitleTv,
      @NonNull TextView oilInfoCommonPriceTextTv, @NonNull TextView oilInfoCommonPriceTitleTv,
      @NonNull TextView oilInfoNumberTextTv, @NonNull TextView oilInfoNumberTitleTv,
      @NonNull TextView oilInfoSaveNumberTv, @NonNull TextView oilInfoSaveTitleTv,
      @NonNull TextView oilInfoSaveUintTv, @NonNull ConstraintLayout oilInfoView,
      @NonNull TextView oilPayOilNameTv, @NonNull ImageView oilPayTypeIv,
      @NonNull TextView oilPayTypeTitleTv, @NonNull ConstraintLayout oilPayTypeView,
      @NonNull ConstraintLayout oilPriceInfoView, @NonNull ConstraintLayout oilPriceView,
      @NonNull TextView oilSelectOilGunTitleTv, @NonNull View oilSelectOilGunView,
      @NonNull ConstraintLayout oilSelectView, @NonNull TextView oilStationAddressTv,
      @NonNull TextView oilStationChangeTv, @NonNull TextView oilStationDevelopPriceTv,
      @NonNull TextView oilStationListingPriceTv, @NonNull TextView oilStationNameTv,
      @NonNull TextView oilStationNavigationKilometerTv, @NonNull TextView oilStationTradeTimeTv,
      @NonNull TextView oilStationTradeTv, @NonNull View payImgView,
      @NonNull TextView payInfoOneTv, @NonNull TextView payInfoTwoTv,
      @NonNull LinearLayout payLayout, @NonNull TextView payOilNameTv,
      @NonNull ImageView payQrcodeIv, @NonNull TextView payTitleTv,
      @NonNull ImageView payTypeRightIv, @NonNull TextView qrcodeRefreshTv,
      @NonNull EditText refuelingAmountEt, @NonNull View refuelingAmountImgView,
      @NonNull RecyclerView refuelingAmountRv, @NonNull TextView refuelingAmountTitleTv,
      @NonNull TextView refuelingAmountTv, @NonNull ConstraintLayout refuelingAmountView,
      @NonNull TagContainerLayout tagView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull TextView useRenveniaTv, @NonNull TextView useCommonTv) {
    // The constructor only copies the references. It performs no checks of its own and relies on
    // bind having rejected every null before calling it.
    this.rootView = rootView;
    this.renveniaOilProblemIv = renveniaOilProblemIv;
    this.renveniaPriceNumberTv = renveniaPriceNumberTv;
    this.renveniaPriceTitleTv = renveniaPriceTitleTv;
    this.renveniaRuleTv = renveniaRuleTv;
    this.cheerOnTv = cheerOnTv;
    this.discountLayout = discountLayout;
    this.discountNumberTv = discountNumberTv;
    this.discountUnitTv = discountUnitTv;
    this.discountView = discountView;
    this.freezeIv = freezeIv;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.main = main;
    this.naturalGasPriceTitleTv = naturalGasPriceTitleTv;
    this.naturalGasTitleTv = naturalGasTitleTv;
    this.navigationIv = navigationIv;
    this.newEnergyPriceTitleTv = newEnergyPriceTitleTv;
    this.newEnergyTitleTv = newEnergyTitleTv;
    this.oilAmountNameTv = oilAmountNameTv;
    this.oilAmountPricePreferentialTv = oilAmountPricePreferentialTv;
    this.oilAmountPriceTv = oilAmountPriceTv;
    this.oilAmountRightIv = oilAmountRightIv;
    this.oilAmountTopView = oilAmountTopView;
    this.oilAmountView = oilAmountView;
    this.oilBalanceTextTv = oilBalanceTextTv;
    this.oilBalanceTitleTv = oilBalanceTitleTv;
    this.oilRenveniaPriceView = oilRenveniaPriceView;
    this.oilCardTitleTv = oilCardTitleTv;
    this.oilGunRv = oilGunRv;
    this.oilInfoRenveniaPriceTextTv = oilInfoRenveniaPriceTextTv;
    this.oilInfoRenveniaPriceTitleTv = oilInfoRenveniaPriceTitleTv;
    this.oilInfoCommonPriceTextTv = oilInfoCommonPriceTextTv;
    this.oilInfoCommonPriceTitleTv = oilInfoCommonPriceTitleTv;
    this.oilInfoNumberTextTv = oilInfoNumberTextTv;
    this.oilInfoNumberTitleTv = oilInfoNumberTitleTv;
    this.oilInfoSaveNumberTv = oilInfoSaveNumberTv;
    this.oilInfoSaveTitleTv = oilInfoSaveTitleTv;
    this.oilInfoSaveUintTv = oilInfoSaveUintTv;
    this.oilInfoView = oilInfoView;
    this.oilPayOilNameTv = oilPayOilNameTv;
    this.oilPayTypeIv = oilPayTypeIv;
    this.oilPayTypeTitleTv = oilPayTypeTitleTv;
    this.oilPayTypeView = oilPayTypeView;
    this.oilPriceInfoView = oilPriceInfoView;
    this.oilPriceView = oilPriceView;
    this.oilSelectOilGunTitleTv = oilSelectOilGunTitleTv;
    this.oilSelectOilGunView = oilSelectOilGunView;
    this.oilSelectView = oilSelectView;
    this.oilStationAddressTv = oilStationAddressTv;
    this.oilStationChangeTv = oilStationChangeTv;
    this.oilStationDevelopPriceTv = oilStationDevelopPriceTv;
    this.oilStationListingPriceTv = oilStationListingPriceTv;
    this.oilStationNameTv = oilStationNameTv;
    this.oilStationNavigationKilometerTv = oilStationNavigationKilometerTv;
    this.oilStationTradeTimeTv = oilStationTradeTimeTv;
    this.oilStationTradeTv = oilStationTradeTv;
    this.payImgView = payImgView;
    this.payInfoOneTv = payInfoOneTv;
    this.payInfoTwoTv = payInfoTwoTv;
    this.payLayout = payLayout;
    this.payOilNameTv = payOilNameTv;
    this.payQrcodeIv = payQrcodeIv;
    this.payTitleTv = payTitleTv;
    this.payTypeRightIv = payTypeRightIv;
    this.qrcodeRefreshTv = qrcodeRefreshTv;
    this.refuelingAmountEt = refuelingAmountEt;
    this.refuelingAmountImgView = refuelingAmountImgView;
    this.refuelingAmountRv = refuelingAmountRv;
    this.refuelingAmountTitleTv = refuelingAmountTitleTv;
    this.refuelingAmountTv = refuelingAmountTv;
    this.refuelingAmountView = refuelingAmountView;
    this.tagView = tagView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.useRenveniaTv = useRenveniaTv;
    this.useCommonTv = useCommonTv;
  }

  /**
   * Satisfies ViewBinding by returning the layout root, narrowed to ConstraintLayout because bind
   * casts the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than looking it up again, so repeated calls give the same
    // object that was passed to bind.
    return rootView;
  }

  /**
   * Convenience form for when there is no parent yet, for example when the result goes straight to
   * an activity's setContentView.
   */
  @NonNull
  public static ActivityOilStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent from which to build layout params for
    // the root. The root's layout_ attributes are therefore not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with an optional parent, attaches it only when asked, and then binds the
   * new tree.
   */
  @NonNull
  public static ActivityOilStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag so that inflate returns the layout root itself. With
    // true, LayoutInflater returns the parent instead, and bind would then be handed the wrong
    // view. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_oil_station_details, parent, false);
    // Attaching is done here by hand once the root has been created. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already inside parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree whose root must be a ConstraintLayout holding every id
   * listed below. It returns a fully built instance or throws; it never returns null.
   */
  @NonNull
  public static ActivityOilStationDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can read whichever id was
    // tried last.
    int id;
    // Each lookup sets id first and breaks out of this block when the lookup fails. A break skips
    // the constructor call and lands on the code that turns id into an exception. If several ids
    // are missing, only the first in this order is reported; for example, with both cheer_on_tv
    // and freeze_iv absent, the message names cheer_on_tv.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none has it. The result is generic, so assigning it to an ImageView variable
      // adds a cast that throws ClassCastException if a view of another class holds the id.
      id = R.id.renvenia_oil_problem_iv;
      ImageView renveniaOilProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (renveniaOilProblemIv == null) {
        break missingId;
      }

      id = R.id.renvenia_price_number_tv;
      TextView renveniaPriceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (renveniaPriceNumberTv == null) {
        break missingId;
      }

      id = R.id.renvenia_price_title_tv;
      TextView renveniaPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (renveniaPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.renvenia_rule_tv;
      TextView renveniaRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (renveniaRuleTv == null) {
        break missingId;
      }

      id = R.id.cheer_on_tv;
      TextView cheerOnTv = ViewBindings.findChildViewById(rootView, id);
      if (cheerOnTv == null) {
        break missingId;
      }

      // The first ConstraintLayout lookup. Here, too, the variable's type decides the cast, so a
      // view of the wrong class fails with ClassCastException rather than with the missing-id
      // message.
      id = R.id.discount_layout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_number_tv;
      TextView discountNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (discountNumberTv == null) {
        break missingId;
      }

      id = R.id.discount_unit_tv;
      TextView discountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (discountUnitTv == null) {
        break missingId;
      }

      id = R.id.discount_view;
      ConstraintLayout discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.freeze_iv;
      ImageView freezeIv = ViewBindings.findChildViewById(rootView, id);
      if (freezeIv == null) {
        break missingId;
      }

      // Plain View lookups need no class check, so the only way they fail is a missing id.
      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is the value, cast to ConstraintLayout.
      // The constructor later receives this same object as both rootView and main.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.natural_gas_price_title_tv;
      TextView naturalGasPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (naturalGasPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.natural_gas_title_tv;
      TextView naturalGasTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (naturalGasTitleTv == null) {
        break missingId;
      }

      id = R.id.navigation_iv;
      ImageView navigationIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationIv == null) {
        break missingId;
      }

      id = R.id.new_energy_price_title_tv;
      TextView newEnergyPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newEnergyPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.new_energy_title_tv;
      TextView newEnergyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newEnergyTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_amount_name_tv;
      TextView oilAmountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountNameTv == null) {
        break missingId;
      }

      id = R.id.oil_amount_price_preferential_tv;
      TextView oilAmountPricePreferentialTv = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountPricePreferentialTv == null) {
        break missingId;
      }

      id = R.id.oil_amount_price_tv;
      TextView oilAmountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_amount_right_iv;
      ImageView oilAmountRightIv = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountRightIv == null) {
        break missingId;
      }

      id = R.id.oil_amount_top_view;
      ConstraintLayout oilAmountTopView = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountTopView == null) {
        break missingId;
      }

      id = R.id.oil_amount_view;
      ConstraintLayout oilAmountView = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountView == null) {
        break missingId;
      }

      id = R.id.oil_balance_text_tv;
      TextView oilBalanceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilBalanceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_balance_title_tv;
      TextView oilBalanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilBalanceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_view;
      ConstraintLayout oilRenveniaPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceView == null) {
        break missingId;
      }

      id = R.id.oil_card_title_tv;
      TextView oilCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilCardTitleTv == null) {
        break missingId;
      }

      // Same pattern for a RecyclerView. A null result still means the id is missing, and a wrong
      // class fails at the cast.
      id = R.id.oil_gun_rv;
      RecyclerView oilGunRv = ViewBindings.findChildViewById(rootView, id);
      if (oilGunRv == null) {
        break missingId;
      }

      id = R.id.oil_info_renvenia_price_text_tv;
      TextView oilInfoRenveniaPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoRenveniaPriceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_info_renvenia_price_title_tv;
      TextView oilInfoRenveniaPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoRenveniaPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_info_common_price_text_tv;
      TextView oilInfoCommonPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoCommonPriceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_info_common_price_title_tv;
      TextView oilInfoCommonPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoCommonPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_info_number_text_tv;
      TextView oilInfoNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoNumberTextTv == null) {
        break missingId;
      }

      id = R.id.oil_info_number_title_tv;
      TextView oilInfoNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_info_save_number_tv;
      TextView oilInfoSaveNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoSaveNumberTv == null) {
        break missingId;
      }

      id = R.id.oil_info_save_title_tv;
      TextView oilInfoSaveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoSaveTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_info_save_uint_tv;
      TextView oilInfoSaveUintTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoSaveUintTv == null) {
        break missingId;
      }

      id = R.id.oil_info_view;
      ConstraintLayout oilInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoView == null) {
        break missingId;
      }

      id = R.id.oil_pay_oil_name_tv;
      TextView oilPayOilNameTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayOilNameTv == null) {
        break missingId;
      }

      id = R.id.oil_pay_type_iv;
      ImageView oilPayTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTypeIv == null) {
        break missingId;
      }

      id = R.id.oil_pay_type_title_tv;
      TextView oilPayTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_pay_type_view;
      ConstraintLayout oilPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTypeView == null) {
        break missingId;
      }

      id = R.id.oil_price_info_view;
      ConstraintLayout oilPriceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceInfoView == null) {
        break missingId;
      }

      id = R.id.oil_price_view;
      ConstraintLayout oilPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceView == null) {
        break missingId;
      }

      id = R.id.oil_select_oil_gun_title_tv;
      TextView oilSelectOilGunTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectOilGunTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_select_oil_gun_view;
      View oilSelectOilGunView = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectOilGunView == null) {
        break missingId;
      }

      id = R.id.oil_select_view;
      ConstraintLayout oilSelectView = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectView == null) {
        break missingId;
      }

      id = R.id.oil_station_address_tv;
      TextView oilStationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationAddressTv == null) {
        break missingId;
      }

      id = R.id.oil_station_change_tv;
      TextView oilStationChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationChangeTv == null) {
        break missingId;
      }

      id = R.id.oil_station_develop_price_tv;
      TextView oilStationDevelopPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDevelopPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_station_listing_price_tv;
      TextView oilStationListingPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationListingPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_station_name_tv;
      TextView oilStationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationNameTv == null) {
        break missingId;
      }

      id = R.id.oil_station_navigation_kilometer_tv;
      TextView oilStationNavigationKilometerTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationNavigationKilometerTv == null) {
        break missingId;
      }

      id = R.id.oil_station_trade_time_tv;
      TextView oilStationTradeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationTradeTimeTv == null) {
        break missingId;
      }

      id = R.id.oil_station_trade_tv;
      TextView oilStationTradeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationTradeTv == null) {
        break missingId;
      }

      id = R.id.pay_img_view;
      View payImgView = ViewBindings.findChildViewById(rootView, id);
      if (payImgView == null) {
        break missingId;
      }

      id = R.id.pay_info_one_tv;
      TextView payInfoOneTv = ViewBindings.findChildViewById(rootView, id);
      if (payInfoOneTv == null) {
        break missingId;
      }

      id = R.id.pay_info_two_tv;
      TextView payInfoTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (payInfoTwoTv == null) {
        break missingId;
      }

      // The variable's declared type forces a LinearLayout under R.id.pay_layout; a view of
      // another class there fails at this assignment.
      id = R.id.pay_layout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.pay_oil_name_tv;
      TextView payOilNameTv = ViewBindings.findChildViewById(rootView, id);
      if (payOilNameTv == null) {
        break missingId;
      }

      id = R.id.pay_qrcode_iv;
      ImageView payQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (payQrcodeIv == null) {
        break missingId;
      }

      id = R.id.pay_title_tv;
      TextView payTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_type_right_iv;
      ImageView payTypeRightIv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRightIv == null) {
        break missingId;
      }

      id = R.id.qrcode_refresh_tv;
      TextView qrcodeRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRefreshTv == null) {
        break missingId;
      }

      // A view that is not an EditText under this id fails at the cast, so a plain TextView put
      // there in the layout would make bind throw.
      id = R.id.refueling_amount_et;
      EditText refuelingAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (refuelingAmountEt == null) {
        break missingId;
      }

      id = R.id.refueling_amount_img_view;
      View refuelingAmountImgView = ViewBindings.findChildViewById(rootView, id);
      if (refuelingAmountImgView == null) {
        break missingId;
      }

      id = R.id.refueling_amount_rv;
      RecyclerView refuelingAmountRv = ViewBindings.findChildViewById(rootView, id);
      if (refuelingAmountRv == null) {
        break missingId;
      }

      id = R.id.refueling_amount_title_tv;
      TextView refuelingAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refuelingAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.refueling_amount_tv;
      TextView refuelingAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refuelingAmountTv == null) {
        break missingId;
      }

      id = R.id.refueling_amount_view;
      ConstraintLayout refuelingAmountView = ViewBindings.findChildViewById(rootView, id);
      if (refuelingAmountView == null) {
        break missingId;
      }

      // The library's TagContainerLayout type is checked here by the assignment cast.
      id = R.id.tag_view;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because only its existence is checked at this level;
      // its inner views are handled by the nested binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar View is not stored. Only this nested binding reaches the constructor, in
      // the toolbar position of the argument list.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.use_renvenia_tv;
      TextView useRenveniaTv = ViewBindings.findChildViewById(rootView, id);
      if (useRenveniaTv == null) {
        break missingId;
      }

      // The last required lookup. Reaching the constructor call below means every lookup above
      // returned a non-null view, so no instance is ever built with a missing view.
      id = R.id.use_common_tv;
      TextView useCommonTv = ViewBindings.findChildViewById(rootView, id);
      if (useCommonTv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object as main, so both the
      // root field and main refer to one view. Argument positions must match the constructor's
      // parameter list one for one.
      return new ActivityOilStationDetailsBinding((ConstraintLayout) rootView, renveniaOilProblemIv,
          renveniaPriceNumberTv, renveniaPriceTitleTv, renveniaRuleTv, cheerOnTv, discountLayout,
          discountNumberTv, discountUnitTv, discountView, freezeIv, lineOne, lineTwo, lineView, main,
          naturalGasPriceTitleTv, naturalGasTitleTv, navigationIv, newEnergyPriceTitleTv,
          newEnergyTitleTv, oilAmountNameTv, oilAmountPricePreferentialTv, oilAmountPriceTv,
          oilAmountRightIv, oilAmountTopView, oilAmountView, oilBalanceTextTv, oilBalanceTitleTv,
          oilRenveniaPriceView, oilCardTitleTv, oilGunRv, oilInfoRenveniaPriceTextTv,
          oilInfoRenveniaPriceTitleTv, oilInfoCommonPriceTextTv, oilInfoCommonPriceTitleTv,
          oilInfoNumberTextTv, oilInfoNumberTitleTv, oilInfoSaveNumberTv, oilInfoSaveTitleTv,
          oilInfoSaveUintTv, oilInfoView, oilPayOilNameTv, oilPayTypeIv, oilPayTypeTitleTv,
          oilPayTypeView, oilPriceInfoView, oilPriceView, oilSelectOilGunTitleTv,
          oilSelectOilGunView, oilSelectView, oilStationAddressTv, oilStationChangeTv,
          oilStationDevelopPriceTv, oilStationListingPriceTv, oilStationNameTv,
          oilStationNavigationKilometerTv, oilStationTradeTimeTv, oilStationTradeTv, payImgView,
          payInfoOneTv, payInfoTwoTv, payLayout, payOilNameTv, payQrcodeIv, payTitleTv,
          payTypeRightIv, qrcodeRefreshTv, refuelingAmountEt, refuelingAmountImgView,
          refuelingAmountRv, refuelingAmountTitleTv, refuelingAmountTv, refuelingAmountView,
          tagView, binding_toolbar, topBgView, useRenveniaTv, useCommonTv);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // the numeric id into package:type/entry form; for example, a missing pay_layout yields
    // com.brimerio.ghy.bq:id/pay_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding; the message names the first missing id found in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
