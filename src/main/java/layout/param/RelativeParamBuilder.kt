/*
 * Adds RelativeLayout rules to the params and chains with the inherited margin calls. Parent rules
 * pass RelativeLayout.TRUE. Sibling rules take an anchor view id, and the View overloads get that
 * id from ensureId before delegating to the Int versions. Each verb holds a single rule, so
 * repeating a verb replaces its anchor, while different verbs accumulate.
 */
package layout.param

import android.view.View
import android.widget.RelativeLayout

class RelativeParamBuilder(private val relativeParams: RelativeLayout.LayoutParams) : MarginParamBuilder<RelativeParamBuilder>(relativeParams) {
    /**
     * The anchor view must be a sibling in the same RelativeLayout for the rule to take effect.
     */
    fun below(view: View) = below(view.ensureId())

    fun centerInParent() = apply {
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
    }

    fun centerHorizontalInParent() = apply {
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
    }

    fun centerVerticalInParent() = apply {
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
    }

    fun centerVertical() = centerVerticalInParent()

    /**
     * anchor is a view id. This view's right edge is placed against the anchor's left edge.
     */
    fun leftOf(anchor: Int) = apply {
        relativeParams.addRule(RelativeLayout.LEFT_OF, anchor)
    }

    fun leftOf(view: View) = leftOf(view.ensureId())

    fun rightOf(anchor: Int) = apply {
        relativeParams.addRule(RelativeLayout.RIGHT_OF, anchor)
    }

    fun rightOf(view: View) = rightOf(view.ensureId())

    fun alignParentBottom() = apply {
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
    }

    fun alignParentLeft() = apply {
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
    }

    fun alignParentRight() = apply {
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
    }

    fun alignParentTop() = apply {
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
    }

    fun below(anchor: Int) = apply {
        relativeParams.addRule(RelativeLayout.BELOW, anchor)
    }
}
