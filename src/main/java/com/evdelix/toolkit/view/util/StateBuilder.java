/*
 * Builds StateListDrawable and ColorStateList objects from fixed state-set tables. A view then
 * shows one value when pressed, focused or disabled and another otherwise, or one when checked and
 * another when not.
 */
package com.evdelix.toolkit.view.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateBuilder {

    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    private static final int[] STATE_DEFAULT = new int[]{-android.R.attr.state_pressed};
    private static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    /**
     * Both classes take the first entry whose state set matches, so order matters. STATE_DEFAULT
     * matches any unpressed state and sits last, so the focused and disabled entries are checked
     * before it.
     */
    private static final int[][] BASIC_STATE_ARRAY = new int[][]{STATE_PRESSED, STATE_FOCUSED, STATE_DISABLED, STATE_DEFAULT};

    private static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    private static final int[] STATE_UNCHECKED = new int[]{-android.R.attr.state_checked};
    private static final int[][] CHECKED_STATE_ARRAY = new int[][]{STATE_CHECKED, STATE_UNCHECKED, STATE_DISABLED};

    public static StateListDrawable basicDrawableState(Drawable active, Drawable defaultDraw) {
        StateListDrawable drawable = new StateListDrawable();
        // The addState calls follow BASIC_STATE_ARRAY's order, so the drawable and color variants
        // choose alike.
        drawable.addState(STATE_PRESSED, active);
        drawable.addState(STATE_FOCUSED, active);
        drawable.addState(STATE_DISABLED, active);
        drawable.addState(STATE_DEFAULT, defaultDraw);
        return drawable;
    }

    public static ColorStateList basicColorState(int active, int defaultColor) {
        // Indexes line up with BASIC_STATE_ARRAY: active fills the pressed, focused and disabled
        // slots, and defaultColor the last.
        int[] array = new int[]{active, active, active, defaultColor};
        return new ColorStateList(BASIC_STATE_ARRAY, array);
    }

    public static ColorStateList checkedColorState(int checked, int unchecked) {
        // checked pairs with STATE_CHECKED, and unchecked with both STATE_UNCHECKED and
        // STATE_DISABLED.
        int[] array = new int[]{checked, unchecked, unchecked};
        return new ColorStateList(CHECKED_STATE_ARRAY, array);
    }

}
