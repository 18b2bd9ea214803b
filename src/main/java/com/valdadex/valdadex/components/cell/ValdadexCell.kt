/*
 * A RelativeLayout-style settings row built in code. It can show a tinted leading icon, a title, a
 * right-aligned value, a count badge, a right-edge glyph or image bezel, a bottom divider, and a
 * ripple layer. The init block adds the children in drawing order, so the ripple layer, added
 * last, draws over all the others. Each setter toggles visibility or replaces layout params. Both
 * the icon setValues and showBezel rebuild the title's params through updateTitleLayout, so the
 * title's left margin follows whether the leading icon is visible. makeActionCell chains these
 * setters into a tappable row with an image bezel.
 */
package com.valdadex.valdadex.components.cell

import androidx.annotation.DrawableRes
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.valdadex.valdadex.components.ValdadexIcon
import com.valdadex.valdadex.components.ValdadexTextView
import app.extensions.dpToPx
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import push.ServerClock
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import app.resources2.ThemeResourceIds
import util.DensityUtils

open class ValdadexCell(context: Context, attrs: AttributeSet?) : InjectableValdadexCell(context, attrs) {
    private val titleView: TextView = TextView(context)
    private val valueView: TextView = TextView(context)
    private val bezelIcon: ValdadexIcon = ValdadexIcon(context)
    private val badgeView: TextView = ValdadexTextView(
        ContextThemeWrapper(this.context, ThemeResourceIds.themeWrapper)
    )
    private val bezelImage: AppCompatImageView = AppCompatImageView(context)
    var divider: View = View(context)

    /**
     * These colors are resolved once from the construction context. Later calls to
     * setPrimaryBackground switch between these cached values.
     */
    private val primaryColor = ResourceIdsMain.colorBackgroundPrimary.toColorInt2(context)
    private val secondaryColor = ResourceIdsMain.colorBackgroundSecondary.toColorInt2(context)

    private val textColor = ResourceIdsMain.colorTextPrimary.toColorInt2(context)
    private val dividerColor = ResourceIdsMain.colorDivider.toColorInt2(context)
    /**
     * This is the leading icon image. It is separate from the cell's own background color, which
     * setPrimaryBackground sets.
     */
    private val background: AppCompatImageView
    lateinit var serverTimeManager: ServerClock

    init {
        // This works because Kotlin runs property initializers and init blocks in textual order.
        // primaryColor is already set here; if this block moved above it, the call would read 0.
        setPrimaryBackground(true)
        // SRC_IN recolors the icon's opaque pixels with the primary text color. The icon stays
        // hidden until setValues(icon) shows it.
        background = AppCompatImageView(context).apply {
            setBackgroundColor(primaryColor)
            setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            visibility = GONE
        }

        addView(
            background,
            ParamBuilder.newRelative()
                .setSquare(16)
                .centerVerticalInParent()
                .marginLeft(16)
                .marginRight(8)
                .layoutParams
        )

        titleView.gravity = Gravity.CENTER_VERTICAL
        titleView.setTextColor(textColor)
        titleView.textSize = 14f
        titleView.ellipsize = TextUtils.TruncateAt.END
        addView(
            titleView,
            ParamBuilder.newRelative()
                .wrapWidthMatchHeight()
                .rightOf(background)
                .marginLeft(8)
                .layoutParams
        )

        valueView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        valueView.textSize = 13f
        valueView.setTextColor(ResourceIdsMain.colorTextSecondary.toColorInt2(context))
        // The value spans the whole row and aligns its text to the end, so it overlaps the title's
        // area. showBezel and setBezelIcon later widen its right margin to clear the bezel.
        addView(
            valueView,
            ParamBuilder.newRelative()
                .matchParent()
                .marginHorizontal(16)
                .layoutParams
        )

        badgeView.textSize = 12f
        badgeView.gravity = Gravity.CENTER
        badgeView.visibility = GONE
        badgeView.minimumWidth = DensityUtils.dpToPixels(24f)
        badgeView.minHeight = DensityUtils.dpToPixels(24f)
        // setPadding takes raw pixels, unlike the 24-unit minimum sizes above, which are converted
        // from dp.
        badgeView.setPadding(6, 6, 6, 6)
        addView(
            badgeView,
            ParamBuilder.newRelative()
                .wrapContent()
                .centerVerticalInParent()
                .alignParentRight()
                .setBottomPadding(20.0)
                .marginRight(42)
                .layoutParams
        )
        // This bezel is a text glyph in a 30-wide slot at the right edge. It is hidden until
        // showBezel.
        bezelIcon.textSize = 15f
        bezelIcon.setText(ResourceIds2.iconGlyph)
        bezelIcon.visibility = GONE
        bezelIcon.setTextColor(textColor)
        addView(
            bezelIcon,
            ParamBuilder.newRelative()
                .setSize(30, ViewGroup.LayoutParams.MATCH_PARENT)
                .alignParentRight()
                .marginRight(6)
                .layoutParams
        )

        ImageViewCompat.setImageTintList(
            bezelImage,
            ColorStateList.valueOf(textColor)
        )
        bezelImage.visibility = GONE
        addView(
            bezelImage,
            ParamBuilder.newRelative()
                .setSize(14, ViewGroup.LayoutParams.MATCH_PARENT)
                .alignParentRight()
                .marginRight(16)
                .layoutParams
        )

        // Divider
        divider.setBackgroundColor(dividerColor)

        addView(
            divider,
            ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 0.5)
                .alignParentBottom()
                .layoutParams
        )

