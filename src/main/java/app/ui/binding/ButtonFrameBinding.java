/*
 * Holds typed references to a FrameLayout root and its one required button. The root comes either
 * from inflating the button frame layout or from a view the caller already has. Both inflate
 * overloads end in bind, which finds the button by id and throws if it is absent, so a returned
 * binding always has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ButtonFrameBinding implements ViewBinding{
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Button actionButton;

    private ButtonFrameBinding(@NonNull FrameLayout root, @NonNull Button actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is off here so the layout's own root, not the parent, goes to bind. Parent is
        // still passed so it can build layout params for the root. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(CommonResourceIds.button_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonFrameBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block with its id for the exception below.
        int id;
        missingId: {
            id = ResourceIds.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after the button
            // was found.
            return new ButtonFrameBinding((FrameLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
