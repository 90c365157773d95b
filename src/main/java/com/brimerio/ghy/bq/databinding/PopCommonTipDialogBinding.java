/*
 * Binds the view tree inflated from R.layout.pop_common_tip_dialog, whose root is a
 * ConstraintLayout, and exposes seven of its child views as typed final fields. Both inflate
 * methods end in bind, and a caller that already holds an inflated view can call bind directly.
 * bind looks each child id up under the root in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a binding is returned only when every field is set.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopCommonTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout dialogContentLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView titleIconIv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Space titleMessageSpace;

  @NonNull
  public final TextView titleTv;

  private PopCommonTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout dialogContentLayout,
      @NonNull TextView messageTv, @NonNull ImageView titleIconIv,
      @NonNull LinearLayout titleLayout, @NonNull Space titleMessageSpace,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.dialogContentLayout = dialogContentLayout;
    this.messageTv = messageTv;
    this.titleIconIv = titleIconIv;
    this.titleLayout = titleLayout;
    this.titleMessageSpace = titleMessageSpace;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML become layout params only
    // once the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return parent instead
    // of the new root and bind would search the wrong view; parent still supplies layout params
    // here, and addView below attaches the root.
    View root = inflater.inflate(R.layout.pop_common_tip_dialog, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonTipDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Because of this fixed order, if both messageTv and titleTv are absent the exception names
      // messageTv, the one checked first.
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.dialogContentLayout;
      LinearLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.titleIconIv;
      ImageView titleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIconIv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleMessageSpace;
      Space titleMessageSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleMessageSpace == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root of another class fails here with
      // ClassCastException instead of the missing-view message.
      return new PopCommonTipDialogBinding((ConstraintLayout) rootView, buttonsLayout,
          dialogContentLayout, messageTv, titleIconIv, titleLayout, titleMessageSpace, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
