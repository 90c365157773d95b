/*
 * Binds the item_change_collection_list layout to typed fields: a CardView root with nineteen
 * child views, among them a nested ConstraintLayout, TextViews and AppCompatImageViews. Both
 * inflate overloads load the layout and hand the tree to bind, which can also wrap a tree inflated
 * elsewhere. bind resolves each view by id in a fixed order, and the instance exists only if all
 * nineteen are found; otherwise the first missing id is reported in a NullPointerException. Three
 * fields take camelCase names from ids written with underscores, so the id in an error message may
 * differ from the field name.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemChangeCollectionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up under the id arrive_iv, not arriveIv.
   */
  @NonNull
  public final AppCompatImageView arriveIv;

  @NonNull
  public final TextView carCaptainDesTv;

  @NonNull
  public final TextView carCaptainTv;

  @NonNull
  public final TextView collectionNumDesTv;

  @NonNull
  public final TextView collectionNumTv;

  @NonNull
  public final TextView formTv;

  @NonNull
  public final TextView incomeDesTv;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final AppCompatImageView itemSelectIv;

  /**
   * A nested container found by id like the others. The lookup searches the root's descendants, so
   * it still matches when the container sits deeper in the tree.
   */
  @NonNull
  public final ConstraintLayout localCl;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final TextView orderTimeDes;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final AppCompatImageView receivedAmountIv;

  @NonNull
  public final TextView receivedAmountTv;

  @NonNull
  public final AppCompatImageView toBePaidAmountIv;

  @NonNull
  public final TextView toBePaidAmountTv;

  @NonNull
  public final TextView toTv;

  /**
   * Private, so every instance comes from bind after all nineteen lookups succeed. Because many
   * adjacent parameters are TextViews, a reordering here must be mirrored in bind's call or views
   * are silently swapped.
   */
  private ItemChangeCollectionListBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arriveIv, @NonNull TextView carCaptainDesTv,
      @NonNull TextView carCaptainTv, @NonNull TextView collectionNumDesTv,
      @NonNull TextView collectionNumTv, @NonNull TextView formTv, @NonNull TextView incomeDesTv,
      @NonNull TextView incomeTv, @NonNull AppCompatImageView itemSelectIv,
      @NonNull ConstraintLayout localCl, @NonNull TextView orderNumTv,
      @NonNull TextView orderTimeDes, @NonNull TextView orderTimeTv, @NonNull TextView orderTitleTv,
      @NonNull AppCompatImageView receivedAmountIv, @NonNull TextView receivedAmountTv,
      @NonNull AppCompatImageView toBePaidAmountIv, @NonNull TextView toBePaidAmountTv,
      @NonNull TextView toTv) {
    this.rootView = rootView;
    this.arriveIv = arriveIv;
    this.carCaptainDesTv = carCaptainDesTv;
    this.carCaptainTv = carCaptainTv;
    this.collectionNumDesTv = collectionNumDesTv;
    this.collectionNumTv = collectionNumTv;
    this.formTv = formTv;
    this.incomeDesTv = incomeDesTv;
    this.incomeTv = incomeTv;
    this.itemSelectIv = itemSelectIv;
    this.localCl = localCl;
    this.orderNumTv = orderNumTv;
    this.orderTimeDes = orderTimeDes;
    this.orderTimeTv = orderTimeTv;
    this.orderTitleTv = orderTitleTv;
    this.receivedAmountIv = receivedAmountIv;
    this.receivedAmountTv = receivedAmountTv;
    this.toBePaidAmountIv = toBePaidAmountIv;
    this.toBePaidAmountTv = toBePaidAmountTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, which is the root of the inflated layout when the
    // instance was created through inflate.
    return rootView;
  }

  @NonNull
  public static ItemChangeCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card's XML layout parameters are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the generated layout parameters. Adding happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_change_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeCollectionListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id naming the missing view; the return at the end of
    // the block runs only after all nineteen checks pass.
    missingId: {
      // Example: if the layout lacks arrive_iv, the first check fails and the message ends with a
      // name of the form package:id/arrive_iv, even though the field is arriveIv.
      id = R.id.arrive_iv;
      AppCompatImageView arriveIv = ViewBindings.findChildViewById(rootView, id);
      if (arriveIv == null) {
        break missingId;
      }

      id = R.id.carCaptainDesTv;
      TextView carCaptainDesTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainDesTv == null) {
        break missingId;
      }

      id = R.id.carCaptainTv;
      TextView carCaptainTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainTv == null) {
        break missingId;
      }

      id = R.id.collectionNumDesTv;
      TextView collectionNumDesTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionNumDesTv == null) {
        break missingId;
      }

      id = R.id.collectionNumTv;
      TextView collectionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionNumTv == null) {
        break missingId;
      }

      // The id form_tv backs the field formTv.
      id = R.id.form_tv;
      TextView formTv = ViewBindings.findChildViewById(rootView, id);
      if (formTv == null) {
        break missingId;
      }

      id = R.id.incomeDesTv;
      TextView incomeDesTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeDesTv == null) {
        break missingId;
      }

      id = R.id.incomeTv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.itemSelectIv;
      AppCompatImageView itemSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectIv == null) {
        break missingId;
      }

      id = R.id.localCl;
      ConstraintLayout localCl = ViewBindings.findChildViewById(rootView, id);
      if (localCl == null) {
        break missingId;
      }

      id = R.id.orderNumTv;
      TextView orderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTv == null) {
        break missingId;
      }

      id = R.id.orderTimeDes;
      TextView orderTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeDes == null) {
        break missingId;
      }

      id = R.id.orderTimeTv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.orderTitleTv;
      TextView orderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTv == null) {
        break missingId;
      }

      id = R.id.receivedAmountIv;
      AppCompatImageView receivedAmountIv = ViewBindings.findChildViewById(rootView, id);
      if (receivedAmountIv == null) {
        break missingId;
      }

      id = R.id.receivedAmountTv;
      TextView receivedAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedAmountTv == null) {
        break missingId;
      }

      id = R.id.toBePaidAmountIv;
      AppCompatImageView toBePaidAmountIv = ViewBindings.findChildViewById(rootView, id);
      if (toBePaidAmountIv == null) {
        break missingId;
      }

      id = R.id.toBePaidAmountTv;
      TextView toBePaidAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (toBePaidAmountTv == null) {
        break missingId;
      }

      // The id to_tv backs the field toTv. Being last, a missing to_tv is reported only when all
      // eighteen earlier views exist.
      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // The root is cast to CardView here, after every lookup, so a root of another type throws
      // ClassCastException only once all views have been found.
      return new ItemChangeCollectionListBinding((CardView) rootView, arriveIv, carCaptainDesTv,
          carCaptainTv, collectionNumDesTv, collectionNumTv, formTv, incomeDesTv, incomeTv,
          itemSelectIv, localCl, orderNumTv, orderTimeDes, orderTimeTv, orderTitleTv,
          receivedAmountIv, receivedAmountTv, toBePaidAmountIv, toBePaidAmountTv, toTv);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
