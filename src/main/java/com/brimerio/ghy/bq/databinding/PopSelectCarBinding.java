/*
 * Binds the pop_select_car layout, whose ConstraintLayout root contains two search EditTexts with
 * clear images, a search text, and a SmartRefreshLayout with classic header and footer and a
 * RecyclerView. It also holds a no-data binding, a tips area, and OK and cancel texts. bind
 * resolves eighteen children by id in a fixed order, reuses the root as allView, and wraps the
 * no-data child in its own nested binding. The result is either a full binding or an exception for
 * the first absent id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSelectCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the cast root itself rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView clearEditIv;

  @NonNull
  public final ImageView clearPhoneEditIv;

  @NonNull
  public final ImageView coleIv;

  /**
   * Holds a nested binding, not a view: the child with id data_empty_tv is handed to
   * LayoutNoDataBinding.bind, and its views are reached through this object.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * footerRv and headerRv are the SmartRefreshLayout library's classic footer and header widgets,
   * bound by id like any other child.
   */
  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final LinearLayout popView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final EditText searchPhoneEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final ImageView tipsDownTab;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final ConstraintLayout tipsView;

  /**
   * Twenty parameters including the root; only bind constructs this, after all lookups pass.
   */
  private PopSelectCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView cancelTv,
      @NonNull ImageView clearEditIv, @NonNull ImageView clearPhoneEditIv,
      @NonNull ImageView coleIv, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
      @NonNull ClassicsHeader headerRv, @NonNull TextView okTv, @NonNull LinearLayout popView,
      @NonNull EditText searchEt, @NonNull EditText searchPhoneEt, @NonNull TextView searchTv,
      @NonNull LinearLayout searchView, @NonNull SmartRefreshLayout smrLayout,
      @NonNull ImageView tipsDownTab, @NonNull ImageView tipsIv,
      @NonNull ConstraintLayout tipsView) {
    this.rootView = rootView;
    this.allView = allView;
    this.cancelTv = cancelTv;
    this.clearEditIv = clearEditIv;
    this.clearPhoneEditIv = clearPhoneEditIv;
    this.coleIv = coleIv;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.okTv = okTv;
    this.popView = popView;
    this.searchEt = searchEt;
    this.searchPhoneEt = searchPhoneEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.smrLayout = smrLayout;
    this.tipsDownTab = tipsDownTab;
    this.tipsIv = tipsIv;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached; attachToParent only decides the addView below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectCarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The cast runs before any child check, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout allView = (ConstraintLayout) rootView;

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clear_edit_iv;
      ImageView clearEditIv = ViewBindings.findChildViewById(rootView, id);
      if (clearEditIv == null) {
        break missingId;
      }

      id = R.id.clear_phone_edit_iv;
      ImageView clearPhoneEditIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneEditIv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      // Fetched as a plain View so any view class is accepted before LayoutNoDataBinding.bind
      // takes it.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // This call sits outside the null checks, so whatever LayoutNoDataBinding.bind throws
      // propagates directly instead of being reported as a missing id here.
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

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pop_view;
      // popView and searchView are LinearLayouts; a view with one of these ids but another class
      // fails the generic assignment with ClassCastException rather than the missing-id error.
      LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both search_et and search_phone_et were
      // absent, the message names search_et because it is checked first.
      id = R.id.search_phone_et;
      EditText searchPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.tips_down_tab;
      ImageView tipsDownTab = ViewBindings.findChildViewById(rootView, id);
      if (tipsDownTab == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tips_view;
      ConstraintLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // Argument order must follow the constructor; clearEditIv, clearPhoneEditIv and coleIv are
      // three ImageViews in a row, so a swap among them would still compile.
      return new PopSelectCarBinding((ConstraintLayout) rootView, allView, cancelTv, clearEditIv,
          clearPhoneEditIv, coleIv, binding_dataEmptyTv, dataRv, footerRv, headerRv, okTv, popView,
          searchEt, searchPhoneEt, searchTv, searchView, smrLayout, tipsDownTab, tipsIv, tipsView);
    }
    // id holds the last value assigned before the break, the one whose lookup returned null;
    // getResourceName turns it into the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
