/*
 * Opens a URL in a Custom Tab over a blank placeholder activity, then closes that placeholder once
 * the user comes back from the tab. start() packs the URL and task into extras, and onCreate (only
 * on first creation) and onNewIntent pass them to handleIntent. The launchedCustomTab flag is set
 * in onPause and saved and restored across recreation, so the next onResume finishes the activity.
 * A return-URL task skips the tab entirely: it emits through the view model and closes.
 */
package com.valdadex.valdadex.screens.verification.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import app.customtab.CustomTabViewModel
import app.resources2.CommonResourceIds
import com.valdadex.valdadex.deeplinking.DeepLinkState.DeepLinkTask
import com.valdadex.valdadex.screens.ValdadexActivity

class ValdadexCustomTabActivity : ValdadexActivity() {

    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_TASK = "arg_task"
        private const val KEY_IS_CUSTOM_TABS_LAUNCHED = "key_is_custom_tabs_launched"

        fun start(context: Context, url: String = "", task: String = "") {
            val intent = Intent(context, ValdadexCustomTabActivity::class.java)
            intent.putExtras(bundleOf(ARG_URL to url, ARG_TASK to task))
            // NEW_TASK lets callers start this from a non-activity context, and CLEAR_TOP removes
            // activities stacked above an existing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    private val viewModel: CustomTabViewModel by viewModels()

    // Set once the activity has been paused by the custom tab; returning to it closes it.
    private var launchedCustomTab = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CommonResourceIds.customTabLayout)
        // On recreation the saved state is non-null, so the tab is not opened a second time.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Any pause counts, and opening the tab is what normally pauses this activity.
        launchedCustomTab = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        launchedCustomTab = savedInstanceState.getBoolean(KEY_IS_CUSTOM_TABS_LAUNCHED, false)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate the flag is still false, so the activity stays up
        // while the tab opens. After returning from the tab the flag is true and the activity
        // closes.
        if (launchedCustomTab) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_CUSTOM_TABS_LAUNCHED, launchedCustomTab)
    }

    private fun handleIntent(intent: Intent?) {
        // A missing task extra becomes an empty string before it is looked up.
        val task = intent?.extras?.getString(ARG_TASK) ?: ""
        if (DeepLinkTask.fromName(task) == DeepLinkTask.VerificationReturnUrl) {
            viewModel.launchEmit()
            finish()
        } else {
            val url = intent?.extras?.getString(ARG_URL)
            if (url != null) {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(this, Uri.parse(url))
            } else {
                finish()
            }
        }
    }
}
