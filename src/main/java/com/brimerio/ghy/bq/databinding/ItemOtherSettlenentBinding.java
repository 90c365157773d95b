/*
 * Binds the ten TextViews of the item_other_settlenent layout to final fields for callers that
 * fill the item in code. inflate inflates the layout detached, optionally adds it to the given
 * parent, and passes the root to bind. bind looks up each id in declaration order and constructs
 * the binding only when all ten exist; otherwise it throws a NullPointerException that names the
 * first missing id. The fields are set once in the private constructor, so the binding always
 * refers to the views it found at bind time.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOtherSettlenentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names match the ids exactly, because this layout uses camel-case ids such as
   * R.id.detailsTv rather than underscored ones.
   */
  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final TextView invoiceAmount;

  @NonNull
  public final TextView invoiceAmountTv;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item1Tv;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item2Tv;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * was found.
   */
  private ItemOtherSettlenentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailsTv, @NonNull TextView invoiceAmount,
      @NonNull TextView invoiceAmountTv, @NonNull TextView item1, @NonNull TextView item1Tv,
      @NonNull TextView item2, @NonNull TextView item2Tv, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3) {
    this.rootView = rootView;
    this.detailsTv = detailsTv;
    this.invoiceAmount = invoiceAmount;
    this.invoiceAmountTv = invoiceAmountTv;
    this.item1 = item1;
    this.item1Tv = item1Tv;
    this.item2 = item2;
    this.item2Tv = item2Tv;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is neither attached nor given
   * container-derived layout params.
   */
  @NonNull
  public static ItemOtherSettlenentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false so the layout root, not the parent, is returned for bind. Passing
   * true with a null parent fails at addView, so a parent is required whenever attaching is
   * requested.
   */
  @NonNull
  public static ItemOtherSettlenentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_settlenent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherSettlenentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Ten lookups run from detailsTv through tab3. A break jumps past the return with id still
    // holding the failing lookup; for example, if tab2 and tab3 are absent, tab2 is reported.
    missingId: {
      id = R.id.detailsTv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.invoiceAmount;
      TextView invoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAmount == null) {
        break missingId;
      }

      id = R.id.invoiceAmountTv;
      TextView invoiceAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAmountTv == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item1Tv;
      TextView item1Tv = ViewBindings.findChildViewById(rootView, id);
      if (item1Tv == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2Tv;
      TextView item2Tv = ViewBindings.findChildViewById(rootView, id);
      if (item2Tv == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout or throws ClassCastException.
      return new ItemOtherSettlenentBinding((ConstraintLayout) rootView, detailsTv, invoiceAmount,
          invoiceAmountTv, item1, item1Tv, item2, item2Tv, tab1, tab2, tab3);
    }
    // Resolves the id to a name such as com.brimerio.ghy.bq:id/tab2, so the exception identifies
    // the view by its layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
