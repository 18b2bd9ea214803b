package com.valdadex.valdadex.components.dropdowns;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evdelix.toolkit.activity.RoamActivity;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.databinding.ViewAuctionNotificationBinding;
import com.valdadex.valdadex.models.ItemListingSource;
import com.valdadex.valdadex.models.content.SpannableItemAttributes;
import com.valdadex.valdadex.models.item.Bid;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.unmanaged.PushPayload;
import com.valdadex.valdadex.network.ValdadexPushMessage;
import com.valdadex.valdadex.screens.listing.ItemListingActivity;
import com.valdadex.valdadex.util.extensions.ContextExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of an AuctionDropdown. It builds styled text and an icon from a push message, opens the
 * listing when the card is tapped, and asks the center to dismiss when the close icon is tapped.
 */
public class AuctionNotification extends LinearLayout implements View.OnClickListener{

    private final ViewAuctionNotificationBinding binding;
    /**
     * Resolved once at construction against the context's current theme.
     */
    private final int appClickableNotificationText = ResourcesCompat.getColor(getResources(), R.color.appClickableNotificationText, getContext().getTheme());
    private String imageUrl;
    /**
     * 0 means no listing; card taps are then ignored.
     */
    private int itemListingId = 0;
    /**
     * setPushMessage never sets this; it stays UNKNOWN until setType is called.
     */
    private PushPayload.PushType type = PushPayload.PushType.UNKNOWN;

    public AuctionNotification(Context context) {
        super(context);

        binding = ViewAuctionNotificationBinding.inflate(LayoutInflater.from(context));

        binding.cardView.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);

