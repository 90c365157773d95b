/*
 * Turns the activity_change_collection_details layout into a typed holder with twenty-seven public
 * fields: text views, image views, ConstraintLayouts, two plain views and a toolbar wrapped in its
 * own binding. Both inflate overloads end in bind, which checks the children in a fixed order.
 * bind then either constructs the holder in one call or throws with the first absent id. The root
 * is kept twice, as the private rootView returned by getRoot and as the public field main.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeCollectionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountCl;

  @NonNull
  public final TextView accountDesTv;

  @NonNull
  public final AppCompatImageView accountIcon;

  @NonNull
  public final AppCompatImageView arriveIv;

  @NonNull
  public final TextView changeContent;

  @NonNull
  public final TextView changeContentTv;

  @NonNull
  public final TextView changePeopleDes;

  @NonNull
  public final TextView changePeopleTv;

  @NonNull
  public final TextView changeTimeDes;

  @NonNull
  public final TextView changeTimeTv;

  @NonNull
  public final TextView dealTimeDes;

  @NonNull
  public final TextView dealTimeTv;

  @NonNull
  public final TextView formTv;

  @NonNull
  public final TextView logisticsCompDes;

  @NonNull
  public final TextView logisticsCompDesTv;

  /**
   * Not a child lookup: bind fills it with the root itself, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout orderCl;

  @NonNull
  public final TextView orderDesTv;

  @NonNull
  public final AppCompatImageView orderIcon;

  @NonNull
  public final TextView orderNumDes;

  @NonNull
  public final TextView orderStatusDes;

  @NonNull
  public final TextView orderStatusDesTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView toTv;

  /**
   * Holds the nested binding built from the toolbar child rather than the child view itself.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * topBg and topBgView come from two distinct ids, topBg and top_bg_view, and are checked
   * separately, so the layout must contain both.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final View topBgView;

  /**
   * Arguments are positional and many share the TextView type, so swapping two in a call still
   * compiles. bind passes them in the same order as the fields are declared.
   */
  private ActivityChangeCollectionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountCl, @NonNull TextView accountDesTv,
      @NonNull AppCompatImageView accountIcon, @NonNull AppCompatImageView arriveIv,
      @NonNull TextView changeContent, @NonNull TextView changeContentTv,
      @NonNull TextView changePeopleDes, @NonNull TextView changePeopleTv,
      @NonNull TextView changeTimeDes, @NonNull TextView changeTimeTv,
      @NonNull TextView dealTimeDes, @NonNull TextView dealTimeTv, @NonNull TextView formTv,
      @NonNull TextView logisticsCompDes, @NonNull TextView logisticsCompDesTv,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout orderCl,
      @NonNull TextView orderDesTv, @NonNull AppCompatImageView orderIcon,
      @NonNull TextView orderNumDes, @NonNull TextView orderStatusDes,
      @NonNull TextView orderStatusDesTv, @NonNull TextView orderTimeTv, @NonNull TextView toTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBg, @NonNull View topBgView) {
    this.rootView = rootView;
    this.accountCl = accountCl;
    this.accountDesTv = accountDesTv;
    this.accountIcon = accountIcon;
    this.arriveIv = arriveIv;
    this.changeContent = changeContent;
    this.changeContentTv = changeContentTv;
    this.changePeopleDes = changePeopleDes;
    this.changePeopleTv = changePeopleTv;
    this.changeTimeDes = changeTimeDes;
    this.changeTimeTv = changeTimeTv;
    this.dealTimeDes = dealTimeDes;
    this.dealTimeTv = dealTimeTv;
    this.formTv = formTv;
    this.logisticsCompDes = logisticsCompDes;
    this.logisticsCompDesTv = logisticsCompDesTv;
    this.main = main;
    this.orderCl = orderCl;
    this.orderDesTv = orderDesTv;
    this.orderIcon = orderIcon;
    this.orderNumDes = orderNumDes;
    this.orderStatusDes = orderStatusDes;
    this.orderStatusDesTv = orderStatusDesTv;
    this.orderTimeTv = orderTimeTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created without layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag check below rather than the inflater, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_collection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCollectionDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block works like a jump: any failed lookup breaks to the code after it, and only
    // a full pass reaches the return inside.
    missingId: {
      id = R.id.accountCl;
      ConstraintLayout accountCl = ViewBindings.findChildViewById(rootView, id);
      if (accountCl == null) {
        break missingId;
      }

      id = R.id.accountDesTv;
      TextView accountDesTv = ViewBindings.findChildViewById(rootView, id);
      if (accountDesTv == null) {
        break missingId;
      }

      id = R.id.accountIcon;
      AppCompatImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and underscore forms while the field names are camelCase.
      // The id, not the field name, is what the error message reports.
      id = R.id.arrive_iv;
      AppCompatImageView arriveIv = ViewBindings.findChildViewById(rootView, id);
      if (arriveIv == null) {
        break missingId;
      }

      id = R.id.changeContent;
      TextView changeContent = ViewBindings.findChildViewById(rootView, id);
      if (changeContent == null) {
        break missingId;
      }

      id = R.id.changeContentTv;
      TextView changeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (changeContentTv == null) {
        break missingId;
      }

      id = R.id.changePeopleDes;
      TextView changePeopleDes = ViewBindings.findChildViewById(rootView, id);
      if (changePeopleDes == null) {
        break missingId;
      }

      id = R.id.changePeopleTv;
      TextView changePeopleTv = ViewBindings.findChildViewById(rootView, id);
      if (changePeopleTv == null) {
        break missingId;
      }

      id = R.id.changeTimeDes;
      TextView changeTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeDes == null) {
        break missingId;
      }

      id = R.id.changeTimeTv;
      TextView changeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeTv == null) {
        break missingId;
      }

      id = R.id.dealTimeDes;
      TextView dealTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (dealTimeDes == null) {
        break missingId;
      }

      id = R.id.dealTimeTv;
      TextView dealTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dealTimeTv == null) {
        break missingId;
      }

      id = R.id.form_tv;
      TextView formTv = ViewBindings.findChildViewById(rootView, id);
      if (formTv == null) {
        break missingId;
      }

      id = R.id.logisticsCompDes;
      TextView logisticsCompDes = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCompDes == null) {
        break missingId;
      }

      id = R.id.logisticsCompDesTv;
      TextView logisticsCompDesTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCompDesTv == null) {
        break missingId;
      }

      // main needs no lookup and no null check. This cast runs before orderCl and the later
      // children are checked, so a root of another type throws ClassCastException rather than the
      // missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orderCl;
      ConstraintLayout orderCl = ViewBindings.findChildViewById(rootView, id);
      if (orderCl == null) {
        break missingId;
      }

      id = R.id.orderDesTv;
      TextView orderDesTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDesTv == null) {
        break missingId;
      }

      id = R.id.orderIcon;
      AppCompatImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.orderNumDes;
      TextView orderNumDes = ViewBindings.findChildViewById(rootView, id);
      if (orderNumDes == null) {
        break missingId;
      }

      id = R.id.orderStatusDes;
      TextView orderStatusDes = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusDes == null) {
        break missingId;
      }

      id = R.id.orderStatusDesTv;
      TextView orderStatusDesTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusDesTv == null) {
        break missingId;
      }

      id = R.id.orderTimeTv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built as soon as its view is found, before topBg and
      // topBgView are checked, so any exception from it surfaces ahead of those two checks.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once, already cast, as main. The
      // remaining arguments follow the constructor order exactly.
      return new ActivityChangeCollectionDetailsBinding((ConstraintLayout) rootView, accountCl,
          accountDesTv, accountIcon, arriveIv, changeContent, changeContentTv, changePeopleDes,
          changePeopleTv, changeTimeDes, changeTimeTv, dealTimeDes, dealTimeTv, formTv,
          logisticsCompDes, logisticsCompDesTv, main, orderCl, orderDesTv, orderIcon, orderNumDes,
          orderStatusDes, orderStatusDesTv, orderTimeTv, toTv, binding_toolbar, topBg, topBgView);
    }
    // id is the last value assigned before the break. For example, if accountCl through
    // logisticsCompDesTv except form_tv are present, the message ends with the full resource name
    // of form_tv, and any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers get either a fully
    // populated holder or no holder at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
