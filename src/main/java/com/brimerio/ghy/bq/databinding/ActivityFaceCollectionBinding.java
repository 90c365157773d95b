/*
 * Holds direct references to the views of the face collection layout so callers can reach them
 * without repeated id lookups. Instances come from inflate, which builds the layout from XML, or
 * from bind, which takes an existing view tree. Both paths end in bind, which resolves each child
 * by id and builds the object in one constructor call. The root ConstraintLayout is stored twice:
 * as the private field returned by getRoot and as the public main field. The toolbar is exposed as
 * its own nested binding rather than as a raw view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.widget.TCircleProgressView;

/**
 * Every field is final and refers to the view found when bind ran, so a later re-inflation of the
 * layout needs a new binding instance.
 */
public final class ActivityFaceCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraCl;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView des;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView prepare;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final AppCompatImageView successIv;

  @NonNull
  public final TCircleProgressView tcpv;

  /**
   * Wraps the included toolbar view, so its children are reached through this binding's own fields
   * rather than through this class.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so every instance has passed the null checks in bind; the argument order must match
   * the single call in bind exactly.
   */
  private ActivityFaceCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraCl, @NonNull TextView countDown,
      @NonNull TextView countDownTv, @NonNull TextView des, @NonNull AppCompatImageView imageBg,
      @NonNull ConstraintLayout main, @NonNull TextView prepare, @NonNull PreviewView preview,
      @NonNull AppCompatImageView successIv, @NonNull TCircleProgressView tcpv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.cameraCl = cameraCl;
    this.countDown = countDown;
    this.countDownTv = countDownTv;
    this.des = des;
    this.imageBg = imageBg;
    this.main = main;
    this.prepare = prepare;
    this.preview = preview;
    this.successIv = successIv;
    this.tcpv = tcpv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public main field.
    return rootView;
  }

  @NonNull
  public static ActivityFaceCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout_* attributes on the XML root are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so its layout params are built, but never attached
    // here. Attaching through addView below makes root the inflated view itself, whereas inflating
    // with attach true would return the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_face_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCollectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Because id is set before each lookup, it still holds the failing id after a break. For
    // example, if countDown is absent, id equals R.id.countDown and the message ends with that
    // view's resource name.
    missingId: {
      id = R.id.cameraCl;
      ConstraintLayout cameraCl = ViewBindings.findChildViewById(rootView, id);
      if (cameraCl == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.countDownTv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.imageBg;
      AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // No lookup is needed because main is the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the later lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.prepare;
      TextView prepare = ViewBindings.findChildViewById(rootView, id);
      if (prepare == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.successIv;
      AppCompatImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.tcpv;
      TCircleProgressView tcpv = ViewBindings.findChildViewById(rootView, id);
      if (tcpv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to UiToolbarLayoutBinding.bind, which builds
      // the nested binding stored in the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // The resource id uses the underscore name top_bg_view, while the field is named topBgView.
      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityFaceCollectionBinding((ConstraintLayout) rootView, cameraCl, countDown,
          countDownTv, des, imageBg, main, prepare, preview, successIv, tcpv, binding_toolbar,
          topBgView);
    }
    // This point is reached only through a break. getResourceName returns the full
    // "package:type/entry" form, which makes the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
