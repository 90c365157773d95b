/*
 * Binds the child views of R.layout.activity_new_scan_qrcode, including a PreviewView and a
 * ViewfinderView, to typed fields. inflate creates the tree and optionally attaches it, then
 * delegates to bind. bind resolves every required child in a fixed order, stops at the first one
 * it cannot find, and reports that id by name in a NullPointerException. On success it passes the
 * views and a nested toolbar binding to the private constructor.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.king.view.viewfinderview.ViewfinderView;

/**
 * Every field is final and assigned once by the constructor, which only bind calls, so a built
 * instance never exposes a null view.
 */
public final class ActivityNewScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumImageView;

  @NonNull
  public final TextView albumTextView;

  @NonNull
  public final ConstraintLayout albumView;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivResult;

  /**
   * Same object as the private root field: bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView scanQrcodeImageView;

  @NonNull
  public final TextView scanQrcodeTextView;

  @NonNull
  public final ConstraintLayout scanQrcodeView;

  /**
   * A nested binding created from the view under R.id.toolbar, so toolbar children are reached
   * through it rather than found here.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityNewScanQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumImageView, @NonNull TextView albumTextView,
      @NonNull ConstraintLayout albumView, @NonNull ImageView ivFlashlight,
      @NonNull ImageView ivResult, @NonNull ConstraintLayout main,
      @NonNull PreviewView previewView, @NonNull ImageView scanQrcodeImageView,
      @NonNull TextView scanQrcodeTextView, @NonNull ConstraintLayout scanQrcodeView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.albumImageView = albumImageView;
    this.albumTextView = albumTextView;
    this.albumView = albumView;
    this.ivFlashlight = ivFlashlight;
    this.ivResult = ivResult;
    this.main = main;
    this.previewView = previewView;
    this.scanQrcodeImageView = scanQrcodeImageView;
    this.scanQrcodeTextView = scanQrcodeTextView;
    this.scanQrcodeView = scanQrcodeView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is left unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root that bind
    // expects. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_new_scan_qrcode, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewScanQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // A break out of this block skips the return and falls through to the error code below, with
    // id still holding the failed lookup.
    missingId: {
      // Each lookup sets id first; moving or dropping an assignment would make the error message
      // name the wrong view.
      id = R.id.album_image_view;
      ImageView albumImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumImageView == null) {
        break missingId;
      }

      id = R.id.album_text_view;
      TextView albumTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumTextView == null) {
        break missingId;
      }

      id = R.id.album_view;
      ConstraintLayout albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // The root is taken as main without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_image_view;
      ImageView scanQrcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeImageView == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_text_view;
      TextView scanQrcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeTextView == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_view;
      ConstraintLayout scanQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's presence is checked here; resolving its inner views is left to
      // UiToolbarLayoutBinding.bind.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new ActivityNewScanQrcodeBinding((ConstraintLayout) rootView, albumImageView,
          albumTextView, albumView, ivFlashlight, ivResult, main, previewView, scanQrcodeImageView,
          scanQrcodeTextView, scanQrcodeView, binding_toolbar, topBgView, viewfinderView);
    }
    // For example, if viewfinderView is absent, the last lookup breaks out and the message ends
    // with "id/viewfinderView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
