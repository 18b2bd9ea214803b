/*
 * Wraps a layout whose root is a FrameLayout holding one required message TextView. inflate builds
 * the layout, optionally attaches it to parent, and binds the result. bind can also be used on a
 * view built elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageText;

    private EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent without adding it. Attaching is done just below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(CommonResourceIds.emptyState, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View root) {
        int id;
        id = ResourceIds.emptyStateMessageText;
        TextView messageText = ViewBindings.findChildViewById(root, id);
        if (messageText == null) {
            String missingId =
                    root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a FrameLayout; any other view type fails here
        // with ClassCastException.
        return new EmptyStateBinding((FrameLayout) root, messageText);
    }
}
