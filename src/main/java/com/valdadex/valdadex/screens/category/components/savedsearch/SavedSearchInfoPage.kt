/*
 * Builds a bordered information card that stacks an illustration, a title and a message, centred
 * one below the other, and fills them from one of two fixed pages. setPage picks the drawable,
 * title and message at the same index from three parallel arrays. It also styles the bookmark
 * glyph inside the message with the text colour and the icon font. Tapping anywhere on the card
 * opens the login dialog, but only while no account is logged in.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.string.spans.FontSpan
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.getActivity
import app.extensions.toColorInt

class SavedSearchInfoPage(context: Context) : BaseSavedSearchPage(context), View.OnClickListener {
    /**
     * The three arrays are parallel, with one entry per page at the same index. setPage therefore
     * accepts only 0 or 1, and any other index throws ArrayIndexOutOfBoundsException.
     */
    private val iconList = intArrayOf(
        R.drawable.empty_result_saved_search_preview_create,
        R.drawable.empty_result_saved_search_preview_mail
    )

    private val titleList = intArrayOf(
        R.string.discover_saved_searches_try_title,
        R.string.discover_saved_searches_email_title
    )

    private val messageList = intArrayOf(
        R.string.discover_saved_searches_try_message,
        R.string.discover_saved_searches_email_message
    )

    private val emptyImage: ImageView = ImageView(context)
    private val emptyTitle: ValdadexTextView
    private val emptyMessage: ValdadexTextView

    init {
        setBackgroundResource(R.drawable.bg_outline_thin)

        addView(
            emptyImage,
            ParamBuilder.rel().of(50)
                .centerHorizontal()
                .marginTop(25)
                .build()
        )

        emptyTitle = ValdadexTextView(context)
        emptyTitle.textSize = 18f
        emptyTitle.setTextColor(R.color.appText.toColorInt(context))
        emptyTitle.gravity = Gravity.CENTER
        addView(
            emptyTitle,
            ParamBuilder.rel().wrapped()
                .centerHorizontal()
                .below(emptyImage)
                .marginTop(20)
                .build()
        )

        emptyMessage = ValdadexTextView(context)
        emptyMessage.textSize = 14f
        emptyMessage.setTextColor(R.color.appTextSecondary.toColorInt(context))
        emptyMessage.gravity = Gravity.CENTER
        addView(
            emptyMessage,
            ParamBuilder.rel().wrapped()
                .centerHorizontal()
                .below(emptyTitle)
                .marginTop(20)
                .marginX(30)
                .build()
        )

        setOnClickListener(this)
    }

    fun setPage(page: Int) {
        val heart = CoreManager.getString(R.string.icon_bookmark_empty)

        // The glyph is passed as the format argument and then found again with indexOf, so the
        // message resource must contain a placeholder. Both spans cover exactly one character: a
        // glyph at index 12 is styled over [12, 13).
        val msg = CoreManager.formatString(messageList[page], heart)
        val i = msg.indexOf(heart)
        // Draws the bookmark glyph inside the message with the icon font
        val fontSpan = SpannableString(msg)
        fontSpan.setSpan(ForegroundColorSpan(R.color.appText.toColorInt(context)), i, i + 1, 0)
        fontSpan.setSpan(FontSpan(ValdadexFont.Icon), i, i + 1, 0)

        emptyTitle.setText(titleList[page])
        emptyMessage.setText(fontSpan)
        emptyImage.setImageResource(iconList[page])
    }

    override fun onClick(v: View) {
        if (!AccountManager.getInstance().isLoggedIn) {
            // The host activity must be a RoamActivity, because the cast throws ClassCastException
            // otherwise. When an account is already logged in, the tap does nothing.
            val activity = context.getActivity() as RoamActivity
            LoginDialogActivity.show(7, 0, "", false, activity)
        }
    }
}
