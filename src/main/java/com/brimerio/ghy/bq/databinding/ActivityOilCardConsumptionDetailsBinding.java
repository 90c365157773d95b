/*
 * Holds typed references to the views of the activity_oil_card_consumption_details layout so
 * callers can read and update them without searching the tree each time. An instance comes only
 * from inflate or bind. inflate builds the view tree from the layout and passes its top view to
 * bind. bind looks up each required child by id, stops at the first one it cannot find, and
 * otherwise hands all of them to the private constructor. After that the instance never changes,
 * and every field points into the one tree whose top view getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

/**
 * Every field is final and set once by the private constructor. bind calls that constructor only
 * after each lookup has returned a view, so no field of a built instance is null. An instance
 * keeps the whole view tree reachable for as long as the instance itself is referenced.
 */
public final class ActivityOilCardConsumptionDetailsBinding implements ViewBinding {
  /**
   * This is the top view given to bind, cast to ConstraintLayout. It is the very same object
   * stored in main, so getRoot() and main return one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most groups of three fields share a prefix: a ...TitleTv TextView, a ...TextTv TextView and a
   * ...View ConstraintLayout. Each field is tied to its view only by the id that bind looks up,
   * not by its position in the tree.
   */
  @NonNull
  public final TextView bqTransactionOrderNumberTextTv;

  @NonNull
  public final TextView bqTransactionOrderNumberTitleTv;

  @NonNull
  public final ConstraintLayout bqTransactionOrderNumberView;

  /**
   * Typed as plain View because the lookup assigns it with no narrower type. Only View methods are
   * available unless a caller casts it.
   */
  @NonNull
  public final View lineView;

  /**
   * Not found by id but taken from the root itself, because the child lookup in bind never matches
   * the root view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView merchantOrderNumberTextTv;

  @NonNull
  public final TextView merchantOrderNumberTitleTv;

  @NonNull
  public final ConstraintLayout merchantOrderNumberView;

  @NonNull
  public final TextView oilRenveniaAmountTextTv;

  @NonNull
  public final TextView oilRenveniaAmountTitleTv;

  @NonNull
  public final ConstraintLayout oilRenveniaAmountView;

  @NonNull
  public final TextView oilRenveniaButieTextTv;

  @NonNull
  public final TextView oilRenveniaButieTitleTv;

  @NonNull
  public final ConstraintLayout oilRenveniaButieView;

  @NonNull
  public final TextView oilRenveniaDiscountPriceTextTv;

  @NonNull
  public final TextView oilRenveniaDiscountPriceTitleTv;

  @NonNull
  public final ConstraintLayout oilRenveniaDiscountPriceView;

  @NonNull
  public final TextView oilBuyNumberTextTv;

  @NonNull
  public final TextView oilBuyNumberTitleTv;

  @NonNull
  public final ConstraintLayout oilBuyNumberView;

  @NonNull
  public final TextView oilListingAmountTextTv;

  @NonNull
  public final TextView oilListingAmountTitleTv;

  @NonNull
  public final ConstraintLayout oilListingAmountView;

  @NonNull
  public final TextView oilNameTextTv;

  @NonNull
  public final TextView oilNameTitleTv;

  @NonNull
  public final ConstraintLayout oilNameView;

  @NonNull
  public final TextView oilNumberTextTv;

  @NonNull
  public final TextView oilNumberTitleTv;

  @NonNull
  public final ConstraintLayout oilNumberView;

  @NonNull
  public final TextView oilPayAmountTextTv;

  @NonNull
  public final TextView oilPayAmountTitleTv;

  @NonNull
  public final ConstraintLayout oilPayAmountView;

  @NonNull
  public final TextView oilPayTimeTextTv;

  @NonNull
  public final TextView oilPayTimeTitleTv;

  @NonNull
  public final ConstraintLayout oilPayTimeView;

  @NonNull
  public final TextView oilPayTypeTextTv;

  @NonNull
  public final TextView oilPayTypeTitleTv;

  @NonNull
  public final ConstraintLayout oilPayTypeView;

  @NonNull
  public final TextView oilPriceTextTv;

  @NonNull
  public final TextView oilPriceTitleTv;

  @NonNull
  public final ConstraintLayout oilPriceView;

  /**
   * paymentInfoTwoView and paymentInfoView are looked up under separate ids, so the layout must
   * define both.
   */
  @NonNull
  public final ConstraintLayout paymentInfoTwoView;

