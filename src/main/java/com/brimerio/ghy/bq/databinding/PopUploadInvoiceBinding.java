/*
 * Binds the pop_upload_invoice layout to typed references: a ConstraintLayout root and three
 * TextViews named cancel, selectFile and selectPhoto. Both inflate overloads end in bind, which
 * looks up each child by id. It either builds the holder or throws naming the first absent view,
 * so callers get all four references or none.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopUploadInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView selectFile;

  @NonNull
  public final TextView selectPhoto;

  private PopUploadInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView selectFile, @NonNull TextView selectPhoto) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.selectFile = selectFile;
    this.selectPhoto = selectPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUploadInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUploadInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the next step. When attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.pop_upload_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUploadInvoiceBinding bind(@NonNull View rootView) {
    // The first child view that is not found leaves the block with its id.
    int id;
    // Checked in the order cancel, selectFile, selectPhoto. If selectFile is missing, selectPhoto
    // is never looked up and the error names selectFile.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.selectFile;
      TextView selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
        break missingId;
      }

      id = R.id.selectPhoto;
      TextView selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new PopUploadInvoiceBinding((ConstraintLayout) rootView, cancel, selectFile,
          selectPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
