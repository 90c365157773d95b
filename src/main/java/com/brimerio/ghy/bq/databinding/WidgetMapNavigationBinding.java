/*
 * Binds the widget_map_navigation layout to typed fields so callers reach its fourteen child views
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * child by ID in a fixed order and stops at the first one that is absent, reporting its resource
 * name in a NullPointerException. Only when all are found does it call the private constructor,
 * which stores the root and the children in final fields.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class WidgetMapNavigationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fromDesTv;

  @NonNull
  public final TextView fromIconTv;

  @NonNull
  public final AppCompatImageView fromNavigationIv;

  @NonNull
  public final LinearLayoutCompat fromNavigationLl;

  @NonNull
  public final TextView fromNavigationTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView toDesTv;

  @NonNull
  public final TextView toIconTv;

  @NonNull
  public final AppCompatImageView toNavigationIv;

  @NonNull
  public final LinearLayoutCompat toNavigationLl;

  @NonNull
  public final TextView toNavigationTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final View verticalLineView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references.
   */
  private WidgetMapNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fromDesTv,
      @NonNull TextView fromIconTv, @NonNull AppCompatImageView fromNavigationIv,
      @NonNull LinearLayoutCompat fromNavigationLl, @NonNull TextView fromNavigationTv,
      @NonNull TextView fromTv, @NonNull TextView mileageTv, @NonNull TextView toDesTv,
      @NonNull TextView toIconTv, @NonNull AppCompatImageView toNavigationIv,
      @NonNull LinearLayoutCompat toNavigationLl, @NonNull TextView toNavigationTv,
      @NonNull TextView toTv, @NonNull View verticalLineView) {
    this.rootView = rootView;
    this.fromDesTv = fromDesTv;
    this.fromIconTv = fromIconTv;
    this.fromNavigationIv = fromNavigationIv;
    this.fromNavigationLl = fromNavigationLl;
    this.fromNavigationTv = fromNavigationTv;
    this.fromTv = fromTv;
    this.mileageTv = mileageTv;
    this.toDesTv = toDesTv;
    this.toIconTv = toIconTv;
    this.toNavigationIv = toNavigationIv;
    this.toNavigationLl = toNavigationLl;
    this.toNavigationTv = toNavigationTv;
    this.toTv = toTv;
    this.verticalLineView = verticalLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is left detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done below with addView so that bind receives the layout's own root, not the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.widget_map_navigation, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent even though the parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMapNavigationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this block to the error path below; the block ends in a
    // return, so the error path is reached only through a break.
    missingId: {
      id = R.id.fromDesTv;
      // findChildViewById returns null when no child with this ID is found, which sends control to
      // the error path.
      TextView fromDesTv = ViewBindings.findChildViewById(rootView, id);
      if (fromDesTv == null) {
        break missingId;
      }

      id = R.id.fromIconTv;
      TextView fromIconTv = ViewBindings.findChildViewById(rootView, id);
      if (fromIconTv == null) {
        break missingId;
      }

      id = R.id.fromNavigationIv;
      AppCompatImageView fromNavigationIv = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationIv == null) {
        break missingId;
      }

      id = R.id.fromNavigationLl;
      LinearLayoutCompat fromNavigationLl = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationLl == null) {
        break missingId;
      }

      id = R.id.fromNavigationTv;
      TextView fromNavigationTv = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationTv == null) {
        break missingId;
      }

      id = R.id.fromTv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.mileageTv;
      TextView mileageTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.toDesTv;
      TextView toDesTv = ViewBindings.findChildViewById(rootView, id);
      if (toDesTv == null) {
        break missingId;
      }

      id = R.id.toIconTv;
      TextView toIconTv = ViewBindings.findChildViewById(rootView, id);
      if (toIconTv == null) {
        break missingId;
      }

      // This ID and to_navigation_tv use snake_case in the layout while the fields are camelCase;
      // the lookup follows the layout's IDs, so renaming a field does not change which view is
      // found.
      id = R.id.to_navigation_iv;
      AppCompatImageView toNavigationIv = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationIv == null) {
        break missingId;
      }

      id = R.id.toNavigationLl;
      LinearLayoutCompat toNavigationLl = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationLl == null) {
        break missingId;
      }

      id = R.id.to_navigation_tv;
      TextView toNavigationTv = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationTv == null) {
        break missingId;
      }

      id = R.id.toTv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.verticalLineView;
      View verticalLineView = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views.
      return new WidgetMapNavigationBinding((ConstraintLayout) rootView, fromDesTv, fromIconTv,
          fromNavigationIv, fromNavigationLl, fromNavigationTv, fromTv, mileageTv, toDesTv, toIconTv,
          toNavigationIv, toNavigationLl, toNavigationTv, toTv, verticalLineView);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/mileageTv,
    // so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
