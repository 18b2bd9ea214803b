/*
 * Builds ViewGroup.LayoutParams fluently along with a padding rectangle, and writes both onto a
 * view through applyTo. Subclasses pass themselves as T so setters return the concrete builder
 * type through unchecked casts. Most companion factories start from MATCH_PARENT in both
 * dimensions, while forLinear and forRelative adopt the view's current params and padding. Size
 * setters route numbers through toPixels, which converts positive values from dp and leaves layout
 * constants alone.
 */
package app.layout3

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import layout.param.FrameParamBuilder
import layout.param.LinearParamBuilder
import layout.param.RelativeParamBuilder
import util.DensityUtils

/**
 * The suppression covers the casts of this to T, which hold only when each subclass declares
 * itself as its own T.
 */
@Suppress("UNCHECKED_CAST")
open class ParamBuilder<T : ParamBuilder<T>> protected constructor(
    private val params: ViewGroup.LayoutParams
) {
    /**
     * Padding is kept here, not on the params, and reaches a view only in applyTo; it starts at
     * zero on every side.
     */
    private val padding = Rect(0, 0, 0, 0)

    companion object {
        fun newLinear(): LinearParamBuilder = LinearParamBuilder(LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        
        fun newRelative(): RelativeParamBuilder = RelativeParamBuilder(RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        
        fun linear(): LinearParamBuilder = newLinear()

        fun newFrame(): FrameParamBuilder = FrameParamBuilder(FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        
        fun create(): ParamBuilder<*> = ParamBuilder<Nothing>(ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        fun forLinear(view: View): LinearParamBuilder {
            val params = if (view.layoutParams != null) {
                // An existing params object is reused, not copied, so builder setters change the
                // view's own params at once; params of any other type make this cast throw
                // ClassCastException.
                view.layoutParams as LinearLayout.LayoutParams
            } else {
                LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
            // Capturing the padding now keeps applyTo from resetting the view's padding to zero.
            return LinearParamBuilder(params).capturePadding(view)
        }
        
        fun forRelative(view: View): RelativeParamBuilder {
            val params = if (view.layoutParams != null) {
                view.layoutParams as RelativeLayout.LayoutParams
            } else {
                RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
            return RelativeParamBuilder(params).capturePadding(view)
        }
    }

    protected fun capturePadding(view: View): T {
        padding.apply {
            left = view.paddingLeft
            right = view.paddingRight
            top = view.paddingTop
            bottom = view.paddingBottom
        }
        return this as T
    }

    /**
     * layoutParams, build and get all return the same object the builder mutates.
     */
    val layoutParams: ViewGroup.LayoutParams get() = params

    fun build(): ViewGroup.LayoutParams = params

    fun get(): ViewGroup.LayoutParams = params
    
    fun applyTo(target: View) {
        target.apply {
            // Padding is always written, so a builder that never captured or set padding clears
            // any padding the view had.
            layoutParams = params
            setPadding(padding.left, padding.top, padding.right, padding.bottom)
        }
    }

    fun setBottomPadding(bottom: Double): T = this.apply {
        // Forced conversion reads the value as dp even when it is zero or negative.
        padding.bottom = toPixels(bottom, true)
    } as T

    /**
     * A view without an id gets a generated one before it is returned; a null view yields
     * View.NO_ID.
     */
    protected fun ensureId(view: View?): Int {
        return view?.let {
            if (it.id == View.NO_ID) {
                DensityUtils.generateViewId().also { newId -> it.id = newId }
            } else {
                it.id
            }
        } ?: View.NO_ID
    }

    @JvmName("ensureIdOf")
    protected fun View.ensureId(): Int = ensureId(this)

    fun wrapContent() = applySize(WRAP_CONTENT, WRAP_CONTENT)
    fun matchParent() = applySize(MATCH_PARENT, MATCH_PARENT)
    fun wrapWidthMatchHeight() = applySize(WRAP_CONTENT, MATCH_PARENT)
    fun matchWidthWrapHeight() = applySize(MATCH_PARENT, WRAP_CONTENT)
    fun matchWidthWithHeight(heightDPOrRes: Number) = applySize(MATCH_PARENT, heightDPOrRes)
    fun widthMatchHeight(heightDPOrRes: Number) = matchWidthWithHeight(heightDPOrRes)
    fun setSquare(dpOrDimenRes: Number) = setSize(dpOrDimenRes, dpOrDimenRes)
    fun setSize(widthDPOrRes: Number, heightDPOrRes: Number) = applySize(widthDPOrRes, heightDPOrRes)
    fun size(widthDPOrRes: Number, heightDPOrRes: Number) = applySize(widthDPOrRes, heightDPOrRes)

    /**
     * Example: applySize(MATCH_PARENT, 48) keeps width at -1 and sets height to dpToPx(48f), while
     * 0 stays 0 because only positive values are converted.
     */
    private fun applySize(width: Number, height: Number): T = this.apply {
        params.width = toPixels(width, false)
        params.height = toPixels(height, false)
    } as T

    /** Runs [block] and returns this builder as its concrete type, for chaining. */
    protected inline fun self(block: () -> Unit): T {
        block()
        return this as T
    }

    @JvmName("toPixelsOf")
    protected fun Number.toPixels(useDp: Boolean): Int = toPixels(this, useDp)

    // Non-positive values (MATCH_PARENT, WRAP_CONTENT) pass through unchanged unless conversion is forced.
    protected fun toPixels(value: Number?, forceConvert: Boolean): Int {
        // A null value becomes 0 on both branches.
        val floatValue = value?.toFloat() ?: 0f
        val convert = forceConvert || floatValue > 0f
        
        return if (convert) {
            DensityUtils.dpToPx(floatValue)
        } else {
            value?.toInt() ?: 0
        }
    }

    /**
     * Only the width changes; the height keeps whatever earlier calls set.
     */
    fun matchWidth(): T = self { params.width = MATCH_PARENT }

    fun wrapHeight(): T = self { params.height = WRAP_CONTENT }
}
