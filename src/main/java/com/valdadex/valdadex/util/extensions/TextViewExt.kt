/*
 * Helpers that restyle a TextView's existing text or compound drawables. They colour the whole
 * view by state or deadline, or add spans to marked phrases. makeLinks, makeBold and makeColor
 * share one pattern: copy the current text into a SpannableString, find each phrase with indexOf
 * starting just past the previous match, attach a span, then set the text back as SPANNABLE.
 * Because each search resumes after the last hit, phrases passed in one call must appear in the
 * text in that order. makeNonClickableLinks calls makeBold and makeColor one phrase at a time, so
 * each call works on the text the previous one set.
 */
package com.valdadex.valdadex.util.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.string.spans.FontSpan
import com.valdadex.valdadex.R
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.ValdadexFont
import java.util.Date
import java.util.concurrent.TimeUnit
import app.extensions.toColorInt

fun TextView.denominatorColor(hasValue: Boolean) {
    // The hint colour serves as the muted colour when there is no value; otherwise the view takes
    // the theme-resolved primary colour.
    val colorMuted = currentHintTextColor

    val colorSecondary = ResourcesCompat.getColor(
        context.resources,
        R.color.appDefinedPrimaryDarkMode,
        context.theme
    )

    if (hasValue == false) {
        setTextColor(colorMuted)
    } else {
        setTextColor(colorSecondary)
    }
}

@SuppressLint("ResourceAsColor")
fun TextView.setRemainingTimeColor(
    context: Context,
    endDate: Date?,
    isHighlighted: Boolean = false,
    useNewColors: Boolean = false
) {
    // A null endDate leaves the current text colour untouched.
    endDate?.let {
        // Remaining time is measured against the service's synced clock, not the device clock.
        val timeRemaining = endDate.time - ServiceManager.getInstance().syncedTime
        val twelveHours = TimeUnit.HOURS.toMillis(12)

        val regularTextColor =
            if (isHighlighted) {
                if (useNewColors) {
                    R.color.appDefinedBlack.toColorInt(context)
                } else {
                    R.color.appHighlightedText.toColorInt(context)
                }
            } else {
                if (useNewColors) {
                    R.color.appText.toColorInt(context)
                } else {
                    R.color.appTextSecondary.toColorInt(context)
                }
            }
        val warningTextColor = if (useNewColors) {
            R.color.appDefinedDanger.toColorInt(context)
        } else {
            R.color.appTextDanger.toColorInt(context)
        }

        // Only a deadline strictly between now and twelve hours ahead gets the warning colour. For
        // example, 3 h left gives warning, while an expired date (negative remaining) or 13 h left
        // gives the regular colour.
        this.setTextColor(
            if (timeRemaining < twelveHours && timeRemaining > 0) warningTextColor else regularTextColor
        )
    }
}

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    // Starting at -1 makes the first search begin at index 0.
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // use this to change the link color
                textPaint.color = textPaint.linkColor
                // toggle below value to enable/disable
                // the underline shown below the clickable text
                textPaint.isUnderlineText = false
            }

            override fun onClick(view: View) {
                // Resets the selection to the start, presumably to drop the highlight left on the
                // tapped span, before the caller's listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // The search starts one past the previous link's start, so a repeated phrase maps to its
        // next occurrence. Links must be passed in text order for each phrase to be found.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)

        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.movementMethod =
        LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    // Spans are set on a copy, so the text must be re-set for them to show.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.makeNonClickableLinks(vararg texts: String) {
    texts.forEach {
        // Each phrase goes through separate single-phrase calls, so each search starts from index
        // 0 and marks the first occurrence.
        this.makeBold(it)
        this.makeColor(Pair(it, R.color.appDefinedPrimaryDarkMode))
    }
}

fun TextView.makeBold(vararg texts: String) {
    val spannableString = SpannableString(this.text)
    var startIndexOf = -1
    for (text in texts) {
        try {
            // A missing phrase gives -1 here, and setSpan then throws IndexOutOfBoundsException,
            // which the catch logs. The index is left at -1, so the next phrase is searched from
            // the beginning.
            startIndexOf = this.text.toString().indexOf(text, startIndexOf + 1)
            spannableString.setSpan(
                FontSpan(ValdadexFont.SEMI_BOLD), startIndexOf, startIndexOf + text.length,
                SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            // The message records both the full text and the missing phrase, and it goes to the
            // local log and to Crashlytics before the loop moves on.
            val crashlyticsMsg = "TextView.makeBold out of bounds textview: ${this.text}, boldtext: $text"
            RLog.e(crashlyticsMsg)
            FirebaseCrashlytics.getInstance().log(crashlyticsMsg)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.makeColor(vararg pairs: Pair<String, Int>) {
    val spannableString = SpannableString(this.text)
    var startIndexOf = -1
    for ((text, colorRes) in pairs) {
        // The colour is resolved without a theme, so a theme-dependent colour resource gets its
        // default value.
        val color = ResourcesCompat.getColor(
            context.resources,
            colorRes,
            null
        )

        // This uses the same ordered search as makeBold but without a catch, so every phrase must
        // be present.
        startIndexOf = this.text.toString().indexOf(text, startIndexOf + 1)
        spannableString.setSpan(
            ForegroundColorSpan(color), startIndexOf, startIndexOf + text.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setEndDrawable(@DrawableRes drawableId: Int = 0) {
    // Passing 0 for the other slots clears any start, top or bottom drawable. The default id of 0
    // removes all compound drawables.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
}

fun TextView.setStartDrawable(@DrawableRes drawableId: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
}
