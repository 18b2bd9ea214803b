/*
 * Gives typed access to an ImageView and an EditText from a layout inflated straight into a
 * caller's parent. inflateInto adds the layout's views to that parent and binds against it, so the
 * parent becomes the root and both views are looked up beneath it. A missing view makes bind throw
 * a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ImageEditBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final EditText editText;

    private ImageEditBinding(@NonNull View root, @NonNull ImageView imageView, @NonNull EditText editText) {
        this.root = root;
        this.imageView = imageView;
        this.editText = editText;
    }

    @NonNull
    public static ImageEditBinding bind(@NonNull View rootView) {
        // Assigned by the failing lookup before the throw, so the initial 0 is never used.
        int missing = 0;
        ImageView imageView = ViewBindings.findChildViewById(rootView, ResourceIds.image_edit_image);
        if (imageView == null) {
            missing = ResourceIds.image_edit_image;
        } else {
            EditText editText = ViewBindings.findChildViewById(rootView, ResourceIds.image_edit_text);
            if (editText == null) {
                missing = ResourceIds.image_edit_text;
            } else {
                // The root is stored uncast as a plain View, so any view type can serve as the
                // root here.
                return new ImageEditBinding(rootView, imageView, editText);
            }
        }
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /** Inflates the layout straight into {@code parent}, which then serves as the root. */
    @NonNull
    public static ImageEditBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the ImageView and EditText are then
        // found among parent's descendants.
        inflater.inflate(CommonResourceIds.image_edit, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
