/*
 * Wraps a view that is itself a FrameLayout, exposing it both as the root and as container, with
 * no child lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding{
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    private FrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same cast object fills both fields, so root and container are always one view. A
        // non-FrameLayout throws ClassCastException here.
        FrameLayout container = (FrameLayout) rootView;
        return new FrameBinding(container, container);
    }
}
