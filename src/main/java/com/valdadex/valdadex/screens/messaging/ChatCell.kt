/*
 * Renders one chat message row. setData chooses the background colour, side padding and event icon
 * from the sender, then fills in the date and delivery status from the message state. It then
 * toggles the failure view and hands off to renderText or renderImage by message type. Image loads
 * go through Glide, and their listeners hide the loading spinner whether the load succeeds or
 * fails. The bound message is kept for the image click handler.
 */
package com.valdadex.valdadex.screens.messaging

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.centerCropTransform
import com.bumptech.glide.request.RequestOptions.errorOf
import com.bumptech.glide.request.target.Target
import com.google.common.base.MoreObjects
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ChatCellBinding
import com.valdadex.valdadex.glide.GlideApp
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.util.EmojiFormat
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toDp

class ChatCell(
  context: Context,
  actionListener: ActionListener
) : FrameLayout(context) {

  interface ActionListener : FailedMessageView.Callback {
    fun onUsernameSelected(message: ChatMessage)

    fun onChatImageClicked(message: ChatMessage)
  }

  private val binding: ChatCellBinding =
    ChatCellBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Both colours are resolved once with a null theme and are used only for the delivered and read
   * status line.
   */
  private val appDefinedPrimaryDarkMode: Int =
    ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, null)
  private val appDefinedSuccessDarkMode: Int =
    ResourcesCompat.getColor(resources, R.color.appDefinedSuccessDarkMode, null)

  /**
   * Read from resources as pixels and converted with toDp before they reach the Padding helpers.
   */
  private val spacing16Dp = context.resources.getDimension(R.dimen.spacing_16dp).toInt().toDp

  private val spacing32Dp = context.resources.getDimension(R.dimen.spacing_32dp).toInt().toDp

  /**
   * One listener instance is reused for every thumbnail load in this cell.
   */
  private val requestListener = ZoomRequestListener()

  /**
   * Assigned only inside setData. The click handler reads it with !!, so a tap before the first
   * valid bind throws.
   */
  private var message: ChatMessage? = null

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    clipToPadding = false
    clipChildren = false

    // Only messages with a full imageURL open on tap; a message with just a thumbnail or a local
    // image does nothing.
    binding.image.setPreventDoubleClickListener {
      if (message!!.imageURL != null) {
        actionListener.onChatImageClicked(message!!)
      }
    }

    binding.failedMessageView.setCallback(actionListener)
  }

  fun setData(
    message: ChatMessage,
    thread: MessageThread?
  ) {
    // When either check fails, nothing is updated and the cell keeps whatever it showed before.
    if (RealmUtils.isValid(message) && RealmUtils.isValid(thread)) {
      this.message = message

      // Both sides are reset to 16dp first, and the sender branch below may then override left and
      // right.
      Padding.setDPPaddingX(spacing16Dp, binding.root)

      val senderCustomerService = message.isSenderCustomerService
      if (senderCustomerService) {

        binding.container.setBackgroundColor(
          ResourcesCompat.getColor(resources, R.color.appChatCellBackgroundOther, context.theme)
        )

        binding.eventIcon.visibility = View.VISIBLE

        Padding.setTopPadding(spacing16Dp, binding.root)
      } else {
        val sender = message.sender

        if (sender != null) {
          val me = sender.isMe

          val colorRes =
            if (me) {
              R.color.appChatCellBackgroundMe
            } else {
              R.color.appChatCellBackgroundOther
            }

          binding.container.setBackgroundColor(
            ResourcesCompat.getColor(resources, colorRes, context.theme)
          )

          // Own messages get 32dp on the left and 16dp on the right, which shifts them toward the
          // right edge. Other senders get the mirror image, 16dp left and 32dp right.
          val startPadding = if (me) spacing32Dp else spacing16Dp

          val endPadding = if (me) spacing16Dp else spacing32Dp

          Padding.setLeftPadding(startPadding, binding.root)
          Padding.setRightPadding(endPadding, binding.root)

          binding.eventIcon.visibility = View.GONE
        } else {
          // With no sender, the padding stays at the 16dp set above on both sides.
          binding.container.setBackgroundColor(Color.WHITE)
          binding.eventIcon.visibility = View.GONE
        }
      }

      val date = message.createdAt
      // A message without createdAt shows an empty date line, which stays visible.
      val formatted: String =
        if (date != null) ValdadexFormatter.formatForMessaging(date, false).toString() else ""

      binding.dateText.text = formatted
      binding.dateText.visibility = View.VISIBLE

      when (message.state) {
        ChatMessage.State.SENT, ChatMessage.State.READ -> {
          binding.statusText.visibility = View.VISIBLE

          val sender = message.sender
          // Only own messages show delivered or read. For other senders the status line is cleared
          // but stays visible.
          if (sender != null && sender.isMe) {
            val read = message.state == ChatMessage.State.READ
            val prefix = resources.getString(
              if (read) {
                R.string.messaging_read
              } else {
                R.string.messaging_delivered
              }
            )

            val color = if (read) {
              appDefinedSuccessDarkMode
            } else {
              appDefinedPrimaryDarkMode
            }

            val icon = resources.getString(R.string.icon_won_bought)

            // The icon gets the icon font, the whole string gets the state colour, and the prefix
            // gets the medium font.
            binding.statusText.text = RoamString("$icon $prefix").apply {
              setTypeFace(ValdadexFont.Icon, icon)
              addColor(color, "$icon $prefix")
              setTypeFace(ValdadexFont.MEDIUM, prefix)
            }
          } else {
            binding.statusText.text = ""
          }
        }
        ChatMessage.State.SENDING -> {
          binding.statusText.visibility = View.VISIBLE
          binding.statusText.setText(R.string.messaging_sending)
        }
        // Failed messages drop the date and status lines; the failure view below is shown for them
        // instead.
        ChatMessage.State.FAILED_CREATE, ChatMessage.State.FAILED_UPLOAD -> {
          binding.dateText.visibility = View.GONE
          binding.statusText.visibility = View.GONE
        }
        else -> {
        }
      }

      binding.failedMessageView.setData(message)

      // The failure view is bound for every message but shown only when the state reports a
      // failure.
      binding.failedMessageView.visibility =
        if (message.state.isFailure) {
          View.VISIBLE
        } else {
          View.GONE
        }

      // Types other than text and image render nothing, so earlier content stays in place.
      when (message.type) {
        ChatMessage.Type.TEXT -> renderText(message)
        ChatMessage.Type.IMAGE -> renderImage(message)
        else -> {
        }
      }
    }
  }

  private fun renderText(message: ChatMessage) {
    // A null text is replaced with an empty string before emoji formatting.
    binding.messageText.text = EmojiFormat.formatText(
      MoreObjects.firstNonNull(message.text, "")
    )

    binding.messageText.visibility = View.VISIBLE
    binding.image.visibility = View.GONE
    binding.imageLoading.visibility = View.GONE
    binding.zoomIcon.visibility = View.GONE

    // Web and email links become tappable only in customer service messages.
    if (message.isSenderCustomerService) {
      Linkify.addLinks(binding.messageText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
      binding.messageText.setLinkTextColor(
        ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, null)
      )
      binding.messageText.movementMethod = LinkMovementMethod.getInstance()
    }
  }

  private fun renderImage(message: ChatMessage) {
    binding.image.visibility = View.VISIBLE
    binding.imageLoading.visibility = View.VISIBLE
    binding.zoomIcon.visibility = View.VISIBLE

    binding.messageText.visibility = View.GONE

    // Sources are tried in order: remote thumbnail, then local image, then the placeholder
    // drawable.
    if (message.thumbnailImageURL != null) {
      GlideApp.with(context)
        .load(message.thumbnailImageURL)
        .apply(errorOf(R.drawable.no_photo))
        .apply(centerCropTransform())
        .transition(withCrossFade())
        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
        .listener(requestListener)
        .into(binding.image)
    } else if (message.localImageURL != null) {
      val image = message.localImageUri

      GlideApp.with(context)
        .load(image)
        .apply(errorOf(R.drawable.no_photo))
        .apply(centerCropTransform())
        .transition(withCrossFade())
        .listener(object : RequestListener<Drawable?> {
          override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable?>,
            isFirstResource: Boolean
          ): Boolean {
            clearLoading()
            // Returning false lets Glide go on with its default handling, putting the error or
            // loaded drawable into the target.
            return false
          }

          override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable?>,
            dataSource: DataSource,
            isFirstResource: Boolean
          ): Boolean {
            clearLoading()
            return false
          }
        })
        .into(binding.image)
    } else {
      binding.image.setImageResource(R.drawable.no_photo)
      clearLoading()
    }
  }

  /**
   * Called from both load outcomes and from the no-source branch, so the spinner never stays up
   * after an image is settled.
   */
  private fun clearLoading() {
    binding.imageLoading.visibility = View.GONE
    binding.image.visibility = View.VISIBLE
  }

  /**
   * Used for thumbnail loads only. It clears the spinner on both outcomes, and it shows the zoom
   * icon on success and hides it on failure.
   */
  private inner class ZoomRequestListener : RequestListener<Drawable?> {
    override fun onLoadFailed(
      e: GlideException?,
      model: Any,
      target: Target<Drawable?>,
      isFirstResource: Boolean
    ): Boolean {
      clearLoading()
      binding.zoomIcon.visibility = View.GONE
      return false
    }

    override fun onResourceReady(
      resource: Drawable?,
      model: Any,
      target: Target<Drawable?>,
      dataSource: DataSource,
      isFirstResource: Boolean
    ): Boolean {
      clearLoading()
      binding.zoomIcon.visibility = View.VISIBLE
      return false
    }
  }
}
