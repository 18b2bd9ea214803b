/*
 * Shows a login screen with a muted, looping background video drawn on a TextureView, plus buttons
 * for login, sign up, legal pages, customer service and app settings. Playback starts only once
 * the TextureView reports its surface, and only when the LoginVideoV2 feature is enabled;
 * otherwise the view is hidden. The video's size, read from the asset's metadata, drives a scale
 * matrix on a texture view sized to the display, both when the view is created and on every
 * resume. One shared auth observer switches the home activity to the profile tab after login, and
 * it is removed in onResume when the user is already logged in. A single MediaPlayer lives as long
 * as the fragment and is released in onDestroy.
 */
package com.valdadex.valdadex.screens.login

import android.content.Intent
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.evdelix.toolkit.app.AppManager
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ScreenLoginVideoBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.AuthEventObserver
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.navigation.TabPage
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.settings.app.AppSettingsBottomSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.extensions.toPx

class VideoLoginFragment : ValdadexFragment(), TextureView.SurfaceTextureListener, View.OnClickListener {

    /**
     * Backing field for binding: set in onCreateView and cleared in onDestroy, so binding throws
     * if it is read outside that span.
     */
    private var _binding: ScreenLoginVideoBinding? = null
    val binding: ScreenLoginVideoBinding
        get() = _binding!!

    /**
     * Video size in pixels from the asset's metadata; stays 0 if reading it fails.
     */
    private var videoHeight = 0F
    private var videoWidth = 0F
    /**
     * Read in onViewCreated and checked when the surface becomes available, so the feature state
     * is fixed per view.
     */
    private var isVideoEnabled = false
    private var inLoginActivity = false
    /**
     * Receives the activity results that onActivityResult forwards.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Created once with the fragment and never recreated; after onDestroy releases it, it cannot
     * be used again.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * Wraps the TextureView's SurfaceTexture; it is released and cleared in
     * onSurfaceTextureDestroyed.
     */
    private var videoSurface: Surface? = null

    override fun onCreateView(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            if (it.getBoolean(KEY_IN_LOGIN_ACT, false)) {
                inLoginActivity = true
            }
        }

        // If there is no activity, this returns before inflating, so binding stays null.
        val statusBarHeight = Screen.getStatusBarDpHeight(activity?.window ?: return)
        // Both terms are in pixels: the status bar height in dp is converted with toPx before it
        // is added to the spacing dimension.
        val marginTop = resources.getDimensionPixelSize(R.dimen.spacing_16dp) + statusBarHeight.toFloat().toPx

        _binding = ScreenLoginVideoBinding.inflate(layoutInflater)
        val layoutParam = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParam.topMargin = marginTop
        setContentView(binding.root)

        callbackManager = CallbackManager.Factory.create()

        // Bound to viewLifecycleOwner, so LiveData drops the observer when the view is destroyed.
        AuthEventObserver.getInstance().authEventLiveData.observe(viewLifecycleOwner, getAuthEventObserver())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isVideoEnabled = ConfigurationManager.getInstance()
            .isFeatureEnabled(ConfigurationManager.Feature.LoginVideoV2)
        binding.textureView.surfaceTextureListener = this
        binding.textureView.isClickable = true
        binding.login.setOnClickListener(this)
        binding.signUp.setOnClickListener(this)
        binding.userAgreement.setOnClickListener(this)
        binding.policy.setOnClickListener(this)
        binding.customerService.setOnClickListener(this)
        binding.appSettings.setOnClickListener { onOpenAppSettingsSheet() }

        // Reads the video size first, because updateTextureViewSize compares it against the
        // display size.
        calculateVideoDimension()

