/*
 * Holds typed references to the children of the layout_qrcode_navigation_view layout, whose root
 * must be a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up
 * seventeen child ids under the root in a fixed order and passes the results to the private
 * constructor. A binding is therefore created only when every child is present, and its final
 * fields never change afterwards. If any child is missing, bind throws instead of returning a
 * partial binding.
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

public final class LayoutQrcodeNavigationViewBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot. It stays private
   * while the child references are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View addressLineView;

  @NonNull
  public final TextView fromAllAddressTv;

  @NonNull
  public final ImageView fromNavigationIv;

  @NonNull
  public final LinearLayout fromNavigationLl;

  @NonNull
  public final TextView fromNavigationTv;

  /**
   * Typed as ImageView, like toTitleTv, so TextView methods such as setText are not available on
   * it.
   */
  @NonNull
  public final ImageView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final LinearLayout mileageLayout;

  @NonNull
  public final TextView mileageNumberTv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toAllAddressTv;

  @NonNull
  public final ImageView toNavigationIv;

  @NonNull
  public final LinearLayout toNavigationLl;

  @NonNull
  public final TextView toNavigationTv;

  @NonNull
  public final ImageView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null before calling this.
   */
  private LayoutQrcodeNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressLineView, @NonNull TextView fromAllAddressTv,
      @NonNull ImageView fromNavigationIv, @NonNull LinearLayout fromNavigationLl,
      @NonNull TextView fromNavigationTv, @NonNull ImageView fromTitleTv, @NonNull TextView fromTv,
      @NonNull LinearLayout mileageLayout, @NonNull TextView mileageNumberTv,
      @NonNull TextView mileageTv, @NonNull TextView titleTv, @NonNull TextView toAllAddressTv,
      @NonNull ImageView toNavigationIv, @NonNull LinearLayout toNavigationLl,
      @NonNull TextView toNavigationTv, @NonNull ImageView toTitleTv, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.addressLineView = addressLineView;
    this.fromAllAddressTv = fromAllAddressTv;
    this.fromNavigationIv = fromNavigationIv;
    this.fromNavigationLl = fromNavigationLl;
    this.fromNavigationTv = fromNavigationTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.mileageLayout = mileageLayout;
    this.mileageNumberTv = mileageNumberTv;
    this.mileageTv = mileageTv;
    this.titleTv = titleTv;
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
  public static LayoutQrcodeNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrcodeNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot, so it returns this layout's own root rather
    // than parent, which is what bind expects. Parent is still passed so the root's layout params
    // can be generated from it.
    View root = inflater.inflate(R.layout.layout_qrcode_navigation_view, parent, false);
    // Attaching is done by hand afterwards. Parent is dereferenced here, so it must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any child id is absent. It throws ClassCastException from the
   * constructor call's cast if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutQrcodeNavigationViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    // Because the lookups run in a fixed order, only the first missing child in that order is
    // reported when several are absent. The order starts with address_line_view and ends with
    // to_tv.
    missingId: {
      id = R.id.address_line_view;
      View addressLineView = ViewBindings.findChildViewById(rootView, id);
      if (addressLineView == null) {
        break missingId;
      }

      id = R.id.from_all_address_tv;
      TextView fromAllAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAllAddressTv == null) {
        break missingId;
      }

      id = R.id.from_navigation_iv;
      ImageView fromNavigationIv = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationIv == null) {
        break missingId;
      }

      id = R.id.from_navigation_ll;
      LinearLayout fromNavigationLl = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationLl == null) {
        break missingId;
      }

      id = R.id.from_navigation_tv;
      TextView fromNavigationTv = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      ImageView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.mileage_layout;
      LinearLayout mileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageLayout == null) {
        break missingId;
      }

      id = R.id.mileage_number_tv;
      TextView mileageNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageNumberTv == null) {
        break missingId;
      }

      id = R.id.mileage_tv;
      TextView mileageTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_all_address_tv;
      TextView toAllAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAllAddressTv == null) {
        break missingId;
      }

      id = R.id.to_navigation_iv;
      ImageView toNavigationIv = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationIv == null) {
        break missingId;
      }

      id = R.id.to_navigation_ll;
      LinearLayout toNavigationLl = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationLl == null) {
        break missingId;
      }

      id = R.id.to_navigation_tv;
      TextView toNavigationTv = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationTv == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      ImageView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast of rootView happens only here,
      // after every child has been found.
      return new LayoutQrcodeNavigationViewBinding((ConstraintLayout) rootView, addressLineView,
          fromAllAddressTv, fromNavigationIv, fromNavigationLl, fromNavigationTv, fromTitleTv,
          fromTv, mileageLayout, mileageNumberTv, mileageTv, titleTv, toAllAddressTv, toNavigationIv,
          toNavigationLl, toNavigationTv, toTitleTv, toTv);
    }
    // Example: if only mileage_tv is absent, the twelve earlier lookups pass, the break fires with
    // id still holding R.id.mileage_tv, and that id's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking a required child fails here and not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
