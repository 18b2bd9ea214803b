/*
 * A tappable tile that shows one icon glyph centred on a bordered background and latches on when
 * tapped. A tap while off turns it on, redraws it and calls the listener, and reset or unClick
 * turns it off and redraws it. setClicked only changes the stored state, so showSelected must
 * follow it to draw the change. While off, the icon uses the accent colour over the border-colour
 * fill; while on, the fill and stroke take the accent colour and the icon takes colorOn.
 */
package com.valdadex.valdadex.screens.profile.user.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import com.valdadex.valdadex.components.ValdadexIcon
import res.Attrs
import res.Styleables
import ui.shapes.BorderedRoundRectDrawable

class FaceSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    fun interface OnFaceClickListener {
        fun isClicked()
    }

    private val icon: ValdadexIcon
    /**
     * The property's generated setter already has the JVM name setListener, so the method below is
     * renamed for Java to avoid a signature clash.
     */
    var listener: OnFaceClickListener? = null
    private var clicked: Boolean = false
    private val colorOn = toColorInt2(Attrs.colorIconOnAccent, context)
    private val colorOff = toColorInt2(Attrs.colorBorder, context)
    private var accentColor = toColorInt2(Attrs.colorAccent, context)
    private val borderedDrawable: BorderedRoundRectDrawable
    private var borderColor = toColorInt2(Attrs.colorSurface, context)

    init {
        setOnClickListener(this)
        val iconText: String
        // XML attributes override the theme colours read above, and the typed array is recycled
        // once they have been read.
        context.obtainStyledAttributes(attrs, Styleables.FaceSwitch).also {
            iconText = it.getString(Styleables.FaceSwitch_icon) ?: "C"
            accentColor = it.getColor(Styleables.FaceSwitch_accentColor, accentColor)
            borderColor = it.getColor(Styleables.FaceSwitch_borderColor, borderColor)
            it.recycle()
        }
        icon = ValdadexIcon(context).also {
            it.text = iconText
            it.setTextColor(toColorInt2(Attrs.colorTextPrimary, context))
            // The TextView textSize setter takes scaled pixels.
            it.textSize = 30f
        }
        val strokeWidth = 1
        val cornerRadius = 0
        borderedDrawable = BorderedRoundRectDrawable()
        borderedDrawable.setStrokeColor(colorOff)
        borderedDrawable.setCornerRadius(cornerRadius)
        borderedDrawable.setStrokeWidth(strokeWidth)

        background = borderedDrawable

        addView(
            icon,
            ParamBuilder.newRelative().wrapContent().centerInParent().layoutParams
        )

        // Draws the off state before any click.
        updateAppearance(clicked)
    }

    private fun updateAppearance(clicked: Boolean) {
        icon.setTextColor(if (clicked) colorOn else accentColor)
        borderedDrawable.setStrokeColor(if (clicked) accentColor else colorOff)
        borderedDrawable.setFillColor(if (clicked) accentColor else borderColor)
    }

    fun isClicked(): Boolean {
        return clicked
    }

    /** Whether the switch is on, as isClicked(). */
    val isChecked: Boolean get() = clicked

    /** Draws the current state, e.g. after setClicked(). */
    fun showSelected() = updateAppearance(clicked)

    fun reset() {
        clicked = false
        updateAppearance(clicked)
    }

    override fun onClick(view: View) {
        // Clicks while already on are ignored, so the listener fires once for each off-to-on change.
        if (!clicked) {
            clicked = true
            updateAppearance(clicked)
            listener?.isClicked()
        }
    }

    fun setClicked(isOn: Boolean) {
        // Neither redraws the switch nor calls the listener.
        clicked = isOn
    }

    @JvmName("setFaceClickListener")
    fun setListener(listener: OnFaceClickListener?) {
        this.listener = listener
    }

    /** Turns the switch off again, as reset() does. */
    fun unClick() = reset()

    fun setIcon(iconText: String) {
        icon.text = iconText
    }

    /** [accent] colours the icon and, when on, the fill; [border] fills the switch while off. */
    fun setColors(accent: Int, border: Int) {
        accentColor = accent
        borderColor = border
        updateAppearance(clicked)
    }
}
