/*
 * Binds a detail-row layout that is inflated straight into a caller's parent, so the parent itself
 * serves as the binding root. inflateInto attaches the layout's views to the parent and then calls
 * bind on that parent. Bind looks up five children in order and throws, naming the first one
 * absent. The header field is filled from the divider id and the detail field from the title id.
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

public final class DetailRowBinding2 implements ViewBinding{
    /**
     * Holds whatever view was passed to bind; after inflateInto it is the caller's parent, not a
     * view created here.
     */
    @NonNull
    private final View root;

    @NonNull
    public final View header;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView detail;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView value;

    private DetailRowBinding2(@NonNull View root, @NonNull View header, @NonNull TextView subtitle,
            @NonNull TextView detail, @NonNull View separator, @NonNull TextView value) {
        this.root = root;
        this.header = header;
        this.subtitle = subtitle;
        this.detail = detail;
        this.separator = separator;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DetailRowBinding2 inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check raises a
        // NullPointerException naming the parameter before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so its result is not
        // needed and bind is given the parent directly.
        inflater.inflate(CommonResourceIds.detail_row, parent);
        return bind(parent);
    }

    @NonNull
    public static DetailRowBinding2 bind(@NonNull View rootView) {
        // The first required child that is missing leaves the block with its id for the exception below.
        int id;
        missingId: {
            id = ResourceIds.divider;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new DetailRowBinding2(rootView, header, subtitle, detail, separator, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
