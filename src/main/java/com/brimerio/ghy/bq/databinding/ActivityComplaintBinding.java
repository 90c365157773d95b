/*
 * Gives typed access to the views of the activity_complaint layout, with a check that each one
 * exists. Both inflate methods build the layout and pass its root to bind. bind finds each
 * required descendant by id in a fixed order, wraps the toolbar and waybillLl subtrees in their
 * own binding objects, and hands everything to the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming that id instead of returning, so every binding it returns
 * has all fields set. Every field is final, so nothing changes after construction.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private; both inflate methods also end
 * in bind.
 */
public final class ActivityComplaintBinding implements ViewBinding {
  /**
   * The view bind was given. getRoot returns it, and it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSelectCl;

  @NonNull
  public final TextView changePeople;

  @NonNull
  public final ConstraintLayout complaintInfo;

  @NonNull
  public final RecyclerView complaintInfoRv;

  @NonNull
  public final TextView complaintInfoStart;

  @NonNull
  public final TextView complaintInfoTv;

  @NonNull
  public final RecyclerView complaintTypeRv;

  @NonNull
  public final TextView complaintTypeStart;

  @NonNull
  public final TextView complaintTypeTv;

  @NonNull
  public final TextView etNumTv;

  @NonNull
  public final EditText evaluateEt;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView tagIv;

  @NonNull
  public final TextView title;

  /**
   * A nested binding rather than a view, made by running UiToolbarLayoutBinding.bind on the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * A nested binding built from the view found under R.id.waybillLl.
   */
  @NonNull
  public final LayoutHorizontalEditItemBinding waybillLl;

  /**
   * Several parameters share a type, such as the six TextViews, so a swapped argument in the call
   * from bind would still compile but store the wrong view; the order there must match this list.
   */
  private ActivityComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSelectCl, @NonNull TextView changePeople,
      @NonNull ConstraintLayout complaintInfo, @NonNull RecyclerView complaintInfoRv,
      @NonNull TextView complaintInfoStart, @NonNull TextView complaintInfoTv,
      @NonNull RecyclerView complaintTypeRv, @NonNull TextView complaintTypeStart,
      @NonNull TextView complaintTypeTv, @NonNull TextView etNumTv, @NonNull EditText evaluateEt,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView tagIv, @NonNull TextView title,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull LayoutHorizontalEditItemBinding waybillLl) {
    this.rootView = rootView;
    this.bottomSelectCl = bottomSelectCl;
    this.changePeople = changePeople;
    this.complaintInfo = complaintInfo;
    this.complaintInfoRv = complaintInfoRv;
    this.complaintInfoStart = complaintInfoStart;
    this.complaintInfoTv = complaintInfoTv;
    this.complaintTypeRv = complaintTypeRv;
    this.complaintTypeStart = complaintTypeStart;
    this.complaintTypeTv = complaintTypeTv;
    this.etNumTv = etNumTv;
    this.evaluateEt = evaluateEt;
    this.main = main;
    this.tagIv = tagIv;
    this.title = title;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.waybillLl = waybillLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters. Inflating
    // with true would return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id names the view that was
      // missing. For example, if changePeople is absent, id is R.id.changePeople and no later view
      // is looked up.
      id = R.id.bottomSelectCl;
      // findChildViewById searches rootView's descendants and returns null when none has the id. A
      // found view of another class fails the assignment with a ClassCastException rather than a
      // break.
      ConstraintLayout bottomSelectCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectCl == null) {
        break missingId;
      }

      id = R.id.changePeople;
      TextView changePeople = ViewBindings.findChildViewById(rootView, id);
      if (changePeople == null) {
        break missingId;
      }

      id = R.id.complaintInfo;
      ConstraintLayout complaintInfo = ViewBindings.findChildViewById(rootView, id);
      if (complaintInfo == null) {
        break missingId;
      }

      id = R.id.complaintInfoRv;
      RecyclerView complaintInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (complaintInfoRv == null) {
        break missingId;
      }

      id = R.id.complaintInfoStart;
      TextView complaintInfoStart = ViewBindings.findChildViewById(rootView, id);
      if (complaintInfoStart == null) {
        break missingId;
      }

      id = R.id.complaintInfoTv;
      TextView complaintInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintInfoTv == null) {
        break missingId;
      }

      id = R.id.complaintTypeRv;
      RecyclerView complaintTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTypeRv == null) {
        break missingId;
      }

      id = R.id.complaintTypeStart;
      TextView complaintTypeStart = ViewBindings.findChildViewById(rootView, id);
      if (complaintTypeStart == null) {
        break missingId;
      }

      id = R.id.complaintTypeTv;
      TextView complaintTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTypeTv == null) {
        break missingId;
      }

      id = R.id.etNumTv;
      TextView etNumTv = ViewBindings.findChildViewById(rootView, id);
      if (etNumTv == null) {
        break missingId;
      }

      id = R.id.evaluateEt;
      EditText evaluateEt = ViewBindings.findChildViewById(rootView, id);
      if (evaluateEt == null) {
        break missingId;
      }

      // No lookup is done: main is the root itself, so it cannot be missing, but a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tagIv;
      AppCompatImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind does its own lookups; nothing here catches what it throws, so its
      // exceptions leave this method unchanged.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.waybillLl;
      View waybillLl = ViewBindings.findChildViewById(rootView, id);
      if (waybillLl == null) {
        break missingId;
      }
      // As with the toolbar, the waybillLl view must exist here before its nested binding is
      // built.
      LayoutHorizontalEditItemBinding binding_waybillLl = LayoutHorizontalEditItemBinding.bind(waybillLl);

      return new ActivityComplaintBinding((ConstraintLayout) rootView, bottomSelectCl, changePeople,
          complaintInfo, complaintInfoRv, complaintInfoStart, complaintInfoTv, complaintTypeRv,
          complaintTypeStart, complaintTypeTv, etNumTv, evaluateEt, main, tagIv, title,
          binding_toolbar, topBgView, binding_waybillLl);
    }
    // Turns the numeric id kept by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore never receive null and need not check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