        val displayMetrics = DisplayMetrics()
        // On API 30 and later the context's display gives real metrics; older versions use the
        // deprecated window manager display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        updateTextureViewSize(width, height)
    }

    private fun onLoginClicked() {
        // If this yields null, the click does nothing.
        SC.ast(AppManager.getInstance().currentActivity, ValdadexActivity::class.java)?.let {
            LoginDialogActivity.show(
                15,
                44,
                "",
                false,
                it
            )
        }
    }

    private fun onSignUpClick() {
        AnalyticsManager.tagSignUpClicked()
        ValdadexWebActivity.showNoAuth(
            roamActivity,
            R.string.login_register,
            ConfigManager.Links.REGISTER.link
        )
    }

    private fun onUserAgreementClick() {
        ValdadexWebActivity.showNoAuth(
            roamActivity,
            R.string.settings_opt_tandc,
            ConfigManager.Links.TERMS_AND_CONDITIONS.link
        )
    }

    private fun onPrivacyPolicyClicked() {
        ValdadexWebActivity.showNoAuth(
            roamActivity,
            R.string.settings_opt_privacy,
            ConfigManager.Links.PRIVACY_POLICY.link
        )
    }

    private fun onCustomerServiceClicked() {
        val uri = Uri.parse(ConfigManager.Links.CONTACT.link)
        startActivity(Intent(Intent.ACTION_VIEW).setData(uri))
    }

    private fun onOpenAppSettingsSheet() {
        val dialog = AppSettingsBottomSheet.newInstance()
        dialog.show(childFragmentManager, "AppSettingsBottomSheet")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on so the callback manager can dispatch its login callbacks.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.LOGIN
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // The Surface is created even when the video is disabled, so onSurfaceTextureDestroyed
        // always has something to release.
        val surface = Surface(surfaceTexture)
        videoSurface = surface
        if (isVideoEnabled) {
            try {
                val descriptor = resources.assets.openFd(LOGIN_BACKGROUND_VIDEO)
                mediaPlayer.reset()
                mediaPlayer.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
                // setDataSource has already taken the descriptor, so it can be closed right away.
                descriptor.close()
                mediaPlayer.setSurface(surface)
                mediaPlayer.isLooping = true
                mediaPlayer.setVolume(0F, 0F)
                // prepareAsync returns at once; playback begins only when the prepared listener
                // fires.
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener { mp -> mp.start() }
            } catch (e: Exception) {
                RLog.e("onSurfaceTextureAvailable: ", e)
            }
        } else {
            binding.textureView.visibility = View.GONE
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // empty
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Detaches the player before releasing the Surface, so it does not keep drawing into a
        // released surface.
        mediaPlayer.setSurface(null)
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // empty
    }

    override fun onResume() {
        super.onResume()
        // When already logged in, the observer is removed and the tab switch is posted; isAdded
        // skips it if the fragment was detached in the meantime.
        if (AccountManager.getInstance().isLoggedIn) {
            AuthEventObserver.getInstance().authEventLiveData.removeObserver(loggedInObserver)
            TaskManager.post {
                if (isAdded) {
                    homeActivity.setCurrentTab(TabPage.PROFILE)
                }
            }
            return
        }

        // Recomputed on each resume so the sizing follows the current display metrics.
        calculateVideoDimension()

        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        updateTextureViewSize(width, height)
    }

    // scaleX and scaleY are set to scale around the center
    private fun updateTextureViewSize(viewWidth: Int, viewHeight: Int) {
        var scaleX = 1.0f
        var scaleY = 1.0f

        // Worked example: video 1080x1920 on view 720x1280 takes the first branch, giving 1.5 on
        // both axes. Video 1080x2400 on view 1440x2000 takes the third branch: scaleY =
        // (1440/1080)/(2000/2400) = 1.333/0.833 = 1.6. Int divided by Float gives Float division
        // here.
        if (videoWidth > viewWidth && videoHeight > viewHeight) {
            scaleX = videoWidth / viewWidth
            scaleY = videoHeight / viewHeight
        } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
            scaleY = viewWidth / videoWidth
            scaleX = viewHeight / videoHeight
        } else if (viewWidth > videoWidth) {
            scaleY = viewWidth / videoWidth / (viewHeight / videoHeight)
        } else if (viewHeight > videoHeight) {
            scaleX = viewHeight / videoHeight / (viewWidth / videoWidth)
        }

        // Integer division, so an odd width such as 1081 gives a pivot of 540.
        val pivotPointX = viewWidth / 2
        val pivotPointY = viewHeight / 2

        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotPointX.toFloat(), pivotPointY.toFloat())

        binding.textureView.setTransform(matrix)
        // Replaces the view's layout params with RelativeLayout params that have the display's
        // pixel size.
        binding.textureView.layoutParams = RelativeLayout.LayoutParams(viewWidth, viewHeight)
    }

    /**
     * Opens the asset separately from playback; on an exception the previous sizes are kept, which
     * are 0 on the first run.
     */
    private fun calculateVideoDimension() {
        try {
            val descriptor = resources.assets.openFd(LOGIN_BACKGROUND_VIDEO)
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(
                descriptor.fileDescriptor, descriptor.startOffset, descriptor.length
            )
            descriptor.close()

            /* get the video dimensions */
            videoHeight =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toFloat() ?: 0F
            videoWidth =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toFloat() ?: 0F
            mediaMetadataRetriever.release()
        } catch (e: Exception) {
            RLog.e("calculateVideoDimension: ", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Stops the player only if it is playing, then resets and releases it; the binding is
        // cleared first.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        mediaPlayer.release()
    }

    override fun onBackButtonPressed(): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so that onCreateView can restore it.
        outState.putBoolean(KEY_IN_LOGIN_ACT, inLoginActivity)
    }

    override fun hideToolbar(): Boolean {
        return true
    }

    /**
     * Dispatches by view id; appSettings is wired to its own lambda in onViewCreated.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.login -> onLoginClicked()
            R.id.sign_up -> onSignUpClick()
            R.id.user_agreement -> onUserAgreementClick()
            R.id.policy -> onPrivacyPolicyClicked()
            R.id.customer_service -> onCustomerServiceClicked()
            R.id.settings_app -> onOpenAppSettingsSheet()
        }
    }

    /**
     * Returns the same instance every time, so the removeObserver call in onResume matches the one
     * registered in onCreateView.
     */
    private fun getAuthEventObserver(): Observer<AuthEventObserver.AuthEvent> {
        return loggedInObserver
    }

    private val loggedInObserver = Observer<AuthEventObserver.AuthEvent> {
        // Every event other than LOGGED_IN is ignored.
        if (it == AuthEventObserver.AuthEvent.LOGGED_IN) {
            TaskManager.post {
                if (isAdded) {
                    homeActivity.setCurrentTab(TabPage.PROFILE)
                }
            }
        }
    }

    companion object {
        /**
         * Asset used both for playback and for reading the video dimensions.
         */
        private const val LOGIN_BACKGROUND_VIDEO = "login_video_2.mp4"
        private const val KEY_IN_LOGIN_ACT = "inLoginActivity"
    }
}
