/*
 * Binds the view_combined_shipping_tag layout: an icon, a main container and four text labels, two
 * of them for the price. inflate adds the layout's views into a caller-supplied parent and then
 * binds that parent, so the parent is the root returned by getRoot. bind looks the six IDs up in a
 * fixed order. It either builds an instance with all of them or throws a NullPointerException
 * naming the first one absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewCombinedShippingTagBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView combinedShippingIcon;

    @NonNull
    public final TextView combinedShippingLabel;

    @NonNull
    public final TextView daysLabel;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final TextView priceInlineLabel;

    @NonNull
    public final TextView priceWrappedLabel;

    private ViewCombinedShippingTagBinding(@NonNull View rootView,
                                           @NonNull ImageView combinedShippingIcon,
                                           @NonNull TextView combinedShippingLabel,
                                           @NonNull TextView daysLabel,
                                           @NonNull LinearLayout mainContainer,
                                           @NonNull TextView priceInlineLabel,
                                           @NonNull TextView priceWrappedLabel) {
        this.rootView = rootView;
        this.combinedShippingIcon = combinedShippingIcon;
        this.combinedShippingLabel = combinedShippingLabel;
        this.daysLabel = daysLabel;
        this.mainContainer = mainContainer;
        this.priceInlineLabel = priceInlineLabel;
        this.priceWrappedLabel = priceWrappedLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCombinedShippingTagBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // Checks parent before inflating, so a null parent gives a NullPointerException with
        // message "parent" and no views are created. Otherwise the two-argument inflate attaches
        // the views to parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_combined_shipping_tag, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCombinedShippingTagBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Any failed check breaks out of this labeled block to the error path, with id still
        // holding the failed ID. For example, if days_label is absent, the third lookup breaks
        // out, main_container and both price labels go unchecked, and the message names
        // days_label.
        missingId: {
            id = R.id.combined_shipping_icon;
            ImageView combinedShippingIcon = ViewBindings.findChildViewById(rootView, id);
            if (combinedShippingIcon == null) {
                break missingId;
            }

            id = R.id.combined_shipping_label;
            TextView combinedShippingLabel = ViewBindings.findChildViewById(rootView, id);
            if (combinedShippingLabel == null) {
                break missingId;
            }

            id = R.id.days_label;
            TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
            if (daysLabel == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // Both price labels are required, so a layout that defines only one of them cannot be
            // bound.
            id = R.id.price_inline_label;
            TextView priceInlineLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceInlineLabel == null) {
                break missingId;
            }

            id = R.id.price_wrapped_label;
            TextView priceWrappedLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceWrappedLabel == null) {
                break missingId;
            }

            // Several arguments are TextViews, so the order must follow the constructor exactly; a
            // swap would compile and put the wrong label in a field.
            return new ViewCombinedShippingTagBinding(rootView, combinedShippingIcon,
                    combinedShippingLabel, daysLabel, mainContainer, priceInlineLabel,
                    priceWrappedLabel);
        }
        // Resolves the failing ID to a name such as "com.valdadex.valdadex:id/main_container".
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it reaches the caller without any declared throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
