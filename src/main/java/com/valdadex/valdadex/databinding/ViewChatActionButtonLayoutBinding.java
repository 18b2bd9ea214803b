/*
 * Binds the view_chat_action_button_layout layout, whose top view must be a LinearLayout. The
 * inflate overloads build the layout as a separate tree, optionally add it to a parent, and pass
 * its top view to bind. bind looks up compose_text and image_button beneath the root and throws a
 * NullPointerException naming whichever is missing first. It uses the root itself for the
 * container field.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ViewChatActionButtonLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView composeText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout imageButton;

    private ViewChatActionButtonLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView composeText,
                                              @NonNull LinearLayout container,
                                              @NonNull LinearLayout imageButton) {
        this.rootView = rootView;
        this.composeText = composeText;
        this.container = container;
        this.imageButton = imageButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new tree detached, with no parent to provide layout params for its top view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Never attaches during inflation. With attachToParent true the parent must be non-null,
        // since addView is then called on it.
        View root = inflater.inflate(R.layout.view_chat_action_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatActionButtonLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.compose_text;
            TextView composeText = ViewBindings.findChildViewById(rootView, id);
            if (composeText == null) {
                break missingId;
            }

            // The root view itself is the container.
            LinearLayout container = (LinearLayout) rootView;

            // image_button is looked up only after the container is taken from the root, so a root
            // of the wrong class throws ClassCastException before this lookup runs.
            id = R.id.image_button;
            LinearLayout imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            // container and the root are one object, so getRoot() and the container field return
            // the same view.
            return new ViewChatActionButtonLayoutBinding((LinearLayout) rootView, composeText,
                    container, imageButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
