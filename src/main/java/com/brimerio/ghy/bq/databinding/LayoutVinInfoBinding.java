/*
 * Wraps layout_vin_info, which holds a section title, an empty-data text and two parallel VIN
 * rows, each with an edit text, an image, a remove image and a title. inflate builds the tree and
 * bind resolves all ten required children by id before creating the instance. The first missing
 * child aborts with a NullPointerException naming its resource id. getRoot returns the root, which
 * bind casts to ConstraintLayout.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutVinInfoBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, unlike the public child view
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyDataTv;

  @NonNull
  public final EditText vinOneEt;

  @NonNull
  public final ImageView vinOneIv;

  @NonNull
  public final ImageView vinOneRemoveIv;

  @NonNull
  public final TextView vinOneTitleTv;

  @NonNull
  public final TextView vinTitleTv;

  @NonNull
  public final EditText vinTwoEt;

  @NonNull
  public final ImageView vinTwoIv;

  @NonNull
  public final ImageView vinTwoRemoveIv;

  @NonNull
  public final TextView vinTwoTitleTv;

  /**
   * Only bind calls this private constructor, and only after all ten lookups succeed, so every
   * field is non-null.
   */
  private LayoutVinInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyDataTv,
      @NonNull EditText vinOneEt, @NonNull ImageView vinOneIv, @NonNull ImageView vinOneRemoveIv,
      @NonNull TextView vinOneTitleTv, @NonNull TextView vinTitleTv, @NonNull EditText vinTwoEt,
      @NonNull ImageView vinTwoIv, @NonNull ImageView vinTwoRemoveIv,
      @NonNull TextView vinTwoTitleTv) {
    this.rootView = rootView;
    this.emptyDataTv = emptyDataTv;
    this.vinOneEt = vinOneEt;
    this.vinOneIv = vinOneIv;
    this.vinOneRemoveIv = vinOneRemoveIv;
    this.vinOneTitleTv = vinOneTitleTv;
    this.vinTitleTv = vinTitleTv;
    this.vinTwoEt = vinTwoEt;
    this.vinTwoIv = vinTwoIv;
    this.vinTwoRemoveIv = vinTwoRemoveIv;
    this.vinTwoTitleTv = vinTwoTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked. A true flag with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_vin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVinInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and each assigns id before searching. After a break, id therefore
    // names exactly the view that was not found.
    missingId: {
      id = R.id.empty_data_tv;
      TextView emptyDataTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataTv == null) {
        break missingId;
      }

      id = R.id.vin_one_et;
      EditText vinOneEt = ViewBindings.findChildViewById(rootView, id);
      if (vinOneEt == null) {
        break missingId;
      }

      id = R.id.vin_one_iv;
      ImageView vinOneIv = ViewBindings.findChildViewById(rootView, id);
      if (vinOneIv == null) {
        break missingId;
      }

      id = R.id.vin_one_remove_iv;
      ImageView vinOneRemoveIv = ViewBindings.findChildViewById(rootView, id);
      if (vinOneRemoveIv == null) {
        break missingId;
      }

      id = R.id.vin_one_title_tv;
      TextView vinOneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vinOneTitleTv == null) {
        break missingId;
      }

      id = R.id.vin_title_tv;
      TextView vinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vinTitleTv == null) {
        break missingId;
      }

      // Both rows are required: a layout without the second row's edit text makes bind throw at
      // vin_two_et even though the first row was found.
      id = R.id.vin_two_et;
      EditText vinTwoEt = ViewBindings.findChildViewById(rootView, id);
      if (vinTwoEt == null) {
        break missingId;
      }

      id = R.id.vin_two_iv;
      ImageView vinTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (vinTwoIv == null) {
        break missingId;
      }

      id = R.id.vin_two_remove_iv;
      ImageView vinTwoRemoveIv = ViewBindings.findChildViewById(rootView, id);
      if (vinTwoRemoveIv == null) {
        break missingId;
      }

      id = R.id.vin_two_title_tv;
      TextView vinTwoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vinTwoTitleTv == null) {
        break missingId;
      }

      return new LayoutVinInfoBinding((ConstraintLayout) rootView, emptyDataTv, vinOneEt, vinOneIv,
          vinOneRemoveIv, vinOneTitleTv, vinTitleTv, vinTwoEt, vinTwoIv, vinTwoRemoveIv,
          vinTwoTitleTv);
    }
    // For example, if vin_two_iv is missing, the seven lookups before it succeeded, id holds
    // R.id.vin_two_iv, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