        // Ripple effect
        val outValue = TypedValue()
        // The last argument resolves references, so resourceId holds the theme's
        // selectable-background drawable rather than an attribute reference.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val ripple = FrameLayout(context).apply {
            setBackgroundResource(outValue.resourceId)
        }
        addView(
            ripple,
            ParamBuilder.newRelative()
                .matchParent()
                .layoutParams,
        )
    }

    fun setTitle(title: Int) {
        titleView.setText(title)
    }
    fun setTitleTextSize(size: Int) {
        titleView.textSize = size.toFloat()
    }

    fun setValue(value: Int) {
        valueView.text = value.toString()
    }

    /**
     * This returns a String snapshot of the current text, not the live text object.
     */
    fun getValue(): CharSequence {
        return valueView.text.toString()
    }

    fun setValueTextSize(size: Int) {
        valueView.textSize = size.toFloat()
    }

    fun setValue(value: CharSequence?) {
        valueView.text = value
    }

    fun setTitleWithTypeface(title: String?, typeface: Typeface?) {
        titleView.text = title
        titleView.typeface = typeface
    }

    fun setValueWithColor(value: CharSequence?, color: Int) {
        valueView.text = value
        valueView.setTextColor(color)
    }

    fun setValue(value: CharSequence?, color: Int) = setValueWithColor(value, color)

    fun setDividerVisible(visible: Boolean) {
        divider.visibility = if (visible) VISIBLE else GONE
    }

    fun showDivider(show: Boolean) = setDividerVisible(show)

    fun setTitle(title: String?, typeface: Typeface?) = setTitleWithTypeface(title, typeface)

    /**
     * Any nonzero count, negative counts included, shows the badge and hides the value. A later
     * count of 0 hides the badge but leaves the value hidden.
     */
    fun setBadgeCount(count: Int) {
        if (count == 0) {
            badgeView.visibility = GONE
        } else {
            badgeView.visibility = VISIBLE
            valueView.visibility = GONE
            badgeView.text = count.toString()
        }
    }

    /**
     * This sets the value's right margin to 35 to leave room for the image. It also hides the
     * glyph bezel, so the glyph and image are not both visible. Only actionCellBezel widens the
     * image to 18 dp; other drawables keep the 14-wide slot from init.
     */
    fun setBezelIcon(drawable: Int) {
        ParamBuilder.forRelative(valueView)
            .marginRight(35)
            .applyTo(valueView)
        bezelIcon.visibility = GONE

        if (drawable == DrawableRefs.actionCellBezel) {
            bezelImage.layoutParams = bezelImage.layoutParams.apply {
                width = 18.dpToPx()
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        bezelImage.setImageResource(drawable)
        bezelImage.visibility = VISIBLE
    }

    /** Shows [icon] in the leading image before the title. */
    fun setValues(@DrawableRes icon: Int) {
        // The icon is made visible before updateTitleLayout runs, so the title picks up the
        // narrower margin of 3.
        background.setImageResource(icon)
        background.visibility = VISIBLE
        updateTitleLayout()
    }

    /** Shows [title], [value] and the leading [icon] together. */
    fun setValues(title: String?, value: CharSequence?, @DrawableRes icon: Int) {
        titleView.text = title
        valueView.text = value
        setValues(icon)
    }

    /** As above for a countdown value; [endDate] is the end the value counts down to, already part of its text. */
    @Suppress("UNUSED_PARAMETER")
    fun setValues(title: String?, value: CharSequence?, endDate: java.util.Date?, @DrawableRes icon: Int) =
        setValues(title, value, icon)

    fun setPrimaryBackground(isPrimary: Boolean) {
        setBackgroundColor(
            if (isPrimary) {
                primaryColor
            } else {
                secondaryColor
            }
        )
    }

    fun addBezel(): ValdadexCell = showBezel()

    /**
     * This replaces the value's params outright, using margins of 10 and 40. Any margin set
     * earlier by setBezelIcon is discarded, so call order decides the final margin.
     */
    fun showBezel(): ValdadexCell {
        bezelIcon.visibility = VISIBLE
        updateTitleLayout()

        valueView.layoutParams = ParamBuilder.newRelative()
            .matchParent()
            .marginLeft(10)
            .marginRight(40)
            .layoutParams

        return this
    }

    private fun updateTitleLayout() {
        // These params are built fresh each time, so the title loses the full-height sizing from
        // init and is vertically centered instead.
        titleView.layoutParams = ParamBuilder.newRelative()
            .wrapContent()
            .rightOf(background)
            .marginLeft(if (background.visibility == VISIBLE) 3 else 16)
            .centerVerticalInParent()
            .marginRight(10)
            .layoutParams
        requestLayout()
    }

    /**
     * This is order dependent. showBezel shows the glyph and sets the value's right margin to 40,
     * then setBezelIcon hides the glyph, sets the margin to 35 and shows the 18 dp image. The net
     * result is an image bezel with a margin of 35.
     */
    fun makeActionCell(
        title: Int,
        onClickListener: OnClickListener?,
        isBranded: Boolean = false,
    ) {
        titleView.setText(title)
        showBezel()
        setBezelIcon(DrawableRefs.actionCellBezel)
        if (isBranded) {
            titleView.setTextAppearance(ThemeResourceIds.textAppearanceBranded)
        }
        setOnClickListener(onClickListener)
    }

}
