/*
 * Holds typed references to five required views of the layout CommonResourceIds.shipping. Unlike
 * ScrollFormBinding, inflate requires a parent, inflates the layout into it and binds the parent
 * itself, so getRoot() returns that parent. bind looks up the children in a fixed order and throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.components.ButtonGroup;
import com.valdadex.valdadex.components.CombinedShippingTag;

import java.util.Objects;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ShippingBinding implements ViewBinding {
    /**
     * Whatever View bind received. No cast is made, so any View type works as long as the five
     * children exist under it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SwitchMaterial switchView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ButtonGroup buttonGroup;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CombinedShippingTag shippingTag;

    private ShippingBinding(@NonNull View rootView, @NonNull SwitchMaterial switchView,
                            @NonNull LinearLayout container, @NonNull ButtonGroup buttonGroup,
                            @NonNull TextView titleView, @NonNull CombinedShippingTag shippingTag) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.container = container;
        this.buttonGroup = buttonGroup;
        this.titleView = titleView;
        this.shippingTag = shippingTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingBinding inflate(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before inflation starts.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, which is why bind can
        // start its lookups from parent.
        inflater.inflate(CommonResourceIds.shipping, parent);
        return bind(parent);
    }

    @NonNull
    public static ShippingBinding bind(@NonNull View rootView) {
        int id;
        // As in ScrollFormBinding, a failed lookup breaks out with id still set to the missing
        // view's resource.
        missingId: {
            id = ResourceIds.switchView;
            SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = ResourceIds.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.buttonGroup;
            ButtonGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = ResourceIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.shippingTag;
            CombinedShippingTag shippingTag = ViewBindings.findChildViewById(rootView, id);
            if (shippingTag == null) {
                break missingId;
            }

            return new ShippingBinding(rootView, switchView, container, buttonGroup, titleView,
                    shippingTag);
        }

        // Reached only through a break; the message carries the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
