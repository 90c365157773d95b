/*
 * Gives typed references to the views of the activity_evaluate layout, so callers reach them
 * without repeated id lookups. An instance comes either from inflate, which builds the view tree
 * and passes its root to bind, or from calling bind on a root that is already inflated. bind
 * resolves each required child by id in a fixed order and wraps the toolbar and waybillLl subtrees
 * in their own binding classes. It throws as soon as one view is absent, so every instance it
 * returns has all fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the private constructor, and bind is the only caller of
 * that constructor.
 */
public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSelectCl;

  @NonNull
  public final TextView changePeople;

  @NonNull
  public final TextView etNumTv;

  @NonNull
  public final TextView evaluateContentTv;

  @NonNull
  public final EditText evaluateEt;

  @NonNull
  public final TextView evaluateTv;

  @NonNull
  public final LinearLayout evaluateTypeLl;

  /**
   * Same object as the root view: bind assigns it by casting the root instead of searching, so
   * main and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final AppCompatImageView tagIv;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding for the toolbar subtree rather than a raw View, so the toolbar's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final LayoutHorizontalEditItemBinding waybillLl;

  private ActivityEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSelectCl, @NonNull TextView changePeople,
      @NonNull TextView etNumTv, @NonNull TextView evaluateContentTv,
      @NonNull EditText evaluateEt, @NonNull TextView evaluateTv,
      @NonNull LinearLayout evaluateTypeLl, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nsv, @NonNull AppCompatImageView tagIv, @NonNull TextView title,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull LayoutHorizontalEditItemBinding waybillLl) {
    this.rootView = rootView;
    this.bottomSelectCl = bottomSelectCl;
    this.changePeople = changePeople;
    this.etNumTv = etNumTv;
    this.evaluateContentTv = evaluateContentTv;
    this.evaluateEt = evaluateEt;
    this.evaluateTv = evaluateTv;
    this.evaluateTypeLl = evaluateTypeLl;
    this.main = main;
    this.nsv = nsv;
    this.tagIv = tagIv;
    this.title = title;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.waybillLl = waybillLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller places getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; the root is
    // then added by hand. With true, the inflater would return the parent instead of the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; reaching the return at
    // its end means every lookup succeeded.
    missingId: {
      id = R.id.bottomSelectCl;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // The assignment casts to the local's type, so a view of another class with this id fails
      // here with ClassCastException.
      ConstraintLayout bottomSelectCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectCl == null) {
        break missingId;
      }

      id = R.id.changePeople;
      TextView changePeople = ViewBindings.findChildViewById(rootView, id);
      if (changePeople == null) {
        break missingId;
      }

      id = R.id.etNumTv;
      TextView etNumTv = ViewBindings.findChildViewById(rootView, id);
      if (etNumTv == null) {
        break missingId;
      }

      id = R.id.evaluateContentTv;
      TextView evaluateContentTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateContentTv == null) {
        break missingId;
      }

      id = R.id.evaluateEt;
      EditText evaluateEt = ViewBindings.findChildViewById(rootView, id);
      if (evaluateEt == null) {
        break missingId;
      }

      id = R.id.evaluateTv;
      TextView evaluateTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTv == null) {
        break missingId;
      }

      id = R.id.evaluateTypeLl;
      LinearLayout evaluateTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTypeLl == null) {
        break missingId;
      }

      // No lookup and no id update are needed because main is the root itself; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tagIv;
      AppCompatImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is fetched as a plain View and its inner lookups are delegated to
      // UiToolbarLayoutBinding.bind.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // The resource name top_bg_view differs from the field name, so a failure here names
      // top_bg_view in the message.
      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.waybillLl;
      View waybillLl = ViewBindings.findChildViewById(rootView, id);
      if (waybillLl == null) {
        break missingId;
      }
      // waybillLl is wrapped the same way, and the field stores the nested binding rather than the
      // view.
      LayoutHorizontalEditItemBinding binding_waybillLl = LayoutHorizontalEditItemBinding.bind(waybillLl);

      // Arguments must follow the constructor's parameter order. Several share the TextView or
      // ConstraintLayout type, so a swap would still compile.
      return new ActivityEvaluateBinding((ConstraintLayout) rootView, bottomSelectCl, changePeople,
          etNumTv, evaluateContentTv, evaluateEt, evaluateTv, evaluateTypeLl, main, nsv, tagIv,
          title, binding_toolbar, topBgView, binding_waybillLl);
    }
    // Example: if tagIv is absent, id still holds R.id.tagIv when the break runs. getResourceName
    // then returns the full name in the form package:id/tagIv, and the lookups after tagIv never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
