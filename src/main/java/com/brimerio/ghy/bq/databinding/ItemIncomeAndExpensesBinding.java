/*
 * Binds the item_income_and_expenses layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up twenty-five child views by id and stores
 * them, with the root, in a new instance whose fields are all final. Both inflate overloads end in
 * bind, so every instance passes the same checks however it was obtained. bind refuses a tree that
 * lacks any of the ids and throws a NullPointerException naming the first one it fails to find, so
 * callers can use every field without null checks. The root itself must be a ConstraintLayout, or
 * the cast in bind fails.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one inflated item's root and children; every field is final and set once in the
 * constructor, so a binding stays tied to the tree it was built from.
 */
public final class ItemIncomeAndExpensesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this cannot be null, because bind throws before
   * construction if its lookup returned null.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView applyRefundTv;

  @NonNull
  public final TextView callPhoneTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final TextView expensesTv;

  @NonNull
  public final TextView gotoHexiaoTv;

  @NonNull
  public final TextView incomeTv;

  /**
   * Typed as ConstraintLayout, so bind accepts the view with this id only if it is one; the same
   * holds for itemLayout and topView.
   */
  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView oilNameTv;

  @NonNull
  public final TextView oilNumberTv;

  @NonNull
  public final TextView oilPriceTv;

  @NonNull
  public final ImageView oilTypeIv;

  /**
   * Held only as a plain View, so a view of any type with this id satisfies bind; the same holds
   * for threeView and twoView.
   */
  @NonNull
  public final View oneView;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final View threeView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final View twoView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded; it stores references and does no lookup itself.
   */
  private ItemIncomeAndExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView amountTv, @NonNull TextView applyRefundTv,
      @NonNull TextView callPhoneTv, @NonNull TextView dateTv, @NonNull TextView discountTv,
      @NonNull ImageView downIv, @NonNull TextView expensesTv, @NonNull TextView gotoHexiaoTv,
      @NonNull TextView incomeTv, @NonNull ConstraintLayout infoView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView nameTv, @NonNull TextView oilNameTv,
      @NonNull TextView oilNumberTv, @NonNull TextView oilPriceTv, @NonNull ImageView oilTypeIv,
      @NonNull View oneView, @NonNull TextView orderStatusTv, @NonNull TextView reasonTv,
      @NonNull ImageView statusIv, @NonNull View threeView, @NonNull TextView timeTv,
      @NonNull ConstraintLayout topView, @NonNull View twoView) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.amountTv = amountTv;
    this.applyRefundTv = applyRefundTv;
    this.callPhoneTv = callPhoneTv;
    this.dateTv = dateTv;
    this.discountTv = discountTv;
    this.downIv = downIv;
    this.expensesTv = expensesTv;
    this.gotoHexiaoTv = gotoHexiaoTv;
    this.incomeTv = incomeTv;
    this.infoView = infoView;
    this.itemLayout = itemLayout;
    this.nameTv = nameTv;
    this.oilNameTv = oilNameTv;
    this.oilNumberTv = oilNumberTv;
    this.oilPriceTv = oilPriceTv;
    this.oilTypeIv = oilTypeIv;
    this.oneView = oneView;
    this.orderStatusTv = orderStatusTv;
    this.reasonTv = reasonTv;
    this.statusIv = statusIv;
    this.threeView = threeView;
    this.timeTv = timeTv;
    this.topView = topView;
    this.twoView = twoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, so changes made through it and through the child fields
    // act on one tree.
    return rootView;
  }

  @NonNull
  public static ItemIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes get no container
    // to produce layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout parameters can be built, but always false for attaching, and adds
    // the view by hand only when asked; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_income_and_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns a binding over the inflated root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemIncomeAndExpensesBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id in "id".
    int id;
    // Each step stores its id before the lookup, so after a break id holds exactly the missing
    // one. For example, if date_tv is absent, address_tv, amount_tv, apply_refund_tv and
    // call_phone_tv are found, id is set to date_tv's id, the break fires, and the remaining
    // twenty lookups never run.
    missingId: {
      id = R.id.address_tv;
      // findChildViewById returns null when no view under rootView has this id, and that null
      // alone takes the break.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.apply_refund_tv;
      TextView applyRefundTv = ViewBindings.findChildViewById(rootView, id);
      if (applyRefundTv == null) {
        break missingId;
      }

      id = R.id.call_phone_tv;
      TextView callPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.expenses_tv;
      TextView expensesTv = ViewBindings.findChildViewById(rootView, id);
      if (expensesTv == null) {
        break missingId;
      }

      id = R.id.goto_hexiao_tv;
      TextView gotoHexiaoTv = ViewBindings.findChildViewById(rootView, id);
      if (gotoHexiaoTv == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.info_view;
      // Assigning the result to ConstraintLayout throws a ClassCastException if the view with this
      // id has another type, instead of taking the missing-id path.
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.oil_name_tv;
      TextView oilNameTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNameTv == null) {
        break missingId;
      }

      id = R.id.oil_number_tv;
      TextView oilNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (oilNumberTv == null) {
        break missingId;
      }

      id = R.id.oil_price_tv;
      TextView oilPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_type_iv;
      ImageView oilTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeIv == null) {
        break missingId;
      }

      id = R.id.one_view;
      View oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.three_view;
      View threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.two_view;
      View twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view; the cast then requires the root
      // itself to be a ConstraintLayout.
      return new ItemIncomeAndExpensesBinding((ConstraintLayout) rootView, addressTv, amountTv,
          applyRefundTv, callPhoneTv, dateTv, discountTv, downIv, expensesTv, gotoHexiaoTv,
          incomeTv, infoView, itemLayout, nameTv, oilNameTv, oilNumberTv, oilPriceTv, oilTypeIv,
          oneView, orderStatusTv, reasonTv, statusIv, threeView, timeTv, topView, twoView);
    }
    // Turns the int id into its full resource name of the form package:id/entry, so in the date_tv
    // example the message ends with that view's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
