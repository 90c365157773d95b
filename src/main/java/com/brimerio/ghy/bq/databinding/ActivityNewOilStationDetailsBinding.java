/*
 * Holds typed references to the views of the activity_new_oil_station_details layout, so callers
 * can reach them without their own findViewById calls. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each required child by id in
 * a fixed order, wraps the toolbar child in its own UiToolbarLayoutBinding, and hands all
 * references to the private constructor. If a required child is absent, bind throws a
 * NullPointerException naming the first missing id, so an instance exists only when every stored
 * reference is non-null. The object keeps no state beyond these final references, and getRoot
 * returns the layout root.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Every field is final and public, so a caller reads views straight off the object but
 * cannot swap one after binding.
 */
public final class ActivityNewOilStationDetailsBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind stores the same object here and in main,
   * so both references point at one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cheerOnTv;

  /**
   * Declared as plain View, so only View methods are available without a cast. Any view class
   * under line_view satisfies the lookup in bind; only its absence can fail it.
   */
  @NonNull
  public final View lineView;

  /**
   * Not looked up by id. bind fills it by casting the root view itself, so it is identical to
   * rootView and can never be the subject of a missing-id failure.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final TextView oilRenveniaPriceBalanceTv;

  /**
   * Container fields like this one are bound by id, just like the leaf views. bind requires each
   * to be a ConstraintLayout or a subclass, otherwise the assignment there throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout oilRenveniaPriceLayout;

  @NonNull
  public final TextView oilRenveniaPriceNumTv;

  @NonNull
  public final ImageView oilRenveniaPriceProblemIv;

  @NonNull
  public final TextView oilRenveniaPriceProblemTv;

  @NonNull
  public final TextView oilRenveniaPriceTitleTv;

  @NonNull
  public final TextView oilRenveniaPriceUnitTv;

  @NonNull
  public final ConstraintLayout oilCommitView;

  /**
   * This class only stores the RecyclerView. No adapter or layout manager is attached here, so the
   * list shows nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView oilGunRv;

  @NonNull
  public final TextView oilInfoSaveNumberTv;

  @NonNull
  public final TextView oilInfoSaveTitleTv;

  @NonNull
  public final ConstraintLayout oilInfoView;

  @NonNull
  public final ImageView oilInputPriceClearIv;

  /**
   * No listener, filter or input type is set on this field in this class; any text handling must
   * be set up by whoever holds the binding.
   */
  @NonNull
  public final EditText oilInputPriceEt;

  @NonNull
  public final View oilInputPriceLine;

  /**
   * A second RecyclerView, independent of oilGunRv. Like it, it receives no adapter from this
   * class.
   */
  @NonNull
  public final RecyclerView oilInputPriceRv;

  @NonNull
  public final TextView oilInputPriceTv;

  @NonNull
  public final ConstraintLayout oilInputPriceView;

  @NonNull
  public final TextView oilListingPriceBalanceTv;

  @NonNull
  public final ConstraintLayout oilListingPriceLayout;

  @NonNull
  public final TextView oilListingPriceNumTv;

  @NonNull
  public final ImageView oilListingPriceProblemIv;

  @NonNull
  public final TextView oilListingPriceProblemTv;

  @NonNull
  public final TextView oilListingPriceTitleTv;

  @NonNull
  public final TextView oilListingPriceUnitTv;

  @NonNull
  public final TextView oilListingPriceUnusedTv;

  @NonNull
  public final TextView oilNumberTv;

  /**
   * Declared as plain View, so ImageView-specific calls need an explicit cast. That cast is
   * checked at run time against the class the layout actually inflates under this id.
   */
  @NonNull
  public final View oilSelectOilGunIv;

  @NonNull
  public final TextView oilSelectOilGunTitleTv;

  @NonNull
  public final ConstraintLayout oilSelectOilGunView;

  @NonNull
  public final View oilSelectPriceImgView;

  @NonNull
  public final TextView oilSelectPriceTitleTv;

  @NonNull
  public final ConstraintLayout oilSelectPriceView;

  @NonNull
  public final TextView oilStationAddressTv;

  @NonNull
  public final TextView oilStationChangeTv;

  @NonNull
  public final TextView oilStationNameTv;

  @NonNull
  public final TextView oilStationNavigationKilometerTv;

  @NonNull
  public final TextView oilStationTradeTimeTv;

  @NonNull
  public final TextView oilStationTradeTv;

  @NonNull
  public final ConstraintLayout oilSubmitInfoView;

  @NonNull
  public final ConstraintLayout oilTypeLayout;

  @NonNull
  public final ImageView oilTypeRightIv;

  @NonNull
  public final TextView oilTypeTitleTv;

  @NonNull
  public final TextView oilTypeTv;

  @NonNull
  public final ConstraintLayout oilTypeView;

  @NonNull
  public final TextView oilYinfuPriceTextTv;

  @NonNull
  public final TextView oilYinfuPriceTitleTv;

  @NonNull
  public final TextView oilYinfuPriceUnitTv;

  @NonNull
  public final TextView payInfoOneTv;

  @NonNull
  public final TextView payInfoTwoTv;

  /**
   * The only LinearLayout field. bind casts the found view to LinearLayout, so a layout that uses
   * another class under pay_layout makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView payOilNameTv;

  @NonNull
  public final ImageView payQrcodeIv;

  @NonNull
  public final TextView qrcodeRefreshTv;

  /**
   * Widget from the androidtagview library. The layout must inflate this class or a subclass under
   * tag_view, otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TagContainerLayout tagView;

  /**
   * Holds a nested binding rather than a View. The toolbar's own children are reached through this
   * object. It is built by UiToolbarLayoutBinding.bind from the view that bind found under
   * R.id.toolbar.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Plain View like lineView, so any view class under top_bg_view is accepted.
   */
  @NonNull
  public final View topBgView;

  /**
   * A second editable field, separate from oilInputPriceEt. This class attaches a listener to
   * neither, and nothing here keeps the two in step.
   */
  @NonNull
  public final EditText oilInputUnitEt;

  @NonNull
  public final ImageView oilInputUnitClearIv;

  @NonNull
  public final TextView oilUnitPriceTv;

  @NonNull
  public final ConstraintLayout oilSelectUnitView;

  @NonNull
  public final TextView oilUnitTv;

  /**
   * These last three TextView fields are looked up at the very end of bind, after the toolbar.
   * They are therefore the last ids a missing-view failure can name.
   */
  @NonNull
  public final TextView oilJiesuanInfoTv;

  @NonNull
  public final TextView oilJiesuanUnitTv;

  @NonNull
  public final TextView oilJiesuanPriceTv;

  /**
   * Parameters are positional and many share the TextView type, so the call in bind must list them
   * in exactly this order. Swapping two TextView arguments would still compile but would store
   * each view in the other's field. No null check happens here, because the only caller, bind, has
   * already rejected missing views.
   */
  private ActivityNewOilStationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cheerOnTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull ImageView navigationIv, @NonNull TextView oilRenveniaPriceBalanceTv,
      @NonNull ConstraintLayout oilRenveniaPriceLayout, @NonNull TextView oilRenveniaPriceNumTv,
      @NonNull ImageView oilRenveniaPriceProblemIv, @NonNull TextView oilRenveniaPriceProblemTv,
      @NonNull TextView oilRenveniaPriceTitleTv, @NonNull TextView oilRenveniaPriceUnitTv,
      @NonNull ConstraintLayout oilCommitView, @NonNull RecyclerView oilGunRv,
      @NonNull TextView oilInfoSaveNumberTv, @NonNull TextView oilInfoSaveTitleTv,
      @NonNull ConstraintLayout oilInfoView, @NonNull ImageView oilInputPriceClearIv,
      @NonNull EditText oilInputPriceEt, @NonNull View oilInputPriceLine,
      @NonNull RecyclerView oilInputPriceRv, @NonNull TextView oilInputPriceTv,
      @NonNull ConstraintLayout oilInputPriceView, @NonNull TextView oilListingPriceBalanceTv,
      @NonNull ConstraintLayout oilListingPriceLayout, @NonNull TextView oilListingPriceNumTv,
      @NonNull ImageView oilListingPriceProblemIv, @NonNull TextView oilListingPriceProblemTv,
      @NonNull TextView oilListingPriceTitleTv, @NonNull TextView oilListingPriceUnitTv,
      @NonNull TextView oilListingPriceUnusedTv, @NonNull TextView oilNumberTv,
      @NonNull View oilSelectOilGunIv, @NonNull TextView oilSelectOilGunTitleTv,
      @NonNull ConstraintLayout oilSelectOilGunView, @NonNull View oilSelectPriceImgView,
      @NonNull TextView oilSelectPriceTitleTv, @NonNull ConstraintLayout oilSelectPriceView,
      @NonNull TextView oilStationAddressTv, @NonNull TextView oilStationChangeTv,
      @NonNull TextView oilStationNameTv, @NonNull TextView oilStationNavigationKilometerTv,
      @NonNull TextView oilStationTradeTimeTv, @NonNull TextView oilStationTradeTv,
      @NonNull ConstraintLayout oilSubmitInfoView, @NonNull ConstraintLayout oilTypeLayout,
      @NonNull ImageView oilTypeRightIv, @NonNull TextView oilTypeTitleTv,
      @NonNull TextView oilTypeTv, @NonNull ConstraintLayout oilTypeView,
      @NonNull TextView oilYinfuPriceTextTv, @NonNull TextView oilYinfuPriceTitleTv,
      @NonNull TextView oilYinfuPriceUnitTv, @NonNull TextView payInfoOneTv,
      @NonNull TextView payInfoTwoTv, @NonNull LinearLayout payLayout,
      @NonNull TextView payOilNameTv, @NonNull ImageView payQrcodeIv,
      @NonNull TextView qrcodeRefreshTv, @NonNull TagContainerLayout tagView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView, @NonNull EditText oilInputUnitEt, @NonNull ImageView oilInputUnitClearIv, @NonNull TextView oilUnitPriceTv, @NonNull ConstraintLayout oilSelectUnitView, @NonNull TextView oilUnitTv, @NonNull TextView oilJiesuanInfoTv, @NonNull TextView oilJiesuanUnitTv, @NonNull TextView oilJiesuanPriceTv) {
    // Each field is written exactly once. Since all are final, callers see the complete set of
    // references once the constructor returns.
    this.rootView = rootView;
    this.cheerOnTv = cheerOnTv;
    this.lineView = lineView;
    this.main = main;
    this.navigationIv = navigationIv;
    this.oilRenveniaPriceBalanceTv = oilRenveniaPriceBalanceTv;
    this.oilRenveniaPriceLayout = oilRenveniaPriceLayout;
    this.oilRenveniaPriceNumTv = oilRenveniaPriceNumTv;
    this.oilRenveniaPriceProblemIv = oilRenveniaPriceProblemIv;
    this.oilRenveniaPriceProblemTv = oilRenveniaPriceProblemTv;
    this.oilRenveniaPriceTitleTv = oilRenveniaPriceTitleTv;
    this.oilRenveniaPriceUnitTv = oilRenveniaPriceUnitTv;
    this.oilCommitView = oilCommitView;
    this.oilGunRv = oilGunRv;
    this.oilInfoSaveNumberTv = oilInfoSaveNumberTv;
    this.oilInfoSaveTitleTv = oilInfoSaveTitleTv;
    this.oilInfoView = oilInfoView;
    this.oilInputPriceClearIv = oilInputPriceClearIv;
    this.oilInputPriceEt = oilInputPriceEt;
    this.oilInputPriceLine = oilInputPriceLine;
    this.oilInputPriceRv = oilInputPriceRv;
    this.oilInputPriceTv = oilInputPriceTv;
    this.oilInputPriceView = oilInputPriceView;
    this.oilListingPriceBalanceTv = oilListingPriceBalanceTv;
    this.oilListingPriceLayout = oilListingPriceLayout;
    this.oilListingPriceNumTv = oilListingPriceNumTv;
    this.oilListingPriceProblemIv = oilListingPriceProblemIv;
    this.oilListingPriceProblemTv = oilListingPriceProblemTv;
    this.oilListingPriceTitleTv = oilListingPriceTitleTv;
    this.oilListingPriceUnitTv = oilListingPriceUnitTv;
    this.oilListingPriceUnusedTv = oilListingPriceUnusedTv;
    this.oilNumberTv = oilNumberTv;
    this.oilSelectOilGunIv = oilSelectOilGunIv;
    this.oilSelectOilGunTitleTv = oilSelectOilGunTitleTv;
    this.oilSelectOilGunView = oilSelectOilGunView;
    this.oilSelectPriceImgView = oilSelectPriceImgView;
    this.oilSelectPriceTitleTv = oilSelectPriceTitleTv;
    this.oilSelectPriceView = oilSelectPriceView;
    this.oilStationAddressTv = oilStationAddressTv;
    this.oilStationChangeTv = oilStationChangeTv;
    this.oilStationNameTv = oilStationNameTv;
    this.oilStationNavigationKilometerTv = oilStationNavigationKilometerTv;
    this.oilStationTradeTimeTv = oilStationTradeTimeTv;
    this.oilStationTradeTv = oilStationTradeTv;
    this.oilSubmitInfoView = oilSubmitInfoView;
    this.oilTypeLayout = oilTypeLayout;
    this.oilTypeRightIv = oilTypeRightIv;
    this.oilTypeTitleTv = oilTypeTitleTv;
    this.oilTypeTv = oilTypeTv;
    this.oilTypeView = oilTypeView;
    this.oilYinfuPriceTextTv = oilYinfuPriceTextTv;
    this.oilYinfuPriceTitleTv = oilYinfuPriceTitleTv;
    this.oilYinfuPriceUnitTv = oilYinfuPriceUnitTv;
    this.payInfoOneTv = payInfoOneTv;
    this.payInfoTwoTv = payInfoTwoTv;
    this.payLayout = payLayout;
    this.payOilNameTv = payOilNameTv;
    this.payQrcodeIv = payQrcodeIv;
    this.qrcodeRefreshTv = qrcodeRefreshTv;
    this.tagView = tagView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.oilInputUnitEt = oilInputUnitEt;
    this.oilInputUnitClearIv = oilInputUnitClearIv;
    this.oilUnitPriceTv = oilUnitPriceTv;
    this.oilSelectUnitView = oilSelectUnitView;
    this.oilUnitTv = oilUnitTv;
    this.oilJiesuanInfoTv = oilJiesuanInfoTv;
    this.oilJiesuanUnitTv = oilJiesuanUnitTv;
    this.oilJiesuanPriceTv = oilJiesuanPriceTv;
  }

  /**
   * Fulfils the ViewBinding contract by returning the stored root. This is the same
   * ConstraintLayout bind received, and it is the view to place on screen, for example through
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. With a null parent, LayoutInflater ignores the root element's
   * layout_ attributes, and the returned tree stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityNewOilStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false skips the parent.addView branch in the overload below, which would throw with
    // a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewOilStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams for the root. Attach
    // is always false here because LayoutInflater.inflate with attachToRoot true returns the
    // parent instead of the layout root. bind needs the layout root, both to search its children
    // and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_new_oil_station_details, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and a NullPointerException is thrown before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the root has already been added
    // to parent when bind throws.
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout, or a subclass, and whose descendants carry every id
   * below. Each lookup uses ViewBindings.findChildViewById, which searches the root's children and
   * their subtrees but not the root itself. Each result type is checked at its assignment, so a
   * view of the wrong class under a correct id throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static ActivityNewOilStationDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported in the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path after the block. A successful run leaves only through the return at its end.
    missingId: {
      // id is set before each lookup, not after. When the following check breaks out, id therefore
      // still holds the id that was just not found.
      id = R.id.cheer_on_tv;
      // This is the first lookup. If rootView is not a ViewGroup, findChildViewById finds nothing
      // for any id, so bind fails right here and the message names cheer_on_tv.
      TextView cheerOnTv = ViewBindings.findChildViewById(rootView, id);
      if (cheerOnTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // main comes from casting the root, not from a lookup, and it does not change id. A root
      // that is not a ConstraintLayout throws ClassCastException here, after cheer_on_tv and
      // line_view have already been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigation_iv;
      ImageView navigationIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationIv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_balance_tv;
      TextView oilRenveniaPriceBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceBalanceTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_layout;
      ConstraintLayout oilRenveniaPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceLayout == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_num_tv;
      TextView oilRenveniaPriceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceNumTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_problem_iv;
      ImageView oilRenveniaPriceProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceProblemIv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_problem_tv;
      TextView oilRenveniaPriceProblemTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceProblemTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_title_tv;
      TextView oilRenveniaPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_price_unit_tv;
      TextView oilRenveniaPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.oil_commit_view;
      ConstraintLayout oilCommitView = ViewBindings.findChildViewById(rootView, id);
      if (oilCommitView == null) {
        break missingId;
      }

      // Lookups run strictly in order and stop at the first miss. For example, with both
      // oil_gun_rv and pay_layout absent, the break here fires first and id keeps R.id.oil_gun_rv.
      // pay_layout is never checked.
      id = R.id.oil_gun_rv;
      RecyclerView oilGunRv = ViewBindings.findChildViewById(rootView, id);
      if (oilGunRv == null) {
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

      id = R.id.oil_info_view;
      ConstraintLayout oilInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoView == null) {
        break missingId;
      }

      id = R.id.oil_input_price_clear_iv;
      ImageView oilInputPriceClearIv = ViewBindings.findChildViewById(rootView, id);
      if (oilInputPriceClearIv == null) {
        break missingId;
      }

      id = R.id.oil_input_price_et;
      // A plain TextView under oil_input_price_et would still be found by findChildViewById, but
      // it would fail the EditText cast on this assignment.
      EditText oilInputPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (oilInputPriceEt == null) {
        break missingId;
      }

      id = R.id.oil_input_price_line;
      View oilInputPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (oilInputPriceLine == null) {
        break missingId;
      }

      id = R.id.oil_input_price_rv;
      RecyclerView oilInputPriceRv = ViewBindings.findChildViewById(rootView, id);
      if (oilInputPriceRv == null) {
        break missingId;
      }

      id = R.id.oil_input_price_tv;
      TextView oilInputPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilInputPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_input_price_view;
      ConstraintLayout oilInputPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oilInputPriceView == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_balance_tv;
      TextView oilListingPriceBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceBalanceTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_layout;
      ConstraintLayout oilListingPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceLayout == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_num_tv;
      TextView oilListingPriceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceNumTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_problem_iv;
      ImageView oilListingPriceProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceProblemIv == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_problem_tv;
      TextView oilListingPriceProblemTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceProblemTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_title_tv;
      TextView oilListingPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_unit_tv;
      TextView oilListingPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_price_unused_tv;
      TextView oilListingPriceUnusedTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingPriceUnusedTv == null) {
        break missingId;
      }

      id = R.id.oil_number_tv;
      TextView oilNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNumberTv == null) {
        break missingId;
      }

      id = R.id.oil_select_oil_gun_iv;
      // Assigned to View, so any class of view satisfies this lookup; only absence makes it fail.
      View oilSelectOilGunIv = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectOilGunIv == null) {
        break missingId;
      }

      id = R.id.oil_select_oil_gun_title_tv;
      TextView oilSelectOilGunTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectOilGunTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_select_oil_gun_view;
      ConstraintLayout oilSelectOilGunView = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectOilGunView == null) {
        break missingId;
      }

      id = R.id.oil_select_price_img_view;
      View oilSelectPriceImgView = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectPriceImgView == null) {
        break missingId;
      }

      id = R.id.oil_select_price_title_tv;
      TextView oilSelectPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_select_price_view;
      ConstraintLayout oilSelectPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectPriceView == null) {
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

      id = R.id.oil_submit_info_view;
      ConstraintLayout oilSubmitInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilSubmitInfoView == null) {
        break missingId;
      }

      id = R.id.oil_type_layout;
      ConstraintLayout oilTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeLayout == null) {
        break missingId;
      }

      id = R.id.oil_type_right_iv;
      ImageView oilTypeRightIv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeRightIv == null) {
        break missingId;
      }

      id = R.id.oil_type_title_tv;
      TextView oilTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_type_tv;
      TextView oilTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeTv == null) {
        break missingId;
      }

      id = R.id.oil_type_view;
      ConstraintLayout oilTypeView = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeView == null) {
        break missingId;
      }

      id = R.id.oil_yinfu_price_text_tv;
      TextView oilYinfuPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilYinfuPriceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_yinfu_price_title_tv;
      TextView oilYinfuPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilYinfuPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_yinfu_price_unit_tv;
      TextView oilYinfuPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (oilYinfuPriceUnitTv == null) {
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

      id = R.id.qrcode_refresh_tv;
      TextView qrcodeRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRefreshTv == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View. Its null check uses the same missing-id path
      // as every other view, before the nested binding is built.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's own children. There is no try block here, so any exception thrown by
      // the nested bind leaves this method unchanged, and the lookups from top_bg_view onward
      // never run.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // Lookups resume on the outer root rather than inside the toolbar. top_bg_view and the ids
      // after it are searched among all descendants of rootView, including those under the
      // toolbar.
      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // The final eight lookups follow the same pattern. A missing oil_input_unit_et is reported
      // only once every earlier id, the toolbar included, has been found.
      id = R.id.oil_input_unit_et;
      EditText oilInputUnitEt = ViewBindings.findChildViewById(rootView, id);
      if (oilInputUnitEt == null) {
        break missingId;
      }

      id = R.id.oil_input_unit_clear_iv;
      ImageView oilInputUnitClearIv = ViewBindings.findChildViewById(rootView, id);
      if (oilInputUnitClearIv == null) {
        break missingId;
      }

      id = R.id.oil_unit_price_tv;
      TextView oilUnitPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilUnitPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_select_unit_view;
      ConstraintLayout oilSelectUnitView = ViewBindings.findChildViewById(rootView, id);
      if (oilSelectUnitView == null) {
        break missingId;
      }

      id = R.id.oil_unit_tv;
      TextView oilUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (oilUnitTv == null) {
        break missingId;
      }

      id = R.id.oil_jiesuan_info_tv;
      TextView oilJiesuanInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (oilJiesuanInfoTv == null) {
        break missingId;
      }

      id = R.id.oil_jiesuan_unit_tv;
      TextView oilJiesuanUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (oilJiesuanUnitTv == null) {
        break missingId;
      }

      // After this check passes, every required view has been found, and id is not read again on
      // the success path.
      id = R.id.oil_jiesuan_price_tv;
      TextView oilJiesuanPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilJiesuanPriceTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root field, and
      // main carries the same object. The wrapper binding_toolbar, not the raw toolbar View, goes
      // into the toolbar field. The argument order must match the constructor's parameter list
      // exactly.
      return new ActivityNewOilStationDetailsBinding((ConstraintLayout) rootView, cheerOnTv,
          lineView, main, navigationIv, oilRenveniaPriceBalanceTv, oilRenveniaPriceLayout,
          oilRenveniaPriceNumTv, oilRenveniaPriceProblemIv, oilRenveniaPriceProblemTv, oilRenveniaPriceTitleTv,
          oilRenveniaPriceUnitTv, oilCommitView, oilGunRv, oilInfoSaveNumberTv, oilInfoSaveTitleTv,
          oilInfoView, oilInputPriceClearIv, oilInputPriceEt, oilInputPriceLine, oilInputPriceRv,
          oilInputPriceTv, oilInputPriceView, oilListingPriceBalanceTv, oilListingPriceLayout,
          oilListingPriceNumTv, oilListingPriceProblemIv, oilListingPriceProblemTv,
          oilListingPriceTitleTv, oilListingPriceUnitTv, oilListingPriceUnusedTv, oilNumberTv,
          oilSelectOilGunIv, oilSelectOilGunTitleTv, oilSelectOilGunView, oilSelectPriceImgView,
          oilSelectPriceTitleTv, oilSelectPriceView, oilStationAddressTv, oilStationChangeTv,
          oilStationNameTv, oilStationNavigationKilometerTv, oilStationTradeTimeTv,
          oilStationTradeTv, oilSubmitInfoView, oilTypeLayout, oilTypeRightIv, oilTypeTitleTv,
          oilTypeTv, oilTypeView, oilYinfuPriceTextTv, oilYinfuPriceTitleTv, oilYinfuPriceUnitTv,
          payInfoOneTv, payInfoTwoTv, payLayout, payOilNameTv, payQrcodeIv, qrcodeRefreshTv, tagView,
          binding_toolbar, topBgView, oilInputUnitEt, oilInputUnitClearIv, oilUnitPriceTv,
          oilSelectUnitView, oilUnitTv, oilJiesuanInfoTv, oilJiesuanUnitTv, oilJiesuanPriceTv);
    }
    // Reached only through a break, so id holds the id of the first view not found.
    // getResourceName turns that numeric id into a name of the form package:type/entry, for
    // example ending in id/oil_gun_rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a dedicated type. The message is the fixed
    // prefix followed by the resource name, so it names exactly one missing view even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
