/*
 * Adds page snapping to a RecyclerView driven by PagerLayoutManager, basing each decision on the
 * page shown when dragging began. A fast enough horizontal fling moves one page forward or back
 * from that start page. Any other release returns to the start page. With another layout manager,
 * both overrides defer to RecyclerView.
 */
package com.evdelix.toolkit.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelix.toolkit.view.ViewHelper;

public class RecyclerViewPager extends RecyclerView {
    private int startPage;
    private boolean wasDragging;

    public RecyclerViewPager(Context context) {
        super(context);
        startPage = 0;
        wasDragging = false;
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        startPage = 0;
        wasDragging = false;
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startPage = 0;
        wasDragging = false;
    }

    /**
     * Minimum horizontal fling speed that counts as a page change, taken from
     * ViewHelper.px(60.0F).
     */
    private final float flingLimit = ViewHelper.px(60.0F);

    @Override
    public void onScrollStateChanged(int state) {
        if (getLayoutManager() != null && getLayoutManager() instanceof PagerLayoutManager) {
            switch (state) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    wasDragging = true;
                    // The page at drag start is the base for every snap decision that follows.
                    startPage = ((PagerLayoutManager) getLayoutManager()).getCurrentPosition();
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Reaching idle while still marked as dragging means no fling was handled, so
                    // the pager returns to the start page.
                    if (wasDragging) {
                        wasDragging = false;
                        smoothScrollToPosition(startPage);

                    }
                    break;
            }
        } else {
            super.onScrollStateChanged(state);
        }
    }

    @Override
    public boolean fling(int speedX, int speedY) {
        if (getLayoutManager() != null && getLayoutManager() instanceof PagerLayoutManager) {
            // Example: speed 2000 goes to startPage + 1 and -2000 to startPage - 1;
            // smoothScrollToPosition clamps the target to the item range.
            if (Math.abs(speedX) > flingLimit) {
                if (speedX > 0) {
                    smoothScrollToPosition(startPage + 1);
                } else {
                    smoothScrollToPosition(startPage - 1);
                }
            } else {
                smoothScrollToPosition(startPage);
            }
            // Clearing the flag keeps the later idle state from snapping back to startPage over
            // this fling.
            wasDragging = false;
            return false;
        } else {
            return super.fling(speedX, speedY);
        }
    }

}
