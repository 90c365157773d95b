/*
 * Binds the item_change_collection_recoed_list layout to typed fields: a CardView root and
 * thirteen child views, two of them AppCompatImageViews and the rest TextViews. Both inflate
 * overloads load the layout and pass the tree to bind, and bind may also be called on an existing
 * tree. Views are resolved by id in a fixed order, and the first one missing stops the search with
 * a NullPointerException naming its id. The ids arrive_iv, form_tv and to_tv back the camelCase
 * fields arriveIv, formTv and toTv.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemChangeCollectionRecoedListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arriveIv;

  @NonNull
  public final TextView formTv;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final TextView newAccountDes;

  @NonNull
  public final TextView newAccountDesTv;

  @NonNull
  public final TextView oldAccountDes;

  @NonNull
  public final TextView oldAccountDesTv;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTimeDes;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * Only bind calls this, after each of the thirteen lookups has returned a view. Arguments must
   * stay in the same order as bind's call because most of them share the TextView type.
   */
  private ItemChangeCollectionRecoedListBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arriveIv, @NonNull TextView formTv,
      @NonNull AppCompatImageView moreIv, @NonNull TextView newAccountDes,
      @NonNull TextView newAccountDesTv, @NonNull TextView oldAccountDes,
      @NonNull TextView oldAccountDesTv, @NonNull TextView orderNumTv,
      @NonNull TextView orderStatus, @NonNull TextView orderTimeDes, @NonNull TextView orderTimeTv,
      @NonNull TextView orderTitleTv, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.arriveIv = arriveIv;
    this.formTv = formTv;
    this.moreIv = moreIv;
    this.newAccountDes = newAccountDes;
    this.newAccountDesTv = newAccountDesTv;
    this.oldAccountDes = oldAccountDes;
    this.oldAccountDesTv = oldAccountDesTv;
    this.orderNumTv = orderNumTv;
    this.orderStatus = orderStatus;
    this.orderTimeDes = orderTimeDes;
    this.orderTimeTv = orderTimeTv;
    this.orderTitleTv = orderTitleTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed to bind; the cast to CardView happens there, after all lookups.
    return rootView;
  }

  @NonNull
  public static ItemChangeCollectionRecoedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the XML root's layout parameters unresolved and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeCollectionRecoedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so attachToParent true requires a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.item_change_collection_recoed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeCollectionRecoedListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves id on the view that was not found, skipping the return and reaching the
    // exception.
    missingId: {
      id = R.id.arrive_iv;
      AppCompatImageView arriveIv = ViewBindings.findChildViewById(rootView, id);
      if (arriveIv == null) {
        break missingId;
      }

      id = R.id.form_tv;
      TextView formTv = ViewBindings.findChildViewById(rootView, id);
      if (formTv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      // newAccountDes and newAccountDesTv are distinct ids, as are the oldAccount pair below, so a
      // layout missing only the Tv variant fails on that lookup alone.
      id = R.id.newAccountDes;
      TextView newAccountDes = ViewBindings.findChildViewById(rootView, id);
      if (newAccountDes == null) {
        break missingId;
      }

      id = R.id.newAccountDesTv;
      TextView newAccountDesTv = ViewBindings.findChildViewById(rootView, id);
      if (newAccountDesTv == null) {
        break missingId;
      }

      id = R.id.oldAccountDes;
      TextView oldAccountDes = ViewBindings.findChildViewById(rootView, id);
      if (oldAccountDes == null) {
        break missingId;
      }

      id = R.id.oldAccountDesTv;
      TextView oldAccountDesTv = ViewBindings.findChildViewById(rootView, id);
      if (oldAccountDesTv == null) {
        break missingId;
      }

      id = R.id.orderNumTv;
      TextView orderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTv == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.orderTimeDes;
      TextView orderTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeDes == null) {
        break missingId;
      }

      id = R.id.orderTimeTv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.orderTitleTv;
      TextView orderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // With all thirteen views found, the root is cast to CardView; a root of another type throws
      // ClassCastException here.
      return new ItemChangeCollectionRecoedListBinding((CardView) rootView, arriveIv, formTv, moreIv,
          newAccountDes, newAccountDesTv, oldAccountDes, oldAccountDesTv, orderNumTv, orderStatus,
          orderTimeDes, orderTimeTv, orderTitleTv, toTv);
    }
    // Example: if orderStatus is absent while the eight views before it exist, the message ends
    // with a name of the form package:id/orderStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
