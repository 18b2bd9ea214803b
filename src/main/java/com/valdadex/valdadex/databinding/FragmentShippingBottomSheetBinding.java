/*
 * Gives typed, non-null references to the root and ten ID-bearing views of the
 * fragment_shipping_bottom_sheet layout. Both inflate methods end in bind, and callers that
 * already hold an inflated root can call bind directly. bind resolves every view by its R.id
 * before the private constructor runs, so a built instance always holds all ten references. A
 * missing view ends in a NullPointerException naming its resource, and a root that is not a
 * ConstraintLayout ends in a ClassCastException.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.shipping.components.ShippingAlertsView;
import com.valdadex.valdadex.syi.shipping.components.ShippingCollectionView;
import com.valdadex.valdadex.syi.shipping.components.ShippingPriceNonIntegratedView;
import com.valdadex.valdadex.syi.shipping.components.ShippingPriceView;
import com.valdadex.valdadex.syi.shipping.components.ShippingWeightView;

public final class FragmentShippingBottomSheetBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout because bind casts the root to that class; callers
     * reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShippingAlertsView alerts;

    @NonNull
    public final ShippingCollectionView collectionSwitch;

    /**
     * Declared as NestedScrollView to match this layout, although the troubleshoot notifications
     * binding resolves the same R.id.scroll_view to a plain ScrollView; IDs are shared across
     * layouts, so each binding's field type must follow its own layout's element.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView shippingCalculatorButton;

    @NonNull
    public final FrameLayout shippingCalculatorContainer;

    @NonNull
    public final TextView shippingCalculatorDoneButton;

    @NonNull
    public final ShippingPriceView shippingPrice;

    @NonNull
    public final ShippingPriceNonIntegratedView shippingPriceNonIntegrated;

    @NonNull
    public final ShippingWeightView shippingWeight;

    @NonNull
    public final ImageView topDraggable;

    /**
     * Private, so instances come only from bind, after every argument has been found under the
     * root.
     */
    private FragmentShippingBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShippingAlertsView alerts, @NonNull ShippingCollectionView collectionSwitch,
            @NonNull NestedScrollView scrollView, @NonNull TextView shippingCalculatorButton,
            @NonNull FrameLayout shippingCalculatorContainer,
            @NonNull TextView shippingCalculatorDoneButton, @NonNull ShippingPriceView shippingPrice,
            @NonNull ShippingPriceNonIntegratedView shippingPriceNonIntegrated,
            @NonNull ShippingWeightView shippingWeight, @NonNull ImageView topDraggable) {
        this.rootView = rootView;
        this.alerts = alerts;
        this.collectionSwitch = collectionSwitch;
        this.scrollView = scrollView;
        this.shippingCalculatorButton = shippingCalculatorButton;
        this.shippingCalculatorContainer = shippingCalculatorContainer;
        this.shippingCalculatorDoneButton = shippingCalculatorDoneButton;
        this.shippingPrice = shippingPrice;
        this.shippingPriceNonIntegrated = shippingPriceNonIntegrated;
        this.shippingWeight = shippingWeight;
        this.topDraggable = topDraggable;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes have no container to
     * produce LayoutParams for; prefer the three-argument form when the eventual parent is known.
     */
    @NonNull
    public static FragmentShippingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShippingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent, while a non-null parent still supplies fitting LayoutParams.
        View root = inflater.inflate(R.layout.fragment_shipping_bottom_sheet, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentShippingBottomSheetBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
        int id;
        // id lives outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed.
        missingId: {
            id = R.id.alerts;
            // findChildViewById searches only the root's descendants, and its generic result is
            // cast to the declared variable type, so a view of the wrong class fails with
            // ClassCastException instead of taking the missing-view path.
            ShippingAlertsView alerts = ViewBindings.findChildViewById(rootView, id);
            if (alerts == null) {
                break missingId;
            }

            id = R.id.collection_switch;
            ShippingCollectionView collectionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (collectionSwitch == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shipping_calculator_button;
            TextView shippingCalculatorButton = ViewBindings.findChildViewById(rootView, id);
            if (shippingCalculatorButton == null) {
                break missingId;
            }

            id = R.id.shipping_calculator_container;
            FrameLayout shippingCalculatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (shippingCalculatorContainer == null) {
                break missingId;
            }

            id = R.id.shipping_calculator_done_button;
            TextView shippingCalculatorDoneButton = ViewBindings.findChildViewById(rootView, id);
            if (shippingCalculatorDoneButton == null) {
                break missingId;
            }

            id = R.id.shipping_price;
            ShippingPriceView shippingPrice = ViewBindings.findChildViewById(rootView, id);
            if (shippingPrice == null) {
                break missingId;
            }

            id = R.id.shipping_price_non_integrated;
            ShippingPriceNonIntegratedView shippingPriceNonIntegrated = ViewBindings.findChildViewById(rootView, id);
            if (shippingPriceNonIntegrated == null) {
                break missingId;
            }

            // Example: with shipping_weight absent, the eight lookups above succeed, id is set to
            // R.id.shipping_weight, the break skips top_draggable, and the message names
            // id/shipping_weight.
            id = R.id.shipping_weight;
            ShippingWeightView shippingWeight = ViewBindings.findChildViewById(rootView, id);
            if (shippingWeight == null) {
                break missingId;
            }

            id = R.id.top_draggable;
            ImageView topDraggable = ViewBindings.findChildViewById(rootView, id);
            if (topDraggable == null) {
                break missingId;
            }

            return new FragmentShippingBottomSheetBinding((ConstraintLayout) rootView, alerts,
                    collectionSwitch, scrollView, shippingCalculatorButton,
                    shippingCalculatorContainer, shippingCalculatorDoneButton, shippingPrice,
                    shippingPriceNonIntegrated, shippingWeight, topDraggable);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
