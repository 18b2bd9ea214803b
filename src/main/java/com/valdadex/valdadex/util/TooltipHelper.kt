/*
 * Collects tooltip settings through chained setters that each return this same instance. build
 * then inflates the tooltip layout and fills its icon, body and title from whichever settings are
 * present. It hands the result to a configured ViewTooltip, which it returns.
 */
package com.valdadex.valdadex.util

import android.graphics.PorterDuff
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.valdadex.valdadex.R
import app.extensions.toColorInt

class TooltipHelper {

    private var targetView: View? = null
    private var text: String? = null
    private var spannedTitleText: Spanned? = null
    private var title: String? = null
    private var drawableRes: Int? = null
    private var tintColor:Int? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Defaults to below the target and aligned to the end; build force-unwraps both, so they must
     * stay non-null.
     */
    private var position: ViewTooltip.Position? = ViewTooltip.Position.BOTTOM
    private var alignment: ViewTooltip.ALIGN? = ViewTooltip.ALIGN.END
    /**
     * Passed unchanged to withWidth; it stays -1 unless setWidth is called.
     */
    private var widthPx: Int = -1
    private var fillWidth: Boolean = false
    /**
     * Used for both the target and source arrow margins in build.
     */
    private var arrowOffset: Int = 0


    fun pointingTo(target: View?): TooltipHelper {
        this.targetView = target
        return this
    }
    fun arrowOffset(offset: Int):TooltipHelper{
        this.arrowOffset = offset
        return this
    }
    fun withText(text: String?): TooltipHelper {
        this.text = text
        return this
    }
    fun withImage(@DrawableRes drawableRes: Int?): TooltipHelper {
        this.drawableRes = drawableRes
        return this
    }
    fun withIconTintColor(@ColorInt tintColor:Int): TooltipHelper{
        this.tintColor = tintColor
        return this
    }
    fun withClickListener(listener: View.OnClickListener?): TooltipHelper {
        this.clickListener = listener
        return this
    }

    fun withTitle(title: String?): TooltipHelper {
        this.title = title
        return this
    }

    fun withPosition(position: ViewTooltip.Position): TooltipHelper {
        this.position = position
        return this
    }

    fun withAlignment(alignment: ViewTooltip.ALIGN): TooltipHelper {
        this.alignment = alignment
        return this
    }

    fun withSpannedTitle(spanned: Spanned?):TooltipHelper{
        this.spannedTitleText = spanned
        return  this
    }

    fun setWidth(widthPx: Int): TooltipHelper {
        this.widthPx = widthPx
        return this
    }

    fun fillWidth(fillWidth: Boolean): TooltipHelper {
        this.fillWidth = fillWidth
        return this
    }

    fun build(): ViewTooltip {

        //create the view tooltip
        val duration = 250L
        val animation = ViewTooltip.FadeTooltipAnimation(duration)

        // Inflated without attaching to a parent; a click listener set on this root covers the
        // whole tooltip.
        val root = LayoutInflater.from(targetView?.context).inflate(R.layout.tooltip_view, null, false)
        clickListener?.apply { root.setOnClickListener(this) }

        /**
         * Leading icon
         */
        val leadingIcon =  root.findViewById<ImageView>(R.id.tooltip_icon)!!

        // The icon is only made visible when an image resource was given; otherwise it keeps the
        // layout's own visibility.
        drawableRes?.let {
            leadingIcon.setImageResource(it)
            leadingIcon.setVisibility(View.VISIBLE)
        }

        // Tint applies only when a target, an image id and a resolvable drawable all exist;
        // otherwise it is skipped.
        tintColor?.let {tint->
            if (targetView == null || drawableRes == null || ContextCompat.getDrawable(targetView!!.context, drawableRes!!) == null) {
                return@let // no asset found
            }
            // SRC_ATOP recolours the icon's opaque pixels with the tint while keeping its
            // transparency.
            leadingIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)

        }


        /**
         * Content body
         */
        val body = root.findViewById<TextView>(R.id.tooltip_text)!!
        // A null text hides the body entirely instead of showing an empty line.
        text?.let {
            body.text = text
        } ?: run {
            body.visibility = View.GONE
        }


        /**
         * Title
         */
        val header = root.findViewById<TextView>(R.id.tooltip_title)!!
        // A plain title wins over the spanned title; with neither, the header is hidden.
        title?.let {
            header.text = it
        } ?: run {
            spannedTitleText?.let { spanned ->
                header.text = spanned
            } ?: run {
                header.visibility = View.GONE
            }
        }

        // Styles the tooltip with shadow, border (width 2) and background colours from resources,
        // a 250 ms fade, no auto-hide and click-to-hide enabled.
        return ViewTooltip
            .on(targetView)
            .customView(root)
            .shadowColor(toColorInt(R.color.black_50p_transparent, targetView?.context))
            .withShadow(true)
            .border(toColorInt(R.color.appDivider, targetView?.context), 2f)
            .color(toColorInt(R.color.valdadex_tooltip_background,targetView?.context?: null))
            .animation(animation)
            .autoHide(false, 0L)
            .clickToHide(true)
            .position(position!!)
            .align(alignment!!)
            .fillWidth(fillWidth)
            .withWidth(widthPx)
            .arrowTargetMargin(arrowOffset)
            .arrowSourceMargin(arrowOffset)
    }


}
