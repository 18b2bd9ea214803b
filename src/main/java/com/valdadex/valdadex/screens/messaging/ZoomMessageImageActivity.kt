/*
 * Shows one chat message's image full screen. While the screen is started, it collects the view
 * model's state flow and takes the message's image URL. A non-empty URL is turned into a Firebase
 * Storage reference and loaded by Glide, and the shared listener hides the spinner when the load
 * succeeds or fails. An empty URL shows the placeholder straight away, and the companion helpers
 * open this screen with a "messageId" extra.
 */
package com.valdadex.valdadex.screens.messaging

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valdadex.valdadex.screens.ValdadexActivity
import app.chat.ChatMessageViewModel
import app.extensions.setDebouncedClickAction
import app.extensions.startActivityWithExtras
import app.resources2.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.FirebaseApp
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.google.firebase.storage.FirebaseStorage
import com.valdadex.valdadex.databinding.ScreenMessagingImageZoomBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

class ZoomMessageImageActivity : ValdadexActivity() {
    /**
     * The binding binds to the content view, so setContentView must run before the binding is
     * first used in onCreate.
     */
    private val binding by viewBinding(ScreenMessagingImageZoomBinding::bind)
    private val viewModel by viewModels<ChatMessageViewModel>()
    /**
     * One listener is reused by every load, and both callbacks return false so Glide still updates
     * the target itself.
     */
    private val imageListener = object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            binding.messageImageProgress.visibility = View.GONE
            return false
        }

        // On failure the placeholder icon is set by hand and the spinner is hidden, so the screen
        // never keeps spinning.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            binding.messageImage.setImageResource(R.drawable.baseline_image_24)
            binding.messageImageProgress.visibility = View.GONE

            return false
        }
    }

    companion object {
        /**
         * If activity is null, the safe call starts nothing and returns null.
         */
        fun launchForMessage(
            activity: ValdadexActivity?,
            messageId: String,
        ) = activity?.startActivityWithExtras(
            ZoomMessageImageActivity::class.java,
            Bundle().apply { putString("messageId", messageId) },
        )

        /** Opens the zoomed image of [message]. */
        fun show(activity: android.app.Activity?, message: ChatMessage) = activity?.startActivityWithExtras(
            ZoomMessageImageActivity::class.java,
            Bundle().apply { putString("messageId", message.messageId) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_messaging_image_zoom)

        // close on tap and show the loading spinner while the image loads
        with(binding) {
            messageImageClose.setDebouncedClickAction { finish() }
            messageImageProgress.visibility = View.VISIBLE
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to STARTED, so the latest
            // image URL is loaded again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapNotNull drops states whose message or imageURL is null, so the spinner stays
                // visible until a URL arrives.
                val flow =
                    viewModel.stateFlow
                        .mapNotNull { state -> state.message?.imageURL }

                flow.collect { imageURL ->
                    if (imageURL.isNotEmpty()) {
                        val reference =
                            FirebaseStorage.getInstance(FirebaseApp.getInstance("secondary"))
                                .getReferenceFromUrl(imageURL)
                        // Each new URL starts a fresh request into the same view, which replaces
                        // any earlier request.
                        Glide.with(this@ZoomMessageImageActivity)
                            .load(reference)
                            .placeholder(R.drawable.baseline_image_24)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(imageListener)
                            .fitCenter()
                            .into(binding.messageImage)
                    } else {
                        // An empty URL ends in the same state as a failed load.
                        binding.messageImage.setImageResource(R.drawable.baseline_image_24)
                        binding.messageImageProgress.visibility = View.GONE
                    }
                }
            }
        }
    }
}
