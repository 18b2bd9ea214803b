/*
 * Builds an empty-state panel in code: a spinner centered in the frame, plus a hidden
 * relative-layout container stacking an image, a bold title and a body text. updateLoadingState
 * shows either the spinner or the container, never both. setType fills the image, title and body
 * for cases 0 to 6, with a fallback for any other value, and uses StyledText to give bold or
 * medium weight to substrings taken from string resources. setResultFiltered feeds case 1, and
 * setTypeOnce guards against applying a type twice.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import density.DensityConverter
import app.extensions.toColorInt2
import app.core.AppFonts
import app.layout3.ParamBuilder
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import images.ScaleTypes
import push.StringResolver
import app.text2.StyledText

/**
 * Custom view for displaying no results message
 */
open class NoResultsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs
) {

    private lateinit var searchImage: ImageView
    protected lateinit var textView: ValdadexTextView
    private lateinit var initialProgress: ProgressBar
    private lateinit var contentContainer: ViewGroup
    private lateinit var title: ValdadexTextView
    // Set only by setTypeOnce. Calling setType directly leaves it unchanged.
    private var typeApplied = false
    // Both colors are resolved here, before the init block below runs buildLayout, which reads
    // them. Kotlin runs property initializers and init blocks in declaration order.
    private val textColor = ResourceIdsMain.noResultsTextColor.toColorInt2(context)
    private val tintColor = ResourceIdsMain.noResultsProgressTint.toColorInt2(context)

    private var resultFiltered = false

    init {
        buildLayout()
    }

    private fun buildLayout() {

        DensityConverter.convert(this)

        // Set up the content container
        contentContainer =
            RelativeLayout(context).apply {
                // The content stays hidden and the spinner visible until updateLoadingState(false)
                // is called.
                this.visibility = GONE
            }
        addView(
            contentContainer,
            ParamBuilder
                .newFrame()
                .matchWidthWrapHeight()
                .layoutParams
        )

        // Build the search image
        searchImage =
            ImageView(context).apply {
                scaleType = ScaleTypes.imageScaleType
            }
        contentContainer.addView(searchImage)

        // Uses a height of 140 with the default margins of 0 horizontally and 30 on top. Case 0
        // and the fallback in setType later replace these params, which also resets the height to
        // WRAP_CONTENT.
        setSearchImageParams(140)

        // Build the title text view
        val title =
            ValdadexTextView(context).apply {
                textSize = 14f
                setTextColor(textColor)
                typeface = AppFonts.getBold()
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        this.title = title
        contentContainer.addView(
            title,
            ParamBuilder
                .newRelative()
                .matchWidthWrapHeight()
                .below(searchImage)
                .marginTop(30)
                .marginHorizontal(30)
                .layoutParams
        )

        // Build the secondary text view
        textView =
            ValdadexTextView(context).apply {
                textSize = 14f
                isClickable = true
                isEnabled = true
                setTextColor(textColor)
            }
        contentContainer.addView(
            textView,
            ParamBuilder
                .newRelative()
                .matchWidthWrapHeight()
                .marginHorizontal(30)
                .below(title)
                .marginTop(30)
                .layoutParams
        )

        // Build the initial spinner
        initialProgress =
            ProgressBar(context).apply {
                indeterminateDrawable.setTint(tintColor)
            }
        addView(
            initialProgress,
            ParamBuilder
                .newFrame()
                .marginAll(30)
                .center()
                .layoutParams
        )
    }

    private fun setSearchImageParams(
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        marginX: Int = 0,
        marginTop: Int = 30
    ) {
        searchImage.layoutParams =
            ParamBuilder
                .newRelative()
                .size(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .marginHorizontal(marginX)
                .marginTop(marginTop)
                .layoutParams
    }

    // The spinner and the content container always get opposite visibility. The default of false
    // shows the content.
    fun updateLoadingState(isLoading: Boolean = false) {
        initialProgress.visibility = if (isLoading) VISIBLE else GONE
        contentContainer.visibility = if (isLoading) GONE else VISIBLE
    }

    // Same as updateLoadingState, but with isLoading required.
    fun setLoading(isLoading: Boolean) = updateLoadingState(isLoading)

    /** Hides the spinner and shows the content. */
    fun dismissLoadingState() = updateLoadingState(false)

    // Read only by setType case 1, so it must be set before that call to pick the filtered title.
    fun setResultFiltered(filtered: Boolean) {
        this.resultFiltered = filtered
    }

    // Each case only sets what it touches. Title visibility hidden by case 0, case 6 or the
    // fallback is never restored, case 2 leaves the body text from an earlier call, and only the
    // fallback changes text gravity.
    fun setType(type: Int) {
        when (type) {
            0 -> {
                title.visibility = GONE
                searchImage.setImageResource(DrawableRefs.noResultsMessageImage)
                val text = context.getString(ResourceIds2.noResultsType0Text)
                // Only the first paragraph of the message is shown
                val cropped = text.split("\n\n").first()
                textView.text = StyledText(cropped)
                setSearchImageParams(marginX = 30, marginTop = 90)
            }
            1 -> {
                searchImage.setImageResource(DrawableRefs.noResultsImage)
                when(resultFiltered) {
                    true -> {
                        title.text = StringResolver.getString(ResourceIds2.noResultsFilteredTitle)
                        // The filtered variant shows a title only and clears any body text.
                        textView.text = ""
                    }
                    false -> {
                        title.text = StringResolver.getString(ResourceIds2.noResultsTitle)
                        val text = context.getString(ResourceIds2.noResultsText, "\u2764")
                        // Each call styles, within the formatted message, the substring given by a
                        // further string resource.
                        textView.text = StyledText(text).setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsHighlightFirst))
                            .setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsHighlightSecond))
                            .setTypefaceForSubstring(AppFonts.getMedium(), StringResolver.getString(ResourceIds2.noResultsHighlightThird))
                    }
                }
            }
            2 -> {
                title.text = StringResolver.getString(ResourceIds2.noResultsTitle)
                searchImage.setImageResource(DrawableRefs.noResultsImage)
            }
            3 -> {
                // The same argument is inserted into the message and then given medium weight, so
                // the inserted part stands out.
                val highlightedArgument = StringResolver.getString(ResourceIds2.noResultsType3Argument)
                title.text = StringResolver.getString(ResourceIds2.noResultsType3Title)
                searchImage.setImageResource(DrawableRefs.noResultsImage)
                val text = context.getString(ResourceIds2.noResultsType3Text, highlightedArgument)
                textView.text = StyledText(text).setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsType3HighlightFirst))
                    .setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsType3HighlightSecond))
                    .setTypefaceForSubstring(AppFonts.getMedium(), highlightedArgument)
            }
            4 -> {
                title.text = StringResolver.getString(ResourceIds2.noResultsType4Title)
                searchImage.setImageResource(DrawableRefs.noResultsImage)
                val text = context.getString(ResourceIds2.noResultsType4Text)
                textView.text = StyledText(text).setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsType4HighlightFirst))
                    .setTypefaceForSubstring(AppFonts.getMedium(), StringResolver.getString(ResourceIds2.noResultsType4HighlightSecond))
                    .setTypefaceForSubstring(AppFonts.getMedium(), StringResolver.getString(ResourceIds2.noResultsType4HighlightThird))
            }
            5 -> {
                title.text = StringResolver.getString(ResourceIds2.noResultsType5Title)
                searchImage.setImageResource(DrawableRefs.noResultsImage)
                val text = StringResolver.getString(ResourceIds2.noResultsType5Text)
                textView.text = StyledText(text).setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsType5Highlight))
            }
            6 -> {
                title.visibility = GONE
                searchImage.setImageResource(DrawableRefs.noResultsImage)
                val text = StringResolver.getString(ResourceIds2.noResultsType6Text)
                // Only this case sets an explicit color on the styled text.
                textView.text = StyledText(text).setColor(textColor)
                    .setTypefaceForSubstring(AppFonts.getBold(), StringResolver.getString(ResourceIds2.noResultsType6Highlight))
            }
            else -> {
                title.visibility = GONE
                textView.gravity = Gravity.CENTER_HORIZONTAL
                searchImage.setImageResource(DrawableRefs.noResultsMessageImage)
                textView.text = StyledText(StringResolver.getString(ResourceIds2.noResultsDefaultText))
                setSearchImageParams(marginX = 30, marginTop = 90)
            }
        }
    }

    // The first call wins: setTypeOnce(3) then setTypeOnce(1) keeps type 3, while setType still
    // replaces it.
    fun setTypeOnce(type: Int){
        if(typeApplied){
            return
        }
        typeApplied = true
        setType(type)
    }
}
