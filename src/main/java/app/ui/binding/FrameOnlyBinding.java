/*
 * Binds an already inflated LinearLayout root and its FrameLayout child with the frame_container
 * id, exposed under the field name container. There is no inflate method, so callers supply the
 * view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class FrameOnlyBinding implements ViewBinding{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    private FrameOnlyBinding(@NonNull LinearLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameOnlyBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block with its id for the exception below.
        int id;
        missingId: {
            // Only this one id is searched. If it is absent, id still holds it after the break,
            // and getResourceName turns it into the name shown in the exception.
            id = ResourceIds.frame_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new FrameOnlyBinding((LinearLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
