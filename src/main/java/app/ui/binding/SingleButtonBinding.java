/*
 * Binds the single button of a layout whose views are inflated straight into a caller's parent,
 * which makes that parent the binding's root. bind either finds the button under D0 or throws with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button button;

    private SingleButtonBinding(@NonNull View rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * Returns the view passed to bind, which after inflate is the caller's parent, not a view
     * created from the layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.ResourceIds.D0;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new SingleButtonBinding(rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent; repeating it on one parent adds a
        // second button, and bind then picks the first match in child order.
        inflater.inflate(R.CommonResourceIds.z2, parent);
        return bind(parent);
    }
}
