/*
 * Gives typed handles to nineteen child views of a cell layout with a FrameLayout root: two
 * buttons, a check box, an inner ConstraintLayout, an image, a divider, a nested
 * ShippingBuyingSellingCell and twelve text views. There is no inflate here, so the caller
 * inflates the layout and passes its root to bind. bind tries the nineteen ids in a fixed order,
 * stops at the first that resolves to nothing and throws with that id's resource name. Only when
 * all are found does it cast the root and build the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.R;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor leaves bind as the only way to get an instance, and every field is final
 * and assigned exactly once there.
 */
public final class ShippingBuyingSellingCellBinding implements ViewBinding {
    /**
     * The FrameLayout given to bind; getRoot returns it with that type, so callers can use
     * FrameLayout methods on it without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Declared as a plain View, so whatever class sits under id R8 is accepted by the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * A ShippingBuyingSellingCell found inside this layout's own tree; bind only stores it and
     * never calls into it.
     */
    @NonNull
    public final ShippingBuyingSellingCell cell;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView eleventhText;

    @NonNull
    public final TextView twelfthText;

    /**
     * Takes the twenty views in the same order bind passes them; with so many TextView parameters
     * in a row, swapping two arguments would still compile and give fields the wrong views.
     */
    private ShippingBuyingSellingCellBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull View divider, @NonNull ShippingBuyingSellingCell cell,
            @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
            @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText,
            @NonNull TextView eleventhText, @NonNull TextView twelfthText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
        this.cell = cell;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingBuyingSellingCellBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in the order I0, P0, T1, g3, f6, J6, L6, N6, U6, R8, cc, fd, Fd, Nd, Td, ge,
        // ke, oe, Ae; for example, if the first nine resolve but R8 does not, the block is left
        // with id set to R8 and the last nine ids are never looked up.
        missingId: {
            id = R.ResourceIds.I0;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.ResourceIds.P0;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.ResourceIds.T1;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.ResourceIds.g3;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.f6;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.ResourceIds.J6;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ResourceIds.L6;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.ResourceIds.N6;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.ResourceIds.U6;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.ResourceIds.R8;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.ResourceIds.cc;
            // The generic lookup infers this type, so a view under id cc that is not a
            // ShippingBuyingSellingCell throws ClassCastException here instead of being reported
            // as missing.
            ShippingBuyingSellingCell cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            id = R.ResourceIds.fd;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.ResourceIds.Fd;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.ResourceIds.Nd;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = R.ResourceIds.Td;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            id = R.ResourceIds.ge;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingId;
            }

            id = R.ResourceIds.ke;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingId;
            }

            id = R.ResourceIds.oe;
            TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
            if (eleventhText == null) {
                break missingId;
            }

            id = R.ResourceIds.Ae;
            TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
            if (twelfthText == null) {
                break missingId;
            }

            // Only reached after all nineteen lookups succeed; the FrameLayout cast comes last, so
            // a missing child is always what gets reported when both problems exist.
            return new ShippingBuyingSellingCellBinding((FrameLayout) rootView, firstButton,
                    secondButton, checkBox, constraintLayout, imageView, firstText, secondText,
                    thirdText, fourthText, divider, cell, fifthText, sixthText, seventhText,
                    eighthText, ninthText, tenthText, eleventhText, twelfthText);
        }
        // getResourceName expands the numeric id into package:type/entry for the message; an id
        // these resources do not know makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
