/*
 * Adds margin setters on ViewGroup.MarginLayoutParams, which is the base of the frame, linear and
 * relative builders here. The type parameter lets each subclass get its own type back from these
 * calls.
 */
package com.evdelix.toolkit.view.layout.param;

import android.view.ViewGroup;

import com.evdelix.toolkit.view.layout.ParamBuilder;

@SuppressWarnings("unchecked")
public class MarParamBuilder<T extends MarParamBuilder> extends ParamBuilder<T> {
    /**
     * A typed view of the same params object held by the superclass.
     */
    private final ViewGroup.MarginLayoutParams layoutParams;
    public MarParamBuilder(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
        this.layoutParams = layoutParams;
    }

    public T marginLeft(Number dp) {
        // stripZero is true, so every margin, zero and negative included, goes through
        // ViewHelper.parseDimPx.
        layoutParams.leftMargin = parseDimPx(dp, true);return (T)this;
    }
    public T marginRight(Number dp) {
        layoutParams.rightMargin = parseDimPx(dp, true);return (T)this;
    }
    public T marginTop(Number dp) {
        layoutParams.topMargin = parseDimPx(dp, true);return (T)this;
    }
    public T marginBottom(Number dp) {
        layoutParams.bottomMargin = parseDimPx(dp, true);return (T)this;
    }
    public T marginY(Number dp) {
        layoutParams.topMargin = layoutParams.bottomMargin =
                parseDimPx(dp, true);
        return (T)this;
    }
    public T marginX(Number dp) {
        layoutParams.leftMargin = layoutParams.rightMargin =
                parseDimPx(dp, true);
        return (T)this;
    }

    /**
     * One converted value is written to all four sides.
     */
    public T margin(Number dp) {
        layoutParams.bottomMargin = layoutParams.topMargin =
                layoutParams.rightMargin = layoutParams.leftMargin =
                parseDimPx(dp, true);
        return (T)this;
    }
}
