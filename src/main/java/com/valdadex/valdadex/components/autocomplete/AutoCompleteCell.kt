/*
 * A list row that shows one autocomplete suggestion: an icon or a coloured label on the left, the
 * suggestion text to its right, and a thin divider underneath. All child views are built once when
 * the cell is constructed, and bind() refills them, so one cell can be reused for different items.
 * bind() also stores the item and listener that the tap handler set up in init reads, so a tap
 * always reports the item from the most recent bind. The text is built as a SpannableString that
 * can grey out a category suffix and bold the part that matches the search term.
 */
package com.valdadex.valdadex.components.autocomplete

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.string.StringRange
import com.evdelix.toolkit.string.spans.FontSpan
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt

class AutoCompleteCell(context: Context) : RelativeLayout(context) {

    /**
     * Set by bind; when it is null, taps on the cell do nothing.
     */
    private var selectionListener: AutoCompletePage.AutoCompleteSelectionListener? = null
    private lateinit var item: AutoCompleteItem

    /**
     * Colours are resolved from resources once, at construction, and are reused on every bind.
     */
    private val appText: Int = R.color.appText.toColorInt(context)
    private val appDefinedWhite = R.color.appDefinedWhite.toColorInt(context)
    private val appDefinedPrimary = R.color.appDefinedPrimary.toColorInt(context)
    private val appDivider: Int = R.color.appDivider.toColorInt(context)

    /**
     * Holds the icon and the label in the same spot; text is laid out to the right of this
     * container, so whichever of the two is visible sets where the text starts.
     */
    private val leftContainer: RelativeLayout = RelativeLayout(context)
    private val text: ValdadexTextView = ValdadexTextView(context).apply {
        textSize = 14f
        setTextColor(appText)
    }
    /**
     * View.setPadding and maxHeight/maxWidth take raw pixel values.
     */
    private val icon: AppCompatImageView = AppCompatImageView(context).apply {
        setColorFilter(appText)
        setPadding(8, 8, 8, 8)
        maxHeight = 12
        maxWidth = 12
    }
    private val label: ValdadexTextView = ValdadexTextView(context).apply {
        textSize = 12f
        setTextColor(appDefinedWhite)
        // Hidden until bind finds a shop, campaign or cause item.
        visibility = View.GONE
        typeface = ValdadexFont.SEMI_BOLD
        Padding.setDPPaddingXY(8, 4, this)
    }

    init {

        val layout = RelativeLayout(context)
        // The inner row is a separate layout so the divider below can be anchored beneath it with
        // below(layout).
        addView(layout, ParamBuilder.rel().of(-1, 48.5f).build())
        layout.apply {
            leftContainer.addView(icon, ParamBuilder.rel().of(20).build())
            leftContainer.addView(label, ParamBuilder.rel().wrapped().build())
            addView(leftContainer, ParamBuilder.rel().marginLeft(16).wrapped().centerVertical().build())
            addView(text, ParamBuilder.rel().wrapped().rightOf(leftContainer).centerVertical().build())
            Padding.setDPPaddingY(12, this)
        }
        // Divider below the row
        addView(View(context).apply {
            setBackgroundColor(appDivider)
        }, ParamBuilder.rel().of(-1, .5f).below(layout).marginX(16).build())

        setPreventDoubleClickListener {
            selectionListener?.onAutoCompleteItemSelected(item)
        }
    }

    /**
     * Runs every time the cell is reused, so each visibility, text and padding value is set on
     * every call and nothing from the previous item is left behind.
     */
    fun bind(item: AutoCompleteItem, searchTerm: String?, selectionListener: AutoCompletePage.AutoCompleteSelectionListener?) {
        this.item = item
        this.selectionListener = selectionListener

        val displayName: String? = item.displayText
        // Plain display text with no spans; it is empty when displayText is null.
        var span: SpannableString = SpannableString(displayName ?: "")

        // Highlighting only happens when StringHelper.notNull accepts the term and the display
        // text is at least as long as it. For example, the term "sho" (3) and the display text
        // "shoes" (5) pass this check.
        if (StringHelper.notNull(searchTerm) && (displayName?.length ?: 0) >= (searchTerm?.length ?: 0)) {
            // With a category, the text is swapped for the formatted resource string, and
            // everything after the first displayName.length characters is coloured appText. For
            // example, if the result were "shoes in Footwear" (17), the colour would cover offsets
            // 5 to 17.
            if (item.getCategory() != null) {
                val msg: String = resources.getString(R.string.autocomplete_within_category)
                var formatted: String = String.format(msg, displayName, item.getCategory()?.name)
                span = SpannableString(formatted)
                span.setSpan(ForegroundColorSpan(appText), 
                        displayName?.length ?: 1, formatted.length, 0)
            }

            // The match is measured against item.displayText, not the formatted string, so the
            // bold offsets line up only where span begins with the display name. A start of -1
            // means no match, and no bold span is added.
            val stringRange: StringRange = StringRange(searchTerm, item.displayText, 0, true)

            if (stringRange.start != -1) {
                span.setSpan(FontSpan(ValdadexFont.BOLD),
                        stringRange.start, stringRange.end, 0)
            }
        }

        // User entries get the user icon and every other entry gets the time icon; the icon is
        // shown only for history or user entries.
        icon.setImageResource(if (item.type == AutoCompleteItem.Type.USER) R.drawable.ic_user else R.drawable.ic_time)
        icon.visibility = if (item.isHistory || item.type == AutoCompleteItem.Type.USER) View.VISIBLE else View.GONE
        // Special items show the label in place of the icon.
        val isSpecial: Boolean = item.isShop || item.isCampaign || item.isCause

        label.apply {
            setBackgroundColor(appDefinedPrimary)
            // Campaign takes priority over cause; every other case, including shops, uses the
            // seller text.
            setText(context.getString(if (item.isCampaign) R.string.search_campaign else if (item.isCause) R.string.search_cause else R.string.search_seller))
            visibility = if (isSpecial) View.VISIBLE else View.GONE
        }
        text.apply {
            setText(span)
            // The left padding is narrower when the label is showing, so the text sits closer to
            // it.
            Padding.setLeftPadding(if (isSpecial) 10 else 16, this)
        }
    }
}
