package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/**
 * Binding for a title layout containing a {@link TextView}.
 */
public final class TitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    private TitleBinding(LinearLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout without attaching it to a parent container.
     */
    public static TitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attaching it to an existing parent.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets attachToParent false and the view is added separately, so parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(CommonResourceIds.titleRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing root view to a new binding instance.
     */
    public static TitleBinding bind(View rootView) {
        // With a single required child, a plain if/else replaces the labeled block. The root must
        // be a LinearLayout or the cast throws ClassCastException.
        int id = ResourceIds.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            return new TitleBinding((LinearLayout) rootView, titleText);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
