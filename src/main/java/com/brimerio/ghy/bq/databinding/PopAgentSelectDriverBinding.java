/*
 * Gives typed access to the views of the pop_agent_select_driver layout: two EditText fields, a
 * RecyclerView, and a set of image, text and layout views. inflate turns the layout into a view
 * tree and passes the root to bind. bind casts the root to ConstraintLayout and uses it directly
 * as allView. It then looks up the other fourteen children by id in a fixed order. The private
 * constructor runs only after every lookup succeeds; otherwise the first missing id ends in a
 * NullPointerException whose message names it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAgentSelectDriverBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, and the same object as allView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the root itself here without a lookup, so allView can never be reported missing,
   * and changes made through it show up on getRoot() as well.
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

  @NonNull
  public final RecyclerView dataRv;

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
  public final ImageView tipsDownTab;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final ConstraintLayout tipsView;

  /**
   * Private, so the only way to get an instance is through bind, after its null checks.
   */
  private PopAgentSelectDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView cancelTv,
      @NonNull ImageView clearEditIv, @NonNull ImageView clearPhoneEditIv,
      @NonNull ImageView coleIv, @NonNull RecyclerView dataRv, @NonNull TextView okTv,
      @NonNull LinearLayout popView, @NonNull EditText searchEt, @NonNull EditText searchPhoneEt,
      @NonNull TextView searchTv, @NonNull LinearLayout searchView, @NonNull ImageView tipsDownTab,
      @NonNull ImageView tipsIv, @NonNull ConstraintLayout tipsView) {
    this.rootView = rootView;
    this.allView = allView;
    this.cancelTv = cancelTv;
    this.clearEditIv = clearEditIv;
    this.clearPhoneEditIv = clearPhoneEditIv;
    this.coleIv = coleIv;
    this.dataRv = dataRv;
    this.okTv = okTv;
    this.popView = popView;
    this.searchEt = searchEt;
    this.searchPhoneEt = searchPhoneEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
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
  public static PopAgentSelectDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgentSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, and bind would
    // cast and search that instead of this layout's root.
    View root = inflater.inflate(R.layout.pop_agent_select_driver, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgentSelectDriverBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a null result breaks out with id naming that view;
    // if search_et is absent, the message names search_et even when search_phone_et and later
    // views are also missing.
    missingId: {
      // The root is cast before any id is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException first; the same reference is cast again for rootView at construction.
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

      id = R.id.data_rv;
      // findChildViewById is generic, so the declared type is enforced by a cast at assignment; a
      // view with id data_rv of another class throws ClassCastException rather than giving null.
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pop_view;
      LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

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

      return new PopAgentSelectDriverBinding((ConstraintLayout) rootView, allView, cancelTv,
          clearEditIv, clearPhoneEditIv, coleIv, dataRv, okTv, popView, searchEt, searchPhoneEt,
          searchTv, searchView, tipsDownTab, tipsIv, tipsView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message reads, for
    // example, as a name ending in id/tips_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
