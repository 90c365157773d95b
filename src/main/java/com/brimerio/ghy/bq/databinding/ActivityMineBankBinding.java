/*
 * Binds the bank-card screen of the user section. It exposes text views for the card's name,
 * number and holder, an image, add, delete and right-hand text actions, a TrackView, a top line
 * and a toolbar. inflate turns the layout resource into a view tree and passes it to bind. bind
 * resolves each child by ID in the order written and either returns a fully populated instance or
 * throws naming the first missing ID. The toolbar is an included layout and is held as a nested
 * binding; every other field is a direct view reference.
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
import com.brimerio.ghy.bq.utils.TrackView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMineBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addBankTv;

  @NonNull
  public final ImageView bankImg;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final TextView bankNumberTv;

  @NonNull
  public final TextView bankPersonTv;

  /**
   * A container view of its own, distinct from main. Its children are also exposed directly as
   * fields here.
   */
  @NonNull
  public final ConstraintLayout bankView;

  @NonNull
  public final TextView deleteBankTv;

  /**
   * The same object as rootView, typed as the root's ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  /**
   * A project view type from the utils package. Its lookup fails with ClassCastException if the
   * view with this ID is not a TrackView.
   */
  @NonNull
  public final TrackView trackView;

  @NonNull
  public final TextView rightTv;

  private ActivityMineBankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addBankTv,
      @NonNull ImageView bankImg, @NonNull TextView bankNameTv, @NonNull TextView bankNumberTv,
      @NonNull TextView bankPersonTv, @NonNull ConstraintLayout bankView,
      @NonNull TextView deleteBankTv, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine,
      @NonNull TrackView trackView, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.addBankTv = addBankTv;
    this.bankImg = bankImg;
    this.bankNameTv = bankNameTv;
    this.bankNumberTv = bankNumberTv;
    this.bankPersonTv = bankPersonTv;
    this.bankView = bankView;
    this.deleteBankTv = deleteBankTv;
    this.main = main;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.trackView = trackView;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to generate layout params. Attachment is done afterwards with
    // addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_mine_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to that lookup's ID, so on a break it identifies the absent
    // view. For example, if add_bank_tv and bank_img resolve but bank_number_tv does not, the
    // message names bank_number_tv.
    missingId: {
      id = R.id.add_bank_tv;
      TextView addBankTv = ViewBindings.findChildViewById(rootView, id);
      if (addBankTv == null) {
        break missingId;
      }

      id = R.id.bank_img;
      // The generic lookup casts to ImageView at this assignment. A differently typed view with
      // this ID throws ClassCastException, not the missing-view exception.
      ImageView bankImg = ViewBindings.findChildViewById(rootView, id);
      if (bankImg == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.bank_number_tv;
      TextView bankNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberTv == null) {
        break missingId;
      }

      id = R.id.bank_person_tv;
      TextView bankPersonTv = ViewBindings.findChildViewById(rootView, id);
      if (bankPersonTv == null) {
        break missingId;
      }

      id = R.id.bank_view;
      ConstraintLayout bankView = ViewBindings.findChildViewById(rootView, id);
      if (bankView == null) {
        break missingId;
      }

      id = R.id.delete_bank_tv;
      TextView deleteBankTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteBankTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the seven
      // lookups before it have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.track_view;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      id = R.id.right_tv;
      // right_tv is checked last. It is reported missing only when every earlier ID has resolved.
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is passed both as rootView
      // and as main.
      return new ActivityMineBankBinding((ConstraintLayout) rootView, addBankTv, bankImg,
          bankNameTv, bankNumberTv, bankPersonTv, bankView, deleteBankTv, main, binding_toolbar,
          topLine, trackView, rightTv);
    }
    // Only the break path reaches this point; getResourceName gives the full resource name of the
    // missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
