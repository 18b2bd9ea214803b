/*
 * Builds one pill view per color attribute inside a container and recolors the pills to show which
 * ones are selected. render draws each pill's swatch, title and style marks, asking
 * ColorFilterViewHelper for names and style flags and routing clicks back to it. It remembers the
 * last attribute list and skips rebuilding when the new list matches it by size, value and color.
 * highlightSelected depends on render having tagged each pill with its attribute value.
 */
package app.lanvotec

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import app.attributes.picker.AttributeValueMapper
import app.extensions.toColorInt2
import app.resources2.R
import app.ui.binding.ItemCardBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ColorPillsRenderer(private val viewHelper: ColorFilterViewHelper) {

    private var previousAttributes: ArrayList<ColorAttribute> = ArrayList()

    fun render(
        defaultValue: String,
        colorPillsContainer: ViewGroup,
        newAttributes: List<ColorAttribute>?,
        layoutInflater: LayoutInflater
    ) {
        // A null list never matches, so the container is emptied; previousAttributes is replaced
        // only for non-null lists.
        if (previousAttributes.isSameAttributes(newAttributes)) return

        colorPillsContainer.children.toList().forEach { colorPillsContainer.removeView(it) }

        newAttributes?.let {
            for (attr in newAttributes) {
                val item = ItemCardBinding.inflate(layoutInflater, colorPillsContainer, false)
                // The attribute value serves as the pill tag, as the key for helper lookups and as
                // the id sent on click.
                val name: String = attr.value

                item.root.tag = name
                item.multicolor.visibility =
                    if (viewHelper.isMulti(name)) View.VISIBLE else View.GONE
                item.gradient.visibility =
                    if (viewHelper.isGradient(name)) View.VISIBLE else View.GONE
                item.titleView.text = viewHelper.getColorName(name)
                // The pill whose value equals defaultValue, ignoring case, gets no click listener,
                // so it cannot be toggled from the UI.
                if (!name.equals(defaultValue, ignoreCase = true)) {
                    item.dividerTop.setOnClickListener {
                        viewHelper.onColorClicked(name)
                    }
                }

                // Stays 0 when the color string is empty or fails to parse, for example "#12345",
                // which has neither 6 nor 8 hex digits; parse failures are recorded in Crashlytics
                // and the pill is still drawn.
                var colorResource = 0
                try {
                    if (attr.color.isNotEmpty()) {
                        colorResource = Color.parseColor(attr.color)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val view = item.colorBackground
                view.setBackgroundColor(colorResource)
                // pure black and white swatches get an extra outline
                if (colorResource == Color.BLACK || colorResource == Color.WHITE) {
                    view.foreground = ResourcesCompat.getDrawable(
                        view.resources,
                        R.DrawableRefs.colorSwatchBorder,
                        view.context.theme
                    )
                }

                // Only the exact lowercase style "gradient" gets the gradient overlay.
                if (attr.colorStyle == "gradient") {
                    drawGradient(colorPillsContainer, attr, colorResource, item)
                }
                colorPillsContainer.addView(item.root)
            }
        }

        if (newAttributes != null) {
            previousAttributes.clear()
            previousAttributes.addAll(newAttributes)
        }
    }

    private fun drawGradient(
        colorPillsContainer: ViewGroup,
        attr: ColorAttribute,
        colorResource: Int,
        item: ItemCardBinding
    ) {
        // The edge color from resources frames the swatch color at both ends of the gradient.
        val colorBlack: Int = R.ResourceIdsMain.gradientEdge.toColorInt2(colorPillsContainer.context)
        val colorSilver: Int = R.ResourceIdsMain.gradientSilver.toColorInt2(colorPillsContainer.context)

        val gradient = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
        }
        val name: String = attr.value

        // Silver gets five stops (edge, color, silver, color, edge); any other value gets three
        // (edge, color, edge), all drawn as a linear gradient.
        if (name == AttributeValueMapper.FinishType.SILVER.toString().lowercase()) {
            gradient.colors =
                intArrayOf(colorBlack, colorResource, colorSilver, colorResource, colorBlack)

        } else {
            gradient.colors = intArrayOf(colorBlack, colorResource, colorBlack)
        }
        item.gradient.setImageDrawable(gradient)
    }

    fun highlightSelected(
        colorPillsContainer: ViewGroup,
        colorCheckboxStates: List<ColorFilterViewHelper.ColorFilterState>
    ) {
        // First resets every pill to the unselected background and text color, so pills left out
        // of the state list lose any earlier highlight.
        for (item in colorPillsContainer.children) {
            item.setBackgroundResource(R.DrawableRefs.pillBackground)
            val title = item.findViewById<TextView?>(R.ResourceIds.titleView)
            title?.setTextColor(
                ResourcesCompat.getColor(
                    title.resources,
                    R.ResourceIdsMain.pillTextColor,
                    title.context.theme
                )
            )
        }

        // Each state highlights the first pill whose tag equals its id, ignoring case; ids with no
        // pill are skipped, and the cast expects every child to carry the String tag set by
        // render.
        for (state in colorCheckboxStates) {
            colorPillsContainer.children
                .firstOrNull { (it.tag as String).equals(state.id, ignoreCase = true) }
                ?.let {
                    it.setBackgroundResource(R.DrawableRefs.pillBackgroundSelected)
                    it.findViewById<TextView?>(R.ResourceIds.titleView)?.let { title ->
                        title.setTextColor(
                            ResourcesCompat.getColor(
                                title.resources,
                                R.ResourceIdsMain.pillTextColorSelected,
                                title.context.theme
                            )
                        )
                    }
                }
        }
    }

}
