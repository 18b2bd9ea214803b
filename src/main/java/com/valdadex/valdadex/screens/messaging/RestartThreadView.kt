/*
 * Shows a listing title and a thread thumbnail above a button that calls a replaceable callback.
 * The views stay empty until bind is called. Each bind call sets the title from the listing,
 * registers the button listener again, and starts a Glide load of the thread's thumbnail URL into
 * the image with a cross-fade and centre crop.
 */
package com.valdadex.valdadex.screens.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.databinding.ViewRestartThreadBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

/**
 * Shows a listing with a button to restart the thread
 */
class RestartThreadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRestartThreadBinding = ViewRestartThreadBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * The lambda passed to the button reads this property when tapped, so it can be changed before
     * or after bind. The default does nothing.
     */
    var onRestartThreadClickListener: (() -> Unit) = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(itemListing: ItemListing, thread: MessageThread) {
        binding.auctionText.text = itemListing.title
        // Registering here rather than in init means each bind replaces the button's previous
        // listener.
        binding.startAuctionButton.setPreventDoubleClickListener { onRestartThreadClickListener() }
        Glide.with(this)
            .load(thread.threadThumbURL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(binding.image)
    }

}
