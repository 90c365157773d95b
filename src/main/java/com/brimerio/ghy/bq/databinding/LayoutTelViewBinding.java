/*
 * Binds the views of the layout_tel_view layout to typed fields. Either inflate call inflates the
 * layout and passes the root to bind. bind looks up each required child by id, in a fixed order,
 * and stops at the first one it cannot find. If every lookup succeeds, bind passes the root and
 * all the children to the private constructor. If one fails, bind throws and names the missing id,
 * so no binding with a null field is ever returned.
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
 * Instances come only from inflate or bind because the constructor is private. The fields are
 * final, so a binding keeps the same view references for its whole life.
 */
public final class LayoutTelViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is not a lookup result, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this one is non-null by construction, because bind returns
   * only after each lookup has produced a view.
   */
  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final ConstraintLayout driverOwnerLayout;

  @NonNull
  public final View driverOwnerLine;

  @NonNull
  public final ImageView driverTelIv;

  @NonNull
  public final TextView driverTv;

  @NonNull
  public final View fromPersonLine;

  @NonNull
  public final TextView fromPersonNameTv;

  @NonNull
  public final ImageView fromPersonTelIv;

  @NonNull
  public final TextView fromPersonTv;

  @NonNull
  public final ConstraintLayout fromToLayout;

  @NonNull
  public final ImageView goodsGetIv;

  @NonNull
  public final TextView goodsGetNameTv;

  @NonNull
  public final TextView goodsGetTv;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final View goodsLine;

  @NonNull
  public final TextView ownerNameTv;

  @NonNull
  public final ImageView ownerTelIv;

  @NonNull
  public final TextView ownerTv;

  @NonNull
  public final TextView toPersonNameTv;

  @NonNull
  public final ImageView toPersonTelIv;

  @NonNull
  public final TextView toPersonTv;

  @NonNull
  public final TextView unloadNameTv;

  @NonNull
  public final ImageView unloadTelIv;

  @NonNull
  public final TextView unloadTv;

  /**
   * Assigns fields without checking them; bind has already rejected any missing view before
   * calling this.
   */
  private LayoutTelViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView driverNameTv,
      @NonNull ConstraintLayout driverOwnerLayout, @NonNull View driverOwnerLine,
      @NonNull ImageView driverTelIv, @NonNull TextView driverTv, @NonNull View fromPersonLine,
      @NonNull TextView fromPersonNameTv, @NonNull ImageView fromPersonTelIv,
      @NonNull TextView fromPersonTv, @NonNull ConstraintLayout fromToLayout,
      @NonNull ImageView goodsGetIv, @NonNull TextView goodsGetNameTv, @NonNull TextView goodsGetTv,
      @NonNull ConstraintLayout goodsLayout, @NonNull View goodsLine, @NonNull TextView ownerNameTv,
      @NonNull ImageView ownerTelIv, @NonNull TextView ownerTv, @NonNull TextView toPersonNameTv,
      @NonNull ImageView toPersonTelIv, @NonNull TextView toPersonTv,
      @NonNull TextView unloadNameTv, @NonNull ImageView unloadTelIv, @NonNull TextView unloadTv) {
    this.rootView = rootView;
    this.driverNameTv = driverNameTv;
    this.driverOwnerLayout = driverOwnerLayout;
    this.driverOwnerLine = driverOwnerLine;
    this.driverTelIv = driverTelIv;
    this.driverTv = driverTv;
    this.fromPersonLine = fromPersonLine;
    this.fromPersonNameTv = fromPersonNameTv;
    this.fromPersonTelIv = fromPersonTelIv;
    this.fromPersonTv = fromPersonTv;
    this.fromToLayout = fromToLayout;
    this.goodsGetIv = goodsGetIv;
    this.goodsGetNameTv = goodsGetNameTv;
    this.goodsGetTv = goodsGetTv;
    this.goodsLayout = goodsLayout;
    this.goodsLine = goodsLine;
    this.ownerNameTv = ownerNameTv;
    this.ownerTelIv = ownerTelIv;
    this.ownerTv = ownerTv;
    this.toPersonNameTv = toPersonNameTv;
    this.toPersonTelIv = toPersonTelIv;
    this.toPersonTv = toPersonTv;
    this.unloadNameTv = unloadNameTv;
    this.unloadTelIv = unloadTelIv;
    this.unloadTv = unloadTv;
  }

  /**
   * Returns the top view of the inflated layout, which the caller places in its hierarchy to show
   * the bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so that it can build
    // layout parameters. Attaching is done by hand just below. When attachToParent is true, parent
    // must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.layout_tel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned binding wraps the same views either way.
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout or any view with the same child ids. A root that is
   * not a ConstraintLayout fails at the cast when the binding is built, after all lookups have
   * succeeded.
   */
  @NonNull
  public static LayoutTelViewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a missing child can be reported by name.
    int id;
    // Every failed lookup leaves this block through break and falls through to the throw below;
    // only a run in which all lookups succeed reaches the return inside.
    missingId: {
      id = R.id.driver_name_tv;
      // findChildViewById searches the views under rootView for the id. If it finds a view of
      // another type, the cast throws ClassCastException rather than leaving the loop through the
      // missing-id path.
      TextView driverNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.driver_owner_layout;
      ConstraintLayout driverOwnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverOwnerLayout == null) {
        break missingId;
      }

      id = R.id.driver_owner_line;
      // Line views are kept as plain View, so no cast is needed and any view type with this id is
      // accepted.
      View driverOwnerLine = ViewBindings.findChildViewById(rootView, id);
      if (driverOwnerLine == null) {
        break missingId;
      }

      id = R.id.driver_tel_iv;
      ImageView driverTelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverTelIv == null) {
        break missingId;
      }

      id = R.id.driver_tv;
      TextView driverTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverTv == null) {
        break missingId;
      }

      id = R.id.from_person_line;
      View fromPersonLine = ViewBindings.findChildViewById(rootView, id);
      if (fromPersonLine == null) {
        break missingId;
      }

      id = R.id.from_person_name_tv;
      TextView fromPersonNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromPersonNameTv == null) {
        break missingId;
      }

      id = R.id.from_person_tel_iv;
      ImageView fromPersonTelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromPersonTelIv == null) {
        break missingId;
      }

      id = R.id.from_person_tv;
      TextView fromPersonTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromPersonTv == null) {
        break missingId;
      }

      id = R.id.from_to_layout;
      ConstraintLayout fromToLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromToLayout == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. Only the first missing id is reported: if
      // both goods_get_iv and unload_tv were absent, the error would name goods_get_iv, and
      // unload_tv would never be searched for.
      id = R.id.goods_get_iv;
      ImageView goodsGetIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsGetIv == null) {
        break missingId;
      }

      id = R.id.goods_get_name_tv;
      TextView goodsGetNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsGetNameTv == null) {
        break missingId;
      }

      id = R.id.goods_get_tv;
      TextView goodsGetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsGetTv == null) {
        break missingId;
      }

      id = R.id.goods_layout;
      ConstraintLayout goodsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.goods_line;
      View goodsLine = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine == null) {
        break missingId;
      }

      id = R.id.owner_name_tv;
      TextView ownerNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTv == null) {
        break missingId;
      }

      id = R.id.owner_tel_iv;
      ImageView ownerTelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ownerTelIv == null) {
        break missingId;
      }

      id = R.id.owner_tv;
      TextView ownerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ownerTv == null) {
        break missingId;
      }

      id = R.id.to_person_name_tv;
      TextView toPersonNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toPersonNameTv == null) {
        break missingId;
      }

      id = R.id.to_person_tel_iv;
      ImageView toPersonTelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toPersonTelIv == null) {
        break missingId;
      }

      id = R.id.to_person_tv;
      TextView toPersonTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toPersonTv == null) {
        break missingId;
      }

      id = R.id.unload_name_tv;
      TextView unloadNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unloadNameTv == null) {
        break missingId;
      }

      id = R.id.unload_tel_iv;
      ImageView unloadTelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unloadTelIv == null) {
        break missingId;
      }

      id = R.id.unload_tv;
      TextView unloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unloadTv == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of the wrong type is caught after the children have
      // been checked.
      return new LayoutTelViewBinding((ConstraintLayout) rootView, driverNameTv, driverOwnerLayout,
          driverOwnerLine, driverTelIv, driverTv, fromPersonLine, fromPersonNameTv, fromPersonTelIv,
          fromPersonTv, fromToLayout, goodsGetIv, goodsGetNameTv, goodsGetTv, goodsLayout, goodsLine,
          ownerNameTv, ownerTelIv, ownerTv, toPersonNameTv, toPersonTelIv, toPersonTv, unloadNameTv,
          unloadTelIv, unloadTv);
    }
    // id still holds the value set just before the failed lookup. For example, if goods_line is
    // absent, id is R.id.goods_line when control reaches this line. getResourceName turns that int
    // into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
