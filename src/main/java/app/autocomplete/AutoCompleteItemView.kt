/*
 * Builds one autocomplete suggestion row in code. An optional user icon and badge sit in a
 * container at the left, the title sits to their right, and a thin divider runs below. bind must
 * run before the row can be clicked, because the click action reads the lateinit item and passes
 * it to autoCompleteListener. bind bolds the part of the title that matches the search term. For a
 * suggestion with a category, bind also adds the category name in the subtitle color.
 */
package app.autocomplete

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.valdadex.valdadex.components.ValdadexTextView
import app.extensions.setDebouncedClickAction
import app.extensions.setSelectableBackground
import app.extensions.toColorInt2
import app.core.AppFonts
import app.layout3.ParamBuilder
import app.layout.ViewPaddingHelper
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import app.typeface.MediumTypefaceSpan as ValdadexMediumSpan
import app.text2.TextRange
import app.text2.TextUtils2

class AutoCompleteItemView(
    context: Context
) : RelativeLayout(context) {

    /**
     * The colors are resolved once from the theme at construction, and every later bind reuses
     * them.
     */
    private val titleColor: Int = ResourceIdsMain.titleText.toColorInt2(context)
    private val subtitleColor: Int = ResourceIdsMain.badgeText.toColorInt2(context)
    private val badgeColor: Int = ResourceIdsMain.badgeBackground.toColorInt2(context)
    private val dividerColor: Int = ResourceIdsMain.divider.toColorInt2(context)
    
    var autoCompleteListener: AutoCompleteListener? = null
    private val itemContainer: RelativeLayout
    private val titleView: ValdadexTextView
    private val iconView: AppCompatImageView
    private val badgeView: ValdadexTextView

    /**
     * Set by bind. A click before the first bind throws, because the property is still
     * uninitialized.
     */
    private lateinit var item: SearchSuggestion

    init {
        val wrapper = RelativeLayout(context)
        addView(
                wrapper,
                ParamBuilder.newRelative().setSize(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).layoutParams
        )

        itemContainer = RelativeLayout(context)

        titleView =
                ValdadexTextView(context)
        titleView.textSize = 14f
        titleView.setTextColor(titleColor)

        iconView =
                AppCompatImageView(context)
        iconView.setColorFilter(titleColor)
        // The icon's padding and maximum sizes go to the platform setters as raw pixel values.
        iconView.setPadding(8, 8, 8, 8)
        iconView.maxHeight = 12
        iconView.maxWidth = 12

        badgeView = ValdadexTextView(context)
        badgeView.textSize = 12f
        badgeView.setTextColor(subtitleColor)
        badgeView.visibility = GONE
        badgeView.typeface = AppFonts.semiBold
        ViewPaddingHelper.setAxisPadding(8, 4, badgeView)

        itemContainer.addView(
                iconView,
                ParamBuilder.newRelative().setSquare(20).layoutParams
        )
        itemContainer.addView(
                badgeView,
                ParamBuilder.newRelative().wrapContent().layoutParams
        )

        wrapper.addView(
                itemContainer,
                ParamBuilder.newRelative().marginLeft(16).wrapContent().centerVerticalInParent().layoutParams
        )
        wrapper.addView(
                titleView,
                ParamBuilder.newRelative().wrapContent().rightOf(itemContainer)
                        .centerVerticalInParent().layoutParams
        )

        ViewPaddingHelper.setHorizontalPadding(12, wrapper)

        val divider = View(context)
        divider.setBackgroundColor(dividerColor)
        addView(
                divider,
                ParamBuilder.newRelative().setSize(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0.5f
                ).below(wrapper).marginHorizontal(16).layoutParams
        )

        setSelectableBackground()
        // The lambda reads item when the click happens, so it always reports the suggestion from
        // the latest bind.
        setDebouncedClickAction { autoCompleteListener?.onItemSelected(item) }
    }

    fun bind(item: SearchSuggestion, searchTerm: String?) {
        this.item = item

        val itemText = item.text
        var spannableTitle = SpannableString(itemText)

        val hasTerm = TextUtils2.hasText(searchTerm)

        // Highlighting runs only when there is a term and it is no longer than the suggestion
        // text. For example, the term "sho" on "shoes" qualifies, but "shoes2" does not.
        if (hasTerm && (itemText?.length ?: 0) >= (searchTerm?.length ?: 0)) {
            if (item.category != null) {
                val categoryName = item.category?.name
                val titleWithCategory = String.format(
                        resources.getString(ResourceIds2.categorySuggestion),
                        itemText,
                        categoryName
                )

                spannableTitle = SpannableString(titleWithCategory)
                // Everything after the first itemText.length characters is colored, so only the
                // category part is tinted when the format string starts with the item text.
                spannableTitle.setSpan(ForegroundColorSpan(
                        subtitleColor),
                        itemText?.length ?: 1,
                        titleWithCategory.length,
                        0)
            }

            // A start of -1 means no match, and the end check keeps the bold span inside the
            // title, which may be longer once the category is added.
            val matchSpan: TextRange = TextRange(searchTerm ?: "", item.text ?: "", 0, true)
            if (matchSpan.start != -1 && matchSpan.end <= spannableTitle.length) {
                spannableTitle.setSpan(
                    ValdadexMediumSpan(AppFonts.bold),
                    matchSpan.start,
                    matchSpan.end,
                    0
                )
            }
        }

        // The same user icon is set every time, and only the visibility depends on the source.
        iconView.setImageResource(DrawableRefs.userIcon)

        iconView.visibility = when (item.source) {
            SearchSuggestion.Source.USER -> VISIBLE
            else -> GONE
        }

        val showBadge = item.hasShop || item.hasCampaign || item.hasCauseSlug

        badgeView.setBackgroundColor(badgeColor)
        // Campaign wins over cause, which wins over shop. When none of the flags is set the shop
        // text is still assigned, but the badge stays hidden.
        badgeView.text = badgeView.context.getString(when {
            item.hasCampaign -> ResourceIds2.campaignBadge
            item.hasCauseSlug -> ResourceIds2.causeBadge
            else -> ResourceIds2.shopBadge
        })
        badgeView.visibility = when (showBadge) {
            true -> VISIBLE
            else -> GONE
        }

        titleView.text = spannableTitle
        // The title sits closer to the container when a badge shows (10) than when it does not
        // (16).
        ViewPaddingHelper.setLeftPadding(if (showBadge) 10 else 16, titleView)

    }

    interface AutoCompleteListener {
        fun onItemSelected(item: SearchSuggestion)
    }
}
