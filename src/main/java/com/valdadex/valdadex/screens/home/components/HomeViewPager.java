/*
 * A ViewPager whose finger swiping can be switched on and off at runtime. While it is off, both
 * touch hooks decline every event instead of passing it to the pager's own drag handling.
 */
package com.valdadex.valdadex.screens.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {
    /**
     * Starts false, so the pager swipes normally until disableTouchScroll(true) is called.
     */
    private boolean touchDisabled = false;

    public HomeViewPager(@NonNull Context context) {
        this(context, null);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableTouchScroll(boolean disable) {
        touchDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child views rather than taking it over for a
        // page drag.
        if (touchDisabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
