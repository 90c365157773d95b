/*
 * Binds the layout_horizontal_edit_item layout, a LinearLayout root holding an EditText and two
 * TextViews, to typed fields. The inflate overloads create the tree and pass it to bind, which
 * resolves all three ids and throws on the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutHorizontalEditItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText desContent;

  @NonNull
  public final TextView desTitleTv;

  @NonNull
  public final TextView start;

  /**
   * Private, so fields are set only from bind after all three lookups succeed.
   */
  private LayoutHorizontalEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText desContent, @NonNull TextView desTitleTv, @NonNull TextView start) {
    this.rootView = rootView;
    this.desContent = desContent;
    this.desTitleTv = desTitleTv;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_horizontal_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups run desContent, desTitleTv, start. If both desTitleTv and start are absent, only
      // desTitleTv is reported.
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

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new LayoutHorizontalEditItemBinding((LinearLayout) rootView, desContent, desTitleTv,
          start);
    }
    // Reached only by a break, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
