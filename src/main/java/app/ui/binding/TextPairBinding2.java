/*
 * Binds two text views from a layout inflated straight into the caller's parent, which becomes the
 * root. inflate attaches the views and binds the parent. bind finds the first and then the second
 * text view and throws, naming whichever is missing first.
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

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TextPairBinding2(@NonNull View rootView, @NonNull TextView firstText,
                            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with an
        // exception naming the argument, before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating into a non-null root attaches the views to it, which is why parent, and not
        // the return value, is passed to bind.
        inflater.inflate(CommonResourceIds.textPair, parent);
        return bind(parent);
    }

    @NonNull
    public static TextPairBinding2 bind(@NonNull View root) {
        int id;
        id = ResourceIds.textPairFirstText;
        TextView firstText = ViewBindings.findChildViewById(root, id);
        if (firstText != null) {
            id = ResourceIds.textPairSecondText;
            TextView secondText = ViewBindings.findChildViewById(root, id);
            if (secondText != null) {
                return new TextPairBinding2(root, firstText, secondText);
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
