/*
 * Collects typed references to the thirteen child views of a listing detail layout rooted at a
 * ConstraintLayout: two buttons, an image, several text views, a price view and two cell views.
 * bind is the only factory, so the caller must supply a view already inflated from the matching
 * layout. bind finds each child by ID in a fixed order and builds the binding only when all of
 * them are present. The first missing ID ends the search and is reported in a
 * NullPointerException. The root is cast to ConstraintLayout last, after every lookup has passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.PriceText;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

import app.resources2.ResourceIds;

public final class ListingDetailBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so callers of getRoot need no cast; the one cast happens in bind.
     */
    private final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ShippingBuyingSellingCell shippingCell;

    public final TextView detailText1;

    public final TextView detailText2;

    public final TextView detailText3;

    /**
     * Declared with its own class, so bind's typed assignment throws ClassCastException if the
     * view found under listingPriceText is of another class.
     */
    public final PriceText priceText;

    public final TextView statusText;

    public final TextView noteText;

    public final UserBuyingSellingCell sellerCell;

    private ListingDetailBinding(ConstraintLayout rootView, Button firstButton,
            Button secondButton, ImageView imageView, TextView titleText,
            TextView subtitleText, ShippingBuyingSellingCell shippingCell,
            TextView detailText1, TextView detailText2, TextView detailText3, PriceText priceText,
            TextView statusText, TextView noteText, UserBuyingSellingCell sellerCell) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shippingCell = shippingCell;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.priceText = priceText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.sellerCell = sellerCell;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a view that contains all thirteen children; a child found with an unexpected class
     * fails at its typed assignment rather than being reported as missing.
     */
    public static ListingDetailBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so breaking out of the block leaves id equal to
        // the ID that failed. If the image (third) and the seller cell (thirteenth) are both
        // missing, only the image is named, and the seller cell is never looked up.
        missingId: {
            id = ResourceIds.listingFirstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.listingSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.listingImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.listingTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.listingSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.listingShippingCell;
            ShippingBuyingSellingCell shippingCell = ViewBindings.findChildViewById(rootView, id);
            if (shippingCell == null) {
                break missingId;
            }

            id = ResourceIds.listingDetailText1;
            TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
            if (detailText1 == null) {
                break missingId;
            }

            id = ResourceIds.listingDetailText2;
            TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
            if (detailText2 == null) {
                break missingId;
            }

            id = ResourceIds.listingDetailText3;
            TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
            if (detailText3 == null) {
                break missingId;
            }

            id = ResourceIds.listingPriceText;
            PriceText priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.listingStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.listingNoteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ResourceIds.listingSellerCell;
            UserBuyingSellingCell sellerCell = ViewBindings.findChildViewById(rootView, id);
            if (sellerCell == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view. The ConstraintLayout cast here
            // throws ClassCastException for any other root type, but only after every child was
            // found.
            return new ListingDetailBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, imageView, titleText, subtitleText, shippingCell, detailText1,
                    detailText2, detailText3, priceText, statusText, noteText, sellerCell);
        }
        // getResourceName gives the package:type/name form of the ID for the message, and throws
        // Resources.NotFoundException if the root's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
