/*
 * Holds typed references to the views of the layout CommonResourceIds.scrollForm. inflate creates
 * the view tree and hands it to bind, which looks up each required child by id in a fixed order
 * and passes them all to the private constructor. A missing child ends in a NullPointerException
 * naming its id. The root must itself be a NestedScrollView, because it also serves as the
 * scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ScrollFormBinding implements ViewBinding {
    /**
     * The same object as scrollView, since bind passes the root for both.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final EditText descriptionInput;

    @NonNull
    public final TextView descriptionLabel;

    /**
     * Bound to the root itself, not to a child, so the layout's top element must be a
     * NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final EditText shippingInput;

    @NonNull
    public final TextView shippingLabel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final View loadingTint;

    @NonNull
    public final ProgressBar loadingSpinner;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull TextView labelView,
                              @NonNull EditText descriptionInput,
                              @NonNull TextView descriptionLabel,
                              @NonNull NestedScrollView scrollView, @NonNull EditText priceInput,
                              @NonNull TextView priceLabel, @NonNull EditText shippingInput,
                              @NonNull TextView shippingLabel, @NonNull ProgressBar progressBar,
                              @NonNull View divider, @NonNull ImageView imageView,
                              @NonNull Guideline guideline, @NonNull TextView hintView,
                              @NonNull ImageView previewImage, @NonNull View loadingTint,
                              @NonNull ProgressBar loadingSpinner) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.descriptionInput = descriptionInput;
        this.descriptionLabel = descriptionLabel;
        this.scrollView = scrollView;
        this.priceInput = priceInput;
        this.priceLabel = priceLabel;
        this.shippingInput = shippingInput;
        this.shippingLabel = shippingLabel;
        this.progressBar = progressBar;
        this.divider = divider;
        this.imageView = imageView;
        this.guideline = guideline;
        this.hintView = hintView;
        this.previewImage = previewImage;
        this.loadingTint = loadingTint;
        this.loadingSpinner = loadingSpinner;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is not part of any
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so attaching is done here by addView. A given parent
        // still supplies layout parameters. With attachToParent true, parent must not be null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(CommonResourceIds.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of the required views that is missing,
     * checked in field order. A root that is not a NestedScrollView throws ClassCastException at
     * the cast below.
     */
    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the resource
        // it was looking for, so the throw below can name it without a separate variable per view.
        missingId: {
            id = ResourceIds.labelView;
            // findChildViewById searches below rootView only, not rootView itself, and returns
            // null when no view has the id.
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ResourceIds.descriptionInput;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = ResourceIds.descriptionLabel;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            // The root is cast here rather than looked up. Because this comes after the first
            // three checks, a missing labelView, descriptionInput or descriptionLabel is reported
            // before a wrong root type.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = ResourceIds.priceInput;
            EditText priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = ResourceIds.priceLabel;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = ResourceIds.shippingInput;
            EditText shippingInput = ViewBindings.findChildViewById(rootView, id);
            if (shippingInput == null) {
                break missingId;
            }

            id = ResourceIds.shippingLabel;
            TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
            if (shippingLabel == null) {
                break missingId;
            }

            id = ResourceIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = ResourceIds.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = ResourceIds.loadingTint;
            View loadingTint = ViewBindings.findChildViewById(rootView, id);
            if (loadingTint == null) {
                break missingId;
            }

            id = ResourceIds.loadingSpinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument is non-null here.
            return new ScrollFormBinding((NestedScrollView) rootView, labelView, descriptionInput,
                    descriptionLabel, scrollView, priceInput, priceLabel, shippingInput,
                    shippingLabel, progressBar, divider, imageView, guideline,
                    hintView, previewImage, loadingTint, loadingSpinner);
        }

        // Only reached through a break, so id is the first missing view in lookup order.
        // getResourceName turns it into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
