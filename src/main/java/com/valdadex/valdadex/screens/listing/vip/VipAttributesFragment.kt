/*
 * Fills attributesContainer with labelled columns, each a text label over a horizontal row of
 * VipAttributePillView pills. build stores the listing and click listener, then adds a condition
 * column and then one column per listing attribute. Views are only created when the container is
 * empty, so later build calls change the stored fields but not what is shown. buildPreview sets
 * the preview flag before delegating, so attribute pills are switched to preview mode. The binding
 * is read on every build, so the fragment's view must exist first.
 */
package com.valdadex.valdadex.screens.listing.vip

import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentVipAttributesBinding
import com.valdadex.valdadex.models.item.ItemListing
import app.extensions.toColorInt
import java.util.Locale

class VipAttributesFragment : Fragment(R.layout.fragment_vip_attributes) {

    private val binding by viewBinding(FragmentVipAttributesBinding::bind)

    private var isPreview = false
    /**
     * Assigned at the start of build, before either builder reads it.
     */
    private lateinit var itemListing: ItemListing

    private var attrPillClickListener: VipAttributePillView.AttrPillClickListener? = null

    fun buildPreview(itemListing: ItemListing) {
        // Set before build so buildAttributes sees it; nothing resets it, so it stays true for
        // this instance.
        isPreview = true
        build(itemListing, null)
    }

    fun build(
        itemListing: ItemListing,
        attrPillClickListener: VipAttributePillView.AttrPillClickListener?
    ) {
        this.itemListing = itemListing
        this.attrPillClickListener = attrPillClickListener

        // Guards against duplicate columns when build runs more than once on the same view.
        if (binding.attributesContainer.childCount == 0) {
            buildConditionAttribute()
            // buildConditionAttribute adds nothing without a context, leaving the count at 0, so
            // attribute columns are then skipped as well.
            if (binding.attributesContainer.childCount == 1) {
                buildAttributes()
            }
        }
    }

    private fun buildConditionAttribute() {
        // Returns without adding any view when the fragment has no context.
        val context = this.context ?: return
        val attributeContainer = LinearLayout(context)
        attributeContainer.orientation = LinearLayout.VERTICAL
        binding.attributesContainer.addView(
            attributeContainer,
            ParamBuilder.lin().wrapped().marginRight(8).build()
        )

        val nameTv = AppCompatTextView(context)
        nameTv.setTextColor(R.color.appText.toColorInt(context))
        nameTv.text = getString(R.string.listing_condition)
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        nameTv.typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
        attributeContainer.addView(
            nameTv,
            ParamBuilder.lin().wrapped().build()
        )

        val pillsContainer = LinearLayout(context)
        pillsContainer.orientation = LinearLayout.HORIZONTAL
        attributeContainer.addView(
            pillsContainer,
            ParamBuilder.lin().wrapped().marginY(6).build()
        )

        val pillView = VipAttributePillView(context)
        pillView.setValue(itemListing.conditionString)
        // The condition pill gets no click listener, and its ripple effect is removed.
        pillView.removeRippleEffect()
        pillsContainer.addView(
            pillView,
            ParamBuilder.lin().wrapped().build()
        )
    }

    private fun buildAttributes() {
        val context = this.context ?: return
        val attributeCount = itemListing.attributesList.size
        // The do-while below reads index 0 before checking the bound, so an empty list must return
        // here.
        if (attributeCount <= 0) return

        var iAttr = 0
        do {
            // A null entry ends the loop, so it and every later attribute get no column.
            val attribute = itemListing.attributesList[iAttr] ?: break

            val attributeContainer = LinearLayout(context)
            attributeContainer.orientation = LinearLayout.VERTICAL
            // Each column has an 8-unit right margin, the same as the condition column.
            binding.attributesContainer.addView(
                attributeContainer,
                ParamBuilder.lin().wrapFilled().marginRight(8).build()
            )

            val nameTv = AppCompatTextView(context)
            nameTv.setTextColor(R.color.appText.toColorInt(context))
            nameTv.text = attribute.displayName
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            nameTv.typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
            attributeContainer.addView(
                nameTv,
                ParamBuilder.lin().wrapped().build()
            )

            val pillsContainer = LinearLayout(context)
            pillsContainer.orientation = LinearLayout.HORIZONTAL
            attributeContainer.addView(
                pillsContainer,
                ParamBuilder.lin().wrapped().marginY(6).build()
            )

            if (pillsContainer.childCount == 0) {
                val valueCount = attribute.attributeValues.size
                if (valueCount > 0) {
                    var iValue = 0
                    do {
                        val pillView = VipAttributePillView(context)
                        pillView.setSearchRefinementType(attribute.searchRefinement)
                        pillView.setAttrPillClickListener(attrPillClickListener)
                        // A null value stops this row, so values after it get no pill; the pill
                        // already built for it is not added.
                        val attributeValue = attribute.attributeValues[iValue] ?: break
                        // Colour-refinement attributes make setValue draw the value as a colour
                        // pill.
                        pillView.setValue(attributeValue, isColorAttr(attribute.searchRefinement))
                        if (isPreview) {
                            pillView.setPreviewMode()
                        }
                        // Only the last pill loses its right margin: with three values the margins
                        // are 8, 8 and 0.
                        val margin = if (iValue == valueCount - 1) 0 else 8
                        pillsContainer.addView(
                            pillView,
                            ParamBuilder.lin().wrapped().marginRight(margin).build()
                        )
                        iValue++
                    } while (iValue < valueCount)
                }
            }

            iAttr++
        } while (iAttr < attributeCount)
    }

    companion object {

        @JvmStatic
        fun isColorAttr(searchRefinement: String): Boolean {
            // The comparison ignores case under the default locale, so "ATTR_COLOR" and
            // "attr_color" both match.
            return searchRefinement.lowercase(Locale.getDefault()) == "attr_color"
        }
    }
}
