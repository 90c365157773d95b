/*
 * Gives typed access to the views of the fragment_home layout, including two included layouts that
 * are exposed as their own binding objects. The inflate methods create the layout and route its
 * root through bind. bind looks up thirteen children by id in a fixed order, wraps the two
 * included views in their bindings and builds the instance from the results. The first child that
 * cannot be found ends bind with a NullPointerException naming its resource, so no instance is
 * returned with a null field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. It is the same object as
   * fragmentHomepageRoot, since bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final Banner banner;

  /**
   * A binding for an included layout rather than a view, built in bind from the view with id
   * bottom_view.
   */
  @NonNull
  public final BottomInfoLayoutBinding bottomView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final AppCompatImageView emergencyRescueIv;

  @NonNull
  public final TextView emergencyRescueTv;

  @NonNull
  public final ConstraintLayout fragmentHomepageRoot;

  @NonNull
  public final NestedScrollView homeSv;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final TextView messageNumberTv;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TrackView trackView;

  @NonNull
  public final AppCompatImageView userTypeTv;

  /**
   * Also a nested binding, built from the view with id yi_layout, which is the last lookup in
   * bind.
   */
  @NonNull
  public final LayoutHomeYiInfoBinding yiLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountTv,
      @NonNull Banner banner, @NonNull BottomInfoLayoutBinding bottomView,
      @NonNull RecyclerView dataRv, @NonNull AppCompatImageView emergencyRescueIv,
      @NonNull TextView emergencyRescueTv, @NonNull ConstraintLayout fragmentHomepageRoot,
      @NonNull NestedScrollView homeSv, @NonNull ImageView messageIv,
      @NonNull TextView messageNumberTv, @NonNull LinearLayout noticeLayout,
      @NonNull TrackView trackView, @NonNull AppCompatImageView userTypeTv,
      @NonNull LayoutHomeYiInfoBinding yiLayout) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.banner = banner;
    this.bottomView = bottomView;
    this.dataRv = dataRv;
    this.emergencyRescueIv = emergencyRescueIv;
    this.emergencyRescueTv = emergencyRescueTv;
    this.fragmentHomepageRoot = fragmentHomepageRoot;
    this.homeSv = homeSv;
    this.messageIv = messageIv;
    this.messageNumberTv = messageNumberTv;
    this.noticeLayout = noticeLayout;
    this.trackView = trackView;
    this.userTypeTv = userTypeTv;
    this.yiLayout = yiLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create matching layout params for the root.
    // attachToRoot is false, so adding the root stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first null breaks out with id still set to that lookup.
    // For example, if message_iv is missing, the seven lookups before it succeed, the break
    // happens there, and the exception names message_iv even if later views are also absent.
    missingId: {
      id = R.id.account_tv;
      TextView accountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      BottomInfoLayoutBinding binding_bottomView = BottomInfoLayoutBinding.bind(bottomView);

      id = R.id.data_rv;
      RecyclerView dataRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.emergencyRescueIv;
      AppCompatImageView emergencyRescueIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emergencyRescueIv == null) {
        break missingId;
      }

      id = R.id.emergencyRescueTv;
      TextView emergencyRescueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emergencyRescueTv == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as this field without touching id. rootView must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout fragmentHomepageRoot = (ConstraintLayout) rootView;

      id = R.id.home_sv;
      NestedScrollView homeSv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (homeSv == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.message_number_tv;
      TextView messageNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageNumberTv == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      LinearLayout noticeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.track_view;
      TrackView trackView = (TrackView) ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      id = R.id.user_type_tv;
      AppCompatImageView userTypeTv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userTypeTv == null) {
        break missingId;
      }

      id = R.id.yi_layout;
      View yiLayout = ViewBindings.findChildViewById(rootView, id);
      if (yiLayout == null) {
        break missingId;
      }
      // The cast to the root type on the next line needs rootView to be a ConstraintLayout,
      // matching the cast made for fragmentHomepageRoot.
      LayoutHomeYiInfoBinding binding_yiLayout = LayoutHomeYiInfoBinding.bind(yiLayout);

      return new FragmentHomeBinding((ConstraintLayout) rootView, accountTv, banner,
          binding_bottomView, dataRv, emergencyRescueIv, emergencyRescueTv, fragmentHomepageRoot,
          homeSv, messageIv, messageNumberTv, noticeLayout, trackView, userTypeTv, binding_yiLayout);
    }
    // Reached only after a break. The id left by the failed lookup becomes a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
