/*
 * Sets view padding from dp values, converting each through ViewHelper.px. The four-side setters
 * replace every side, while the single-side setters keep the other three.
 */
package com.evdelix.toolkit.view.util;

import android.view.View;

import com.evdelix.toolkit.view.ViewHelper;

public class Padding {

    /**
     * Converted once, when the class is first loaded.
     */
    public static final int OF_5 = ViewHelper.px(5.0F);
    public static final int OF_7 = ViewHelper.px(7.0F);
    public static final int OF_10 = ViewHelper.px(10.0F);
    public static final int OF_12 = ViewHelper.px(12.0F);
    public static final int OF_15 = ViewHelper.px(15.0F);
    public static final int OF_20 = ViewHelper.px(20.0F);

    private Padding() {
    }

    /**
     * Takes the sides in top, right, bottom, left order and reorders them into setPadding's left,
     * top, right, bottom.
     */
    public static void setDPPadding(int top, int right, int bottom, int left, View v) {
        v.setPadding(ViewHelper.px(left), ViewHelper.px(top), ViewHelper.px(right), ViewHelper.px(bottom));
    }

    /**
     * Zeroes left and right, and setDPPaddingX likewise zeroes top and bottom.
     */
    public static void setDPPaddingY(int y, View v) {
        setDPPadding(y, 0, y, 0, v);
    }

    public static void setDPPaddingX(int x, View v) {
        setDPPadding(0, x, 0, x, v);
    }

    public static void setDPPaddingXY(int x, int y, View v) {
        setDPPadding(y, x, y, x, v);
    }

    /**
     * Only the given side is converted. The other sides are read back in pixels and set again
     * unchanged.
     */
    public static void setBottomPadding(int pad, View v) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ViewHelper.px(pad));
    }

    public static void setTopPadding(int pad, View v) {
        v.setPadding(v.getPaddingLeft(), ViewHelper.px(pad), v.getPaddingRight(), v.getPaddingBottom());
    }

    public static void setLeftPadding(int pad, View v) {
        v.setPadding(ViewHelper.px(pad), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
    }

    public static void setRightPadding(int pad, View v) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), ViewHelper.px(pad), v.getPaddingBottom());
    }

}
