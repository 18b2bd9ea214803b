/*
 * Binds an icon and a label that a layout adds directly into a caller's parent. inflateInto
 * attaches the layout's views to the parent and then binds the parent itself, so the root is the
 * parent and both children are found beneath it. Bind can also be called on any view that already
 * holds both ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ImageLabelBinding implements ViewBinding{
    @NonNull
    private final View root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private ImageLabelBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ImageLabelBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent and returns parent. That
        // is why the result is ignored and parent is passed to bind.
        inflater.inflate(CommonResourceIds.image_label, parent);
        return bind(parent);
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            // The image id is checked before the label id, so with both missing the message names
            // the image id.
            id = ResourceIds.image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ImageLabelBinding(rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
