/*
 * Adds weight and gravity settings for children of a LinearLayout to the margin builder. The
 * weight methods set the weighted dimension to zero so that LinearLayout sizes it from its share
 * of spare space. Gravity presets replace any earlier gravity rather than combining with it.
 */
package com.evdelix.toolkit.view.layout.param;

import android.view.Gravity;
import android.widget.LinearLayout;

public class LinParamBuilder extends MarParamBuilder<LinParamBuilder> {
    private final LinearLayout.LayoutParams layoutParams;

    public LinParamBuilder(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
        this.layoutParams = layoutParams;
    }

    /**
     * 宽度比例分配
     */
    public LinParamBuilder widthWeight(float weight) {
        // A later of(), filled() or similar size call rewrites width and undoes the zero. With
        // weights 1 and 2 in a horizontal parent, two children split the spare width one third and
        // two thirds.
        layoutParams.width = 0;
        layoutParams.weight = weight;
        return this;
    }

    /**
     * 高度比例分配
     */
    public LinParamBuilder heightWeight(float weight) {
        // Both weight methods share one weight field, so calling both keeps the last weight while
        // both dimensions stay zero.
        layoutParams.height = 0;
        layoutParams.weight = weight;
        return this;
    }

    /**
     * 设置 View 的 width = height = <code>value</code> (单位为 px, 包含match_parent, wrap_content)
     */
    public LinParamBuilder heightWidth(int value) {
        // Stored as raw pixels with no dp conversion, unlike of(), so MATCH and WRAP pass through
        // unchanged.
        layoutParams.width = layoutParams.height = value;
        return this;
    }


    public LinParamBuilder alignTop() {
        layoutParams.gravity = Gravity.TOP; return this;
    }

    public LinParamBuilder alignTopRight() {
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT; return this;
    }

    public LinParamBuilder alignRight() {
        layoutParams.gravity = Gravity.RIGHT; return this;
    }

    public LinParamBuilder alignBottomRight() {
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT; return this;
    }

    public LinParamBuilder alignBottom() {
        layoutParams.gravity = Gravity.BOTTOM; return this;
    }

    public LinParamBuilder alignBottomLeft() {
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT; return this;
    }

    public LinParamBuilder alignLeft() {
        layoutParams.gravity = Gravity.LEFT; return this;
    }

    public LinParamBuilder alignTopLeft() {
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT; return this;
    }

    public LinParamBuilder center() {
        layoutParams.gravity = Gravity.CENTER; return this;
    }

    public LinParamBuilder centerHorizontal() {
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL; return this;
    }

    public LinParamBuilder centerVertical() {
        layoutParams.gravity = Gravity.CENTER_VERTICAL; return this;
    }

}
