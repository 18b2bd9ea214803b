/*
 * A card that renders one push notification. setPushMessage turns a payload wrapper into a caption
 * with bold ranges and a thumbnail, and stores the item listing id. Tapping the card looks the
 * listing up in realm and opens ItemListingActivity, unless that screen already shows the same
 * listing. Tapping the thumbnail passes this view's id to AuctionDropdownManager.hideById.
 * DropdownMessage.show attaches the card through addToDropdown and reads getDisplayTime and
 * singularId.
 */
package ui.dropdown

import io.realm.kotlin.Realm
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics.TrackingScreen
import app.core.TimeFormatter
import app.core.runQueryOnIo
import app.extensions.findActivity
import app.extensions.getViewCoroutineScope
import app.extensions.isActivityAlive
import app.layout3.ParamBuilder
import app.log.recordMessage
import app.push.PushPayloadWrapper
import app.resources2.R
import app.ui.binding.CardItemBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.content.SpannableItemAttributes
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.unmanaged.PushPayload
import com.valdadex.valdadex.models.unmanaged.PushPayload.PushType
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import kotlinx.coroutines.launch

class PushMessageView(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
  private val binding = CardItemBinding2.inflate(LayoutInflater.from(context))
  /**
   * Must be assigned before a card tap, because onClick reads it inside the coroutine and an unset
   * lateinit throws.
   */
  lateinit var realm: Realm
  var type: PushType = PushType.UNKNOWN
  /**
   * Stays 0 when the push carries no item id; a card tap then queries for id 0.
   */
  private var itemListingId = 0
  private var imageUrl: String? = null
  /**
   * Mirrors the view id, which DropdownMessage copies in show() and the thumbnail tap passes to
   * hideById.
   */
  val singularId: Int
    get() = id

  init {
    binding.card.setOnClickListener(this)
    binding.thumbnailImage.setOnClickListener(this)

    addView(
      binding.root,
      ParamBuilder.newFrame().matchWidthWrapHeight().marginTop(8).layoutParams
    )
  }

  fun addToDropdown(dropdown: DropdownMessage?) {
    dropdown?.addView(
      this,
      ParamBuilder.newRelative().matchWidthWrapHeight().marginLeft(10).layoutParams
    )
  }

  /**
   * DropdownMessage posts its dismissal with this delay unless the bar is persistent.
   */
  fun getDisplayTime() = 3000L

  fun loadImage(context: Context) {
    val imageUrl = imageUrl
    // Skips loading for a null or empty URL, or when the context's activity is no longer alive.
    if (!imageUrl.isNullOrEmpty() && context.isActivityAlive) {
      Glide.with(context)
        .load(imageUrl).apply(
          RequestOptions().transform(RoundedCorners(10))
        )
        .into(binding.badgeImage)
    }
  }

  /**
   * Sets plain, unstyled text; a null or empty URL loads nothing, so the current image stays.
   */
  fun setTextAndImage(text: String?, imageUrl: String?) {
    this.imageUrl = imageUrl
    binding.captionText.text = text
    loadImage(context)
  }

  fun setItemListingId(itemListingId: Int) {
    this.itemListingId = itemListingId
  }

  fun setStyledMessage(text: String, spannableItemAttributes: List<SpannableItemAttributes>) {
    val spannableString = SpannableString(text)
    // Each attribute is destructured as bold, start, end; setSpan throws when a range falls
    // outside the text.
    for ((bold, start, end) in spannableItemAttributes) {
      spannableString.setSpan(
        StyleSpan(
          if (bold) Typeface.BOLD else Typeface.NORMAL
        ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    setMessage(spannableString)
  }

  private fun setMessage(text: SpannableString) {
    binding.captionText.text = text
  }

  override fun onClick(v: View) {
    if (v === binding.card) {
      val scope = getViewCoroutineScope()
      // Nothing happens when the view has no coroutine scope.
      scope?.launch {
        val itemQuery = realm.query(
          ItemListing::class, "id == $0", itemListingId
        ).first()
        // Runs the first-match query off the main thread; when no listing has this id, the tap
        // does nothing.
        val asyncItem = itemQuery.runQueryOnIo()
        if (asyncItem != null) {
          val activity = context.findActivity()
          if (activity is ItemListingActivity) {
            // Compares the open screen's listing id with this card's, so the same listing is never
            // started on top of itself.
            if (activity.itemListingId == itemListingId) {
              // Already on this listing.
              activity.showCopiedSnackbar()
              return@launch
            }
          }
          ItemListingActivity.start(
            activity, asyncItem, ItemListingSource.NOTIFICATION,
            TrackingScreen.UNKNOWN
          )
        }
      }
    } else if (v === binding.thumbnailImage) {
      // Hide the dropdown showing this message
      AuctionDropdownManager.getManager().hideById(singularId)
    }
  }

  fun setImage(imageUrl: String?) {
    this.imageUrl = imageUrl
    loadImage(context)
  }

  fun setPushMessage(pushMessage: PushPayloadWrapper) {
    // UNKNOWN pushes leave the view exactly as it was.
    if (pushMessage.getType() == PushType.UNKNOWN) {
      return
    }

    var message: String
    val resources = resources
    // The leading space separates the suffix from the item title.
    val reminderSuffix = " " + resources.getString(R.string.notification_wishlist_reminder_suffix)
    var itemTitle = ""
    val listAttributes = ArrayList<SpannableItemAttributes>()
    // A payload image loads straight into the badge without updating imageUrl, so a later
    // loadImage uses the previously stored URL.
    val payload = PushPayload.fromBundle(pushMessage.getExtras())
    if (payload != null) {
      if (context.isActivityAlive) {
        payload.pushItem?.let { pushItem ->
          pushItem.images?.firstOrNull()?.medium?.let { imageUrl ->
            Glide.with(context)
              .load(imageUrl).apply(
                RequestOptions().transform(RoundedCorners(10))
              )
              .into(binding.badgeImage)
          }
        }
      }
      // A null payload or missing title leaves itemTitle empty, which produces an empty bold
      // range.
      itemTitle = payload.pushItem?.title ?: ""
    }
    if (pushMessage.getItemId() != 0) {
      setItemListingId(pushMessage.getItemId())
    }
    when (pushMessage.getType()) {
      // Bolds only the title: a 20-character prefix, trailing space included, and a 5-character
      // title give the span 20 to 25.
      PushType.WISHLIST_REMINDER_3_MIN -> {
        val prefix =
          resources.getString(R.string.notification_wishlist_reminder_message, 3) + " "
        message = prefix + itemTitle + reminderSuffix
        listAttributes.add(
          SpannableItemAttributes(
            true,
            prefix.length,
            prefix.length + itemTitle.length
          )
        )
      }

      PushType.WISHLIST_REMINDER_15_MIN -> {
        val prefix =
          resources.getString(R.string.notification_wishlist_reminder_message, 15) + " "
        message = prefix + itemTitle + reminderSuffix
        listAttributes.add(
          SpannableItemAttributes(
            true,
            prefix.length,
            prefix.length + itemTitle.length
          )
        )
      }

      // Bolds the suffix right after the prefix. When a payload exists, the amount follows
      // unbolded after a space, using 0 when the bid or its amount is missing.
      PushType.SELLING_FIRST_BID, PushType.SELLING_NEW_BID -> {
        val prefix = resources.getString(R.string.notification_selling_item_received) + " "
        val suffix = resources.getString(R.string.notification_bid)
        var currencyAmountString = ""
        if (payload != null) {
          val bid = payload.pushItem?.bid
          val bidAmount = bid?.amount ?: 0
          currencyAmountString =
            " " + resources.getString(
              R.string.notification_amount_currency,
              TimeFormatter.formatCount(
                bidAmount, true
              )
            )
        }
        message = prefix + suffix + currencyAmountString
        listAttributes.add(
          SpannableItemAttributes(
            true, prefix.length, prefix.length + suffix.length
          )
        )
      }

      // Bolds the item word that follows the won text and its space.
      PushType.MEMBER_WON -> {
        val messageAttachedToItem =
          resources.getString(R.string.notification_member_won) + " "
        val item = resources.getString(R.string.notification_item)
        message = messageAttachedToItem + item
        listAttributes.add(
          SpannableItemAttributes(
            true,
            messageAttachedToItem.length,
            messageAttachedToItem.length + item.length
          )
        )
      }

      // Uses the alert text as given, with no bold ranges.
      PushType.SELLING_SOLD -> {
        message = pushMessage.getAlert()
      }

      PushType.MEMBER_OUTBID -> {
        val prefixMessage = resources.getString(R.string.notification_outbid)
        val outbid = pushMessage.getBidGson()?.getIntOrNull(
          "amount"
        )
        // When no amount can be read, the caption is just the outbid prefix, and the raw bid data
        // is logged.
        if (outbid != null) {
          message = " " + resources.getString(
            R.string.notification_outbid_amount,
            TimeFormatter.formatCount(outbid, true)
          )
        } else {
          message = ""
          val payloadString = pushMessage.getBidGson()
          recordMessage(
            "AuctionNotification",
            "Unable to parse bid amount from push payload: "
                + (payloadString ?: "(null payload)")
          )
        }
        // The prefix goes first so the bold range from 0 to its length lands on it.
        message = prefixMessage + message
        listAttributes.add(
          SpannableItemAttributes(
            true, 0, prefixMessage.length
          )
        )
      }

      else -> {
        message = ""
      }
    }
    // Skips only when the message is empty yet spans were added; an empty message with no spans,
    // as from the else branch, still sets the caption and so clears it.
    if (message.isNotEmpty() || listAttributes.isEmpty()) {
      setStyledMessage(message, listAttributes)
    }
  }
}
