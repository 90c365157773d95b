/*
 * Binds fragment_webview to a ConstraintLayout root holding a LinearLayout and a WebView. inflate
 * builds the tree and passes its root to bind, which resolves both children before constructing
 * the binding or throws with the missing id's resource name.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binds fragment_webview, which requires the commonLl container and the webView.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonLl;

  @NonNull
  public final WebView webView;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonLl, @NonNull WebView webView) {
    this.rootView = rootView;
    this.commonLl = commonLl;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params, and the branch below adds it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and reports its id below.
    int id;
    // commonLl is checked before webView, so if both are absent the error names commonLl.
    missingId: {
      id = R.id.commonLl;
      LinearLayout commonLl = ViewBindings.findChildViewById(rootView, id);
      if (commonLl == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a non-ConstraintLayout root fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, commonLl, webView);
    }
    // If only the WebView is absent, this yields <package>:id/webView for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
