/*
 * Binds the layout_receipt_address layout to nine typed TextView fields plus its ConstraintLayout
 * root. Both inflate overloads finish in bind, which searches the root for each id in a fixed
 * order. It builds the binding only once all nine are found. The first absent id ends the search
 * and is reported by name in a NullPointerException, and the final fields are set once by the
 * private constructor.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutReceiptAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactsTitleTv;

  @NonNull
  public final TextView contactsTv;

  @NonNull
  public final TextView mailingAddressTitleTv;

  @NonNull
  public final TextView mailingAddressTv;

  @NonNull
  public final TextView receiptAddressCorporateNameTitleTv;

  @NonNull
  public final TextView receiptAddressCorporateNameTv;

  @NonNull
  public final TextView receiptAddressTitleTv;

  @NonNull
  public final TextView telephonesTitleTv;

  @NonNull
  public final TextView telephonesTv;

  /**
   * Only bind calls this, and only after each of the nine lookups returned non-null.
   */
  private LayoutReceiptAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactsTitleTv, @NonNull TextView contactsTv,
      @NonNull TextView mailingAddressTitleTv, @NonNull TextView mailingAddressTv,
      @NonNull TextView receiptAddressCorporateNameTitleTv,
      @NonNull TextView receiptAddressCorporateNameTv, @NonNull TextView receiptAddressTitleTv,
      @NonNull TextView telephonesTitleTv, @NonNull TextView telephonesTv) {
    this.rootView = rootView;
    this.contactsTitleTv = contactsTitleTv;
    this.contactsTv = contactsTv;
    this.mailingAddressTitleTv = mailingAddressTitleTv;
    this.mailingAddressTv = mailingAddressTv;
    this.receiptAddressCorporateNameTitleTv = receiptAddressCorporateNameTitleTv;
    this.receiptAddressCorporateNameTv = receiptAddressCorporateNameTv;
    this.receiptAddressTitleTv = receiptAddressTitleTv;
    this.telephonesTitleTv = telephonesTitleTv;
    this.telephonesTv = telephonesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves placing getRoot() in
    // a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the inflater returns the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_receipt_address, parent, false);
    // Parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    // Each break jumps past the return below, leaving id at the value that was just searched for.
    missingId: {
      id = R.id.contacts_title_tv;
      TextView contactsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contactsTitleTv == null) {
        break missingId;
      }

      // Example: if contacts_tv and telephones_tv were both missing, the message would name
      // contacts_tv alone. It is searched second, and its failure ends the block before
      // telephones_tv is reached.
      id = R.id.contacts_tv;
      TextView contactsTv = ViewBindings.findChildViewById(rootView, id);
      if (contactsTv == null) {
        break missingId;
      }

      id = R.id.mailing_address_title_tv;
      TextView mailingAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mailingAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.mailing_address_tv;
      TextView mailingAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (mailingAddressTv == null) {
        break missingId;
      }

      id = R.id.receipt_address_corporate_name_title_tv;
      TextView receiptAddressCorporateNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptAddressCorporateNameTitleTv == null) {
        break missingId;
      }

      id = R.id.receipt_address_corporate_name_tv;
      TextView receiptAddressCorporateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptAddressCorporateNameTv == null) {
        break missingId;
      }

      id = R.id.receipt_address_title_tv;
      TextView receiptAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.telephones_title_tv;
      TextView telephonesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (telephonesTitleTv == null) {
        break missingId;
      }

      id = R.id.telephones_tv;
      TextView telephonesTv = ViewBindings.findChildViewById(rootView, id);
      if (telephonesTv == null) {
        break missingId;
      }

      // All nine children were found. The cast of rootView to ConstraintLayout is applied only at
      // this point.
      return new LayoutReceiptAddressBinding((ConstraintLayout) rootView, contactsTitleTv,
          contactsTv, mailingAddressTitleTv, mailingAddressTv, receiptAddressCorporateNameTitleTv,
          receiptAddressCorporateNameTv, receiptAddressTitleTv, telephonesTitleTv, telephonesTv);
    }
    // Turns the numeric id left over from the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
