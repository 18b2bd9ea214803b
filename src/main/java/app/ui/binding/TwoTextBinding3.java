/*
 * Binds two text views from a layout inflated into a caller-supplied parent, which becomes the
 * binding's root; bind looks up h3 then Ye and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding3 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoTextBinding3(@NonNull View rootView, @NonNull TextView firstText,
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

    /**
     * Works on any view whose children contain views with both ids, not only one produced by
     * inflate; a view that is not a ViewGroup has no children, so h3 is reported missing.
     */
    @NonNull
    public static TwoTextBinding3 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.ResourceIds.h3;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ResourceIds.Ye;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new TwoTextBinding3(rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The returned view is ignored because the two-argument inflate returns parent itself;
        // binding parent means the lookups can also match a same-id view the parent already held.
        inflater.inflate(R.CommonResourceIds.A2, parent);
        return bind(parent);
    }
}
