/*
 * Gives typed access to the views of the pop_appela layout: a title, an EditText named edit, and
 * ok and cancel texts under a LinearLayout root. inflate builds the tree and passes its root to
 * bind, which finds cancel_tv, edit, ok_tv and title_tv in that order. A binding is constructed
 * only when all four are present; otherwise bind throws an exception naming the first one absent.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAppelaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  private PopAppelaBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText edit, @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.edit = edit;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAppelaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAppelaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always gets this layout's root; with attachToParent true, the
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.pop_appela, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAppelaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for, so on a break it names the missing one; if edit is
    // absent, the message names edit and ok_tv and title_tv are not checked.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit;
      // The declared EditText type is enforced by a cast at assignment; a view with id edit of
      // another class throws ClassCastException rather than being reported missing.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new PopAppelaBinding((LinearLayout) rootView, cancelTv, edit, okTv, titleTv);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
