/*
 * Runs code after a view's global layout passes, and forces a measure-and-layout pass on demand.
 * The runAfter methods wrap the task once and hand it to a chain of LayoutRunnable listeners. Each
 * listener unregisters itself after firing and, while passes remain, registers a successor with
 * the count lowered by one, so only the last link runs the task. An optional delayed post runs the
 * same wrapper and cancels the chain. forceLayout climbs to the view's top parent, or parks a
 * detached view in a static RelativeLayout built on first use, and lays it out at screen size.
 */
package com.evdelix.toolkit.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.tasks.RoamRunnable;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.layout.ParamBuilder;

public class LayoutHelper {

    private static RelativeLayout BASE_LAYOUT;
    private static RelativeLayout CONTENT_LAYOUT;

    private LayoutHelper() {
    }

    // wait for layout to complete, then run
    public static void runWhenLayoutAssumedFinished(View v, Runnable runnable) {
        // Waits for 1000 passes but gives up after 500 ms, so the task runs on the thousandth pass
        // or at the timeout, whichever comes first.
        runAfterXLayoutsWithTimeOut(1000, v, 500, runnable);
    }

    public static void runOnNextLayout(View v, Runnable runnable) {
        runAfterXLayoutsWithTimeOut(0, v, -1, runnable);
    }

    public static void runOnNextLayoutWithTimeout(View v, long timeOut, Runnable runnable) {
        runAfterXLayoutsWithTimeOut(0, v, timeOut, runnable);
    }

    public static void runAfterXLayouts(int layoutsToWaitFor, View v, Runnable runnable) {
        runAfterXLayoutsWithTimeOut(layoutsToWaitFor, v, -1, runnable);
    }

    /**
     * Counts of 0 and 1 both run on the first pass. With 3, the first two passes only chain
     * successors and the third runs the task. A null runnable or view returns without registering
     * anything.
     */
    public static void runAfterXLayoutsWithTimeOut(int layoutsToWaitFor, View v, long timeOut, Runnable runnable) {
        if (runnable == null)
            return;

        if (v == null)
            return;

        // Both the listener chain and the timeout call this one wrapper, built with onlyRunOnce.
        final RoamRunnable roamRunnable = new RoamRunnable(runnable).onlyRunOnce();

        // The constructor registers the listener itself.
        final LayoutRunnable layoutRunnable = new LayoutRunnable(roamRunnable, v, layoutsToWaitFor);

        // -1 means no timeout. A timeout posts the runnable and unregisters the listener chain.
        if (timeOut != -1) {
            TaskManager.postDelayed(timeOut, new RoamRunnable(new Runnable() {
                @Override
                public void run() {
                    roamRunnable.run();
                    layoutRunnable.cancel();
                }
            }));
        }
    }

    private static class LayoutRunnable implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Passes still to wait, counting this one; it is final, so the countdown advances by
         * creating a new instance.
         */
        private final int count;

        private Runnable runnable;
        private View view;
        /**
         * Successor created on this pass, and cancel follows these links to the one still
         * registered.
         */
        private LayoutRunnable next;

        private LayoutRunnable(Runnable runnable, View view, int passesNoneFinal) {
            this.runnable = runnable;
            this.view = view;
            this.count = passesNoneFinal;

            if (view != null) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }

        @Override
        public void onGlobalLayout() {
            //If we only want to run at the end, and have none remaining, run it
            if (count <= 1 && runnable != null) {
                runnable.run();
            }

            // Removal happens on every pass, so each instance fires at most once.
            try {
                ViewTreeObserver observer = view != null ? view.getViewTreeObserver() : null;

                if (observer != null) {
                    observer.removeGlobalOnLayoutListener(this);
                }
            } catch (NullPointerException e) {
                RLog.e("Null ptr absorbed on callback");
                e.printStackTrace();

                //Ensure we don't leak infinitely
                view = null;
                runnable = null;
            }

            // The successor registers itself on the same view with the same runnable before this
            // instance clears its own fields.
            if (count > 1) {
                //Reduce the count by one
                next = new LayoutRunnable(runnable, view, count - 1);
            }

            //Never reuse this instance!
            view = null;
            runnable = null;
        }

        /**
         * Only the last link is still listening, so cancel recurses to it, then unregisters and
         * clears that one.
         */
        private void cancel() {
            if (next != null) {
                next.cancel();
                return;
            }
            if (view != null) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            view = null;
            runnable = null;
        }
    }

    /**
     * Built once from the application context and kept in static fields, so later calls with any
     * context reuse it.
     */
    private static void setupContent(Context context) {
        if (BASE_LAYOUT != null) {
            return;
        }

        BASE_LAYOUT = new RelativeLayout(context.getApplicationContext());
        CONTENT_LAYOUT = new RelativeLayout(context.getApplicationContext());

        BASE_LAYOUT.addView(CONTENT_LAYOUT, ParamBuilder.rel().of(DeviceDetails.getScreenWidthDp(), DeviceDetails.getScreenHeightDp()).build());
    }

    // force a layout pass on view
    // may also cause pre-parent views to layout
    public static void forceLayout(View view) {
        if (view == null) {
            return;
        }

        setupContent(view.getContext());

        long startTime = System.currentTimeMillis();
        internalLayout(view);
        RLog.d("forceLayout for view " + view + " took " + (System.currentTimeMillis() - startTime) + " ms");
    }

    private static void internalLayout(View view) {
        long startTime = System.currentTimeMillis();

        View parent = getTopParent(view);

        if (parent == null) {
            parent = view;
        }

        // A view with no View parent is its own top parent, so it is added to BASE_LAYOUT to be
        // measured inside it.
        if (parent == view) {
            RLog.d("view is not attached, placing in temp parent!");
            parent = BASE_LAYOUT;
            BASE_LAYOUT.addView(view);
        }

        // EXACTLY specs force the root to the full screen size in pixels, whatever its own layout
        // parameters ask for.
        parent.measure(View.MeasureSpec.makeMeasureSpec(DeviceDetails.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DeviceDetails.getScreenHeight(), View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, DeviceDetails.getScreenWidth(), DeviceDetails.getScreenHeight());

        long endTime = System.currentTimeMillis();
        long difference = (endTime - startTime);

        // A pass timed at 0 ms is repeated through recursion. Once a pass takes 1 ms or more,
        // BASE_LAYOUT's children are removed if it served as the parent.
        if (difference >= 1) {
            if (parent == BASE_LAYOUT) {
                BASE_LAYOUT.removeAllViews();
            }
        } else {
            RLog.d("internalLayout step for view " + view + " took " + difference + " ms");
            //do another sweep
            internalLayout(view);
        }
    }

    /**
     * Climbs getParent recursively and stops at a parent that is null or not a View, such as the
     * root of an attached hierarchy, returning the last View reached.
     */
    private static View getTopParent(View view) {
        if (view == null) {
            return null;
        }

        ViewParent parent = view.getParent();

        if (parent == null) {
            return view;
        }

        if (!(parent instanceof View)) {
            return view;
        }

        return getTopParent((View) parent);
    }
}
