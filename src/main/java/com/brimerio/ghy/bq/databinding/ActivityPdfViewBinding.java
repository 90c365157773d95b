/*
 * Binds the activity_pdf_view layout to typed fields for its BQPdfView, toolbar binding and top
 * line. inflate creates the tree and passes the root to bind, which resolves each child by id or
 * throws naming the first one missing.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.widget.BQPdfView;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Found under the id pdf_view and cast to BQPdfView. A plain view under that id fails the cast.
   */
  @NonNull
  public final BQPdfView pdfView;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  private ActivityPdfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull BQPdfView pdfView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine) {
    this.rootView = rootView;
    this.main = main;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    // When attachToParent is true, parent must be non-null, or this throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned, and it cannot break. Every break therefore
      // happens after id has been set.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pdf_view;
      BQPdfView pdfView = ((BQPdfView) ViewBindings.findChildViewById(rootView, id));
      if (pdfView == null) {
        break missingId;
      }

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

      return new ActivityPdfViewBinding((ConstraintLayout) rootView, main, pdfView, binding_toolbar,
          topLine);
    }
    // The name comes from the root's resources, such as package:id/top_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
