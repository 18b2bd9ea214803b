/*
 * Binds twenty-four views under a ConstraintLayout root: five Buttons, a HorizontalScrollView, a
 * divider View, a RecyclerView, a ShippingBuyingSellingCell, a LinearLayout and fourteen
 * TextViews. There is no inflate method, so the caller inflates or obtains the root and passes it
 * to bind. bind looks up each child by id in a fixed order and builds the instance through the
 * private constructor. If any lookup returns null, binding stops there and a NullPointerException
 * names that id, so a returned binding always has every field set. Callers read the views directly
 * through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;

import app.resources2.ResourceIds;

public final class ShippingDetailsBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; bind fills it with the view it was given, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The five buttons are bound, in order, to ResourceIds.y0, F0, M0, N0 and S0.
     */
    @NonNull
    public final Button buyButton;

    @NonNull
    public final Button sellButton;

    @NonNull
    public final Button shipButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final View dividerView;

    /**
     * labelOne to labelFive are bound, in that order, to ResourceIds.F6, G6, H6, V6 and W6.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Typed as ShippingBuyingSellingCell, so the view bind finds for ResourceIds.Vb must be of
     * that class, or the assignment fails with ClassCastException.
     */
    @NonNull
    public final ShippingBuyingSellingCell shippingCell;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView trackingText;

    @NonNull
    public final LinearLayout detailsLayout;

    /**
     * Only stores its arguments. It is reached through bind, which passes every view non-null and
     * in this parameter order.
     */
    private ShippingDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyButton,
            @NonNull Button sellButton, @NonNull Button shipButton, @NonNull Button cancelButton,
            @NonNull Button confirmButton, @NonNull TextView headerText,
            @NonNull HorizontalScrollView scrollView, @NonNull View dividerView,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull TextView labelFour, @NonNull TextView labelFive,
            @NonNull RecyclerView itemList, @NonNull ShippingBuyingSellingCell shippingCell,
            @NonNull TextView priceText, @NonNull TextView feeText, @NonNull TextView totalText,
            @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView noteText,
            @NonNull TextView addressText, @NonNull TextView trackingText,
            @NonNull LinearLayout detailsLayout) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.sellButton = sellButton;
        this.shipButton = shipButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.headerText = headerText;
        this.scrollView = scrollView;
        this.dividerView = dividerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.itemList = itemList;
        this.shippingCell = shippingCell;
        this.priceText = priceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.addressText = addressText;
        this.trackingText = trackingText;
        this.detailsLayout = detailsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a view already inflated from the matching layout. findChildViewById returns null for a
     * root that is not a ViewGroup, which leads to the exception on the first lookup.
     */
    @NonNull
    public static ShippingDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Each step sets id, looks up one child and breaks on null. For example, if the five
            // buttons and the header are found but ResourceIds.I2 is not, id is still I2 when the
            // exception is built.
            id = ResourceIds.y0;
            Button buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = ResourceIds.F0;
            Button sellButton = ViewBindings.findChildViewById(rootView, id);
            if (sellButton == null) {
                break missingId;
            }

            id = ResourceIds.M0;
            Button shipButton = ViewBindings.findChildViewById(rootView, id);
            if (shipButton == null) {
                break missingId;
            }

            id = ResourceIds.N0;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.S0;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.d1;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The scroll view must be a HorizontalScrollView; a vertical ScrollView with this id
            // would fail the cast rather than return null.
            id = ResourceIds.I2;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // dividerView is typed as a plain View, so a view of any class with ResourceIds.p4
            // satisfies the lookup.
            id = ResourceIds.p4;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.F6;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ResourceIds.G6;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ResourceIds.H6;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ResourceIds.V6;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ResourceIds.W6;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ResourceIds.da;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.Vb;
            ShippingBuyingSellingCell shippingCell = ViewBindings.findChildViewById(rootView, id);
            if (shippingCell == null) {
                break missingId;
            }

            // The eight TextViews from priceText to trackingText are looked up one after another
            // with ResourceIds.Qd, be, ce, de, Be, Ce, De and Ee.
            id = ResourceIds.Qd;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.be;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = ResourceIds.ce;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = ResourceIds.de;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.Be;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.Ce;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ResourceIds.De;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = ResourceIds.Ee;
            TextView trackingText = ViewBindings.findChildViewById(rootView, id);
            if (trackingText == null) {
                break missingId;
            }

            // detailsLayout is the last lookup. If only it is missing, all earlier views were
            // found, but none is kept, because the locals are dropped when the exception is
            // thrown.
            id = ResourceIds.Df;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeed; a rootView that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ShippingDetailsBinding((ConstraintLayout) rootView, buyButton, sellButton,
                    shipButton, cancelButton, confirmButton, headerText, scrollView, dividerView,
                    labelOne, labelTwo, labelThree, labelFour, labelFive, itemList, shippingCell,
                    priceText, feeText, totalText, dateText, statusText, noteText, addressText,
                    trackingText, detailsLayout);
        }
        // The break sends control here with id unchanged, and getResourceName converts it to a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
