/*
 * Binds the widget_title_view layout, whose root ConstraintLayout is itself the titleViewCl view,
 * to typed fields for its back image, bottom line, inner content layout and title text. inflate
 * inflates the layout detached, adds it to the parent only when asked, and hands the root to bind.
 * bind finds the four children in order and throws a NullPointerException naming the first missing
 * ID; otherwise it builds the binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class WidgetTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout titleContentCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Same object as rootView, because the layout gives this ID to its root.
   */
  @NonNull
  public final ConstraintLayout titleViewCl;

  private WidgetTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull View bottomLine,
      @NonNull ConstraintLayout titleContentCl, @NonNull TextView titleTv,
      @NonNull ConstraintLayout titleViewCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLine = bottomLine;
    this.titleContentCl = titleContentCl;
    this.titleTv = titleTv;
    this.titleViewCl = titleViewCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the layout's own root; it is added to parent
    // separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that a break leaves the missing view's ID here.
    int id;
    missingId: {
      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.titleContentCl;
      ConstraintLayout titleContentCl = ViewBindings.findChildViewById(rootView, id);
      if (titleContentCl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This ID sits on the root itself, so the root is cast rather than searched for among its
      // children, and it cannot be missing.
      ConstraintLayout titleViewCl = (ConstraintLayout) rootView;

      return new WidgetTitleViewBinding((ConstraintLayout) rootView, backIv, bottomLine,
          titleContentCl, titleTv, titleViewCl);
    }
    // Resolves the numeric ID to its resource name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
