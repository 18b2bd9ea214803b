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
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.valdadex.valdadex.databinding.ScreenMessagingImageZoomBinding
import f6.k_2
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import m6.g_2
import n6.h_2
import V5.a_2

class ZoomMessageImageActivity : ValdadexActivity() {
    private val binding by viewBinding(ScreenMessagingImageZoomBinding::bind)
    private val viewModel by viewModels<ChatMessageViewModel>()
    private val imageListener = object : g_2<Drawable> {
        override fun f(
            resource: Drawable,
            model: Any,
            target: h_2<Drawable>,
            dataSource: a_2,
            isFirstResource: Boolean,
        ): Boolean {
            binding.loadingSpinner.visibility = View.GONE
            return false
        }

        override fun d(
            e: GlideException?,
            model: Any?,
            target: h_2<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Called with a GlideException, so a failed load shows the placeholder icon.
            binding.zoomImage.setImageResource(R.drawable.baseline_image_24)

            return false
        }
    }

    companion object {
        /**
         * With a null activity nothing is launched and the call returns null.
         */
        fun launchForMessage(
            activity: ValdadexActivity?,
            messageId: String,
        ) = activity?.startActivityWithExtras(
            ZoomMessageImageActivity::class.java,
            Bundle().apply { putString("messageId", messageId) },
            options = activity.launchOptions,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view binding binds to this content view, so the layout must be set before binding is
        // used.
        setContentView(R.layout.screen_messaging_image_zoom)

        // close on tap and show the loading spinner while the image loads
        with(binding) {
            closeButton.setDebouncedClickAction { finish() }
            loadingSpinner.visibility = View.VISIBLE
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to STARTED, so the load
            // runs again for the latest URL.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val flow =
                    viewModel.stateFlow
                        .mapNotNull { state -> state.message?.imageURL }

                flow.collect { imageURL ->
                    if (imageURL.isNotEmpty()) {
                        val reference =
                            FirebaseStorage.getInstance(FirebaseApp.getInstance("secondary"))
                                .getReferenceFromUrl(imageURL)
                        b_2.v(this@ZoomMessageImageActivity)
                            .s(reference)
                            .k(R.drawable.baseline_image_24)
                            .O0(k_2.k())
                            .F0(imageListener)
                            .l()
                            .D0(binding.zoomImage)
                    } else {
                        // An empty URL shows the placeholder icon instead of attempting a load.
                        binding.zoomImage.setImageResource(R.drawable.baseline_image_24)
                    }
                }
            }
        }
    }
}
