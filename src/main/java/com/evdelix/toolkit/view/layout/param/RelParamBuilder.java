/*
 * Adds RelativeLayout rules to the margin builder. Rules accumulate in the params instead of
 * replacing each other, so alignTop().alignBottom() keeps both, and removeRule is the way to drop
 * one; each corner method adds two rules. Methods taking a View resolve its id through getViewId,
 * which may assign a fresh id to that view, and then use the int overload. Parent-relative methods
 * pass -1, the value of RelativeLayout.TRUE.
 */
package com.evdelix.toolkit.view.layout.param;

import android.view.View;
import android.widget.RelativeLayout;

public class RelParamBuilder extends MarParamBuilder<RelParamBuilder> {
    /**
     * This is the same object the superclass holds, so rules, sizes and margins all end up in one
     * params instance.
     */
    private final RelativeLayout.LayoutParams layoutParams;

    public RelParamBuilder(RelativeLayout.LayoutParams layoutParams) {
        super(layoutParams);
        this.layoutParams = layoutParams;
    }

    /**
     * 设置 View 的 width = height = <code>value</code> (单位为 px, 包含match_parent, wrap_content)
     */
    public RelParamBuilder heightWidth(int value) {
        // Raw pixels with no dp conversion, unlike of(), so MATCH and WRAP pass through unchanged.
        layoutParams.width = layoutParams.height = value;
        return this;
    }



    public RelParamBuilder addRule(int verb) {
        // The one-argument form marks the verb TRUE with no anchor, as parent-relative verbs such
        // as CENTER_IN_PARENT expect.
        layoutParams.addRule(verb); return this;
    }

    public RelParamBuilder addRule(int verb, int anchor) {
        // anchor is the id of a sibling view, for verbs such as BELOW or ALIGN_LEFT.
        layoutParams.addRule(verb, anchor); return this;
    }


    public RelParamBuilder removeRule(int verb) {
        // Clears one verb set by either addRule form, for example to turn an earlier alignTop into
        // alignBottom without both applying.
        layoutParams.removeRule(verb); return this;
    }


    public RelParamBuilder alignTopWith(View view) {
        // A null view gives id -1, the same value the parent-relative methods pass as TRUE.
        return alignTopWith(getViewId(view));
    }
    public RelParamBuilder alignTopWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId); return this;
    }

    public RelParamBuilder alignTopRightWith(View view) {
        return alignTopRightWith(getViewId(view));
    }
    public RelParamBuilder alignTopRightWith(int viewId) {
        // Two rules on one anchor line up this view's top and right edges with the anchor's.
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, viewId);
        return this;
    }

    public RelParamBuilder alignRightWith(View view) {
        return alignRightWith(getViewId(view));
    }
    public RelParamBuilder alignRightWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, viewId); return this;
    }

    public RelParamBuilder alignBottomRightWith(View view) {
        return alignBottomRightWith(getViewId(view));
    }
    public RelParamBuilder alignBottomRightWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, viewId);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewId); return this;
    }

    public RelParamBuilder alignBottomWith(View view) {
        return alignBottomWith(getViewId(view));
    }
    public RelParamBuilder alignBottomWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewId); return this;
    }

    public RelParamBuilder alignBottomLeftWith(View view) {
        return alignBottomLeftWith(getViewId(view));
    }
    public RelParamBuilder alignBottomLeftWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, viewId);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewId); return this;
    }

    public RelParamBuilder alignLeftWith(View view) {
        return alignLeftWith(getViewId(view));
    }
    public RelParamBuilder alignLeftWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, viewId); return this;
    }

    public RelParamBuilder alignTopLeftWith(View view) {
        return alignTopLeftWith(getViewId(view));
    }
    public RelParamBuilder alignTopLeftWith(int viewId) {
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, viewId);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId); return this;
    }

    public RelParamBuilder above(View view) {
        return above(getViewId(view));
    }
    public RelParamBuilder above(int viewId) {
        // ABOVE places this view's bottom edge above the anchor's top; BELOW, LEFT_OF and RIGHT_OF
        // below work the same way on their own sides.
        layoutParams.addRule(RelativeLayout.ABOVE, viewId); return this;
    }

    public RelParamBuilder below(View view) {
        return below(getViewId(view));
    }
    public RelParamBuilder below(int viewId) {
        layoutParams.addRule(RelativeLayout.BELOW, viewId); return this;
    }

    public RelParamBuilder leftOf(View view) {
        return leftOf(getViewId(view));
    }
    public RelParamBuilder leftOf(int viewId) {
        layoutParams.addRule(RelativeLayout.LEFT_OF, viewId); return this;
    }

    public RelParamBuilder rightOf(View view) {
        return rightOf(getViewId(view));
    }
    public RelParamBuilder rightOf(int viewId) {
        layoutParams.addRule(RelativeLayout.RIGHT_OF, viewId); return this;
    }

    // 使用父容器做参照系

    public RelParamBuilder alignTop() {
        // -1 equals RelativeLayout.TRUE, which switches the parent rule on; here it is not a view
        // id.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1); return this;
    }

    public RelParamBuilder alignTopRight() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // The second rule adds to the first, pinning the view to the top-right corner of the
        // parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1); return this;
    }

    public RelParamBuilder alignRight() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1); return this;
    }

    public RelParamBuilder alignBottomRight() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1); return this;
    }

    public RelParamBuilder alignBottom() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1); return this;
    }

    public RelParamBuilder alignBottomLeft() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1); return this;
    }

    public RelParamBuilder alignLeft() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1); return this;
    }

    public RelParamBuilder alignTopLeft() {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1); return this;
    }

    public RelParamBuilder center() {
        // CENTER_IN_PARENT centers on both axes; the next two methods center along one axis only.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1); return this;
    }

    public RelParamBuilder centerHorizontal() {
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1); return this;
    }

    public RelParamBuilder centerVertical() {
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1); return this;
    }

}
