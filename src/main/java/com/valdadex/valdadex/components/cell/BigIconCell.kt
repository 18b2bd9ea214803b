/*
 * A selectable row that shows an icon, a title, an optional subtitle, a badge count, an underlined
 * action label and a loading spinner. The init block reads the XML attributes once, at inflation,
 * to set the first icon, the title, bold styling, the trailing action icon and the divider. Later
 * calls such as updateIconAndTitle, setSubTitle and setBadgeCountWithCellVisibility overwrite that
 * state at runtime. updateIconAndTitle also records the row's index for callers. A zero badge
 * count hides the whole row.
 */
package com.valdadex.valdadex.components.cell

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.extensions.setSelectableBackground
import app.extensions.toColorInt
import app.resources2.ResourceIdsMain
import app.resources2.StyleableAttrs
import app.resources2.ThemeResourceIds
import com.valdadex.valdadex.databinding.BigIconCellBinding

class BigIconCell @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrSet, defStyleAttr) {
    /**
     * Inflates the layout and attaches it to this ConstraintLayout. Kotlin runs property
     * initializers and init blocks in declaration order, so binding already exists when the init
     * block below uses it.
     */
    private val binding: BigIconCellBinding =
        BigIconCellBinding.inflate(LayoutInflater.from(context), this).apply {
            root.setSelectableBackground(true)
        }
    val actionLabel: TextView
        get() = binding.actionLabel
    val loadingSpinner: ProgressBar
        get() = binding.loadingSpinner

    fun updateIconAndTitle(iconRes: Int, titleRes: Int, index: Int) {
        // An iconRes of 0 or less hides the icon, but the resource is still set and tinted.
        binding.iconImage.visibility = if (iconRes > 0) View.VISIBLE else View.GONE
        binding.iconImage.setImageResource(iconRes)
        // SRC_ATOP paints the primary content colour only over the icon's opaque pixels, so its
        // transparent areas stay clear.
        binding.iconImage.setColorFilter(
            ContextCompat.getColor(context, ResourceIdsMain.contentPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.titleText.setText(titleRes)
        binding.titleText.id = titleRes
        // index can only be changed through this method or setContent, which forwards here.
        this.index = index
    }

    var index = 0
        private set

    fun setContent(iconRes: Int, titleRes: Int, index: Int) = updateIconAndTitle(iconRes, titleRes, index)

    /**
     * The count controls both the badge and the whole row. For example, 3 shows a badge reading
     * "3" and keeps the row visible, while 0 hides the row entirely.
     */
    fun setBadgeCountWithCellVisibility(count: Int) {
        binding.badgeCount.visibility = if (count != 0) View.VISIBLE else View.GONE
        binding.badgeCount.text = count.toString()
        visibility = if (count != 0) View.VISIBLE else View.GONE
    }

    fun setSubTitle(text: String?) {
        // Both null and "" hide the subtitle line.
        binding.subtitleText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = text
    }

    /**
     * Unlike updateIconAndTitle, this changes only the text and leaves the title view's id
     * unchanged.
     */
    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    init {
        this.setBackgroundColor(ResourceIdsMain.backgroundPrimary.toColorInt(context))
        // ======= apply the custom properties to the view ======= //
        val typedArray = context.obtainStyledAttributes(attrSet, StyleableAttrs.cellStyleable)
        val title = typedArray.getString(StyleableAttrs.titleAttr)
        val subtitle = typedArray.getString(StyleableAttrs.subtitleAttr)
        val actionIcon = typedArray.getDrawable(StyleableAttrs.actionIconAttr)
        val bold = typedArray.getBoolean(StyleableAttrs.boldAttr, false)
        val iconVisible = typedArray.getBoolean(StyleableAttrs.iconAttr, true)
        val showDivider = typedArray.getBoolean(StyleableAttrs.dividerAttr, true)
        // All attribute values are read into locals before recycle, because the TypedArray must
        // not be used after it is recycled.
        typedArray.recycle()
        binding.iconImage.setImageDrawable(actionIcon)
        // The leading icon shows only when the attribute supplies a drawable.
        binding.iconImage.visibility = if (actionIcon != null) VISIBLE else GONE
        binding.titleText.text = title
        if (bold) {
            binding.titleText.setTextAppearance(ThemeResourceIds.boldTextAppearance)
        }
        // Bold rows always hide the trailing action icon and the divider, whatever those
        // attributes say. Non-bold rows show both unless the attributes turn them off.
        binding.cellActionIcon.visibility = if (!bold && iconVisible) VISIBLE else GONE
        binding.divider.visibility = if (!bold && showDivider) VISIBLE else GONE
        setSubTitle(subtitle)
        // OR-ing in the underline flag keeps the label's other paint flags.
        binding.actionLabel.paintFlags = binding.actionLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
