/*
 * Binds the view_combined_shipping_settings layout: a Material switch, a LinearLayout container, a
 * ValdadexButtonGroup, a text view and a CombinedShippingTag. inflate adds the layout's views into
 * a caller-supplied parent and then binds that parent, so getRoot returns the parent itself. bind
 * checks the five IDs in order and builds an instance only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.CombinedShippingTag;
import com.valdadex.valdadex.components.ValdadexButtonGroup;

import java.util.Objects;

/**
 * All five view fields are final and set once from bind's results, so they keep pointing at the
 * views found at bind time even if the tree changes later.
 */
public final class ViewCombinedShippingSettingsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final SwitchMaterial combinedShippingSwitch;

    @NonNull
    public final LinearLayout daysContainer;

    @NonNull
    public final ValdadexButtonGroup daysSwitch;

    @NonNull
    public final TextView readMoreText;

    @NonNull
    public final CombinedShippingTag shippingTag;

    private ViewCombinedShippingSettingsBinding(@NonNull View rootView,
                                                @NonNull SwitchMaterial combinedShippingSwitch,
                                                @NonNull LinearLayout daysContainer,
                                                @NonNull ValdadexButtonGroup daysSwitch,
                                                @NonNull TextView readMoreText,
                                                @NonNull CombinedShippingTag shippingTag) {
        this.rootView = rootView;
        this.combinedShippingSwitch = combinedShippingSwitch;
        this.daysContainer = daysContainer;
        this.daysSwitch = daysSwitch;
        this.readMoreText = readMoreText;
        this.shippingTag = shippingTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCombinedShippingSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated. A
        // non-null parent makes the two-argument inflate attach the views to it, and bind then
        // searches that parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_combined_shipping_settings, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCombinedShippingSettingsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Lookups run in field order. The first absent ID ends the block and is the one reported.
        // For example, "com.valdadex.valdadex:id/days_switch" is named if only that view is missing.
        missingId: {
            id = R.id.combined_shipping_switch;
            SwitchMaterial combinedShippingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (combinedShippingSwitch == null) {
                break missingId;
            }

            id = R.id.days_container;
            LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
            if (daysContainer == null) {
                break missingId;
            }

            // The lookup is cast to the app's ValdadexButtonGroup on assignment, so a view of
            // another class under days_switch throws ClassCastException rather than the
            // missing-view error.
            id = R.id.days_switch;
            ValdadexButtonGroup daysSwitch = ViewBindings.findChildViewById(rootView, id);
            if (daysSwitch == null) {
                break missingId;
            }

            id = R.id.read_more_text;
            TextView readMoreText = ViewBindings.findChildViewById(rootView, id);
            if (readMoreText == null) {
                break missingId;
            }

            id = R.id.shipping_tag;
            CombinedShippingTag shippingTag = ViewBindings.findChildViewById(rootView, id);
            if (shippingTag == null) {
                break missingId;
            }

            // Reached only after all five lookups returned views, so every constructor argument is
            // non-null.
            return new ViewCombinedShippingSettingsBinding(rootView, combinedShippingSwitch,
                    daysContainer, daysSwitch, readMoreText, shippingTag);
        }
        // Turns the numeric ID into its full package:type/name resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
