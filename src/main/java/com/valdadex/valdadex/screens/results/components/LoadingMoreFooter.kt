/*
 * A RelativeLayout footer that switches between a loading look (a tinted indeterminate spinner
 * with a loading caption) and an idle look (an idle caption only). The isLoading flag records the
 * current look, so showLoading and showIdle change visibilities only when the look actually
 * changes. The footer starts out loading because init calls showLoading after adding all three
 * children.
 */
package com.valdadex.valdadex.screens.results.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.valdadex.valdadex.components.ValdadexTextView
import app.core.AppFonts
import app.layout3.ParamBuilder
import res.Colors
import res.Strings

class LoadingMoreFooter(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * This starts false so the showLoading call in init gets past its guard. If it started true,
     * the spinner would stay hidden and both captions would stay visible.
     */
    private var isLoading: Boolean = false

    /**
     * The spinner starts hidden. Only showLoading reveals it.
     */
    private val progressBar = ProgressBar(context).apply {
        indeterminateDrawable.setTint(
            ResourcesCompat.getColor(
                resources,
                Colors.loadingIndicator,
                context.theme
            )
        ); visibility = View.GONE
    }
    private val loadingText = ValdadexTextView(context).apply {
        textSize = 14f;
        typeface = AppFonts.light;
        setText(Strings.loadingMoreText);
        gravity = Gravity.CENTER
    }

    private val idleText = ValdadexTextView(context).apply {
        textSize = 16f; gravity = Gravity.CENTER; typeface = AppFonts.light;
        setText(Strings.idleFooterText)
    }

    init {

        // This value is used twice: as the spinner's square size and as the loading caption's top
        // margin.
        val margin = 20

        addView(
            progressBar, ParamBuilder.newRelative()
                .setSquare(margin)
                .centerHorizontalInParent()
                .marginTop(5).layoutParams
        )

        addView(
            loadingText, ParamBuilder.newRelative()
                .setSize(RelativeLayout.LayoutParams.MATCH_PARENT, 25)
                .marginTop(margin).layoutParams
        )


        // idleText is added last, so it draws above the other children wherever they overlap.
        addView(idleText, ParamBuilder.newRelative().layoutParams)

        // This sets the initial loading look. It only works because isLoading begins false.
        showLoading()
    }


    /**
     * Calling this when already idle does nothing, so repeated calls leave the views untouched.
     */
    fun showIdle() {
        if (!isLoading) return

        isLoading = false

        progressBar.visibility = View.GONE
        loadingText.visibility = View.GONE

        idleText.visibility = View.VISIBLE

    }

    /**
     * This is the mirror of showIdle. It does nothing when the footer is already loading.
     */
    fun showLoading() {
        if (isLoading) return

        isLoading = true

        progressBar.visibility = View.VISIBLE
        loadingText.visibility = View.VISIBLE

        idleText.visibility = View.GONE

    }

}
