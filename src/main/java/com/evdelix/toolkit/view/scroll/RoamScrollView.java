/*
 * A ScrollView that passes its new top offset to one settable listener on every scroll change; the
 * horizontal offset is not reported.
 */
package com.evdelix.toolkit.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evdelix.toolkit.view.listeners.ROnScrollListener;

/**
 * ScrollView that reports its vertical offset to an ROnScrollListener.
 */
public class RoamScrollView extends ScrollView {
    /**
     * A single listener; setting another replaces it, and null stops reporting.
     */
    private ROnScrollListener onScrollListener;

    public RoamScrollView(Context context) {
        super(context);
    }

    public RoamScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoamScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ROnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass has handled the change, and only when a listener is set.
        if (onScrollListener != null) onScrollListener.applyScroll(this, t);
    }
}
