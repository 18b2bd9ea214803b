/*
 * Tracks an absolute vertical scroll offset for a ListView or GridView, which only report item
 * positions, and passes it to subclasses through the abstract onScroll(ViewGroup, int). Each
 * framework onScroll call measures the tallest child in the first visible row and stores it in a
 * per-row height list. It then subtracts the stored heights of rows above the screen to estimate
 * how far the content has moved. Scroll direction, drag start and end, and the last scroll state
 * are derived along the way, and each framework callback is also forwarded to an optional nested
 * listener.
 */
package com.evdelix.toolkit.view.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.WR;

import java.util.ArrayList;

public abstract class ROnScrollListener implements AbsListView.OnScrollListener, Runnable {
    private int totalItemCount;
    /**
     * Heights indexed by row, recorded when a row is first visible; rows skipped over by a fast
     * scroll get a copied height, so the total above the screen is an estimate.
     */
    private final ArrayList<Integer> rowHeights = new ArrayList<>();
    /**
     * Derived offset that grows as the content moves up; it is set only through setScrollY so that
     * the direction flag stays in step.
     */
    private int scrollY = 0;
    private int firstVisibleItem = 0;
    private int visibleItemCount = 0;
    private int lastScrollState = SCROLL_STATE_IDLE;
    /**
     * True when the last change raised scrollY; an update that repeats the same value leaves it as
     * it was.
     */
    private boolean scrollingUp = false;
    private final WR<AbsListView.OnScrollListener> nestedListener = new WR<>();

    public ROnScrollListener() {
    }

    public void setNestedListener(AbsListView.OnScrollListener listener) {
        this.nestedListener.set(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Leaving touch scroll for any state reports onDragFinished, and entering it from another
        // state reports onDragBegan. The new state is stored before the nested listener is told.
        if (this.lastScrollState == SCROLL_STATE_TOUCH_SCROLL) {
            onDragFinished(view);
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            onDragBegan(view);
        }
        this.lastScrollState = scrollState;
        AbsListView.OnScrollListener nestedListener = this.nestedListener.get();
        if (nestedListener != null) {
            nestedListener.onScrollStateChanged(view, scrollState);
        }
    }

    public boolean contentIsScrollingUp() {
        return scrollingUp;
    }

    public boolean userIsScrollingUp() {
        // Always the opposite of contentIsScrollingUp, so it is also true before any movement has
        // been seen.
        return !scrollingUp;
    }

    public int getScrollState() {
        return this.lastScrollState;
    }

    private void setScrollY(int scrollY) {
        int oldScroll = this.scrollY;
        if (scrollY != oldScroll) {
            // Example: moving from 200 to 260 sets scrollingUp true, and a later 260 leaves it
            // true.
            scrollingUp = scrollY > oldScroll;
        }
        this.scrollY = scrollY;
    }

    /**
     * Allows external use of the {@code ROnScrollListener} to initialize an
     * event
     */
    public final void applyScroll(ViewGroup containerView, int scroll) {
        // Sets the offset directly and notifies the subclass without the row height estimate; the
        // nested listener is not called.
        setScrollY(scroll);
        onScroll(containerView, scroll);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;

        // If anything below throws, scrollHeight keeps this value, so newScroll equals the
        // previous scrollY and the offset does not change.
        int scrollHeight = -scrollY;
        try {
            // With no children the offset becomes the top padding, and the method returns after
            // notifying the nested listener.
            if (view.getChildCount() == 0) {
                setScrollY(view.getPaddingTop());
                onScroll(view, view.getPaddingTop());
                AbsListView.OnScrollListener nested = this.nestedListener.get();
                if (nested != null) {
                    nested.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                return;
            }
            int numRows = 1;
            int divider = 0;
            int firstRow = firstVisibleItem;

            // In a grid a row holds getNumColumns items: with 3 columns, first visible item 7 sits
            // in row 2, and only the first min(columns, childCount) children are measured.
            if (view instanceof GridView) {
                numRows = ((GridView) view).getNumColumns();
                firstRow = firstVisibleItem / numRows;
                divider = ((GridView) view).getVerticalSpacing();
                numRows = Math.min(numRows, view.getChildCount());
            } else if (view instanceof ListView) {
                divider = ((ListView) view).getDividerHeight();
            }

            // find maximum height for the row we're about to notify
            int maxHeightInRow = 0;
            for (int i = 0; i < numRows; i++) {
                int rowHeight = view.getChildAt(i).getHeight();
                if (rowHeight > maxHeightInRow) {
                    maxHeightInRow = rowHeight;
                }
            }

            // Grows the list until index firstRow exists, then replaces that slot. Example:
            // heights [100, 120] and firstRow 3 give limit 2, so two 120s are appended, index 3 is
            // removed and then added back with the measured height.
            if (rowHeights.size() > 0) {
                if (firstRow != 0) {
                    // pad rowHeights up to the current row
                    int limit = firstRow - (rowHeights.size() - 1);
                    for (int i = limit; i > 0; i--) {
                        int lastRowHeight = rowHeights.get(rowHeights.size() - 1);
                        rowHeights.add(lastRowHeight); // add the same height as the last in the list...
                    }
                }
                rowHeights.remove(firstRow);
            } else {
                // On the first measurement, rows above the screen are assumed to be as tall as the
                // current one.
                while (rowHeights.size() < firstRow) {
                    rowHeights.add(maxHeightInRow);
                }
            }
            rowHeights.add(firstRow, maxHeightInRow);

            // get the height of any rows offscreen
            View child = view.getChildAt(0);
            int firstRowTop = child.getTop();
            // Top of the first child plus the list view's own scroll offset.
            int firstRowVisiblePixels = firstRowTop + view.getScrollY();

            scrollHeight = firstRowVisiblePixels;
            // Example: firstRow 2, stored heights 100 and 100, divider 2 and child top -30 give
            // -30 - 102 - 102 = -234, so newScroll becomes 234.
            for (int i = 0; i < firstRow; i++) {
                scrollHeight -= rowHeights.get(i) + divider;
            }

        } catch (Exception e) {
            RLog.e("Exception during onScroll:");
            e.printStackTrace();
        }

        int newScroll = -scrollHeight;
        setScrollY(newScroll);
        onScroll(view, newScroll);
        AbsListView.OnScrollListener nestedListener = this.nestedListener.get();
        if (nestedListener != null) {
            nestedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Absolute y value which indicates scroll
     */
    public int getScrollY() {
        return scrollY;
    }

    public abstract void onScroll(ViewGroup view, int scrollY);

    public int getFirstVisibleItem() {
        return this.firstVisibleItem;
    }

    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    public int getTotalItemCount() {
        return this.totalItemCount;
    }

    /**
     * Position of first item plus visible count.
     */
    public int getLastVisibleItem() {
        return this.firstVisibleItem + this.visibleItemCount;
    }

    @Override
    public void run() {
    }

    public void onDragBegan(View view) {
    }

    public void onDragFinished(View view) {
    }

}
