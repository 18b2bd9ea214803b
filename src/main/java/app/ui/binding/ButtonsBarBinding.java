/*
 * Binds two buttons from a layout that is inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding root. inflate adds the layout's views to the parent and hands
 * the parent to bind. bind finds both buttons beneath it or throws, naming the first one it did
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ButtonsBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    private ButtonsBarBinding(@NonNull View rootView, @NonNull MaterialButton firstButton,
                              @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonsBarBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so this explicit test makes a null
        // parent fail here with a named exception instead of somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why parent, not
        // the returned view, is bound next.
        inflater.inflate(CommonResourceIds.buttonsBar, parent);
        return bind(parent);
    }

    @NonNull
    public static ButtonsBarBinding bind(@NonNull View root) {
        int id;
        id = ResourceIds.firstButton;
        MaterialButton firstButton = ViewBindings.findChildViewById(root, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(root, id);
            if (secondButton != null) {
                return new ButtonsBarBinding(root, firstButton, secondButton);
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