  @NonNull
  public final ConstraintLayout paymentInfoView;

  /**
   * The payment method group is the only one here with a ...TagTv field next to its title and text
   * views.
   */
  @NonNull
  public final TextView paymentMethodTagTv;

  @NonNull
  public final TextView paymentMethodTextTv;

  @NonNull
  public final TextView paymentMethodTitleTv;

  @NonNull
  public final ConstraintLayout paymentMethodView;

  @NonNull
  public final TextView qrcodeErrorTv;

  /**
   * The only ImageView held by this class. Nothing here sets its content; that is left to callers.
   */
  @NonNull
  public final ImageView qrcodeIv;

  /**
   * Like lineView and topBgView, this is kept as a plain View, so any view type with this id
   * passes the lookup.
   */
  @NonNull
  public final View qrcodeLineView;

  @NonNull
  public final TextView qrcodeRefreshTv;

  /**
   * The only container typed as LinearLayout rather than ConstraintLayout. bind's assignment
   * enforces that type when it finds the qrcode_refresh_view child.
   */
  @NonNull
  public final LinearLayout qrcodeRefreshView;

  @NonNull
  public final TextView qrcodeTimeTv;

  @NonNull
  public final TextView qrcodeTitleTv;

  @NonNull
  public final ConstraintLayout qrcodeView;

  @NonNull
  public final TextView supplierTextTv;

  @NonNull
  public final TextView supplierTitleTv;

  @NonNull
  public final ConstraintLayout supplierView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Holds the object that UiToolbarLayoutBinding.bind returned for the child with the toolbar id,
   * not that View itself. The toolbar View is not stored as a separate field of this class.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Typed as TrackView, so bind requires the track_view child to be that class or a subclass of
   * it.
   */
  @NonNull
  public final TrackView trackView;

