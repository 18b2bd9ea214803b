package layout.param

import android.view.ViewGroup
import app.layout3.ParamBuilder

/**
 * Margin setters take dp values and convert them to pixels. Each returns this builder, so calls
 * can be chained.
 */
abstract class MarginParamBuilder(private val marginParams: ViewGroup.MarginLayoutParams): ParamBuilder(marginParams) {
    fun marginAll(number: Number) = apply {
        with(marginParams) {
            // Converted once and then copied, so all four sides get the same pixel value.
            bottomMargin = number.toPixels(useDp = true)
            topMargin = bottomMargin
            rightMargin = bottomMargin
            leftMargin = bottomMargin
        }
    }

    fun marginBottom(number: Number) = apply {
        marginParams.bottomMargin = number.toPixels(useDp = true)
    }

    fun marginHorizontal(number: Number) = apply {
        with(marginParams) {
            // Left copies the converted right margin, so both sides always match.
            rightMargin = number.toPixels(useDp = true)
            leftMargin = rightMargin
        }
    }

    fun marginLeft(number: Number) = apply {
        marginParams.leftMargin = number.toPixels(useDp = true)
    }

    fun marginRight(number: Number) = apply {
        marginParams.rightMargin = number.toPixels(useDp = true)
    }

    fun marginTop(number: Number) = apply {
        marginParams.topMargin = number.toPixels(useDp = true)
    }

    fun marginVertical(number: Number) = apply {
        with(marginParams) {
            topMargin = number.toPixels(useDp = true)
            bottomMargin = topMargin
        }
    }
}
