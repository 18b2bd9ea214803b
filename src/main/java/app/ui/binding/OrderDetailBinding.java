/*
 * Holds typed references to the ten child views of an order detail layout rooted at a
 * LinearLayout: two buttons, an image, title, subtitle, detail, status and note texts, a price
 * view and a seller cell view. Callers pass an already inflated view to bind, the only factory.
 * bind checks each child by ID in order, stops at the first absent one and throws
 * NullPointerException with its resource name. Otherwise it casts the root to LinearLayout and
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.PriceText;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

import app.resources2.ResourceIds;

public final class OrderDetailBinding implements ViewBinding {
    /**
     * Exposed as LinearLayout through getRoot; bind supplies it by casting the view it was given.
     */
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView statusText;

    public final PriceText priceText;

    public final TextView noteText;

    public final UserBuyingSellingCell sellerCell;

    private OrderDetailBinding(LinearLayout rootView, Button firstButton, Button secondButton,
            ImageView imageView, TextView titleText, TextView subtitleText,
            TextView detailText, TextView statusText, PriceText priceText, TextView noteText,
            UserBuyingSellingCell sellerCell) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.noteText = noteText;
        this.sellerCell = sellerCell;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each typed assignment from a lookup casts the found view, so a child with the right ID but
     * another class fails with ClassCastException rather than being reported as missing.
     */
    public static OrderDetailBinding bind(View rootView) {
        int id;
        // Setting id before every lookup means a break leaves the missing view's ID in id. With
        // ten checks in sequence, a layout lacking both the status text (seventh) and the seller
        // cell (tenth) reports only the status text.
        missingId: {
            id = ResourceIds.orderFirstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.orderSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.orderImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.orderTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.orderSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.orderDetailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.orderStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.orderPriceText;
            PriceText priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.orderNoteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ResourceIds.orderSellerCell;
            UserBuyingSellingCell sellerCell = ViewBindings.findChildViewById(rootView, id);
            if (sellerCell == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all ten children were found, so a wrong root
            // type shows up as ClassCastException only when the layout is otherwise complete.
            return new OrderDetailBinding((LinearLayout) rootView, firstButton, secondButton,
                    imageView, titleText, subtitleText, detailText, statusText, priceText,
                    noteText, sellerCell);
        }
        // getResourceName throws Resources.NotFoundException instead of returning a name if the
        // root's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
