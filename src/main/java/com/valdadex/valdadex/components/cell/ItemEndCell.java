/*
 * Shows when a listing ends: a closed label with the formatted end date, or an ends label with a
 * countdown measured against the synced service time. A CountDownController drives it through
 * TickListener. The controller asks getTimeRemaining for the milliseconds left, calls
 * updateTimeDisplay to redraw, and calls expireAuction to finish. setItemListing must run before
 * ticks can redraw, because updateTimeRemaining returns early while no listing is held.
 */
package com.valdadex.valdadex.components.cell;

import android.content.Context;
import android.util.AttributeSet;

import com.evdelix.toolkit.date.RDateFormat;
import com.evdelix.toolkit.object.WR;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.util.Constants;
import com.valdadex.valdadex.util.CountDownController;

public class ItemEndCell extends ValdadexCell implements CountDownController.TickListener {
    /**
     * The pattern gives day, short month and 24-hour time in the app locale, and is used only for
     * the closed display.
     */
    private static final RDateFormat DATE_FORMAT = RDateFormat.withFormat("d MMM HH:mm", Constants.Values.AppLocale);

    private ItemListing itemListing;
    private final WR<ItemListingEndedListener> itemListingEndedListener = new WR<>();

    public ItemEndCell(Context context) {
        this(context, null);
    }

    public ItemEndCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(CountDownController countDownController) {
        // Keyed by the simple class name; expireAuction deregisters with the same key, so the two
        // calls must stay in step.
        countDownController.register(getClass().getSimpleName(), this);
    }

    public void setItemListing(ItemListing itemListing) {
        this.itemListing = itemListing;
        // The closed branch passes three values and shows a fixed date; the open branch also
        // passes the end date alongside the remaining-time text.
        if (itemListing.willDisplayClosed()) {
            setValues(getContext().getResources().getString(R.string.listing_closed),
                    DATE_FORMAT.getString(itemListing.getEndDate()),
                    R.drawable.ic_time);
        }
        else {
            setValues(getContext().getResources().getString(R.string.listing_ends),
                    itemListing.longTimeRemainingString(() -> ServiceManager.getInstance().getSyncedTime()).toString(),
                    itemListing.getEndDate(),
                    R.drawable.ic_time);
        }
    }

    private void updateTimeRemaining() {
        // Ticks that arrive before a listing or a value is set are ignored.
        if (itemListing == null || getValue() == null) {
            return;
        }
        // Inactive listings are left as they were last drawn.
        if (itemListing.isActive()) {
            if (itemListing.willDisplayClosed()) {
                setValues(getContext().getResources().getString(R.string.listing_closed),
                        DATE_FORMAT.getString(itemListing.getEndDate()),
                        R.drawable.ic_time);
            }
            else {
                setValue(null);
                setValues(getContext().getResources().getString(R.string.listing_ends),
                        itemListing.longTimeRemainingString(() -> ServiceManager.getInstance().getSyncedTime()).toString(),
                        itemListing.getEndDate(),
                        R.drawable.ic_time);
            }
        }
    }

    @Override
    public long getTimeRemaining(long currentTime) {
        // Milliseconds to the end date: an end of 1,000,000 and a current time of 940,000 give
        // 60,000. The result goes negative after the end, and is 0 when there is no listing or no
        // end date.
        return (itemListing != null && itemListing.getEndDate() != null) ?
                itemListing.getEndDate().getTime() - currentTime :
                0;
    }

    @Override
    public void updateTimeDisplay() {
        updateTimeRemaining();
    }

    @Override
    public void expireAuction(CountDownController countDownController) {
        countDownController.deregister(getClass().getSimpleName(), this);

        ItemListingEndedListener listener = itemListingEndedListener.get();
        // With no listener set, expiry only deregisters the cell.
        if (listener != null) {
            listener.onItemListingEnded();
        }
    }

    public void setItemListingEndedListener(ItemListingEndedListener itemListingEndedListener) {
        this.itemListingEndedListener.set(itemListingEndedListener);
    }

    public interface ItemListingEndedListener {
        void onItemListingEnded();
    }
}
