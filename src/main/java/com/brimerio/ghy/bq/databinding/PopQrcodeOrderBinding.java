/*
 * Ties the views of the pop_qrcode_order layout to typed fields, so callers reach them without
 * doing their own lookups. A caller gets an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or by calling bind on a view it has already
 * inflated. bind looks up each required child id in a fixed order. It then either builds the
 * object from all of them or throws on the first one that is absent. Every field is final and is
 * set once by the private constructor, so an instance always holds a full set of non-null views.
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

public final class PopQrcodeOrderBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which is the one method the
   * ViewBinding interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView andTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView fromAddressTv;

  @NonNull
  public final TextView fromNameTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView goodsOwnerNameTv;

  /**
   * infoView, qrcodeAllView and qrcodeView are typed as ConstraintLayout. If the layout puts any
   * of these ids on a view of another type, the typed assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final ImageView logoBq;

  @NonNull
  public final ImageView logoWechat;

  @NonNull
  public final ConstraintLayout qrcodeAllView;

  @NonNull
  public final TextView qrcodeInfoTv;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final ImageView qrcodeJiantouIv;

  @NonNull
  public final TextView qrcodeSaveInfoTv;

  @NonNull
  public final TextView qrcodeScanInfoTv;

  @NonNull
  public final ConstraintLayout qrcodeView;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final TextView toNameTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final TextView updateTv;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null before it calls this.
   */
  private PopQrcodeOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView andTv,
      @NonNull ImageView closeIv, @NonNull TextView fromAddressTv, @NonNull TextView fromNameTv,
      @NonNull TextView fromTv, @NonNull TextView goodsOwnerNameTv,
      @NonNull ConstraintLayout infoView, @NonNull ImageView logoBq, @NonNull ImageView logoWechat,
      @NonNull ConstraintLayout qrcodeAllView, @NonNull TextView qrcodeInfoTv,
      @NonNull ImageView qrcodeIv, @NonNull ImageView qrcodeJiantouIv,
      @NonNull TextView qrcodeSaveInfoTv, @NonNull TextView qrcodeScanInfoTv,
      @NonNull ConstraintLayout qrcodeView, @NonNull ImageView titleIv,
      @NonNull TextView toAddressTv, @NonNull TextView toNameTv, @NonNull TextView toTv,
      @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.andTv = andTv;
    this.closeIv = closeIv;
    this.fromAddressTv = fromAddressTv;
    this.fromNameTv = fromNameTv;
    this.fromTv = fromTv;
    this.goodsOwnerNameTv = goodsOwnerNameTv;
    this.infoView = infoView;
    this.logoBq = logoBq;
    this.logoWechat = logoWechat;
    this.qrcodeAllView = qrcodeAllView;
    this.qrcodeInfoTv = qrcodeInfoTv;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeJiantouIv = qrcodeJiantouIv;
    this.qrcodeSaveInfoTv = qrcodeSaveInfoTv;
    this.qrcodeScanInfoTv = qrcodeScanInfoTv;
    this.qrcodeView = qrcodeView;
    this.titleIv = titleIv;
    this.toAddressTv = toAddressTv;
    this.toNameTv = toNameTv;
    this.toTv = toTv;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same LinearLayout that bind received, so it is the view the caller must add to a
    // window, dialog or container.
    return rootView;
  }

  @NonNull
  public static PopQrcodeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is attached
    // nowhere, and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching goes through
   * parent.addView.
   */
  @NonNull
  public static PopQrcodeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater only uses parent to build LayoutParams for the root.
    // Attaching, when asked for, is done by the explicit addView below, and bind then runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.pop_qrcode_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrcodeOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.and_tv;
      // findChildViewById searches the views beneath rootView, so a null here means no view below
      // the root carries this id.
      TextView andTv = ViewBindings.findChildViewById(rootView, id);
      if (andTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.from_address_tv;
      TextView fromAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTv == null) {
        break missingId;
      }

      id = R.id.from_name_tv;
      TextView fromNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fromNameTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.goods_owner_name_tv;
      TextView goodsOwnerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsOwnerNameTv == null) {
        break missingId;
      }

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.logo_bq;
      ImageView logoBq = ViewBindings.findChildViewById(rootView, id);
      if (logoBq == null) {
        break missingId;
      }

      id = R.id.logo_wechat;
      ImageView logoWechat = ViewBindings.findChildViewById(rootView, id);
      if (logoWechat == null) {
        break missingId;
      }

      id = R.id.qrcode_all_view;
      ConstraintLayout qrcodeAllView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeAllView == null) {
        break missingId;
      }

      id = R.id.qrcode_info_tv;
      TextView qrcodeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInfoTv == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_jiantou_iv;
      ImageView qrcodeJiantouIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeJiantouIv == null) {
        break missingId;
      }

      id = R.id.qrcode_save_info_tv;
      TextView qrcodeSaveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSaveInfoTv == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_info_tv;
      TextView qrcodeScanInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScanInfoTv == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      ConstraintLayout qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.to_name_tv;
      TextView toNameTv = ViewBindings.findChildViewById(rootView, id);
      if (toNameTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout. None of the child lookups above check
      // this, so a root of another type fails here with ClassCastException.
      return new PopQrcodeOrderBinding((LinearLayout) rootView, andTv, closeIv, fromAddressTv,
          fromNameTv, fromTv, goodsOwnerNameTv, infoView, logoBq, logoWechat, qrcodeAllView,
          qrcodeInfoTv, qrcodeIv, qrcodeJiantouIv, qrcodeSaveInfoTv, qrcodeScanInfoTv, qrcodeView,
          titleIv, toAddressTv, toNameTv, toTv, updateTv);
    }
    // Only a break reaches this point, so id still holds the id whose lookup failed.
    // getResourceName turns it into its package:type/entry name, ending for example in
    // id/update_tv, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
