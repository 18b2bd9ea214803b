/*
 * Keeps a floating bottom button lined up with a placeholder view inside a scroll view. Once the
 * placeholder scrolls past a point near the bottom edge, the button stays pinned there. Scrolls,
 * and layout changes of either the scroll view or the button content, all recompute the button's
 * Y.
 */
package com.valdadex.valdadex.util;

import android.view.View;
import android.view.ViewGroup;

import com.evdelix.toolkit.view.ViewHelper;
import com.evdelix.toolkit.view.listeners.ROnScrollListener;
import com.evdelix.toolkit.view.scroll.RoamScrollView;

public class BottomButtonScrollController extends ROnScrollListener implements View.OnLayoutChangeListener {

    private RoamScrollView scrollView;
    private View buttonBuffer;
    private View buttonContent;

    private final float OFFSET = ViewHelper.px(60.0F);

    private float contentHeight = 0;

    public BottomButtonScrollController(View scrollView, View buttonContent, View buttonBuffer) {
        // The view must be a RoamScrollView, or this cast throws ClassCastException.
        this.scrollView = (RoamScrollView) scrollView;
        this.buttonBuffer = buttonBuffer;
        this.buttonContent = buttonContent;
        this.scrollView.setOnScrollListener(this);
        updateButtonPosition(getScrollY());
        scrollView.addOnLayoutChangeListener(this);
        buttonContent.addOnLayoutChangeListener(this);
    }

    public BottomButtonScrollController setContentHeight(float heightDP) {
        contentHeight = ViewHelper.px(heightDP);
        updateButtonPosition(getScrollY());
        return this;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateButtonPosition(getScrollY());
    }

    @Override
    public void onScroll(ViewGroup viewGroup, int scrollY) {
        updateButtonPosition(scrollY);
    }

    public void updateButtonPosition() {
        updateButtonPosition(getScrollY());
    }

    private void updateButtonPosition(int scrollY) {
        float y = buttonBuffer.getY() - scrollY;
        // Example with OFFSET 60 px, scroll view height 800 and contentHeight 100: a buffer at
        // 1000 with scroll 200 gives max(860, 760) = 860, so the button follows the buffer; at
        // scroll 400 it gives max(660, 760) = 760, so the button stays pinned.
        y = Math.max(y + OFFSET, OFFSET + scrollView.getHeight() - contentHeight);
        buttonContent.setY(y);
    }
}
