/*
 * Inflates the activity_add_car layout resource and keeps typed references to its root and to each
 * child view the code reads by id. Children that other binding classes handle are stored as those
 * nested binding objects. Both inflate overloads inflate the resource without attaching it,
 * optionally add the root to a parent, and then hand the root to bind. bind looks up each id in a
 * fixed order inside a labeled block and casts each match to its field's type; the first id with
 * no match stops the lookups and raises an exception naming that id. A successful bind passes
 * every result to the private constructor, so each public field is non-null and fixed once an
 * instance exists.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

/**
 * All fields are final and set once by the constructor, so an instance never changes after bind
 * returns; callers change the views it points to, not the references themselves.
 */
public final class ActivityAddCarBinding implements ViewBinding {
    /**
     * Root of the inflated tree exactly as passed to bind; it is private and reached through
     * getRoot, which returns the same object as the public main field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding for the child found under R.id.allQualityLl rather than the raw
     * view, so that child's inner views are reached through this object; the raw View itself is
     * not stored in this class.
     */
    @NonNull
    public final LayoutHorizontalEditItemBinding allQualityLl;

    @NonNull
    public final ConstraintLayout bottomCl;

    @NonNull
    public final ConstraintLayout bottomInput;

    /**
     * Typed as the InputView class from the imported keyboard library, so bind casts the child
     * with this id to that class and the layout must declare InputView or a subclass there.
     */
    @NonNull
    public final InputView carInput;

    @NonNull
    public final TextView carInputCancel;

    @NonNull
    public final TextView carInputConfirm;

    @NonNull
    public final LayoutHorizontalEditItemMoreBinding carLengthLl;

    @NonNull
    public final LayoutHorizontalEditItemMoreBinding carModelLl;

    @NonNull
    public final LayoutHorizontalEditItemBinding carNumLl;

    @NonNull
    public final ConstraintLayout carTypeErrorHintCl;

    @NonNull
    public final AppCompatImageView carTypeErrorHintIcon;

    @NonNull
    public final TextView carTypeErrorHintTv;

    @NonNull
    public final ConstraintLayout carUseErrorHintCl;

    @NonNull
    public final AppCompatImageView carUseErrorHintIcon;

    @NonNull
    public final TextView carUseErrorHintTv;

    @NonNull
    public final LayoutHorizontalEditItemMoreBinding carVehicleTypeLl;

    @NonNull
    public final TextView commitTv;

    @NonNull
    public final LayoutUploadImageBinding driverLicenseBack;

    @NonNull
    public final LayoutUploadImageBinding driverLicenseFront;

    @NonNull
    public final LayoutHorizontalEditItemMoreBinding energyType;

    @NonNull
    public final LayoutHorizontalEditItemBinding hangPlateNumberLl;

    @NonNull
    public final ConstraintLayout hangingMaterialsErrorHintCl;

    @NonNull
    public final AppCompatImageView hangingMaterialsErrorHintIcon;

    @NonNull
    public final TextView hangingMaterialsErrorHintTv;

    @NonNull
    public final ConstraintLayout inputBottom;

    /**
     * Like carInput, this is typed as a class from the imported keyboard library, and bind's
     * implicit cast requires the view under R.id.inputKeyboard to be a KeyboardView.
     */
    @NonNull
    public final KeyboardView inputKeyboard;

    @NonNull
    public final ImageButton isEnergyType;

    @NonNull
    public final TextView jumpTv;

    @NonNull
    public final ConstraintLayout leaseInfoCl;

    @NonNull
    public final RecyclerView leaseInfoRv;

    @NonNull
    public final TextView leaseInfoTv;

    @NonNull
    public final View lineView;

