/*
 * Binds the item-summary layout, which is inflated directly into a parent the caller gives, so the
 * binding's root is that parent rather than a view from the layout. inflate adds the layout to the
 * parent and calls bind on the parent. bind looks up twelve views by id in a fixed order and
 * throws, naming the first one absent. inflateInto runs inflate and then finds six more views with
 * findViewById, storing them in mutable fields that, unlike the others, can be null. bind can also
 * be called directly on any view that already contains these ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.FreeShippingView;
import com.valdadex.valdadex.components.LocationView;
import com.valdadex.valdadex.components.PriceText;

public final class ItemSummaryBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever view was passed to bind, which after inflate is the
     * parent ViewGroup.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FavoriteButton favoriteButton;

    @NonNull
    public final FreeShippingView freeShipping;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final PriceText priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView conditionText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final LocationView location;

    @NonNull
    public final TextView timeText;

    /**
     * Stores the arguments by position; six of them are TextView, so the order used in bind
     * decides which text view lands in which field.
     */
    private ItemSummaryBinding(@NonNull View view, @NonNull FavoriteButton favoriteButton,
            @NonNull FreeShippingView freeShippingView, @NonNull TextView textView,
            @NonNull PriceText priceText, @NonNull TextView textView2,
            @NonNull FrameLayout frameLayout, @NonNull TextView textView3,
            @NonNull ImageView imageView, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull LocationView locationView, @NonNull TextView textView6) {
        this.rootView = view;
        this.favoriteButton = favoriteButton;
        this.freeShipping = freeShippingView;
        this.titleText = textView;
        this.priceText = priceText;
        this.subtitleText = textView2;
        this.imageFrame = frameLayout;
        this.detailText = textView3;
        this.thumbnail = imageView;
        this.conditionText = textView4;
        this.quantityText = textView5;
        this.location = locationView;
        this.timeText = textView6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSummaryBinding bind(@NonNull View view) {
        // id tracks the lookup in progress; when a lookup returns null, the ifs are left with id
        // still set to that view, so the exception names it. If priceText is missing, say, the
        // three views before it are found and discarded, and none after it are searched.
        int id = R.ResourceIds.favoriteButton;
        FavoriteButton favoriteButton = (FavoriteButton) ViewBindings.findChildViewById(view, id);
        if (favoriteButton != null) {
            id = R.ResourceIds.freeShipping;
            FreeShippingView freeShippingView = (FreeShippingView) ViewBindings.findChildViewById(view, id);
            if (freeShippingView != null) {
                id = R.ResourceIds.itemTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.ResourceIds.priceText;
                    PriceText priceText = (PriceText) ViewBindings.findChildViewById(view, id);
                    if (priceText != null) {
                        id = R.ResourceIds.itemSubtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.ResourceIds.imageFrame;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                id = R.ResourceIds.detailText;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.ResourceIds.thumbnail;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView != null) {
                                        id = R.ResourceIds.conditionText;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.ResourceIds.quantityText;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = R.ResourceIds.location;
                                                LocationView locationView = (LocationView) ViewBindings.findChildViewById(view, id);
                                                if (locationView != null) {
                                                    id = R.ResourceIds.timeText;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        // No cast of view is made, so bind accepts a root of
                                                        // any View type; the parent itself is stored as the
                                                        // root.
                                                        return new ItemSummaryBinding(view, favoriteButton, freeShippingView,
                                                                textView, priceText, textView2, frameLayout,
                                                                textView3, imageView, textView4, textView5,
                                                                locationView, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // saved id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSummaryBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // The @NonNull annotation is not checked at run time, so a null parent is caught here with
        // a NullPointerException whose message is parent, before the inflater runs.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Inflated straight into the parent, so the parent is bound as root.
        layoutInflater.inflate(R.CommonResourceIds.itemSummary, viewGroup);
        return bind(viewGroup);
    }

    // Set by inflateInto only; null after bind or inflate.
    public TextView newLabel;

    /**
     * findViewById returns null when no view has the id, so this field and the ones below it may
     * still be null even after inflateInto.
     */
    public FreeShippingView freeShippingLabel;

    public LocationView nearMeLabel;

    public TextView listingShipping;

    public TextView listingEndDate;

    public TextView listingAttributes;

    /** As inflate, and also finds the label, shipping, end-date and attribute views. */
    @NonNull
    public static ItemSummaryBinding inflateInto(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // inflate runs first, so the required views are checked and bound before the optional
        // lookups; if a required view is missing, it throws and none of the fields below are set.
        ItemSummaryBinding binding = inflate(layoutInflater, viewGroup);
        // findViewById searches the whole parent, including views it held before this inflation.
        // The result is cast to the field's type on assignment, so a view of another class under
        // this id throws ClassCastException.
        binding.newLabel = viewGroup.findViewById(com.valdadex.valdadex.R.id.new_label);
        binding.freeShippingLabel = viewGroup.findViewById(com.valdadex.valdadex.R.id.free_shipping_label);
        binding.nearMeLabel = viewGroup.findViewById(com.valdadex.valdadex.R.id.near_me_label);
        binding.listingShipping = viewGroup.findViewById(com.valdadex.valdadex.R.id.listing_shipping);
        binding.listingEndDate = viewGroup.findViewById(com.valdadex.valdadex.R.id.listing_end_date);
        binding.listingAttributes = viewGroup.findViewById(com.valdadex.valdadex.R.id.listing_attributes);
        // Returns the same parent-rooted binding that inflate produced, with the six extra fields
        // filled in where their views were found.
        return binding;
    }
}
