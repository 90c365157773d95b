/*
 * Binds the views of the activity_qrcode_orders layout to typed fields, so callers reach the list,
 * the refresh header and footer, the search row, the toolbar and the empty-state include without
 * their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * finds all twelve looked-up views before the private constructor runs, so an instance exists only
 * when every one of them was found. Two children, the empty-state include and the toolbar, are
 * held as their own binding objects rather than as raw views.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityQrcodeOrdersBinding implements ViewBinding {
  /**
   * The inflated layout root; it is the same object as main, so getRoot and main hand back one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding built over the view found under data_empty_tv, so its inner views are reached through
   * this field rather than through the raw included view.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewTwo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView searchEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  /**
   * Binding built over the view found under the toolbar id; the raw toolbar view itself is not
   * kept in a field.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityQrcodeOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv, @NonNull View lineView,
      @NonNull View lineViewTwo, @NonNull ConstraintLayout main, @NonNull TextView searchEt,
      @NonNull TextView searchTv, @NonNull ConstraintLayout searchView,
      @NonNull SmartRefreshLayout smrLayout, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.lineView = lineView;
    this.lineViewTwo = lineViewTwo;
    this.main = main;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.smrLayout = smrLayout;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere and the caller must
    // place getRoot into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, with parent used only for layout parameters; with
    // attachToRoot true the inflater would return the parent instead, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_qrcode_orders, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // missing; for example, if data_rv is absent, id holds R.id.data_rv and the exception below
    // names it. Lookups stop at the first miss, so views after it are never checked.
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups; if
      // a later lookup fails it is simply dropped.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view_two;
      View lineViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineViewTwo == null) {
        break missingId;
      }

      // main is the root itself rather than a looked-up child, so it needs no null check; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.search_et;
      TextView searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityQrcodeOrdersBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, footerRv, headerRv, lineView, lineViewTwo, main, searchEt, searchTv, searchView,
          smrLayout, binding_toolbar, topBgView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
