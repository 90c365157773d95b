/*
 * Gives typed access to the views of the activity_face_autograph layout, including a
 * SignatureView. inflate builds the tree and hands its root to bind. bind looks up confirmTv,
 * repeatSignatureTv, signatureCl, signatureView and toolbar in that order, uses the root as main,
 * and wraps the toolbar in UiToolbarLayoutBinding. An absent view makes bind throw a
 * NullPointerException naming its id.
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
import com.brimerio.ghy.bq.authentication.view.SignatureView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaceAutographBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView repeatSignatureTv;

  @NonNull
  public final ConstraintLayout signatureCl;

  /**
   * Typed as SignatureView so callers use its methods without a cast. The layout's view with this
   * id must be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  private ActivityFaceAutographBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull ConstraintLayout main,
      @NonNull TextView repeatSignatureTv, @NonNull ConstraintLayout signatureCl,
      @NonNull SignatureView signatureView, @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.main = main;
    this.repeatSignatureTv = repeatSignatureTv;
    this.signatureCl = signatureCl;
    this.signatureView = signatureView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAutographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAutographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens afterwards so bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.activity_face_autograph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAutographBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each null lookup jumps to the throw below this block.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // main is the root itself, with no search.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.repeatSignatureTv;
      TextView repeatSignatureTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatSignatureTv == null) {
        break missingId;
      }

      id = R.id.signatureCl;
      // signatureCl and signatureView are each found from the root independently; bind does not
      // check that one contains the other.
      ConstraintLayout signatureCl = ViewBindings.findChildViewById(rootView, id);
      if (signatureCl == null) {
        break missingId;
      }

      id = R.id.signatureView;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound last, so its nested binding is built only after every earlier lookup
      // succeeded.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      return new ActivityFaceAutographBinding((ConstraintLayout) rootView, confirmTv, main,
          repeatSignatureTv, signatureCl, signatureView, binding_toolbar);
    }
    // Example: if signatureView is absent, id holds R.id.signatureView, the message names it, and
    // the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
