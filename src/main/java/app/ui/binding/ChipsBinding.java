/*
 * Binds two linear layouts, a label and a horizontal scroll view from a layout inflated straight
 * into the caller's parent, which then serves as the root. inflate attaches the views and passes
 * the parent to bind. bind looks the four views up in a fixed order and builds the binding only if
 * every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ChipsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final HorizontalScrollView scrollView;

    private ChipsBinding(@NonNull View rootView, @NonNull LinearLayout firstLayout,
                         @NonNull LinearLayout secondLayout, @NonNull TextView labelText,
                         @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.labelText = labelText;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipsBinding inflate(@NonNull LayoutInflater inflater,
                                       @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with an
        // exception that names the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the views, so the parent is the view
        // that holds them and is what gets bound.
        inflater.inflate(CommonResourceIds.chips, parent);
        return bind(parent);
    }

    @NonNull
    public static ChipsBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so after a failed lookup it still holds that view's
        // ID. For example, if labelText is missing, the check for scrollView never runs and the
        // message names the chipsLabelText resource.
        int id;
        id = ResourceIds.chipsFirstLayout;
        LinearLayout firstLayout = ViewBindings.findChildViewById(root, id);
        if (firstLayout != null) {
            id = ResourceIds.chipsSecondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(root, id);
            if (secondLayout != null) {
                id = ResourceIds.chipsLabelText;
                TextView labelText = ViewBindings.findChildViewById(root, id);
                if (labelText != null) {
                    id = ResourceIds.chipsScrollView;
                    HorizontalScrollView scrollView = ViewBindings.findChildViewById(root, id);
                    if (scrollView != null) {
                        return new ChipsBinding(root, firstLayout, secondLayout, labelText, scrollView);
                    }
                }
            }
        }

        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
