/*
 * Binds a FrameLayout-rooted layout that holds one TextView. bind finds the TextView by ID and
 * returns the binding, or throws a NullPointerException carrying the missing view's resource name.
 * There are no inflate helpers here, so callers inflate the layout themselves and pass its root
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView textView;

    private FrameTextBinding(@NonNull FrameLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // Named index, but it holds a resource ID; it is read only after the failed lookup assigns
        // it.
        int index = 0;
        TextView textView = ViewBindings.findChildViewById(rootView, ResourceIds.frame_text);
        if (textView == null) {
            index = ResourceIds.frame_text;
        } else {
            // The FrameLayout cast runs only once the TextView is found, so a missing child is
            // reported before a wrong root type.
            return new FrameTextBinding((FrameLayout) rootView, textView);
        }
        String name = rootView.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
