/*
 * Renders one user event as a list row: a background that marks whether the event has been read, a
 * sentence naming the item and amount, a thumbnail loaded through Glide, and a relative age.
 * Adapters call convert to reuse a recycled row or create one, then setEvent to bind the data.
 * setEvent sets the background, title, image and age on every call, so a reused cell keeps nothing
 * visible from its previous event. Image loading runs through setImageTarget into
 * buildLoadRequest, which also reports failed loads and very large bitmaps to Crashlytics.
 */
package com.valdadex.valdadex.screens.profile.components;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.RoamString;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.databinding.CellEventBinding;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.models.user.Event;
import com.valdadex.valdadex.util.ValdadexFont;
import com.valdadex.valdadex.util.ValdadexFormatter;

public class EventCell extends LinearLayout {
    /**
     * The event last bound by setEvent; getEventTitle reads this field, so setEvent must assign it
     * before the title is built.
     */
    private Event event;

    private CellEventBinding binding;

    public EventCell(Context context) {
        super(context);
        // Inflated without a parent and then added as this layout's only child, so the binding's
        // root sits inside the cell.
        binding = CellEventBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    /**
     * Precondition: event is non-null, since isRead is called on it directly. Unread events get
     * the highlight color and read ones the plain app background.
     */
    public void setEvent(Event event) {
        this.event = event;

        if (event.isRead()) {
            setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.appBackground, getContext().getTheme()));
        } else {
            setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.appBackgroundHighlight, getContext().getTheme()));
        }

        // The amount and title strings are built once and used twice: first substituted into the
        // sentence, then matched inside it so the title can be colored and the amount set bold. A
        // missing item falls back to the generic unknown string.
        String amountString = ValdadexFormatter.buildPriceString(event.getAmount());
        String titleString = event.getItem() == null ? CoreManager.getString(R.string.generic_unknown) : event.getItem().getTitle();
        RoamString  eventTitle = new RoamString(getEventTitle(titleString, amountString)).addColor(ResourcesCompat.getColor(getResources(),
                        R.color.appDefinedPrimaryDarkMode, getContext().getTheme()), titleString)
                .setTypeFace(ValdadexFont.BOLD, amountString);
        binding.eventTitle.setText(eventTitle);

        // Only an existing item with a non-null thumbnail URL is loaded; otherwise a null model is
        // passed so Glide shows no_photo instead of a previous event's image.
        if (event.getItem() != null && event.getItem().getPhotoThumbnailUrl() != null){
            setImageTarget(event.getItem().getPhotoThumbnailUrl(), R.drawable.no_photo);
        } else {
            setImageTarget(null, R.drawable.no_photo);
        }

        binding.eventAge.setText(ValdadexFormatter.formatTimeAgo(event.getDate()));
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Reuses convertView only when it already is an EventCell, so rows of another type are never
     * cast; anything else, including null, yields a fresh cell.
     */
    public static EventCell convert(View convertView, Context context) {
        if (convertView instanceof EventCell) {
            return (EventCell)convertView;
        } else {
            return new EventCell(context);
        }
    }

    /**
     * Picks the sentence template by event type and fills its placeholders in the order that
     * template expects: ItemNewLeadingBid passes the amount before the title,
     * ItemClosedWithoutBuyer passes only the title, and the other cases pass title then amount.
     * Any other type gives just the generic unknown string.
     */
    private String getEventTitle(String titleString, String amountString) {
        switch (event.getEventType()) {
            case MemberOutbidded:
                return CoreManager.formatString(
                        R.string.event_type_member_outbid,
                        titleString, amountString
                );
            case ItemNewLeadingBid:
                return CoreManager.formatString(
                        R.string.event_type_new_leading_bid,
                        amountString, titleString
                );
            case LeadingAutoBidPlaced:
                return CoreManager.formatString(
                        R.string.event_type_leading_auto_bid,
                        titleString, amountString
                );
            case ItemClosedWithoutBuyer:
                return CoreManager.formatString(
                        R.string.event_type_item_unsold,
                        titleString
                );
            case ItemSold:
                return CoreManager.formatString(
                        R.string.event_type_item_sold,
                        titleString, amountString
                );
            case ItemWon:
                return CoreManager.formatString(
                        R.string.event_type_item_won,
                        titleString, amountString
                );
            default:
                return CoreManager.getString(R.string.generic_unknown);
        }
    }

    /**
     * An IllegalArgumentException while starting the load, which Glide.with can raise for a
     * destroyed activity, is logged so binding the row does not crash.
     */
    public void setImageTarget(final String imageTarget, int fallback) {
        try {
            buildLoadRequest(imageTarget, fallback);
        } catch (IllegalArgumentException e) {
            RLog.star("Could not load image", e.getMessage());
        }
    }

    /**
     * Starts the load with automatic disk caching, a cross-fade and center cropping; the fallback
     * drawable is shown when imageTarget is null.
     */
    protected void buildLoadRequest(final String imageTarget, int fallback) throws IllegalArgumentException {
        Glide.with(getContext()).load(imageTarget)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fallback(fallback)
                .transition(
                        DrawableTransitionOptions.withCrossFade()
                )
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // imageTarget is captured from the enclosing call, so the report names the
                        // URL that failed.
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Loading Image Error: Image URL" + imageTarget));
                        // Returning false lets Glide continue its default failure handling on the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only bitmap-backed results are measured; other drawable types pass
                        // through without a report.
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            // A bitmap whose byte count exceeds 100000000 is reported together
                            // with its URL and its allocation byte count.
                            if (bitmapDrawable.getBitmap().getByteCount() > 100000000) {
                                String imageSize = String.valueOf(bitmapDrawable.getBitmap().getAllocationByteCount());
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Large image - Image url: " + imageTarget + ", size: " + imageSize));
                            }
                        }

                        // Returning false keeps Glide's normal handling, so the image is still set
                        // and cross-faded.
                        return false;
                    }
                })
                .into(binding.itemImage);
    }
}
