/*
 * Hosts a live-show player inside a WebView that loads a bundled HTML page, and keeps the page and
 * the layout in step with view-model state. Lifecycle, back and home events go to the view model,
 * which answers through observed state and events. Initialization fades out the loading overlay,
 * picture-in-picture changes are pushed into the page through JavaScript, and an enter event asks
 * the system for picture-in-picture. The page calls back into the view model through the
 * JavaScriptReceiver bridge. The show id is sent to the page only after it has finished loading,
 * so that its loadEvent function exists when called.
 */
package com.valdadex.valdadex.screens.live.player

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.databinding.ActivityLiveEventBinding
import com.valdadex.valdadex.managers.DeepLinkManager
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class LivePlayerActivity :
    Hilt_LivePlayerActivity() {

    companion object {
        const val EXTRA_BAMBUSER_SHOW_ID = "extraBambuserShowId"
        const val EXTRA_STATE = "extraState"

        /**
         * Builds the launch intent for a show; state may be null, and is then stored as a null
         * extra.
         */
        fun newInstance(context: Context, bambuserShowId: String, state: String?): Intent {
            return Intent(context, LivePlayerActivity::class.java).also {
                it.putExtra(EXTRA_BAMBUSER_SHOW_ID, bambuserShowId)
                it.putExtra(EXTRA_STATE, state)
            }
        }
    }

    private lateinit var binding: ActivityLiveEventBinding
    private val viewModel: LivePlayerViewModel by viewModels()

    // LIFE CYCLE //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // INITIALIZATION //
        binding = ActivityLiveEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // OBSERVERS
        viewModel.selectObserve(State::initialized).observe(this) { onInitialized(it) }
        viewModel.selectObserve(State::isInPictureInPicture).observe(this) { onPictureInPicture(it) }

        viewModel.enterPictureInPictureEvent.observe(this) { togglePictureInPicture(it) }
        viewModel.loadUrlEvent.observe(this) { DeepLinkManager.handleURL(this, it)     }
        // The keyboard is hidden against the root view before the activity closes.
        viewModel.finishEvent.observe(this) {
            KeyboardUtils.hideKeyboard(binding.root)
            finish()
        }

        // WEB BROWSER
        binding.webviewPlayer.apply {
            settings.apply {
                javaScriptEnabled = true
            }
            webViewClient = object : WebViewClient() {
                // Returning true from the view model stops the WebView from loading the URL
                // itself; false lets it load normally.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return viewModel.onOverrideUrl(request?.url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The show id is observed only once the page has loaded; a null id is ignored.
                    viewModel.selectObserve(State::bambuserShowId).observe(this@LivePlayerActivity) { it?.let { id -> onLoadEvent(id) } }
                }
            }

            // JAVA SCRIPT TO ANDROID
            addJavascriptInterface(JavaScriptReceiver(), "JavaScriptReceiver")

            // LOAD HTML FILE //
            loadUrl("file:///android_asset/live_event_player.html")
        }

        // ONSCREEN BACK BUTTON
        binding.imagePlayerMinimize.setPreventDoubleClickListener { viewModel.enterPictureInPictureMode(finishIfNotSupported = true) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the show id is read from the new intent; its state extra is not passed on here.
        viewModel.onNewIntent(intent?.getStringExtra(EXTRA_BAMBUSER_SHOW_ID))
    }

    override fun onStop() {
        super.onStop()
        // Stopping while in picture-in-picture ends the activity instead of leaving it in the
        // background; a null flag counts as not in picture-in-picture.
        if (viewModel.currentState().isInPictureInPicture == true) {
            finish()
        }
    }

    // BACK BUTTON
    override fun onBackPressed() {
        // super is not called, so default back handling never runs; the view model may finish the
        // activity if picture-in-picture is unsupported.
        viewModel.enterPictureInPictureMode(finishIfNotSupported = true)
    }

    // HOME BUTTON
    override fun onUserLeaveHint() {
        // Pressing home already leaves the screen, so the activity is not finished when
        // picture-in-picture is unsupported.
        viewModel.enterPictureInPictureMode(finishIfNotSupported = false)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The mode the system actually entered is reported back, and the resulting state then
        // drives onPictureInPicture.
        viewModel.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    // TRIGGERS //

    private fun onInitialized(initialized: Boolean) {
        binding.containerPlayerLoading.run {
            if (initialized) {
                // Fades the overlay over 400 ms, then hides it and resets alpha to 1 so it is
                // opaque when shown again, and stops the spinner.
                animate().alpha(0f).setDuration(400).withEndAction {
                    visibility = View.GONE
                    alpha = 1f
                    toggleAnimation(false)
                }
            } else {
                visibility = View.VISIBLE
                toggleAnimation(true)
            }
        }
    }

    // WEB BROWSER //

    private fun onLoadEvent(bambuserShowId: String) {
        binding.webviewPlayer.run {
            // The id is passed as a quoted JS string literal so it cannot break out of the call
            post { evaluateJavascript("loadEvent(${JSONObject.quote(bambuserShowId)})", null) }
        }
    }

    // PICTURE IN PICTURE //

    private fun onPictureInPicture(isOnPictureInPicture: Boolean?) {
        // While the mode is still unknown (null), neither the page nor the views are updated.
        isOnPictureInPicture ?: return
        binding.webviewPlayer.run {
            post { evaluateJavascript("togglePiPMode($isOnPictureInPicture)", null) }
        }
        // The loading text shows only while the overlay is visible and not in picture-in-picture.
        binding.textPlayerLoading.visibility =
            if (binding.containerPlayerLoading.visibility == View.VISIBLE && !isOnPictureInPicture) View.VISIBLE
            else View.GONE
        binding.imagePlayerMinimize.visibility =
            if (isOnPictureInPicture) View.GONE
            else View.VISIBLE
    }

    private fun togglePictureInPicture(isOnPictureInPicture: Boolean) {
        // The window takes the screen's proportions, for example 1080 by 1920 gives Rational(1080,
        // 1920), a portrait window.
        enterPictureInPictureMode(PictureInPictureParams.Builder()
                .setAspectRatio(Rational(DeviceDetails.getScreenWidth(), DeviceDetails.getScreenHeight())).build())
    }

    // MISC //

    private fun toggleAnimation(start: Boolean) {
        binding.imagePlayerLoading.run {
            if (start) {
                // Spins -360 degrees over 15 s at constant speed and restarts on completion;
                // cancel ends the loop because end actions do not run on cancel.
                animate().rotationBy(-360f).setDuration(15000).setInterpolator(LinearInterpolator()).withEndAction {
                    toggleAnimation(true)
                }.start()
            } else {
                animate().cancel()
            }
        }
    }

    /**
     * WebView calls these methods from page JavaScript on its own background thread, not the main
     * thread.
     */
    inner class JavaScriptReceiver {
        @JavascriptInterface
        fun getPiPMode(): Boolean {
            // A null flag counts as false for the page.
            return viewModel.currentState().isInPictureInPicture == true
        }

        @JavascriptInterface
        fun onPlay() {
            viewModel.onPlay()
        }

        @JavascriptInterface
        fun onProduct(productId: String?) {
            viewModel.onProduct(productId)
        }
    }
}
