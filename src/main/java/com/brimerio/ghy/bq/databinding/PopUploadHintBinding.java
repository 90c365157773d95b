/*
 * Wraps the views of the pop_upload_hint layout so callers reach each child through a typed final
 * field instead of repeated lookups. A caller either inflates the layout with one of the two
 * inflate methods, which both end in bind, or hands an already inflated root to bind directly.
 * bind resolves every child id in a fixed order and only builds an instance once all of them are
 * found, so every field of a constructed binding is non-null. A missing child stops binding with a
 * NullPointerException naming the first id that could not be found.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopUploadHintBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersionCode;

  @NonNull
  public final ConstraintLayout hintCl;

  @NonNull
  public final ConstraintLayout installCl;

  @NonNull
  public final ConstraintLayout installClError;

  @NonNull
  public final TextView installDes;

  @NonNull
  public final TextView installErrorDes;

  @NonNull
  public final TextView installErrorTv;

  @NonNull
  public final TextView installTv;

  @NonNull
  public final TextView newVersionCode;

  @NonNull
  public final TextView noUploadTv;

  /**
   * The one ProgressBar in the layout; every other widget field is a TextView, a ConstraintLayout
   * or, for topIv, an AppCompatImageView.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AppCompatImageView topIv;

  @NonNull
  public final TextView updateTutorialTv;

  @NonNull
  public final ConstraintLayout uploadCl;

  @NonNull
  public final TextView uploadContent;

  @NonNull
  public final TextView uploadContentTv;

  @NonNull
  public final TextView uploadDes;

  @NonNull
  public final TextView uploadDesLoading;

  @NonNull
  public final TextView uploadTv;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private PopUploadHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersionCode, @NonNull ConstraintLayout hintCl,
      @NonNull ConstraintLayout installCl, @NonNull ConstraintLayout installClError,
      @NonNull TextView installDes, @NonNull TextView installErrorDes,
      @NonNull TextView installErrorTv, @NonNull TextView installTv,
      @NonNull TextView newVersionCode, @NonNull TextView noUploadTv, @NonNull ProgressBar pb,
      @NonNull AppCompatImageView topIv, @NonNull TextView updateTutorialTv,
      @NonNull ConstraintLayout uploadCl, @NonNull TextView uploadContent,
      @NonNull TextView uploadContentTv, @NonNull TextView uploadDes,
      @NonNull TextView uploadDesLoading, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.currentVersionCode = currentVersionCode;
    this.hintCl = hintCl;
    this.installCl = installCl;
    this.installClError = installClError;
    this.installDes = installDes;
    this.installErrorDes = installErrorDes;
    this.installErrorTv = installErrorTv;
    this.installTv = installTv;
    this.newVersionCode = newVersionCode;
    this.noUploadTv = noUploadTv;
    this.pb = pb;
    this.topIv = topIv;
    this.updateTutorialTv = updateTutorialTv;
    this.uploadCl = uploadCl;
    this.uploadContent = uploadContent;
    this.uploadContentTv = uploadContentTv;
    this.uploadDes = uploadDes;
    this.uploadDesLoading = uploadDesLoading;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUploadHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent,
    // and the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUploadHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false makes the inflater return the layout's own root
    // rather than the parent. The root is then added by hand, so bind always receives the layout
    // root. When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.pop_upload_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUploadHintBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early break, it still holds the id of the view
    // that was not found. The error message below reads from it.
    int id;
    // Each lookup breaks out of this labeled block as soon as it returns null, skipping the
    // constructor call. Falling through to the return means all nineteen children were found.
    missingId: {
      id = R.id.currentVersionCode;
      // Searches rootView's descendants for the id. The result is assigned straight to the
      // expected widget type, so a view of a different class under that id would fail with a
      // ClassCastException rather than a null.
      TextView currentVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionCode == null) {
        break missingId;
      }

      id = R.id.hintCl;
      ConstraintLayout hintCl = ViewBindings.findChildViewById(rootView, id);
      if (hintCl == null) {
        break missingId;
      }

      id = R.id.installCl;
      ConstraintLayout installCl = ViewBindings.findChildViewById(rootView, id);
      if (installCl == null) {
        break missingId;
      }

      id = R.id.installClError;
      ConstraintLayout installClError = ViewBindings.findChildViewById(rootView, id);
      if (installClError == null) {
        break missingId;
      }

      id = R.id.installDes;
      TextView installDes = ViewBindings.findChildViewById(rootView, id);
      if (installDes == null) {
        break missingId;
      }

      id = R.id.installErrorDes;
      TextView installErrorDes = ViewBindings.findChildViewById(rootView, id);
      if (installErrorDes == null) {
        break missingId;
      }

      id = R.id.installErrorTv;
      TextView installErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (installErrorTv == null) {
        break missingId;
      }

      id = R.id.installTv;
      TextView installTv = ViewBindings.findChildViewById(rootView, id);
      if (installTv == null) {
        break missingId;
      }

      id = R.id.newVersionCode;
      TextView newVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (newVersionCode == null) {
        break missingId;
      }

      id = R.id.noUploadTv;
      TextView noUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (noUploadTv == null) {
        break missingId;
      }

      // Same pattern for each remaining id. For example, if pb is absent, id holds R.id.pb when
      // the break happens, and no later lookups run.
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.topIv;
      AppCompatImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.updateTutorialTv;
      TextView updateTutorialTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTutorialTv == null) {
        break missingId;
      }

      id = R.id.uploadCl;
      ConstraintLayout uploadCl = ViewBindings.findChildViewById(rootView, id);
      if (uploadCl == null) {
        break missingId;
      }

      id = R.id.uploadContent;
      TextView uploadContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadContent == null) {
        break missingId;
      }

      id = R.id.uploadContentTv;
      TextView uploadContentTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentTv == null) {
        break missingId;
      }

      id = R.id.uploadDes;
      TextView uploadDes = ViewBindings.findChildViewById(rootView, id);
      if (uploadDes == null) {
        break missingId;
      }

      id = R.id.uploadDesLoading;
      TextView uploadDesLoading = ViewBindings.findChildViewById(rootView, id);
      if (uploadDesLoading == null) {
        break missingId;
      }

      id = R.id.uploadTv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException here even if every child was found.
      return new PopUploadHintBinding((ConstraintLayout) rootView, currentVersionCode, hintCl,
          installCl, installClError, installDes, installErrorDes, installErrorTv, installTv,
          newVersionCode, noUploadTv, pb, topIv, updateTutorialTv, uploadCl, uploadContent,
          uploadContentTv, uploadDes, uploadDesLoading, uploadTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing hintCl yields a message ending in the hintCl id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