    /**
     * Same object as rootView: bind casts the root itself into this field instead of searching for
     * an id, so no separate child with this id has to exist.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ConstraintLayout mainErrorHintCl;

    @NonNull
    public final AppCompatImageView mainErrorHintIcon;

    @NonNull
    public final TextView mainErrorHintTv;

    @NonNull
    public final View outView;

    @NonNull
    public final ConstraintLayout picErrorHintCl;

    @NonNull
    public final AppCompatImageView picErrorHintIcon;

    @NonNull
    public final TextView picErrorHintTv;

    @NonNull
    public final TextView reasonForRejectionInfoTv;

    @NonNull
    public final ConstraintLayout reasonForRejectionLayout;

    @NonNull
    public final TextView reasonForRejectionTextTv;

    @NonNull
    public final LayoutUploadImageBinding roadNumImg;

    @NonNull
    public final LayoutHorizontalEditItemBinding roadNumLl;

    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final TextView unbindTv;

    @NonNull
    public final ConstraintLayout vehicleRoadTransportErrorHintCl;

    @NonNull
    public final AppCompatImageView vehicleRoadTransportErrorHintIcon;

    @NonNull
    public final TextView vehicleRoadTransportErrorHintTv;

    /**
     * Private, so the only way to get an instance is through bind, which runs every lookup first.
     * Arguments match by position, and many neighbours share a type (TextView, ConstraintLayout,
     * AppCompatImageView), so reordering parameters here or at the call in bind still compiles but
     * points fields at the wrong views; both lists follow the field order.
     */
    private ActivityAddCarBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutHorizontalEditItemBinding allQualityLl,
            @NonNull ConstraintLayout bottomCl, @NonNull ConstraintLayout bottomInput,
            @NonNull InputView carInput, @NonNull TextView carInputCancel,
            @NonNull TextView carInputConfirm, @NonNull LayoutHorizontalEditItemMoreBinding carLengthLl,
            @NonNull LayoutHorizontalEditItemMoreBinding carModelLl,
            @NonNull LayoutHorizontalEditItemBinding carNumLl,
            @NonNull ConstraintLayout carTypeErrorHintCl,
            @NonNull AppCompatImageView carTypeErrorHintIcon,
            @NonNull TextView carTypeErrorHintTv, @NonNull ConstraintLayout carUseErrorHintCl,
            @NonNull AppCompatImageView carUseErrorHintIcon, @NonNull TextView carUseErrorHintTv,
            @NonNull LayoutHorizontalEditItemMoreBinding carVehicleTypeLl,
            @NonNull TextView commitTv, @NonNull LayoutUploadImageBinding driverLicenseBack,
            @NonNull LayoutUploadImageBinding driverLicenseFront,
            @NonNull LayoutHorizontalEditItemMoreBinding energyType,
            @NonNull LayoutHorizontalEditItemBinding hangPlateNumberLl,
            @NonNull ConstraintLayout hangingMaterialsErrorHintCl,
            @NonNull AppCompatImageView hangingMaterialsErrorHintIcon,
            @NonNull TextView hangingMaterialsErrorHintTv, @NonNull ConstraintLayout inputBottom,
            @NonNull KeyboardView inputKeyboard, @NonNull ImageButton isEnergyType,
            @NonNull TextView jumpTv, @NonNull ConstraintLayout leaseInfoCl,
            @NonNull RecyclerView leaseInfoRv, @NonNull TextView leaseInfoTv,
            @NonNull View lineView, @NonNull ConstraintLayout main,
            @NonNull ConstraintLayout mainErrorHintCl, @NonNull AppCompatImageView mainErrorHintIcon,
            @NonNull TextView mainErrorHintTv, @NonNull View outView,
            @NonNull ConstraintLayout picErrorHintCl, @NonNull AppCompatImageView picErrorHintIcon,
            @NonNull TextView picErrorHintTv, @NonNull TextView reasonForRejectionInfoTv,
            @NonNull ConstraintLayout reasonForRejectionLayout,
            @NonNull TextView reasonForRejectionTextTv,
            @NonNull LayoutUploadImageBinding roadNumImg,
            @NonNull LayoutHorizontalEditItemBinding roadNumLl,
            @NonNull UiToolbarLayoutBinding toolbar, @NonNull TextView unbindTv,
            @NonNull ConstraintLayout vehicleRoadTransportErrorHintCl,
            @NonNull AppCompatImageView vehicleRoadTransportErrorHintIcon,
            @NonNull TextView vehicleRoadTransportErrorHintTv) {
        // These are plain assignments with no checks; the non-null values come from bind, which
        // throws before reaching this constructor if any lookup returned null.
        this.rootView = rootView;
        this.allQualityLl = allQualityLl;
        this.bottomCl = bottomCl;
        this.bottomInput = bottomInput;
        this.carInput = carInput;
        this.carInputCancel = carInputCancel;
        this.carInputConfirm = carInputConfirm;
        this.carLengthLl = carLengthLl;
        this.carModelLl = carModelLl;
        this.carNumLl = carNumLl;
        this.carTypeErrorHintCl = carTypeErrorHintCl;
        this.carTypeErrorHintIcon = carTypeErrorHintIcon;
        this.carTypeErrorHintTv = carTypeErrorHintTv;
        this.carUseErrorHintCl = carUseErrorHintCl;
        this.carUseErrorHintIcon = carUseErrorHintIcon;
        this.carUseErrorHintTv = carUseErrorHintTv;
        this.carVehicleTypeLl = carVehicleTypeLl;
        this.commitTv = commitTv;
        this.driverLicenseBack = driverLicenseBack;
        this.driverLicenseFront = driverLicenseFront;
        this.energyType = energyType;
        this.hangPlateNumberLl = hangPlateNumberLl;
        this.hangingMaterialsErrorHintCl = hangingMaterialsErrorHintCl;
        this.hangingMaterialsErrorHintIcon = hangingMaterialsErrorHintIcon;
        this.hangingMaterialsErrorHintTv = hangingMaterialsErrorHintTv;
        this.inputBottom = inputBottom;
        this.inputKeyboard = inputKeyboard;
        this.isEnergyType = isEnergyType;
        this.jumpTv = jumpTv;
        this.leaseInfoCl = leaseInfoCl;
        this.leaseInfoRv = leaseInfoRv;
        this.leaseInfoTv = leaseInfoTv;
        this.lineView = lineView;
        this.main = main;
        this.mainErrorHintCl = mainErrorHintCl;
        this.mainErrorHintIcon = mainErrorHintIcon;
        this.mainErrorHintTv = mainErrorHintTv;
        this.outView = outView;
        this.picErrorHintCl = picErrorHintCl;
        this.picErrorHintIcon = picErrorHintIcon;
        this.picErrorHintTv = picErrorHintTv;
        this.reasonForRejectionInfoTv = reasonForRejectionInfoTv;
        this.reasonForRejectionLayout = reasonForRejectionLayout;
        this.reasonForRejectionTextTv = reasonForRejectionTextTv;
        this.roadNumImg = roadNumImg;
        this.roadNumLl = roadNumLl;
        this.toolbar = toolbar;
        this.unbindTv = unbindTv;
        this.vehicleRoadTransportErrorHintCl = vehicleRoadTransportErrorHintCl;
        this.vehicleRoadTransportErrorHintIcon = vehicleRoadTransportErrorHintIcon;
        this.vehicleRoadTransportErrorHintTv = vehicleRoadTransportErrorHintTv;
    }

    /**
     * Implements ViewBinding by returning the view that inflate created or that was handed to
     * bind, never one of its children.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's XML layout parameters are not built
     * against any container; the caller adds the returned root wherever it belongs.
     */
    @NonNull
    public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the attach
     * step calls parent.addView directly. With attachToParent false, parent may be null and is
     * used only to build layout parameters.
     */
    @NonNull
    public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag so that LayoutInflater returns the inflated root
        // and not the parent; with true it would return parent, and bind would search and cast the
        // wrong tree. Passing parent still gives the root layout parameters suited to that
        // container.
        View root = inflater.inflate(R.layout.activity_add_car, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, using the layout parameters that were
            // attached to it during inflation.
            parent.addView(root);
        }
        // The new root goes through the same lookups as a view passed to bind directly, so an
        // inflated layout that lacks a required id fails here with the exception from bind.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, since it is cast both for main and for
     * the root passed to the constructor. Any other type throws ClassCastException at the first
     * cast, provided every lookup before that cast succeeded; otherwise the missing-id exception
     * comes first.
     */
    @NonNull
    public static ActivityAddCarBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break. Each step
        // stores the id before looking it up, so after a break id always holds the lookup that
        // failed.
        int id;
        // In this labeled block, every break missingId skips the rest of the block, including the
        // return, and continues at the error report after it. Lookups run in the fixed order
        // below, so only the first missing id is reported: if carInput and commitTv were both
        // absent, the message would name carInput alone.
        missingId: {
            id = R.id.allQualityLl;
            // ViewBindings.findChildViewById searches the descendants of rootView for this id and
            // returns null, not an exception, when nothing matches; the null check turns that into
            // the missing-id path.
            View allQualityLl = ViewBindings.findChildViewById(rootView, id);
            if (allQualityLl == null) {
                break missingId;
            }
            // The found view is handed to the nested binding class's bind, and the object it
            // returns is what ends up in the allQualityLl field.
            LayoutHorizontalEditItemBinding binding_allQualityLl = LayoutHorizontalEditItemBinding.bind(allQualityLl);

            id = R.id.bottomCl;
            // The return type is inferred from the variable, so the match is cast to
            // ConstraintLayout on assignment; a view of another class under this id throws
            // ClassCastException instead of taking the missing-id path.
            ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
            if (bottomCl == null) {
                break missingId;
            }

            id = R.id.bottomInput;
            ConstraintLayout bottomInput = ViewBindings.findChildViewById(rootView, id);
            if (bottomInput == null) {
                break missingId;
            }

            // The implicit cast here targets the library's InputView, so a plain text view
            // declared under this id would throw ClassCastException instead of breaking out.
            id = R.id.carInput;
            InputView carInput = ViewBindings.findChildViewById(rootView, id);
            if (carInput == null) {
                break missingId;
            }

            id = R.id.carInputCancel;
            TextView carInputCancel = ViewBindings.findChildViewById(rootView, id);
            if (carInputCancel == null) {
                break missingId;
            }

            id = R.id.carInputConfirm;
            TextView carInputConfirm = ViewBindings.findChildViewById(rootView, id);
            if (carInputConfirm == null) {
                break missingId;
            }

            // Wrapped with LayoutHorizontalEditItemMoreBinding, which also wraps carModelLl,
            // carVehicleTypeLl and energyType, while allQualityLl, carNumLl, hangPlateNumberLl and
            // roadNumLl use LayoutHorizontalEditItemBinding; each child is bound on its own with
            // the class written here.
            id = R.id.carLengthLl;
            View carLengthLl = ViewBindings.findChildViewById(rootView, id);
            if (carLengthLl == null) {
                break missingId;
            }
            LayoutHorizontalEditItemMoreBinding binding_carLengthLl = LayoutHorizontalEditItemMoreBinding.bind(carLengthLl);

            id = R.id.carModelLl;
            View carModelLl = ViewBindings.findChildViewById(rootView, id);
            if (carModelLl == null) {
                break missingId;
            }
            LayoutHorizontalEditItemMoreBinding binding_carModelLl = LayoutHorizontalEditItemMoreBinding.bind(carModelLl);

            id = R.id.carNumLl;
            View carNumLl = ViewBindings.findChildViewById(rootView, id);
            if (carNumLl == null) {
                break missingId;
            }
            LayoutHorizontalEditItemBinding binding_carNumLl = LayoutHorizontalEditItemBinding.bind(carNumLl);

            id = R.id.carTypeErrorHintCl;
            ConstraintLayout carTypeErrorHintCl = ViewBindings.findChildViewById(rootView, id);
            if (carTypeErrorHintCl == null) {
                break missingId;
            }

            id = R.id.carTypeErrorHintIcon;
            AppCompatImageView carTypeErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (carTypeErrorHintIcon == null) {
                break missingId;
            }

            id = R.id.carTypeErrorHintTv;
            TextView carTypeErrorHintTv = ViewBindings.findChildViewById(rootView, id);
            if (carTypeErrorHintTv == null) {
                break missingId;
            }

            id = R.id.carUseErrorHintCl;
            ConstraintLayout carUseErrorHintCl = ViewBindings.findChildViewById(rootView, id);
            if (carUseErrorHintCl == null) {
                break missingId;
            }

            id = R.id.carUseErrorHintIcon;
            AppCompatImageView carUseErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (carUseErrorHintIcon == null) {
                break missingId;
            }

            id = R.id.carUseErrorHintTv;
            TextView carUseErrorHintTv = ViewBindings.findChildViewById(rootView, id);
            if (carUseErrorHintTv == null) {
                break missingId;
            }

            id = R.id.carVehicleTypeLl;
            View carVehicleTypeLl = ViewBindings.findChildViewById(rootView, id);
            if (carVehicleTypeLl == null) {
                break missingId;
            }
            LayoutHorizontalEditItemMoreBinding binding_carVehicleTypeLl = LayoutHorizontalEditItemMoreBinding.bind(carVehicleTypeLl);

            id = R.id.commitTv;
            TextView commitTv = ViewBindings.findChildViewById(rootView, id);
            if (commitTv == null) {
                break missingId;
            }

            // LayoutUploadImageBinding wraps three children in all, driverLicenseBack,
            // driverLicenseFront and roadNumImg, and each gets its own instance bound to its own
            // found view.
            id = R.id.driverLicenseBack;
            View driverLicenseBack = ViewBindings.findChildViewById(rootView, id);
            if (driverLicenseBack == null) {
                break missingId;
            }
            LayoutUploadImageBinding binding_driverLicenseBack = LayoutUploadImageBinding.bind(driverLicenseBack);

            id = R.id.driverLicenseFront;
            View driverLicenseFront = ViewBindings.findChildViewById(rootView, id);
            if (driverLicenseFront == null) {
                break missingId;
            }
            LayoutUploadImageBinding binding_driverLicenseFront = LayoutUploadImageBinding.bind(driverLicenseFront);

            id = R.id.energyType;
            View energyType = ViewBindings.findChildViewById(rootView, id);
            if (energyType == null) {
                break missingId;
            }
            LayoutHorizontalEditItemMoreBinding binding_energyType = LayoutHorizontalEditItemMoreBinding.bind(energyType);

            id = R.id.hangPlateNumberLl;
            View hangPlateNumberLl = ViewBindings.findChildViewById(rootView, id);
            if (hangPlateNumberLl == null) {
                break missingId;
            }
            LayoutHorizontalEditItemBinding binding_hangPlateNumberLl = LayoutHorizontalEditItemBinding.bind(hangPlateNumberLl);

            id = R.id.hangingMaterialsErrorHintCl;
            ConstraintLayout hangingMaterialsErrorHintCl = ViewBindings.findChildViewById(rootView, id);
            if (hangingMaterialsErrorHintCl == null) {
                break missingId;
            }

            id = R.id.hangingMaterialsErrorHintIcon;
            AppCompatImageView hangingMaterialsErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hangingMaterialsErrorHintIcon == null) {
                break missingId;
            }

            id = R.id.hangingMaterialsErrorHintTv;
            TextView hangingMaterialsErrorHintTv = ViewBindings.findChildViewById(rootView, id);
            if (hangingMaterialsErrorHintTv == null) {
                break missingId;
            }

            id = R.id.inputBottom;
            ConstraintLayout inputBottom = ViewBindings.findChildViewById(rootView, id);
            if (inputBottom == null) {
                break missingId;
            }

            id = R.id.inputKeyboard;
            KeyboardView inputKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (inputKeyboard == null) {
                break missingId;
            }

            // Looked up independently of energyType: this one is an ImageButton held directly, the
            // other a wrapped child, and neither lookup depends on the other.
            id = R.id.isEnergyType;
            ImageButton isEnergyType = ViewBindings.findChildViewById(rootView, id);
            if (isEnergyType == null) {
                break missingId;
            }

            id = R.id.jumpTv;
            TextView jumpTv = ViewBindings.findChildViewById(rootView, id);
            if (jumpTv == null) {
                break missingId;
            }

            id = R.id.leaseInfoCl;
            ConstraintLayout leaseInfoCl = ViewBindings.findChildViewById(rootView, id);
            if (leaseInfoCl == null) {
                break missingId;
            }

            // Only the RecyclerView reference is taken here; this class sets no adapter or layout
            // manager, so callers must attach those before it can show items.
            id = R.id.leaseInfoRv;
            RecyclerView leaseInfoRv = ViewBindings.findChildViewById(rootView, id);
            if (leaseInfoRv == null) {
                break missingId;
            }

            id = R.id.leaseInfoTv;
            TextView leaseInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (leaseInfoTv == null) {
                break missingId;
            }

            // Targets typed as plain View, such as lineView and outView, accept any view class
            // under their ids, so their implicit cast cannot fail.
            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The root is not searched by id, because findChildViewById looks only below rootView.
            // The cast reuses the root itself, so main and rootView end up as the same object.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.mainErrorHintCl;
            ConstraintLayout mainErrorHintCl = ViewBindings.findChildViewById(rootView, id);
            if (mainErrorHintCl == null) {
                break missingId;
            }

            id = R.id.mainErrorHintIcon;
            AppCompatImageView mainErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainErrorHintIcon == null) {
                break missingId;
            }

            id = R.id.mainErrorHintTv;
            TextView mainErrorHintTv = ViewBindings.findChildViewById(rootView, id);
            if (mainErrorHintTv == null) {
                break missingId;
            }

            id = R.id.outView;
            View outView = ViewBindings.findChildViewById(rootView, id);
            if (outView == null) {
                break missingId;
            }

            id = R.id.picErrorHintCl;
            ConstraintLayout picErrorHintCl = ViewBindings.findChildViewById(rootView, id);
            if (picErrorHintCl == null) {
                break missingId;
            }

            id = R.id.picErrorHintIcon;
            AppCompatImageView picErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (picErrorHintIcon == null) {
                break missingId;
            }

            id = R.id.picErrorHintTv;
            TextView picErrorHintTv = ViewBindings.findChildViewById(rootView, id);
            if (picErrorHintTv == null) {
                break missingId;
            }

            id = R.id.reasonForRejectionInfoTv;
            TextView reasonForRejectionInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (reasonForRejectionInfoTv == null) {
                break missingId;
            }

            id = R.id.reasonForRejectionLayout;
            ConstraintLayout reasonForRejectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonForRejectionLayout == null) {
                break missingId;
            }

            id = R.id.reasonForRejectionTextTv;
            TextView reasonForRejectionTextTv = ViewBindings.findChildViewById(rootView, id);
            if (reasonForRejectionTextTv == null) {
                break missingId;
            }

            id = R.id.roadNumImg;
            View roadNumImg = ViewBindings.findChildViewById(rootView, id);
            if (roadNumImg == null) {
                break missingId;
            }
            LayoutUploadImageBinding binding_roadNumImg = LayoutUploadImageBinding.bind(roadNumImg);

            id = R.id.roadNumLl;
            View roadNumLl = ViewBindings.findChildViewById(rootView, id);
            if (roadNumLl == null) {
                break missingId;
            }
            LayoutHorizontalEditItemBinding binding_roadNumLl = LayoutHorizontalEditItemBinding.bind(roadNumLl);

            // The toolbar child is wrapped with UiToolbarLayoutBinding, so its inner views are
            // reached through the toolbar field rather than through fields of this class.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.unbindTv;
            TextView unbindTv = ViewBindings.findChildViewById(rootView, id);
            if (unbindTv == null) {
                break missingId;
            }

            id = R.id.vehicleRoadTransportErrorHintCl;
            ConstraintLayout vehicleRoadTransportErrorHintCl = ViewBindings.findChildViewById(rootView, id);
            if (vehicleRoadTransportErrorHintCl == null) {
                break missingId;
            }

            id = R.id.vehicleRoadTransportErrorHintIcon;
            AppCompatImageView vehicleRoadTransportErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (vehicleRoadTransportErrorHintIcon == null) {
                break missingId;
            }

            // This is the last lookup: control reaches the return below only when it and every
            // earlier lookup found a view.
            id = R.id.vehicleRoadTransportErrorHintTv;
            TextView vehicleRoadTransportErrorHintTv = ViewBindings.findChildViewById(rootView, id);
            if (vehicleRoadTransportErrorHintTv == null) {
                break missingId;
            }

            // Builds the instance from the local results, passing the wrapper bindings instead of
            // the raw views for wrapped children. The cast root is passed twice, once as rootView
            // and once as main.
            return new ActivityAddCarBinding((ConstraintLayout) rootView, binding_allQualityLl,
                    bottomCl, bottomInput, carInput, carInputCancel, carInputConfirm,
                    binding_carLengthLl, binding_carModelLl, binding_carNumLl, carTypeErrorHintCl,
                    carTypeErrorHintIcon, carTypeErrorHintTv, carUseErrorHintCl, carUseErrorHintIcon,
                    carUseErrorHintTv, binding_carVehicleTypeLl, commitTv, binding_driverLicenseBack,
                    binding_driverLicenseFront, binding_energyType, binding_hangPlateNumberLl,
                    hangingMaterialsErrorHintCl, hangingMaterialsErrorHintIcon,
                    hangingMaterialsErrorHintTv, inputBottom, inputKeyboard, isEnergyType, jumpTv,
                    leaseInfoCl, leaseInfoRv, leaseInfoTv, lineView, main, mainErrorHintCl,
                    mainErrorHintIcon, mainErrorHintTv, outView, picErrorHintCl, picErrorHintIcon,
                    picErrorHintTv, reasonForRejectionInfoTv, reasonForRejectionLayout,
                    reasonForRejectionTextTv, binding_roadNumImg, binding_roadNumLl, binding_toolbar,
                    unbindTv, vehicleRoadTransportErrorHintCl, vehicleRoadTransportErrorHintIcon,
                    vehicleRoadTransportErrorHintTv);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // resource name in the form package:id/entry, so a failed carInput lookup yields a name
        // ending in id/carInput.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly filled binding; the message carries
        // the resource name from the step that broke out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
