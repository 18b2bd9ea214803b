/*
 * Binds a single text view that a layout adds straight into a caller's parent. inflateInto
 * attaches the layout to the parent and then binds the parent itself. getRoot therefore returns
 * the caller's view, and text is found beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class SingleTextBinding implements ViewBinding{
    @NonNull
    private final View root;

    @NonNull
    public final TextView text;

    private SingleTextBinding(@NonNull View root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Raises a NullPointerException naming the parameter before inflation, since the
        // annotation is not checked at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns it, so bind gets the parent
        // rather than a new root.
        inflater.inflate(CommonResourceIds.single_text, parent);
        return bind(parent);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block with its id for the exception below.
        int id;
        missingId: {
            id = ResourceIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new SingleTextBinding(rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
