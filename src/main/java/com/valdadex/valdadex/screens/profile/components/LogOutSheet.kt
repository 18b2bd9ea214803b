/*
 * A confirmation panel for logging out, built entirely in code as a RelativeLayout holding a
 * title, a message, a log-out button, a hidden progress spinner and a cancel button. The host
 * registers an OnLogOutClickedListener through the setter. The log-out button shows the spinner,
 * notifies the listener, then clears the WebView cookie store. Cancel only notifies the dismissal
 * callback. Both click handlers read the listener when tapped, so with no listener set a tap on
 * log-out still shows the spinner and clears cookies.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import app.extensions.toDrawableRes

class LogOutSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Removes every cookie from the app-wide WebView CookieManager, then flushes so the
         * removal reaches persistent storage and not only memory; passing null means the outcome
         * of the asynchronous removal is never observed.
         */
        private fun clearCookies(context: Context) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            android.webkit.CookieManager.getInstance().flush();
        }
    }

    /**
     * The view never hides or removes itself: closing the panel after either callback is left to
     * whoever implements this.
     */
    interface OnLogOutClickedListener {
        fun onLogOutClicked()
        fun onLogOutDismissed()
    }

    /**
     * Read at click time rather than captured during init, so a listener set or replaced after
     * construction still receives taps.
     */
    private var listener: OnLogOutClickedListener? = null

    fun setOnLogOutClickedListener(listener: OnLogOutClickedListener?) {
        this.listener = listener
    }

    /**
     * These colours must be declared above init because Kotlin runs property initialisers and init
     * blocks in declaration order, and init reads them.
     */
    private val appDefinedWhite = R.color.appDefinedWhite.toColorInt(context)
    private val appText = R.color.appText.toColorInt(context)
    private val progressBarDark = R.color.progressBarDark.toColorInt(context)

    init {
        background = R.drawable.bg.toDrawableRes(context)
        ViewHelper.animateChanges(this as ViewGroup)

        val title = ValdadexTextView(context)
        title.setText(R.string.user_logout)
        title.textSize = 18f
        title.typeface = ValdadexFont.BOLD
        title.setTextColor(appText)
        title.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The views form a vertical chain: message below title, log-out below message, cancel
        // below log-out, so reordering these steps breaks the anchors.
        addView(title, ParamBuilder.rel().fillWrapped().marginTop(15).build())

        val message = ValdadexTextView(context)
        message.setText(R.string.user_logout_confirmation)
        message.setTextColor(appText)
        message.textSize = 14f
        message.textAlignment = View.TEXT_ALIGNMENT_CENTER
        addView(message,
                ParamBuilder.rel().fillWrapped().marginTop(5).below(title).marginX(10).build())

        // Created before the log-out button so its click lambda can capture it, but added to the
        // layout only afterwards because its params anchor to logOut with rightOf.
        val progressSpinner = ProgressBar(context)
        progressSpinner.indeterminateDrawable.setTint(progressBarDark)
        progressSpinner.isIndeterminate = true

        val logOut = TextView(context)
        logOut.typeface = ValdadexFont.REGULAR
        logOut.setText(R.string.user_logout)
        logOut.setTextColor(appDefinedWhite)
        logOut.textSize = 14f
        logOut.gravity = Gravity.CENTER
        logOut.background = R.drawable.btn_secondary_ripple.toDrawableRes(context)
        // Spinner first, then the listener, and cookies are cleared only after onLogOutClicked
        // returns.
        logOut.setOnClickListener {
            progressSpinner.visibility = View.VISIBLE
            listener?.onLogOutClicked()
            LogOutSheet.clearCookies(context)
        }
        addView(logOut,
                ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 40)
                        .marginX(10).below(message).marginTop(15).build())

        // Stays GONE until the first log-out tap, and nothing here hides it again.
        progressSpinner.visibility = View.GONE
        addView(progressSpinner,
                ParamBuilder.rel().of(20).below(message).rightOf(logOut).marginTop(30).build())

        val cancel = TextView(context)
        cancel.typeface = ValdadexFont.REGULAR
        cancel.setText(R.string.misc_cancel)
        cancel.setTextColor(appDefinedWhite)
        cancel.textSize = 14f
        cancel.gravity = Gravity.CENTER
        cancel.background = R.drawable.btn_primary_ripple.toDrawableRes(context)
        cancel.setOnClickListener { listener?.onLogOutDismissed() }
        addView(cancel,
                ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 40)
                        .marginX(10).marginTop(10).marginBottom(15).below(logOut).build())
    }
}
