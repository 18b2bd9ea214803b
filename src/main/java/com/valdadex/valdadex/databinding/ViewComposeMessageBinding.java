/*
 * Binds the view_compose_message layout: a title, an EditText, an image, two ConstraintLayout
 * containers and four buttons. inflate adds the layout's views into a caller-given parent and
 * binds that parent, so the parent becomes the root. bind checks nine IDs in order and throws a
 * NullPointerException naming the first missing one. Only with all nine found does it call the
 * private constructor, so every public field of an instance is set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewComposeMessageBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button cancelImageButton;

    @NonNull
    public final Button cancelTextButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout imageContainer;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final Button sendImageButton;

    @NonNull
    public final Button sendTextButton;

    @NonNull
    public final ConstraintLayout textContainer;

    @NonNull
    public final TextView titleText;

    private ViewComposeMessageBinding(@NonNull View rootView, @NonNull Button cancelImageButton,
                                      @NonNull Button cancelTextButton, @NonNull ImageView image,
                                      @NonNull ConstraintLayout imageContainer,
                                      @NonNull EditText inputText, @NonNull Button sendImageButton,
                                      @NonNull Button sendTextButton,
                                      @NonNull ConstraintLayout textContainer,
                                      @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelImageButton = cancelImageButton;
        this.cancelTextButton = cancelTextButton;
        this.image = image;
        this.imageContainer = imageContainer;
        this.inputText = inputText;
        this.sendImageButton = sendImageButton;
        this.sendTextButton = sendTextButton;
        this.textContainer = textContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // parent is checked first, so null fails with the message "parent" before inflation. The
        // two-argument inflate attaches the new views to parent, and bind searches that parent for
        // the IDs.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_compose_message, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewComposeMessageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves this labeled block early, with id still set to that ID. For
        // example, with image and image_container present but input_text absent, the fifth lookup
        // breaks out. send_image_button, send_text_button, text_container and title_text are then
        // never looked up.
        missingId: {
            id = R.id.cancel_image_button;
            Button cancelImageButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelImageButton == null) {
                break missingId;
            }

            id = R.id.cancel_text_button;
            Button cancelTextButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextButton == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_container;
            ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            // The result is assigned to EditText, so a view of another class under input_text
            // throws ClassCastException instead of the missing-view error.
            id = R.id.input_text;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.send_image_button;
            Button sendImageButton = ViewBindings.findChildViewById(rootView, id);
            if (sendImageButton == null) {
                break missingId;
            }

            id = R.id.send_text_button;
            Button sendTextButton = ViewBindings.findChildViewById(rootView, id);
            if (sendTextButton == null) {
                break missingId;
            }

            id = R.id.text_container;
            ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Four arguments are Buttons and two are ConstraintLayouts, so the order must follow
            // the constructor's parameters exactly; a swap would compile but bind the wrong button
            // to a field.
            return new ViewComposeMessageBinding(rootView, cancelImageButton, cancelTextButton,
                    image, imageContainer, inputText, sendImageButton, sendTextButton, textContainer,
                    titleText);
        }
        // Gives the full resource name of the failed ID. For example, it gives
        // "com.valdadex.valdadex:id/input_text" when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds one ID only, even when several views are missing, because the search
        // stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
