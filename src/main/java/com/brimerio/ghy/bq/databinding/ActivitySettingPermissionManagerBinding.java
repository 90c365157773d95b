/*
 * Gives typed access to the views of R.layout.activity_setting_permission_manager. inflate
 * inflates the layout without attaching it, attaches it by hand when asked, and passes the root to
 * bind. bind requires the list, the included toolbar and the top line, and reports the first one
 * that is missing.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivitySettingPermissionManagerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView dataRv;

  @NonNull public final ConstraintLayout main;

  @NonNull public final UiToolbarLayoutBinding toolbar;

  @NonNull public final View topLine;

  private ActivitySettingPermissionManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.main = main;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs, even when a
    // parent is given for layout parameters.
    View root = inflater.inflate(R.layout.activity_setting_permission_manager, parent, false);
    if (attachToParent) {
      // Reaching this call with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPermissionManagerBinding bind(@NonNull View rootView) {
    int id;
    // Only three children are looked up, in this order, and id always holds the ID currently being
    // searched. If data_rv is found but toolbar is not, the block exits with id equal to
    // R.id.toolbar.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      // The root doubles as main without any lookup, so a root that is not a ConstraintLayout
      // fails on this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own child views are resolved by UiToolbarLayoutBinding.bind on the found
      // view.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivitySettingPermissionManagerBinding((ConstraintLayout) rootView, dataRv, main,
          binding_toolbar, topLine);
    }
    // This line is reached only through a break, and the stored ID is converted to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
