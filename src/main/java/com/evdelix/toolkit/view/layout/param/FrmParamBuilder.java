/*
 * Adds FrameLayout gravity presets to the margin builder. Each preset assigns gravity outright
 * instead of OR-ing into it, so only the last call counts: alignTop().alignRight() leaves just
 * RIGHT, and alignTopRight() is needed for the corner.
 */
package com.evdelix.toolkit.view.layout.param;

import android.view.Gravity;
import android.widget.FrameLayout;

public class FrmParamBuilder extends MarParamBuilder<FrmParamBuilder> {
    /**
     * This is the same object the superclass holds, so gravity, size and margin calls all edit one
     * params instance.
     */
    private final FrameLayout.LayoutParams layoutParams;

    public FrmParamBuilder(FrameLayout.LayoutParams layoutParams) {
        super(layoutParams);
        this.layoutParams = layoutParams;
    }


    public FrmParamBuilder alignTop() {
        layoutParams.gravity = Gravity.TOP; return this;
    }

    public FrmParamBuilder alignTopRight() {
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT; return this;
    }

    public FrmParamBuilder alignRight() {
        layoutParams.gravity = Gravity.RIGHT; return this;
    }

    public FrmParamBuilder alignBottomRight() {
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT; return this;
    }

    public FrmParamBuilder alignBottom() {
        layoutParams.gravity = Gravity.BOTTOM; return this;
    }

    public FrmParamBuilder alignBottomLeft() {
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT; return this;
    }

    public FrmParamBuilder alignLeft() {
        layoutParams.gravity = Gravity.LEFT; return this;
    }

    public FrmParamBuilder alignTopLeft() {
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT; return this;
    }

    public FrmParamBuilder center() {
        // CENTER centers on both axes; centerHorizontal and centerVertical set one axis and drop
        // any other gravity bits.
        layoutParams.gravity = Gravity.CENTER; return this;
    }

    public FrmParamBuilder centerHorizontal() {
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL; return this;
    }

    /** 如果已使用 {@link #alignLeft()} 如 {@link #alignRight()} 等方法
     * 再使用本方法时会<b>覆盖</b>其设置
     */
    public FrmParamBuilder gravity(int gravity) {
        // Takes any Gravity bit mask, so combinations the presets lack, such as BOTTOM |
        // CENTER_HORIZONTAL, can be set here.
        layoutParams.gravity = gravity;
        return this;
    }

    public FrmParamBuilder centerVertical() {
        layoutParams.gravity = Gravity.CENTER_VERTICAL; return this;
    }

}
