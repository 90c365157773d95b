/*
 * Gives typed access to the fifteen views of the layout_mine_oil_view layout. These are a renvenia
 * group with its own image, rule text and container, number-and-title pairs for diesel, natural
 * gas and new energy, and a parity group. Both inflate overloads end in bind, which can also take
 * a view already inflated from that layout. bind resolves every view before calling the private
 * constructor and throws on the first one it cannot find, so a returned binding holds no null
 * fields.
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

public final class LayoutMineOilViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like parityDecorateIv this is an AppCompatImageView, while renveniaOilProblemIv is a plain
   * ImageView. The casts in bind require the layout to use matching classes.
   */
  @NonNull
  public final AppCompatImageView renveniaDecorateIv;

  @NonNull
  public final TextView renveniaNumberTv;

  /**
   * One of two nested ConstraintLayout containers, the other being parityOilLayout. Both are found
   * by lookup under the root and are not the root itself.
   */
  @NonNull
  public final ConstraintLayout renveniaOilLayout;

  @NonNull
  public final ImageView renveniaOilProblemIv;

  @NonNull
  public final TextView renveniaRuleTv;

  @NonNull
  public final TextView renveniaTitleTv;

  @NonNull
  public final TextView dieselOilNumberTv;

  @NonNull
  public final TextView dieselOilTitleTv;

  @NonNull
  public final TextView naturalGasNumberTv;

  @NonNull
  public final TextView naturalGasTitleTv;

  @NonNull
  public final TextView newEnergyNumberTv;

  @NonNull
  public final TextView newEnergyTitleTv;

  @NonNull
  public final AppCompatImageView parityDecorateIv;

  @NonNull
  public final ConstraintLayout parityOilLayout;

  @NonNull
  public final TextView parityTitleTv;

  /**
   * Called only from bind once all fifteen lookups have succeeded; it stores the references
   * without further checks.
   */
  private LayoutMineOilViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView renveniaDecorateIv, @NonNull TextView renveniaNumberTv,
      @NonNull ConstraintLayout renveniaOilLayout, @NonNull ImageView renveniaOilProblemIv,
      @NonNull TextView renveniaRuleTv, @NonNull TextView renveniaTitleTv,
      @NonNull TextView dieselOilNumberTv, @NonNull TextView dieselOilTitleTv,
      @NonNull TextView naturalGasNumberTv, @NonNull TextView naturalGasTitleTv,
      @NonNull TextView newEnergyNumberTv, @NonNull TextView newEnergyTitleTv,
      @NonNull AppCompatImageView parityDecorateIv, @NonNull ConstraintLayout parityOilLayout,
      @NonNull TextView parityTitleTv) {
    this.rootView = rootView;
    this.renveniaDecorateIv = renveniaDecorateIv;
    this.renveniaNumberTv = renveniaNumberTv;
    this.renveniaOilLayout = renveniaOilLayout;
    this.renveniaOilProblemIv = renveniaOilProblemIv;
    this.renveniaRuleTv = renveniaRuleTv;
    this.renveniaTitleTv = renveniaTitleTv;
    this.dieselOilNumberTv = dieselOilNumberTv;
    this.dieselOilTitleTv = dieselOilTitleTv;
    this.naturalGasNumberTv = naturalGasNumberTv;
    this.naturalGasTitleTv = naturalGasTitleTv;
    this.newEnergyNumberTv = newEnergyNumberTv;
    this.newEnergyTitleTv = newEnergyTitleTv;
    this.parityDecorateIv = parityDecorateIv;
    this.parityOilLayout = parityOilLayout;
    this.parityTitleTv = parityTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineOilViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineOilViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent; addView then attaches it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_mine_oil_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineOilViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any break leaves the block with id set to the resource id of the view just tried, and the
    // error path below turns that id into a name.
    missingId: {
      id = R.id.renvenia_decorateIv;
      // A null result means no view with this id was found under rootView. A view of a different
      // class with this id makes the cast throw instead.
      AppCompatImageView renveniaDecorateIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (renveniaDecorateIv == null) {
        break missingId;
      }

      // The renvenia, diesel, natural gas and new energy groups are checked in this fixed order;
      // reordering changes which id is reported, not the result.
      id = R.id.renvenia_number_tv;
      TextView renveniaNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renveniaNumberTv == null) {
        break missingId;
      }

      id = R.id.renvenia_oil_layout;
      ConstraintLayout renveniaOilLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (renveniaOilLayout == null) {
        break missingId;
      }

      id = R.id.renvenia_oil_problem_iv;
      ImageView renveniaOilProblemIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (renveniaOilProblemIv == null) {
        break missingId;
      }

      id = R.id.renvenia_rule_tv;
      TextView renveniaRuleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renveniaRuleTv == null) {
        break missingId;
      }

      id = R.id.renvenia_title_tv;
      TextView renveniaTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renveniaTitleTv == null) {
        break missingId;
      }

      // The diesel, natural gas and new energy views come as number and title pairs, and the
      // number is always looked up before its title.
      id = R.id.diesel_oil_number_tv;
      TextView dieselOilNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dieselOilNumberTv == null) {
        break missingId;
      }

      id = R.id.diesel_oil_title_tv;
      TextView dieselOilTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dieselOilTitleTv == null) {
        break missingId;
      }

      id = R.id.natural_gas_number_tv;
      TextView naturalGasNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (naturalGasNumberTv == null) {
        break missingId;
      }

      id = R.id.natural_gas_title_tv;
      TextView naturalGasTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (naturalGasTitleTv == null) {
        break missingId;
      }

      id = R.id.new_energy_number_tv;
      TextView newEnergyNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newEnergyNumberTv == null) {
        break missingId;
      }

      id = R.id.new_energy_title_tv;
      TextView newEnergyTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newEnergyTitleTv == null) {
        break missingId;
      }

      // The parity views are looked up last, so a layout lacking both a renvenia and a parity view
      // reports the renvenia one.
      id = R.id.parity_decorateIv;
      AppCompatImageView parityDecorateIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (parityDecorateIv == null) {
        break missingId;
      }

      id = R.id.parity_oil_layout;
      ConstraintLayout parityOilLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parityOilLayout == null) {
        break missingId;
      }

      id = R.id.parity_title_tv;
      TextView parityTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parityTitleTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many parameters share
      // the TextView type, so a swap would still compile.
      return new LayoutMineOilViewBinding((ConstraintLayout) rootView, renveniaDecorateIv,
          renveniaNumberTv, renveniaOilLayout, renveniaOilProblemIv, renveniaRuleTv, renveniaTitleTv,
          dieselOilNumberTv, dieselOilTitleTv, naturalGasNumberTv, naturalGasTitleTv,
          newEnergyNumberTv, newEnergyTitleTv, parityDecorateIv, parityOilLayout, parityTitleTv);
    }
    // Example: if diesel_oil_title_tv is missing, the six renvenia lookups and
    // diesel_oil_number_tv succeed, and id stays at R.id.diesel_oil_title_tv. The exception
    // message then ends with a name of the form package:id/diesel_oil_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