        // The binding is inflated without a parent and then added here to fill the width and wrap
        // the height.
        addView(binding.getRoot(), ParamBuilder.lin().fillWrapped().build());
    }

    public void setPushMessage(ValdadexPushMessage message) {
        // UNKNOWN pushes leave the view as it was, with no text, icon or image change.
        if (message.getPushType() == PushPayload.PushType.UNKNOWN){
            return;
        }

        // The leading space separates this text from the item title that comes before it.
        String endingText = " " + getResources().getString(R.string.in_app_notification_x_min_ending);
        String messageString = "";
        String itemTitle = "";
        List<SpannableItemAttributes> spannableItemAttributes = new ArrayList<>();

        // parse payload to get image URL and item title
        PushPayload payload = PushPayload.Companion.fromBundle(message.getPushBundle());
        if (payload != null) {
            if (ContextExtKt.isValidGlideContext(binding.getRoot().getContext())) {
                // Loads the medium size of the first image only, with corners rounded by 10.
                Glide.with(getContext()).load(payload.getPushItem().getImages().get(0).getMedium())
                        .apply(new RequestOptions().transform(new RoundedCorners(10)))
                        .into(binding.notificationImage);
            }
            itemTitle = payload.getPushItem().getTitle();
        }

        // set item listing if it is in push message
        if (message.getItemId() != 0) {
            // An item id of 0 keeps the previously set listing id.
            setItemListingId(message.getItemId());
        }

        // set properties based on push type
        switch (message.getPushType()) {
            case MEMBER_WON:
                messageString = getResources().getString(R.string.in_app_notification_won_bidding) + " ";
                String bidding = getResources().getString(R.string.in_app_notification_bidding);
                messageString += bidding;
                // The span covers only the appended word. For example, a 4-character prefix plus
                // its space and a 3-character word gives length 8, span 5 to 8.
                spannableItemAttributes.add(new SpannableItemAttributes(true, messageString.length() - bidding.length(), messageString.length()));
                setNotificationIcon(R.color.dropdown_notification_green, R.drawable.ic_won);
                break;
            case MEMBER_OUTBID:
                Gson gson = new Gson();
                // The bid arrives as JSON and is parsed with Gson. A null result leaves only the
                // overbid text.
                String jsonBid = message.getBidGsonObject().toString();
                Bid bid = gson.fromJson(jsonBid, Bid.class);

                messageString = getResources().getString(R.string.in_app_notification_overbid);
                String newBidString = "";
                if (bid != null) {
                    newBidString = " " + getResources().getString(R.string.in_app_notification_new_leading_bid, bid.getAmount());
                }
                messageString += newBidString;
                // Colours the overbid text only, leaving the appended bid amount plain.
                spannableItemAttributes.add(new SpannableItemAttributes(true, 0, messageString.length() - newBidString.length()));
                setNotificationIcon(R.color.dropdown_notification_red, R.drawable.ic_arrow_up);
                break;
            case SELLING_NEW_BID:
            case SELLING_FIRST_BID:
                String newBid = getResources().getString(R.string.in_app_notification_new_bid_on) + " ";
                String newLeadingBid = getResources().getString(R.string.in_app_notification_user_new_leading_bid);
                String newLeadingBidEnd = "";

                if (payload != null) {
                    // The end part with the amount is added only when the payload parsed.
                    newLeadingBidEnd = " " + getResources().getString(R.string.in_app_notification_user_new_leading_bid_end, payload.getPushItem().getBid().getAmount());
                }

                messageString = newBid + newLeadingBid + newLeadingBidEnd;
                // Colours the middle part only. For example, "New bid on " (11) plus a
                // 10-character part gives span 11 to 21.
                spannableItemAttributes.add(new SpannableItemAttributes(true, newBid.length(), newBid.length() + newLeadingBid.length()));
                setNotificationIcon(R.color.dropdown_notification_green, R.drawable.ic_arrow_up);
                break;
            case SELLING_SOLD:
                // The alert text is shown as is, with no spans.
                messageString = message.getAlert();
                setNotificationIcon(R.color.dropdown_notification_blue, R.drawable.ic_auction);
                break;

            case WISHLIST_REMINDER_15_MIN:
                String minutesBeforeAuctionEnds15 = getResources().getString(R.string.in_app_notification_x_min_left, 15) + " ";
                messageString = minutesBeforeAuctionEnds15 + itemTitle + endingText;
                // Colours only the item title. An empty title gives an empty span.
                spannableItemAttributes.add(new SpannableItemAttributes(true, minutesBeforeAuctionEnds15.length(), minutesBeforeAuctionEnds15.length() + itemTitle.length()));
                setNotificationIcon(R.color.dropdown_notification_black, R.drawable.ic_time);
                break;
            case WISHLIST_REMINDER_3_MIN:
                String minutesBeforeAuctionEnds3 = getResources().getString(R.string.in_app_notification_x_min_left, 3) + " ";
                messageString = minutesBeforeAuctionEnds3 + itemTitle + endingText;
                spannableItemAttributes.add(new SpannableItemAttributes(true, minutesBeforeAuctionEnds3.length(), minutesBeforeAuctionEnds3.length() + itemTitle.length()));
                setNotificationIcon(R.color.dropdown_notification_black, R.drawable.ic_time);
                break;
            case UNKNOWN:
            default:
                break;
        }

        // an empty message with spans to apply is left unset
        if (messageString.isEmpty() && !spannableItemAttributes.isEmpty()){
            // NOOP. Ignore this as we don't want to default to questionable messages
        } else {
            // set the message
            setStyledText(messageString, spannableItemAttributes);
        }
    }

    /**
     * This sets the spannedString of the inner TextView
     * @param message the message to use
     * @param list the List of {@link SpannableItemAttributes} to apply to the message
     */
    public void setStyledText(String message, List<SpannableItemAttributes> list) {
        SpannableString spannableString = new SpannableString(message);
        // Spans are exclusive at both edges, so text inserted at an edge is not coloured. Indices
        // outside the message make setSpan throw IndexOutOfBoundsException.
        for (SpannableItemAttributes foo : list) {
            if (!foo.getBold()) continue;
            spannableString.setSpan(new ForegroundColorSpan(appClickableNotificationText), foo.getSpanStart(), foo.getSpanEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setMessage(spannableString);
    }

    /**
     * This sets the image that will be used in the inner {@link android.widget.ImageView}
     * @param url the image url for the image to use
     */
    public void setImage(String url) {
        // Unlike setImageUrl, this also starts loading right away.
        this.imageUrl = url;
        loadImage(getContext());
    }

    /**
     * This sets the message and the image that will be used in the inner elements
     * @param message the text string to use
     * @param url the image url to use
     */
    public void setMessageAndImage(String message, String url) {
        this.imageUrl = url;
        binding.notificationText.setText(message);
        loadImage(getContext());
    }

    /**
     * This sets the message that will be used in the inner {@link android.widget.TextView}
     * @param spanText the {@link SpannableString} object to use
     */
    public void setMessage(SpannableString spanText) {
        binding.notificationText.setText(spanText);
    }

    /**
     * This sets the image url that will be used in the inner {@link android.widget.ImageView}
     * @param url The URL of the image that should be loaded
     */
    public void setImageUrl(String url){
        // Stores the URL only; nothing loads until loadImage is called.
        imageUrl = url;
    }

    /**
     * This takes in a context and loads a image into the relevant image view
     * @param context The context we use to load the image
     */
    public void loadImage(Context context){
        // A null or empty URL leaves the current image unchanged.
        if (imageUrl == null || imageUrl.isEmpty()){
            RLog.d("Can't load image since it's URL is either null or empty");
            return;
        }

        if (ContextExtKt.isValidGlideContext(context)) {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(binding.notificationImage);
        }
    }

    /**
     * This method sets the background and foreground of the parent image's inner {@link android.widget.ImageView}
     * @param backgroundResId the id of the background of the image view
     * @param iconDrawable the id of the icon drawable
     */
    public void setNotificationIcon(int backgroundResId, int iconDrawable){
        binding.notificationIcon.setBackgroundResource(backgroundResId);
        binding.notificationIcon.setImageResource(iconDrawable);
    }

    /**
     * This method sets the item listing id for this instance
     * @param id The item listing id
     */
    public void setItemListingId(int id){
        itemListingId = id;
    }

    public final void buildView(AuctionDropdown dropdown){
        if (dropdown == null) return;
        // Placed inside the dropdown with a top margin of 10.
        dropdown.addView(this,
                ParamBuilder.lin().fillWrapped().marginTop(10).build()
        );
    }

    /**
     * This returns a singular id for this instance
     * @return the singular id associated with this view
     */
    public int getSingularId(){
        // This is the view's own id, View.NO_ID unless an id has been set. The close action and
        // the dropdown's match use it.
        return getId();
    }

    public void setType(PushPayload.PushType type) {
        this.type = type;
    }

    public PushPayload.PushType getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        // we check the view + customize what happens when clicked
        if (v == binding.cardView) {
            if (itemListingId == 0) {
                return;
            }

            // Looked up by id in the UI realm. If the listing is not stored there, the tap does
            // nothing.
            ItemListing itemListing = RealmManager.uiRealm().where(ItemListing.class).equalTo("id", itemListingId).findFirst();
            if (itemListing != null) {
                RoamActivity activity = SC.astActivity(AppManager.getInstance().getCurrentActivity());
                // If that listing is already on screen, a toast is shown instead of opening it
                // again.
                if (activity instanceof ItemListingActivity &&
                        ((ItemListingActivity) activity).getItemListingId() == itemListingId) {
                    Toast.makeText(activity, getResources().getString(R.string.item_listing_already_displaying), Toast.LENGTH_SHORT).show();
                } else {
                    ItemListingActivity.show(activity, itemListing, ItemListingSource.NOTIFICATION);
                }
            }

        } else if (v == binding.closeImage) {
            // The close icon asks the center to dismiss by singular id instead of dismissing this
            // view directly.
            AuctionNotificationCenter.getInstance().dismissDropdown(getSingularId());
        }
    }

    public long getDisplayTime(){
        // 3000 ms, so a non-sticky dropdown dismisses after 3 seconds.
        return 3000l;
    }
}
