/*
 * Binds the pop_select_payment_model layout to typed, final fields, one per required child view,
 * so callers reach each view without their own findViewById calls. Both inflate overloads inflate
 * the layout and hand the result to bind, which looks up every child ID in a fixed order and
 * passes the results to the private constructor. A binding exists only when every lookup succeeds;
 * the first ID that finds no view aborts with a NullPointerException naming it. getRoot returns
 * the layout's top-level ConstraintLayout, the view that holds all the others.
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

public final class PopSelectPaymentModelBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and reached only through getRoot. bind
   * casts the passed view to ConstraintLayout, so a layout whose root is another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor from a lookup in bind
   * that already rejected null. Once a binding exists, callers can use any of them without null
   * checks.
   */
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final LinearLayout popView;

  /**
   * The selectAgentCar*, selectAgentCollection*, selectAgent*, selectCar* and
   * selectPersonalCollection* fields each map to the R.id of the same name in snake case. For
   * example, selectAgentCarNumberTv comes from R.id.select_agent_car_number_tv.
   */
  @NonNull
  public final ConstraintLayout selectAgentCarInfoLayout;

  @NonNull
  public final ConstraintLayout selectAgentCarLayout;

  @NonNull
  public final TextView selectAgentCarNumberTv;

  @NonNull
  public final TextView selectAgentCarTipsTv;

  @NonNull
  public final TextView selectAgentCarTitleTv;

  @NonNull
  public final ConstraintLayout selectAgentCollectionInfoView;

  @NonNull
  public final ImageView selectAgentCollectionIv;

  @NonNull
  public final TextView selectAgentCollectionTv;

  @NonNull
  public final LinearLayout selectAgentCollectionView;

  @NonNull
  public final ConstraintLayout selectAgentInfoLayout;

  @NonNull
  public final ConstraintLayout selectAgentLayout;

  @NonNull
  public final TextView selectAgentNumberTv;

  @NonNull
  public final TextView selectAgentTitleTv;

  @NonNull
  public final ConstraintLayout selectCarInfoLayout;

  @NonNull
  public final ConstraintLayout selectCarLayout;

  @NonNull
  public final TextView selectCarNumberTv;

  @NonNull
  public final TextView selectCarTipsTv;

  @NonNull
  public final TextView selectCarTitleTv;

  @NonNull
  public final ConstraintLayout selectPersonalCollectionInfoView;

  @NonNull
  public final ImageView selectPersonalCollectionIv;

  @NonNull
  public final TextView selectPersonalCollectionTv;

  @NonNull
  public final LinearLayout selectPersonalCollectionView;

  @NonNull
  public final LinearLayout selectTypeView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. It only stores references and does no checks of its own.
   */
  private PopSelectPaymentModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull TextView cancelTv, @NonNull ImageView coleIv,
      @NonNull TextView okTv, @NonNull LinearLayout popView,
      @NonNull ConstraintLayout selectAgentCarInfoLayout,
      @NonNull ConstraintLayout selectAgentCarLayout, @NonNull TextView selectAgentCarNumberTv,
      @NonNull TextView selectAgentCarTipsTv, @NonNull TextView selectAgentCarTitleTv,
      @NonNull ConstraintLayout selectAgentCollectionInfoView,
      @NonNull ImageView selectAgentCollectionIv, @NonNull TextView selectAgentCollectionTv,
      @NonNull LinearLayout selectAgentCollectionView,
      @NonNull ConstraintLayout selectAgentInfoLayout, @NonNull ConstraintLayout selectAgentLayout,
      @NonNull TextView selectAgentNumberTv, @NonNull TextView selectAgentTitleTv,
      @NonNull ConstraintLayout selectCarInfoLayout, @NonNull ConstraintLayout selectCarLayout,
      @NonNull TextView selectCarNumberTv, @NonNull TextView selectCarTipsTv,
      @NonNull TextView selectCarTitleTv,
      @NonNull ConstraintLayout selectPersonalCollectionInfoView,
      @NonNull ImageView selectPersonalCollectionIv, @NonNull TextView selectPersonalCollectionTv,
      @NonNull LinearLayout selectPersonalCollectionView, @NonNull LinearLayout selectTypeView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancelTv = cancelTv;
    this.coleIv = coleIv;
    this.okTv = okTv;
    this.popView = popView;
    this.selectAgentCarInfoLayout = selectAgentCarInfoLayout;
    this.selectAgentCarLayout = selectAgentCarLayout;
    this.selectAgentCarNumberTv = selectAgentCarNumberTv;
    this.selectAgentCarTipsTv = selectAgentCarTipsTv;
    this.selectAgentCarTitleTv = selectAgentCarTitleTv;
    this.selectAgentCollectionInfoView = selectAgentCollectionInfoView;
    this.selectAgentCollectionIv = selectAgentCollectionIv;
    this.selectAgentCollectionTv = selectAgentCollectionTv;
    this.selectAgentCollectionView = selectAgentCollectionView;
    this.selectAgentInfoLayout = selectAgentInfoLayout;
    this.selectAgentLayout = selectAgentLayout;
    this.selectAgentNumberTv = selectAgentNumberTv;
    this.selectAgentTitleTv = selectAgentTitleTv;
    this.selectCarInfoLayout = selectCarInfoLayout;
    this.selectCarLayout = selectCarLayout;
    this.selectCarNumberTv = selectCarNumberTv;
    this.selectCarTipsTv = selectCarTipsTv;
    this.selectCarTitleTv = selectCarTitleTv;
    this.selectPersonalCollectionInfoView = selectPersonalCollectionInfoView;
    this.selectPersonalCollectionIv = selectPersonalCollectionIv;
    this.selectPersonalCollectionTv = selectPersonalCollectionTv;
    this.selectPersonalCollectionView = selectPersonalCollectionView;
    this.selectTypeView = selectTypeView;
  }

  /**
   * Returns the same rootView instance on every call, which is the ConstraintLayout that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes are therefore not
   * turned into layout params, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static PopSelectPaymentModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and binds it. When attachToParent is true the root is
   * appended to parent, which then must not be null.
   */
  @NonNull
  public static PopSelectPaymentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent from the root's layout_ attributes without adding the root yet. inflate therefore
    // returns the layout root rather than parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.pop_select_payment_model, parent, false);
    if (attachToParent) {
      // Added after inflation as the last child of parent, so it uses the layout params created
      // above.
      parent.addView(root);
    }
    // If a child is missing, bind throws. By then root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree, either one from inflate or one a caller
   * inflated itself. Each required ID is looked up under rootView in declaration order, every
   * result must be non-null, and rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static PopSelectPaymentModelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The labeled block is the single exit for failures: a break skips the return and falls
    // through to the throw below, with id still holding the ID that failed.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById returns null when no view under rootView has this ID. The result is
      // assigned to the declared type, so a view with the right ID but a different class fails
      // with a ClassCastException rather than the missing-view error.
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that a failed lookup names exactly that view. For
      // example, if bottom_view is found but cancel_tv is not, id equals R.id.cancel_tv at the
      // break.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pop_view;
      LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.select_agent_car_info_layout;
      ConstraintLayout selectAgentCarInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCarInfoLayout == null) {
        break missingId;
      }

      id = R.id.select_agent_car_layout;
      ConstraintLayout selectAgentCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCarLayout == null) {
        break missingId;
      }

      id = R.id.select_agent_car_number_tv;
      TextView selectAgentCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCarNumberTv == null) {
        break missingId;
      }

      id = R.id.select_agent_car_tips_tv;
      TextView selectAgentCarTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCarTipsTv == null) {
        break missingId;
      }

      id = R.id.select_agent_car_title_tv;
      TextView selectAgentCarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCarTitleTv == null) {
        break missingId;
      }

      id = R.id.select_agent_collection_info_view;
      ConstraintLayout selectAgentCollectionInfoView = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCollectionInfoView == null) {
        break missingId;
      }

      id = R.id.select_agent_collection_iv;
      ImageView selectAgentCollectionIv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCollectionIv == null) {
        break missingId;
      }

      id = R.id.select_agent_collection_tv;
      TextView selectAgentCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCollectionTv == null) {
        break missingId;
      }

      id = R.id.select_agent_collection_view;
      LinearLayout selectAgentCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentCollectionView == null) {
        break missingId;
      }

      id = R.id.select_agent_info_layout;
      ConstraintLayout selectAgentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentInfoLayout == null) {
        break missingId;
      }

      id = R.id.select_agent_layout;
      ConstraintLayout selectAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentLayout == null) {
        break missingId;
      }

      id = R.id.select_agent_number_tv;
      TextView selectAgentNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentNumberTv == null) {
        break missingId;
      }

      id = R.id.select_agent_title_tv;
      TextView selectAgentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentTitleTv == null) {
        break missingId;
      }

      // Only the first missing ID in this order is reported. A layout lacking both
      // select_agent_title_tv and select_car_info_layout reports select_agent_title_tv, and the
      // second shows up only once the first is present.
      id = R.id.select_car_info_layout;
      ConstraintLayout selectCarInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCarInfoLayout == null) {
        break missingId;
      }

      id = R.id.select_car_layout;
      ConstraintLayout selectCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCarLayout == null) {
        break missingId;
      }

      id = R.id.select_car_number_tv;
      TextView selectCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCarNumberTv == null) {
        break missingId;
      }

      id = R.id.select_car_tips_tv;
      TextView selectCarTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCarTipsTv == null) {
        break missingId;
      }

      id = R.id.select_car_title_tv;
      TextView selectCarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCarTitleTv == null) {
        break missingId;
      }

      id = R.id.select_personal_collection_info_view;
      ConstraintLayout selectPersonalCollectionInfoView = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonalCollectionInfoView == null) {
        break missingId;
      }

      id = R.id.select_personal_collection_iv;
      ImageView selectPersonalCollectionIv = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonalCollectionIv == null) {
        break missingId;
      }

      id = R.id.select_personal_collection_tv;
      TextView selectPersonalCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonalCollectionTv == null) {
        break missingId;
      }

      id = R.id.select_personal_collection_view;
      LinearLayout selectPersonalCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonalCollectionView == null) {
        break missingId;
      }

      // select_type_view is the last required lookup; reaching the return below means all 28 child
      // views were found.
      id = R.id.select_type_view;
      LinearLayout selectTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of the wrong
      // type is therefore reported by a ClassCastException here, not by the missing-view message.
      return new PopSelectPaymentModelBinding((ConstraintLayout) rootView, bottomView, cancelTv,
          coleIv, okTv, popView, selectAgentCarInfoLayout, selectAgentCarLayout,
          selectAgentCarNumberTv, selectAgentCarTipsTv, selectAgentCarTitleTv,
          selectAgentCollectionInfoView, selectAgentCollectionIv, selectAgentCollectionTv,
          selectAgentCollectionView, selectAgentInfoLayout, selectAgentLayout, selectAgentNumberTv,
          selectAgentTitleTv, selectCarInfoLayout, selectCarLayout, selectCarNumberTv,
          selectCarTipsTv, selectCarTitleTv, selectPersonalCollectionInfoView,
          selectPersonalCollectionIv, selectPersonalCollectionTv, selectPersonalCollectionView,
          selectTypeView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, such
    // as one ending in id/cancel_tv, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals an absent required view. A layout variant lacking any of these IDs makes bind throw
    // this, and so do both inflate overloads, since they call bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