  /**
   * Only bind calls this constructor, and it passes arguments in exactly this parameter order.
   * Many neighbouring parameters share a type, so swapping two of them would still compile but
   * would wire fields to the wrong views.
   */
  private ActivityOilCardConsumptionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bqTransactionOrderNumberTextTv,
      @NonNull TextView bqTransactionOrderNumberTitleTv,
      @NonNull ConstraintLayout bqTransactionOrderNumberView, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull TextView merchantOrderNumberTextTv,
      @NonNull TextView merchantOrderNumberTitleTv,
      @NonNull ConstraintLayout merchantOrderNumberView, @NonNull TextView oilRenveniaAmountTextTv,
      @NonNull TextView oilRenveniaAmountTitleTv, @NonNull ConstraintLayout oilRenveniaAmountView,
      @NonNull TextView oilRenveniaButieTextTv, @NonNull TextView oilRenveniaButieTitleTv,
      @NonNull ConstraintLayout oilRenveniaButieView, @NonNull TextView oilRenveniaDiscountPriceTextTv,
      @NonNull TextView oilRenveniaDiscountPriceTitleTv,
      @NonNull ConstraintLayout oilRenveniaDiscountPriceView, @NonNull TextView oilBuyNumberTextTv,
      @NonNull TextView oilBuyNumberTitleTv, @NonNull ConstraintLayout oilBuyNumberView,
      @NonNull TextView oilListingAmountTextTv, @NonNull TextView oilListingAmountTitleTv,
      @NonNull ConstraintLayout oilListingAmountView, @NonNull TextView oilNameTextTv,
      @NonNull TextView oilNameTitleTv, @NonNull ConstraintLayout oilNameView,
      @NonNull TextView oilNumberTextTv, @NonNull TextView oilNumberTitleTv,
      @NonNull ConstraintLayout oilNumberView, @NonNull TextView oilPayAmountTextTv,
      @NonNull TextView oilPayAmountTitleTv, @NonNull ConstraintLayout oilPayAmountView,
      @NonNull TextView oilPayTimeTextTv, @NonNull TextView oilPayTimeTitleTv,
      @NonNull ConstraintLayout oilPayTimeView, @NonNull TextView oilPayTypeTextTv,
      @NonNull TextView oilPayTypeTitleTv, @NonNull ConstraintLayout oilPayTypeView,
      @NonNull TextView oilPriceTextTv, @NonNull TextView oilPriceTitleTv,
      @NonNull ConstraintLayout oilPriceView, @NonNull ConstraintLayout paymentInfoTwoView,
      @NonNull ConstraintLayout paymentInfoView, @NonNull TextView paymentMethodTagTv,
      @NonNull TextView paymentMethodTextTv, @NonNull TextView paymentMethodTitleTv,
      @NonNull ConstraintLayout paymentMethodView, @NonNull TextView qrcodeErrorTv,
      @NonNull ImageView qrcodeIv, @NonNull View qrcodeLineView, @NonNull TextView qrcodeRefreshTv,
      @NonNull LinearLayout qrcodeRefreshView, @NonNull TextView qrcodeTimeTv,
      @NonNull TextView qrcodeTitleTv, @NonNull ConstraintLayout qrcodeView,
      @NonNull TextView supplierTextTv, @NonNull TextView supplierTitleTv,
      @NonNull ConstraintLayout supplierView, @NonNull TextView titleTv,
      @NonNull ConstraintLayout titleView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull TrackView trackView) {
    // These assignments only store references. The constructor does no null or type checks of its
    // own and relies on bind having checked each view first.
    this.rootView = rootView;
    this.bqTransactionOrderNumberTextTv = bqTransactionOrderNumberTextTv;
    this.bqTransactionOrderNumberTitleTv = bqTransactionOrderNumberTitleTv;
    this.bqTransactionOrderNumberView = bqTransactionOrderNumberView;
    this.lineView = lineView;
    this.main = main;
    this.merchantOrderNumberTextTv = merchantOrderNumberTextTv;
    this.merchantOrderNumberTitleTv = merchantOrderNumberTitleTv;
    this.merchantOrderNumberView = merchantOrderNumberView;
    this.oilRenveniaAmountTextTv = oilRenveniaAmountTextTv;
    this.oilRenveniaAmountTitleTv = oilRenveniaAmountTitleTv;
    this.oilRenveniaAmountView = oilRenveniaAmountView;
    this.oilRenveniaButieTextTv = oilRenveniaButieTextTv;
    this.oilRenveniaButieTitleTv = oilRenveniaButieTitleTv;
    this.oilRenveniaButieView = oilRenveniaButieView;
    this.oilRenveniaDiscountPriceTextTv = oilRenveniaDiscountPriceTextTv;
    this.oilRenveniaDiscountPriceTitleTv = oilRenveniaDiscountPriceTitleTv;
    this.oilRenveniaDiscountPriceView = oilRenveniaDiscountPriceView;
    this.oilBuyNumberTextTv = oilBuyNumberTextTv;
    this.oilBuyNumberTitleTv = oilBuyNumberTitleTv;
    this.oilBuyNumberView = oilBuyNumberView;
    this.oilListingAmountTextTv = oilListingAmountTextTv;
    this.oilListingAmountTitleTv = oilListingAmountTitleTv;
    this.oilListingAmountView = oilListingAmountView;
    this.oilNameTextTv = oilNameTextTv;
    this.oilNameTitleTv = oilNameTitleTv;
    this.oilNameView = oilNameView;
    this.oilNumberTextTv = oilNumberTextTv;
    this.oilNumberTitleTv = oilNumberTitleTv;
    this.oilNumberView = oilNumberView;
    this.oilPayAmountTextTv = oilPayAmountTextTv;
    this.oilPayAmountTitleTv = oilPayAmountTitleTv;
    this.oilPayAmountView = oilPayAmountView;
    this.oilPayTimeTextTv = oilPayTimeTextTv;
    this.oilPayTimeTitleTv = oilPayTimeTitleTv;
    this.oilPayTimeView = oilPayTimeView;
    this.oilPayTypeTextTv = oilPayTypeTextTv;
    this.oilPayTypeTitleTv = oilPayTypeTitleTv;
    this.oilPayTypeView = oilPayTypeView;
    this.oilPriceTextTv = oilPriceTextTv;
    this.oilPriceTitleTv = oilPriceTitleTv;
    this.oilPriceView = oilPriceView;
    this.paymentInfoTwoView = paymentInfoTwoView;
    this.paymentInfoView = paymentInfoView;
    this.paymentMethodTagTv = paymentMethodTagTv;
    this.paymentMethodTextTv = paymentMethodTextTv;
    this.paymentMethodTitleTv = paymentMethodTitleTv;
    this.paymentMethodView = paymentMethodView;
    this.qrcodeErrorTv = qrcodeErrorTv;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeLineView = qrcodeLineView;
    this.qrcodeRefreshTv = qrcodeRefreshTv;
    this.qrcodeRefreshView = qrcodeRefreshView;
    this.qrcodeTimeTv = qrcodeTimeTv;
    this.qrcodeTitleTv = qrcodeTitleTv;
    this.qrcodeView = qrcodeView;
    this.supplierTextTv = supplierTextTv;
    this.supplierTitleTv = supplierTitleTv;
    this.supplierView = supplierView;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.trackView = trackView;
  }

  /**
   * Satisfies ViewBinding, so code that handles any binding can reach the top view here. It never
   * returns null, because bind supplies a cast root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * parent and sits in no hierarchy until the caller places it.
   */
  @NonNull
  public static ActivityOilCardConsumptionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false. With true and a null
   * parent, parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityOilCardConsumptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own top view instead of parent, and
    // bind needs that top view as its root. A non-null parent still supplies the layout params
    // used to size the root.
    View root = inflater.inflate(R.layout.activity_oil_card_consumption_details, parent, false);
    // The view is added before bind runs. If a lookup then fails, root is already inside parent
    // and stays there when the exception leaves this method.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout's top view whether or not it was attached, so the result is the same
    // either way.
    return bind(root);
  }

  /**
   * Checks that the root has every required child and returns them bundled together. Any failure
   * throws, so a normal return always has every field set. It accepts a view tree from any source,
   * not only from inflate, as long as that tree matches this layout's ids and view types.
   */
  @NonNull
  public static ActivityOilCardConsumptionDetailsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // Each step stores the id first and then looks it up, so id always names the view being
      // searched for when a break happens. The lookup searches the root's children and their
      // descendants but never the root itself. If an id repeats, it returns the first match in
      // child order.
      id = R.id.bq_transaction_order_number_text_tv;
      TextView bqTransactionOrderNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (bqTransactionOrderNumberTextTv == null) {
        break missingId;
      }

      id = R.id.bq_transaction_order_number_title_tv;
      TextView bqTransactionOrderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bqTransactionOrderNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.bq_transaction_order_number_view;
      ConstraintLayout bqTransactionOrderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (bqTransactionOrderNumberView == null) {
        break missingId;
      }

      // Example: if line_view and title_tv are both absent, the break happens here with id set to
      // line_view. title_tv is never checked, so the exception names line_view only.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is taken by a cast because the child lookup cannot return it. The cast throws
      // ClassCastException if the root is not a ConstraintLayout. It runs after the first four
      // lookups, so a root that also lacks one of those fails with the missing-view error first.
      // id is not updated for this step.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.merchant_order_number_text_tv;
      TextView merchantOrderNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantOrderNumberTextTv == null) {
        break missingId;
      }

      id = R.id.merchant_order_number_title_tv;
      TextView merchantOrderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantOrderNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.merchant_order_number_view;
      ConstraintLayout merchantOrderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (merchantOrderNumberView == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_amount_text_tv;
      TextView oilRenveniaAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaAmountTextTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_amount_title_tv;
      TextView oilRenveniaAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_amount_view;
      ConstraintLayout oilRenveniaAmountView = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaAmountView == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_butie_text_tv;
      TextView oilRenveniaButieTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaButieTextTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_butie_title_tv;
      TextView oilRenveniaButieTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaButieTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_butie_view;
      ConstraintLayout oilRenveniaButieView = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaButieView == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_discount_price_text_tv;
      TextView oilRenveniaDiscountPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaDiscountPriceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_discount_price_title_tv;
      TextView oilRenveniaDiscountPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaDiscountPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_renvenia_discount_price_view;
      ConstraintLayout oilRenveniaDiscountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oilRenveniaDiscountPriceView == null) {
        break missingId;
      }

      id = R.id.oil_buy_number_text_tv;
      TextView oilBuyNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilBuyNumberTextTv == null) {
        break missingId;
      }

      id = R.id.oil_buy_number_title_tv;
      TextView oilBuyNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilBuyNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_buy_number_view;
      ConstraintLayout oilBuyNumberView = ViewBindings.findChildViewById(rootView, id);
      if (oilBuyNumberView == null) {
        break missingId;
      }

      id = R.id.oil_listing_amount_text_tv;
      TextView oilListingAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingAmountTextTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_amount_title_tv;
      TextView oilListingAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilListingAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_listing_amount_view;
      ConstraintLayout oilListingAmountView = ViewBindings.findChildViewById(rootView, id);
      if (oilListingAmountView == null) {
        break missingId;
      }

      id = R.id.oil_name_text_tv;
      TextView oilNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNameTextTv == null) {
        break missingId;
      }

      id = R.id.oil_name_title_tv;
      TextView oilNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNameTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_name_view;
      ConstraintLayout oilNameView = ViewBindings.findChildViewById(rootView, id);
      if (oilNameView == null) {
        break missingId;
      }

      id = R.id.oil_number_text_tv;
      TextView oilNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNumberTextTv == null) {
        break missingId;
      }

      id = R.id.oil_number_title_tv;
      TextView oilNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_number_view;
      ConstraintLayout oilNumberView = ViewBindings.findChildViewById(rootView, id);
      if (oilNumberView == null) {
        break missingId;
      }

      id = R.id.oil_pay_amount_text_tv;
      TextView oilPayAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayAmountTextTv == null) {
        break missingId;
      }

      id = R.id.oil_pay_amount_title_tv;
      TextView oilPayAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_pay_amount_view;
      ConstraintLayout oilPayAmountView = ViewBindings.findChildViewById(rootView, id);
      if (oilPayAmountView == null) {
        break missingId;
      }

      id = R.id.oil_pay_time_text_tv;
      TextView oilPayTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTimeTextTv == null) {
        break missingId;
      }

      id = R.id.oil_pay_time_title_tv;
      TextView oilPayTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_pay_time_view;
      ConstraintLayout oilPayTimeView = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTimeView == null) {
        break missingId;
      }

      id = R.id.oil_pay_type_text_tv;
      TextView oilPayTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPayTypeTextTv == null) {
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

      id = R.id.oil_price_text_tv;
      TextView oilPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_price_title_tv;
      TextView oilPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_price_view;
      ConstraintLayout oilPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceView == null) {
        break missingId;
      }

      // paymentInfoTwoView is checked before paymentInfoView, so if both are absent the message
      // names payment_info_two_view.
      id = R.id.payment_info_two_view;
      ConstraintLayout paymentInfoTwoView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoTwoView == null) {
        break missingId;
      }

      id = R.id.payment_info_view;
      ConstraintLayout paymentInfoView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoView == null) {
        break missingId;
      }

      id = R.id.payment_method_tag_tv;
      TextView paymentMethodTagTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTagTv == null) {
        break missingId;
      }

      id = R.id.payment_method_text_tv;
      TextView paymentMethodTextTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextTv == null) {
        break missingId;
      }

      id = R.id.payment_method_title_tv;
      TextView paymentMethodTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_method_view;
      ConstraintLayout paymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }

      id = R.id.qrcode_error_tv;
      TextView qrcodeErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeErrorTv == null) {
        break missingId;
      }

      // The assignment casts implicitly to the declared type. A view with this id that is not an
      // ImageView throws ClassCastException here, before the null check, instead of producing the
      // missing-view message.
      id = R.id.qrcode_iv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_line_view;
      View qrcodeLineView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLineView == null) {
        break missingId;
      }

      id = R.id.qrcode_refresh_tv;
      TextView qrcodeRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRefreshTv == null) {
        break missingId;
      }

      id = R.id.qrcode_refresh_view;
      LinearLayout qrcodeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRefreshView == null) {
        break missingId;
      }

      id = R.id.qrcode_time_tv;
      TextView qrcodeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTimeTv == null) {
        break missingId;
      }

      id = R.id.qrcode_title_tv;
      TextView qrcodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitleTv == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      ConstraintLayout qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.supplier_text_tv;
      TextView supplierTextTv = ViewBindings.findChildViewById(rootView, id);
      if (supplierTextTv == null) {
        break missingId;
      }

      id = R.id.supplier_title_tv;
      TextView supplierTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (supplierTitleTv == null) {
        break missingId;
      }

      id = R.id.supplier_view;
      ConstraintLayout supplierView = ViewBindings.findChildViewById(rootView, id);
      if (supplierView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The toolbar child is found as a plain View and only afterwards passed to
      // UiToolbarLayoutBinding.bind. This check covers only that the child exists.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly instead of going
      // through the break. The message then comes from that call, and later ids such as
      // top_bg_view are not checked.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required view was found.
      id = R.id.track_view;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first parameter. This cannot fail, because
      // the same cast already succeeded for main, so both fields end up referencing one object.
      // The argument order must match the constructor's parameter order exactly.
      return new ActivityOilCardConsumptionDetailsBinding((ConstraintLayout) rootView,
          bqTransactionOrderNumberTextTv, bqTransactionOrderNumberTitleTv,
          bqTransactionOrderNumberView, lineView, main, merchantOrderNumberTextTv,
          merchantOrderNumberTitleTv, merchantOrderNumberView, oilRenveniaAmountTextTv,
          oilRenveniaAmountTitleTv, oilRenveniaAmountView, oilRenveniaButieTextTv, oilRenveniaButieTitleTv,
          oilRenveniaButieView, oilRenveniaDiscountPriceTextTv, oilRenveniaDiscountPriceTitleTv,
          oilRenveniaDiscountPriceView, oilBuyNumberTextTv, oilBuyNumberTitleTv, oilBuyNumberView,
          oilListingAmountTextTv, oilListingAmountTitleTv, oilListingAmountView, oilNameTextTv,
          oilNameTitleTv, oilNameView, oilNumberTextTv, oilNumberTitleTv, oilNumberView,
          oilPayAmountTextTv, oilPayAmountTitleTv, oilPayAmountView, oilPayTimeTextTv,
          oilPayTimeTitleTv, oilPayTimeView, oilPayTypeTextTv, oilPayTypeTitleTv, oilPayTypeView,
          oilPriceTextTv, oilPriceTitleTv, oilPriceView, paymentInfoTwoView, paymentInfoView,
          paymentMethodTagTv, paymentMethodTextTv, paymentMethodTitleTv, paymentMethodView,
          qrcodeErrorTv, qrcodeIv, qrcodeLineView, qrcodeRefreshTv, qrcodeRefreshView, qrcodeTimeTv,
          qrcodeTitleTv, qrcodeView, supplierTextTv, supplierTitleTv, supplierView, titleTv,
          titleView, binding_toolbar, topBgView, trackView);
    }
    // Runs only after a break, with id holding the id that was not found. getResourceName turns it
    // into a package:type/name string, so the message names the view instead of giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the failure when binding rather than meeting
    // a null field later. Example: with qrcode_iv absent and every earlier id present, the message
    // ends in id/qrcode_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
