/*
 * Shows a results header that switches between two states: a progress spinner while loading, and
 * afterwards a container with a divider line and an explanatory text. An empty-search illustration
 * sits at the top in both states, with the spinner and the container both placed under it.
 * showProgress and onResult set the single loading flag and call updateView, which makes exactly
 * one of the two visible.
 */
package com.valdadex.valdadex.screens.results.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import app.extensions.toColorInt

class ResultsHeader(context: Context) : RelativeLayout(context) {

    /**
     * Starts true, so the header first appears in its loading state.
     */
    private var loading = true
    lateinit var progressBar: ProgressBar
    lateinit var resultContainer: LinearLayout
    

    init {
        val emptyImage = ImageView(context)
        addView(emptyImage, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 60).marginX(30).build())
        Glide.with(context).load(R.drawable.ic_empty_search).into(emptyImage)

        progressBar = ProgressBar(context)
        progressBar.indeterminateDrawable.setTint(R.color.progressBarDark.toColorInt(context))
        addView(
            progressBar,
            ParamBuilder.rel()
                .of(30)
                .below(emptyImage)
                .marginTop(10)
                .centerHorizontal()
                .build()
        )

        resultContainer = LinearLayout(context)
        resultContainer.orientation = LinearLayout.VERTICAL
        // Anchored under the same image as the spinner; since only one of them is visible at a
        // time, they share the space below it.
        addView(
            resultContainer,
            ParamBuilder.rel()
                .fillWrapped()
                .marginTop(10)
                .marginX(10)
                .below(emptyImage)
                .build()
        )

        val divider = View(context)
        divider.setBackgroundColor(R.color.appDivider.toColorInt(context))
        resultContainer.addView(divider, ParamBuilder.lin()
            .of(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            .build()
        )

        val text = ValdadexTextView(context)
        text.textAlignment = View.TEXT_ALIGNMENT_CENTER
        text.setText(R.string.results_extended_header)
        resultContainer.addView(
            text, ParamBuilder.lin()
                .fillWrapped()
                .marginTop(10)
                .marginBottom(10)
                .build()
        )
        // Must run last, because updateView reads both lateinit views and those are only assigned
        // above.
        updateView()
    }

    fun showProgress() {
        loading = true
        updateView()
    }

    fun onResult() {
        loading = false
        updateView()
    }

    /**
     * True shows only the spinner, false only the result container.
     */
    private fun updateView() {
        progressBar.isVisible = loading
        resultContainer.isVisible = !loading
    }
}
