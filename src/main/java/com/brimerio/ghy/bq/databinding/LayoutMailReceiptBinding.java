/*
 * Gives typed access to the views of the layout_mail_receipt layout, so callers need no lookups of
 * their own. Both inflate overloads end in bind, and bind can also be called on a view already
 * inflated from that layout. bind finds the eleven child views one by one and only then calls the
 * private constructor. It throws on the first view it cannot find, so a returned binding never
 * holds a null view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMailReceiptBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts the given view to ConstraintLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, unlike sfIv, so the cast in bind needs the layout to declare that
   * class or a subclass for decorateIv.
   */
  @NonNull
  public final AppCompatImageView decorateIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView mailAmountTv;

  @NonNull
  public final TextView mailInfoTv;

  @NonNull
  public final ConstraintLayout mailLayout;

  @NonNull
  public final TextView notMailTv;

  @NonNull
  public final TextView sfInfoThreeTv;

  @NonNull
  public final TextView sfInfoTv;

  @NonNull
  public final TextView sfInfoTwoTv;

  @NonNull
  public final ImageView sfIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after every lookup has succeeded; it keeps the references as given and
   * checks nothing.
   */
  private LayoutMailReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView decorateIv, @NonNull TextView infoTv,
      @NonNull TextView mailAmountTv, @NonNull TextView mailInfoTv,
      @NonNull ConstraintLayout mailLayout, @NonNull TextView notMailTv,
      @NonNull TextView sfInfoThreeTv, @NonNull TextView sfInfoTv, @NonNull TextView sfInfoTwoTv,
      @NonNull ImageView sfIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.decorateIv = decorateIv;
    this.infoTv = infoTv;
    this.mailAmountTv = mailAmountTv;
    this.mailInfoTv = mailInfoTv;
    this.mailLayout = mailLayout;
    this.notMailTv = notMailTv;
    this.sfInfoThreeTv = sfInfoThreeTv;
    this.sfInfoTv = sfInfoTv;
    this.sfInfoTwoTv = sfInfoTwoTv;
    this.sfIv = sfIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMailReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMailReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout root rather than the parent,
    // which is what bind needs. Here parent only supplies layout parameters, and addView then
    // attaches the root by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mail_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMailReceiptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the error path below, with id still
    // holding the resource id that was just tried.
    missingId: {
      id = R.id.decorateIv;
      // findChildViewById yields null when no child has the id. If a view of another class has
      // that id, the cast throws ClassCastException instead.
      AppCompatImageView decorateIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (decorateIv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.mail_amount_tv;
      TextView mailAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailAmountTv == null) {
        break missingId;
      }

      id = R.id.mail_info_tv;
      TextView mailInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailInfoTv == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      ConstraintLayout mailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.not_mail_tv;
      TextView notMailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notMailTv == null) {
        break missingId;
      }

      id = R.id.sf_info_three_tv;
      TextView sfInfoThreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sfInfoThreeTv == null) {
        break missingId;
      }

      id = R.id.sf_info_tv;
      TextView sfInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sfInfoTv == null) {
        break missingId;
      }

      id = R.id.sf_info_two_tv;
      TextView sfInfoTwoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sfInfoTwoTv == null) {
        break missingId;
      }

      id = R.id.sf_iv;
      ImageView sfIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sfIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutMailReceiptBinding((ConstraintLayout) rootView, decorateIv, infoTv,
          mailAmountTv, mailInfoTv, mailLayout, notMailTv, sfInfoThreeTv, sfInfoTv, sfInfoTwoTv,
          sfIv, titleTv);
    }
    // Example: if mail_amount_tv is absent, decorateIv and info_tv are found and id is left at
    // R.id.mail_amount_tv. The message then ends with a name of the form
    // package:id/mail_amount_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
