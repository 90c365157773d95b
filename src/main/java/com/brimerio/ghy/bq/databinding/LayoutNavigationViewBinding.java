/*
 * Gives typed access to the fourteen views of the layout_navigation_view layout. These form a
 * "from" group and a "to" group with matching suffixes, plus addressLineView and mileageTv. Both
 * inflate overloads end in bind, which can also take a view already inflated from that layout.
 * bind finds every view in order and only then builds the binding, throwing on the first miss, so
 * no field of a returned binding is null.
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

public final class LayoutNavigationViewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View addressLineView;

  @NonNull
  public final TextView fromAllAddressTv;

  @NonNull
  public final ImageView fromNavigationIv;

  /**
   * fromNavigationLl and toNavigationLl are LinearLayouts, each paired with an ImageView and a
   * TextView of the same prefix. The layout must declare those classes for the casts in bind to
   * pass.
   */
  @NonNull
  public final LinearLayout fromNavigationLl;

  @NonNull
  public final TextView fromNavigationTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView toAllAddressTv;

  @NonNull
  public final ImageView toNavigationIv;

  @NonNull
  public final LinearLayout toNavigationLl;

  @NonNull
  public final TextView toNavigationTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * Reached only from bind after all fourteen lookups have succeeded; the references are stored as
   * given.
   */
  private LayoutNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressLineView, @NonNull TextView fromAllAddressTv,
      @NonNull ImageView fromNavigationIv, @NonNull LinearLayout fromNavigationLl,
      @NonNull TextView fromNavigationTv, @NonNull TextView fromTitleTv, @NonNull TextView fromTv,
      @NonNull TextView mileageTv, @NonNull TextView toAllAddressTv,
      @NonNull ImageView toNavigationIv, @NonNull LinearLayout toNavigationLl,
      @NonNull TextView toNavigationTv, @NonNull TextView toTitleTv, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.addressLineView = addressLineView;
    this.fromAllAddressTv = fromAllAddressTv;
    this.fromNavigationIv = fromNavigationIv;
    this.fromNavigationLl = fromNavigationLl;
    this.fromNavigationTv = fromNavigationTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.mileageTv = mileageTv;
    this.toAllAddressTv = toAllAddressTv;
    this.toNavigationIv = toNavigationIv;
    this.toNavigationLl = toNavigationLl;
    this.toNavigationTv = toNavigationTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root rather than parent, and
    // addView attaches it afterwards. Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out here with id holding the id just tried, which the code after
    // the block reports.
    missingId: {
      id = R.id.address_line_view;
      // No cast follows, so this lookup can fail only if the id is absent, not because of the
      // view's class.
      View addressLineView = ViewBindings.findChildViewById(rootView, id);
      if (addressLineView == null) {
        break missingId;
      }

      id = R.id.from_all_address_tv;
      TextView fromAllAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAllAddressTv == null) {
        break missingId;
      }

      id = R.id.from_navigation_iv;
      ImageView fromNavigationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationIv == null) {
        break missingId;
      }

      id = R.id.from_navigation_ll;
      LinearLayout fromNavigationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationLl == null) {
        break missingId;
      }

      id = R.id.from_navigation_tv;
      TextView fromNavigationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      TextView fromTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      // mileage_tv sits between the from group, checked above, and the to group, which is checked
      // below with the same suffixes in the same order.
      id = R.id.mileage_tv;
      TextView mileageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.to_all_address_tv;
      TextView toAllAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toAllAddressTv == null) {
        break missingId;
      }

      id = R.id.to_navigation_iv;
      ImageView toNavigationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toNavigationIv == null) {
        break missingId;
      }

      id = R.id.to_navigation_ll;
      LinearLayout toNavigationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toNavigationLl == null) {
        break missingId;
      }

      id = R.id.to_navigation_tv;
      TextView toNavigationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toNavigationTv == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      TextView toTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Many of them are TextViews, so a swap would
      // compile and bind the wrong views.
      return new LayoutNavigationViewBinding((ConstraintLayout) rootView, addressLineView,
          fromAllAddressTv, fromNavigationIv, fromNavigationLl, fromNavigationTv, fromTitleTv,
          fromTv, mileageTv, toAllAddressTv, toNavigationIv, toNavigationLl, toNavigationTv,
          toTitleTv, toTv);
    }
    // Example: if only to_tv is missing, thirteen lookups succeed and id stays at R.id.to_tv. The
    // message then ends with a name of the form package:id/to_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
