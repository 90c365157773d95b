/*
 * Binds the layout_horizontal_edit_item_more layout to typed fields under a LinearLayout root. It
 * has the same desContent, desTitleTv and start ids as the plain edit item, plus an
 * AppCompatImageView under moreIv. Inflating goes through bind, which requires all four views and
 * throws naming the first one absent.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutHorizontalEditItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText desContent;

  @NonNull
  public final TextView desTitleTv;

  /**
   * Looked up as AppCompatImageView, so the view with this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final TextView start;

  /**
   * Private, so every instance comes from bind with all four lookups already non-null.
   */
  private LayoutHorizontalEditItemMoreBinding(@NonNull LinearLayout rootView,
      @NonNull EditText desContent, @NonNull TextView desTitleTv,
      @NonNull AppCompatImageView moreIv, @NonNull TextView start) {
    this.rootView = rootView;
    this.desContent = desContent;
    this.desTitleTv = desTitleTv;
    this.moreIv = moreIv;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalEditItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalEditItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_horizontal_edit_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalEditItemMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.desContent;
      EditText desContent = ViewBindings.findChildViewById(rootView, id);
      if (desContent == null) {
        break missingId;
      }

      id = R.id.desTitleTv;
      TextView desTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (desTitleTv == null) {
        break missingId;
      }

      // Checked third. Example: a layout lacking only moreIv passes the first two lookups and then
      // reports moreIv.
      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new LayoutHorizontalEditItemMoreBinding((LinearLayout) rootView, desContent,
          desTitleTv, moreIv, start);
    }
    // Reached only by a break, so id holds the first absent view's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
