/*
 * Holds the ten child views of the dialog_important_tips_confirmation layout plus its
 * ConstraintLayout root. Inflation yields the root and hands it to bind, which looks up each child
 * by id in a fixed order from cl_tips_content through tv_title. The first lookup that finds
 * nothing stops the process with a NullPointerException naming that id, so a partly filled binding
 * is never returned.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * A view binding class for the layout document {@code dialog_important_tips_confirmation.xml}.
 */
public final class DialogImportantTipsConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTipsContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llTip1;

  @NonNull
  public final LinearLayout llTip2;

  /**
   * Space is bound like the other views, so the layout must still define space_margin even though
   * a Space draws nothing.
   */
  @NonNull
  public final Space spaceMargin;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOtherTipsContent;

  @NonNull
  public final TextView tvTitle;

  private DialogImportantTipsConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTipsContent, @NonNull ImageView ivClose,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llTip1, @NonNull LinearLayout llTip2,
      @NonNull Space spaceMargin, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvOtherTipsContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTipsContent = clTipsContent;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.spaceMargin = spaceMargin;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvOtherTipsContent = tvOtherTipsContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportantTipsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportantTipsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below so that bind always sees the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_important_tips_confirmation, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with ll_tip2 and tv_cancel both absent, the lookups stop at ll_tip2 and the
   * message names it. The lookup order only decides which id gets reported.
   */
  @NonNull
  public static DialogImportantTipsConfirmationBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_tips_content;
      ConstraintLayout clTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (clTipsContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_tip1;
      LinearLayout llTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llTip1 == null) {
        break missingId;
      }

      id = R.id.ll_tip2;
      LinearLayout llTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llTip2 == null) {
        break missingId;
      }

      id = R.id.space_margin;
      Space spaceMargin = ViewBindings.findChildViewById(rootView, id);
      if (spaceMargin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_other_tips_content;
      TextView tvOtherTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned views; the cast assumes the root is a
      // ConstraintLayout.
      return new DialogImportantTipsConfirmationBinding((ConstraintLayout) rootView, clTipsContent,
          ivClose, llButtons, llTip1, llTip2, spaceMargin, tvCancel, tvConfirm, tvOtherTipsContent,
          tvTitle);
    }
    // The numeric id is converted to its resource name, so the message reads as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
