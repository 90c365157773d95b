/*
 * Gives typed access to eleven descendants of the item_oil_card_loss layout and to its
 * ConstraintLayout root. By their names, the TextViews form five title and text pairs, one each
 * for apply status, apply time, loss driver, loss time and oil card id, and a nested item_layout
 * holds them. The inflate overloads build the view tree and hand its root to bind. Bind resolves
 * every id before it constructs the binding, so a caller either gets all fields non-null or gets
 * an exception naming the first absent view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOilCardLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The title and text fields of each pair are separate views. Setting one does not affect the
   * other.
   */
  @NonNull
  public final TextView applyStatusTextTv;

  @NonNull
  public final TextView applyStatusTitleTv;

  @NonNull
  public final TextView applyTimeTextTv;

  @NonNull
  public final TextView applyTimeTitleTv;

  /**
   * This is the nested ConstraintLayout with id item_layout, not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView lossDriverTextTv;

  @NonNull
  public final TextView lossDriverTitleTv;

  @NonNull
  public final TextView lossTimeTextTv;

  @NonNull
  public final TextView lossTimeTitleTv;

  @NonNull
  public final TextView oilCardIdTextTv;

  @NonNull
  public final TextView oilCardIdTitleTv;

  private ItemOilCardLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyStatusTextTv, @NonNull TextView applyStatusTitleTv,
      @NonNull TextView applyTimeTextTv, @NonNull TextView applyTimeTitleTv,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView lossDriverTextTv,
      @NonNull TextView lossDriverTitleTv, @NonNull TextView lossTimeTextTv,
      @NonNull TextView lossTimeTitleTv, @NonNull TextView oilCardIdTextTv,
      @NonNull TextView oilCardIdTitleTv) {
    this.rootView = rootView;
    this.applyStatusTextTv = applyStatusTextTv;
    this.applyStatusTitleTv = applyStatusTitleTv;
    this.applyTimeTextTv = applyTimeTextTv;
    this.applyTimeTitleTv = applyTimeTitleTv;
    this.itemLayout = itemLayout;
    this.lossDriverTextTv = lossDriverTextTv;
    this.lossDriverTitleTv = lossDriverTitleTv;
    this.lossTimeTextTv = lossTimeTextTv;
    this.lossTimeTitleTv = lossTimeTitleTv;
    this.oilCardIdTextTv = oilCardIdTextTv;
    this.oilCardIdTitleTv = oilCardIdTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilCardLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilCardLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params. The optional
    // addView below performs the attach, and it throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.item_oil_card_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilCardLossBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of their names, from apply_status_text_tv to
      // oil_card_id_title_tv. That order decides which id the error reports when several are
      // missing.
      id = R.id.apply_status_text_tv;
      TextView applyStatusTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyStatusTextTv == null) {
        break missingId;
      }

      id = R.id.apply_status_title_tv;
      TextView applyStatusTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyStatusTitleTv == null) {
        break missingId;
      }

      id = R.id.apply_time_text_tv;
      TextView applyTimeTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyTimeTextTv == null) {
        break missingId;
      }

      id = R.id.apply_time_title_tv;
      TextView applyTimeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyTimeTitleTv == null) {
        break missingId;
      }

      // The lookup searches beneath the root only. A layout that put item_layout on the root
      // itself would fail here.
      id = R.id.item_layout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.loss_driver_text_tv;
      TextView lossDriverTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lossDriverTextTv == null) {
        break missingId;
      }

      id = R.id.loss_driver_title_tv;
      TextView lossDriverTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lossDriverTitleTv == null) {
        break missingId;
      }

      id = R.id.loss_time_text_tv;
      TextView lossTimeTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lossTimeTextTv == null) {
        break missingId;
      }

      id = R.id.loss_time_title_tv;
      TextView lossTimeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lossTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_card_id_text_tv;
      TextView oilCardIdTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oilCardIdTextTv == null) {
        break missingId;
      }

      id = R.id.oil_card_id_title_tv;
      TextView oilCardIdTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oilCardIdTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new ItemOilCardLossBinding((ConstraintLayout) rootView, applyStatusTextTv,
          applyStatusTitleTv, applyTimeTextTv, applyTimeTitleTv, itemLayout, lossDriverTextTv,
          lossDriverTitleTv, lossTimeTextTv, lossTimeTitleTv, oilCardIdTextTv, oilCardIdTitleTv);
    }
    // Reached only by a break, so id is the failed lookup. If loss_time_text_tv and
    // oil_card_id_text_tv were both absent, only loss_time_text_tv would be named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
