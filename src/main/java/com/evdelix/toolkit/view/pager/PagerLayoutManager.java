/*
 * Lays out RecyclerView items as full-width horizontal pages and tracks scrolling as a fractional
 * page position. Page width is the RecyclerView width minus a margin on each side, and one page
 * step is that width plus pageSpacing; pixelsToPageProgress and pageProgressToPixels convert
 * between the two units. scrollHorizontallyBy moves the children, clamps the position to the item
 * range and rebuilds only the pages within viewLimit of the focused one. smoothScrollToPosition
 * animates the position through a Property whose setter calls RecyclerView.scrollBy, so animated
 * and touch scrolling share one path. A listener hears each position change.
 */
package com.evdelix.toolkit.view.pager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.util.Property;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends RecyclerView.LayoutManager implements
        RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Turns on debug logging during layout and scrolling.
     */
    public static boolean DEBUG;

    /**
     * Horizontal margin applied to each page (in pixel size)
     */
    private int pageMargins = 10;

    /**
     * Gap in pixels between neighbouring pages; added to the page width, it gives one page step.
     */
    private int pageSpacing = 30;

    /**
     * Width of a page. Used to determine scrolling bounds.
     */
    private int assumedChildWidth = 0;
    /**
     * Page width plus spacing, the pixel length of one whole page of scroll; it stays zero until
     * the first layout computes it.
     */
    private int assumedWorkingWidth = 0;

    /**
     * How many item views are kept on each side of the focused one.
     */
    private int viewLimit = 2;

    /**
     * Front-most or highlighted item.
     */
    private int focusPosition;

    /**
     * An animator responsible for smooth scrolling
     */
    private ObjectAnimator currentScroller;

    private int lastPositionDuringUpdate;

    /**
     * Fractional page index: 1.5 means halfway between pages 1 and 2. focusPosition holds its
     * rounded value.
     */
    private float currentPosition;

    private OnPageChangeListener onPageChangeListener;

    public void setPageSpacing(int spacing) {
        this.pageSpacing = spacing;
        // Spacing only feeds the computed sizes and page rectangles, so the current children are
        // measured and placed again at once.
        layoutAllActiveViews();
    }

    public void setPageMargins(int pageMargins) {
        this.pageMargins = pageMargins;
        // Margins live in each child's layout params, which onLayoutChildren rewrites, so a full
        // layout pass is requested.
        requestLayout();
    }

    public void setViewLimit(int viewLimit) {
        // Takes effect on the next call to updateVisibleViews.
        this.viewLimit = viewLimit;
    }

    /**
     * Return rounded-off position
     */
    public int getCurrentPosition() {
        return Math.round(currentPosition);
    }

    public float getAbsPositon() {
        return currentPosition;
    }

    private void setCurrentPositionInternal(float position) {
        this.currentPosition = position;
        // Math.round turns 2.5 into focus 3 and leaves 2.49 at 2. The listener is told on every
        // call, even when the page index has not changed.
        this.focusPosition = Math.round(position);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(this, focusPosition, position);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Pair of pages involved in a page change, filled only by getChangePairFor.
     */
    public class ChangePair {

        private View leavingView;
        private View replacingView;

        public View getLeavingView() {
            return leavingView;
        }

        public View getReplacingView() {
            return replacingView;
        }
    }

    public interface OnPageChangeListener {
        void onPageChanged(PagerLayoutManager lm, int newPage, float position);
    }

    private class ScrollProperty extends Property<PagerLayoutManager, Float> {
        private final RecyclerView recyclerView;

        public ScrollProperty(RecyclerView recyclerView) {
            super(Float.class, "smoothScroll");
            this.recyclerView = recyclerView;
        }

        @Override
        public void set(PagerLayoutManager object, Float value) {
            // Turns the animated value's distance from currentPosition into pixels and scrolls by
            // that much; scrollBy reaches scrollHorizontallyBy, which updates currentPosition for
            // the next frame.
            recyclerView.scrollBy(pageProgressToPixels(value - currentPosition),
                    0);
        }

        @Override
        public Float get(PagerLayoutManager object) {
            // Read as the start value of the animation, since the animator is given only an end
            // value.
            return currentPosition;
        }
    }

    private static final String SPARSE_OBJECT = "";
    private final SparseArray<String> hasChangedSparseCheck = new SparseArray<>();

    public ChangePair getChangePairFor(int currentFocus) {
        final int count = getChildCount();
        ChangePair changePair = new ChangePair();

        // leavingView is the child at currentFocus; replacingView is a neighbour one page to
        // either side, and when both neighbours are attached the one later in child order wins.
        // Either stays null if no matching child is attached.
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v == null) {
                continue;
            }
            int position = getPosition(v);
            if (position == currentFocus) {
                changePair.leavingView = v;
            }
            if (position == currentFocus - 1 || position == currentFocus + 1) {
                changePair.replacingView = v;
            }
        }
        return changePair;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        // New item views get the current page margins on both sides.
        lp.leftMargin = pageMargins;
        lp.rightMargin = pageMargins;
        return lp;
    }

    private void computeItemSize() {
        // Example: width 1080 and margins 10 give a page width of 1060; spacing 30 makes one page
        // step 1090 pixels.
        assumedChildWidth = getWidth() - (pageMargins * 2);
        assumedWorkingWidth = assumedChildWidth + pageSpacing;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(this, focusPosition,
                    currentPosition);
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Drops the old adapter's views so none are reused for the new one.
        removeAllViews();
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (DEBUG) {
            Log.d("TAG", "Layout children");
        }
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        final int childCount = getChildCount();
        View lastTouchedView = null;
        // Sizes are recomputed on every layout; the first layout with no children starts at page 0.
        computeItemSize();
        if (childCount == 0) {
            setCurrentPositionInternal(0);
        } else {

            // Existing children may carry old margins, so each gets the current pageMargins.
            for (int i = 0; i < childCount; i++) {
                lastTouchedView = getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) lastTouchedView
                        .getLayoutParams();
                lp.leftMargin = pageMargins;
                lp.rightMargin = pageMargins;
                lastTouchedView.setLayoutParams(lp);
            }

            // Snaps the position to the whole page in focus, dropping any fractional scroll, then
            // steps back one page if the last child's adapter position no longer exists.
            setCurrentPositionInternal(focusPosition);
            if (lastTouchedView != null) {
                int position = getPosition(lastTouchedView);
                if (position >= getItemCount()) {
                    setCurrentPositionInternal(position - 1);
                }
            }

        }
        // After scrapping, no child is attached, so updateVisibleViews takes every page in range
        // from the recycler and lays it out fresh.
        detachAndScrapAttachedViews(recycler);
        if (DEBUG) {
            Log.d("TAG", "Assumed width = " + assumedChildWidth);
        }

        updateVisibleViews(recycler, true);
    }

    private void updateVisibleViews(RecyclerView.Recycler recycler, boolean relayout) {
        SparseArray<View> viewCache = new SparseArray<>();

        // cache all attached views before detaching them.
        lastPositionDuringUpdate = focusPosition;
        int cachePosition;
        if (getChildCount() != 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                cachePosition = getPosition(view);
                viewCache.put(cachePosition, view);
            }

            // Temporarily detach all views.
            // Views we still need will be added back at the proper index.
            for (int i = 0; i < viewCache.size(); ++i) {
                detachView(viewCache.valueAt(i));
            }

        }
        // Iterate over positions instead of views so we can draw in proper Z
        // order

        // Starting position is a view limit to the left
        int startPos = Math.max(0, focusPosition - viewLimit);

        // Ending position is a view limit to the right
        int endPos = Math.min(getItemCount(), focusPosition + viewLimit + 1);

        View view;
        for (int i = startPos; i < endPos; ++i) {
            view = viewCache.get(i);
            if (view == null) {
                // A position that has just entered the window is bound, measured with margins and
                // placed from getLayoutRect.
                view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);

                getLayoutRect(i);

                if (DEBUG) {
                    Log.d("TAG", "Layout rext  " + i + " " + layoutRect.toString());
                }
                layoutDecorated(view, layoutRect.left, layoutRect.top,
                        layoutRect.right, layoutRect.bottom);

            } else {
                // Re-attach the cached view at its new index
                attachView(view);
                viewCache.remove(i);
                // While scrolling, relayout is false because offsetChildrenHorizontal has already
                // moved the reused views.
                if (relayout) {
                    layoutActiveView(view, i);
                    if (DEBUG) {
                        Log.d("TAG", "Update layout rext  " + i + " "
                                + layoutRect.toString() + " " + pageSpacing);
                    }
                }
            }

        }

        // Scrap views that were not re-attached
        for (int i = 0; i < viewCache.size(); ++i) {
            // Cached views still left belong to positions outside the window and go back to the
            // recycler.
            final View removingView = viewCache.valueAt(i);
            recycler.recycleView(removingView);
        }
        hasChangedSparseCheck.clear();

    }

    private void layoutAllActiveViews() {
        computeItemSize();
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            layoutActiveView(v, getPosition(v));
        }

    }

    private void layoutActiveView(View v, int correctPos) {
        measureChildWithMargins(v, 0, 0);
        getLayoutRect(correctPos);
        layoutDecorated(v, layoutRect.left, layoutRect.top, layoutRect.right,
                layoutRect.bottom);
    }

    private final Rect layoutRect = new Rect();

    /**
     * Retrieves the rectangle representing the location for the given child
     * view.
     *
     * @param childIndex adapter position of the child.
     */
    public Rect getLayoutRect(int childIndex) {
        // Moves each page one step per position away from focus, then by the fractional distance
        // from focus. Example with step 1090, margin 10, focus 2 and currentPosition 1.75: the
        // adjustment is 0.25 * 1090, truncated to 272, so page 2 starts at 282 and page 3 at 1372.
        // The shared rectangle is overwritten on each call.
        layoutRect.bottom = getHeight();
        layoutRect.top = 0;
        int pageDelta = (focusPosition - childIndex);

        // Center view lays out perfectly between margin
        layoutRect.left = pageMargins - (pageSpacing + assumedChildWidth)
                * pageDelta;
        // Adjust for scroll value
        layoutRect.left += pageProgressToPixels((float) focusPosition
                - currentPosition);
        layoutRect.right = layoutRect.left + assumedChildWidth;
        return layoutRect;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the x direction and size matter: target 4 from position 2.5 gives (1.5, 0).
        return new PointF((float) targetPosition - currentPosition, 0f);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: with a 1090-pixel step, dx 545 moves half a page. The result is clamped to 0
        // through itemCount - 1, and when it is clamped only the pixels needed to reach the bound
        // are applied: at page 0 with dx -100 nothing moves and 0 is returned, telling
        // RecyclerView the scroll was not consumed.
        float position = currentPosition + pixelsToPageProgress(dx);
        float maxPosition = Math.max(0, position);
        float clampedPosition = Math.min(getItemCount() - 1, maxPosition);

        int solvedDelta = -dx;
        if (clampedPosition != position) {
            solvedDelta = -pageProgressToPixels(clampedPosition
                    - currentPosition);
            if (DEBUG) {
                Log.d("FD",
                        "Delta resolved to " + solvedDelta + " diff was "
                                + (clampedPosition - position));
            }
        }
        // Children move opposite to dx, and the position is updated before the view window so that
        // new pages are placed for the new position.
        offsetChildrenHorizontal(solvedDelta);
        setCurrentPositionInternal(clampedPosition);
        updateVisibleViews(recycler, false);

        return (int) -solvedDelta;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * @param pixels change amount in pixels relative to current position
     * @return a page-size multiplier
     */
    private float pixelsToPageProgress(int pixels) {
        return pixels / (float) assumedWorkingWidth;
    }

    /**
     * @param pageProgress change amount in pageProgress relative to current
     *                     position
     * @return amount in pixels
     */
    private int pageProgressToPixels(float pageProgress) {
        // Truncates toward zero, so fractions of a pixel are lost on each conversion.
        return (int) (assumedWorkingWidth * pageProgress);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView v, RecyclerView.State state, int position) {
        if (position < 0) {
            position = 0;
        }
        if (position >= getItemCount()) {
            position = getItemCount() - 1;
        }
        // end() jumps the previous animation to its final value before the new one starts.
        if (currentScroller != null) {
            currentScroller.end();
            currentScroller = null;
        }

        // Only the end value is given, so the animator reads its start value from
        // ScrollProperty.get.
        currentScroller = ObjectAnimator.ofFloat(this,
                new ScrollProperty(v), new float[]{position});
        currentScroller.setInterpolator(new DecelerateInterpolator());
        final int target = position;
        currentScroller.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Acts only for the animation that is still current. Setting the exact target
                // removes the drift left by pixel truncation during the animation.
                if (currentScroller == animation) {
                    currentScroller = null;
                    setCurrentPositionInternal(target);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        currentScroller.start();
    }
}
