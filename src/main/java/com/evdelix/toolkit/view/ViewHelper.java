/*
 * Static helpers for dp and pixel conversion, layout transitions, view positions and sizing math,
 * plus an instance wrapper for finding child views. Conversion relies on one cached density ratio,
 * which findDensityRatio must set before px or dp receives a nonzero value. parseDimPx and the
 * span classes all go through px.
 */
package com.evdelix.toolkit.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evdelix.toolkit.R;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewHelper {
    public static final int DEFAULT_ANIMATION_TIME = 270;
    /**
     * -1 marks the ratio as not yet found.
     */
    private static float DENSITITY_RATIO = -1;
    public static final View.OnClickListener BLANK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /* ignore me :) */
        }
    };
    private static final AtomicInteger ID_GEN = new AtomicInteger(1);

    private final View view;

    private ViewHelper(View view) {
        this.view = view;
    }

    public <T extends View> T getViewById(int viewId) {
        return view.findViewById(viewId);
    }

    public static ViewHelper wrap(View view) {
        return new ViewHelper(view);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static float getPercentageFromCenter(View view, int offset) {
        if (view == null) return 0;
        // width / 2 is integer division. With a half screen width of 540, x 100, offset 0 and
        // width 200, the center sits at 200, which is 340 from the middle and gives about 0.63. A
        // result of 0 means centered.
        float xPos = view.getX() - offset + (view.getWidth() / 2);
        float distanceFromCenter = Math.abs(DeviceDetails.getScreenHalfWidth() - xPos);

        return distanceFromCenter / DeviceDetails.getScreenHalfWidth();
    }

    public static void findDensityRatio(Context context) {
        // Only the first call sets the ratio, and later calls keep it even with another context. A
        // densityDpi of 480 gives 480 / 160 = 3.
        if (DENSITITY_RATIO != -1) return;

        DENSITITY_RATIO = context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    public static int px(float dp) {
        // Zero returns before the density check, so zero sizes work before the ratio is found.
        if (dp == 0) return 0;

        if (DENSITITY_RATIO == -1)
            throw new IllegalStateException("Measurements not set, cannot call ViewHelper.px!");

        // The product is truncated, so 10 dp at ratio 2.625 gives 26 px.
        return (int) (dp * DENSITITY_RATIO);
    }

    public static float dp(int px) {
        if (px == 0) return 0f;

        if (DENSITITY_RATIO == -1)
            throw new IllegalStateException("Measurements not set, cannot call ViewHelper.px!");

        // The inverse of px, left unrounded: 30 px at ratio 3 gives 10.
        return (float) px / DENSITITY_RATIO;
    }

    /**
     * Accepts dimensions as either a size in pixels, or as a resource id and returns it in pixels
     *
     * @param size Either the number of pixels or a resource id
     * @return An absolute size in pixels
     */
    public static int parseDimPx(Number size) {
        int resId = 0;
        float pixels = 0;

        if (size == null) {
            pixels = 0;
            resId = 0;
        } else {
            resId = size.intValue();
            pixels = size.floatValue();
        }

        // Ids above the marker dimen are read as dimension resources, with the match_parent and
        // wrap_content dimens mapped to the LayoutParams constants. Anything at or below the
        // marker, including null as 0, is treated as dp and converted through px.
        if (resId > R.dimen.aaaaaaaa_parambuilder) {
            if (resId == R.dimen.match_parent)
                return ViewGroup.LayoutParams.MATCH_PARENT;
            else if (resId == R.dimen.wrap_content)
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            else
                return AppManager.getInstance().getContext().getResources().getDimensionPixelSize(resId);
        } else {
            return px(pixels);
        }
    }

    public static LayoutTransition animateChanges(ViewGroup viewGroup) {
        LayoutTransition transition = new LayoutTransition();
        // Only CHANGING animations are enabled, since LayoutTransition leaves that type off by
        // default.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        viewGroup.setLayoutTransition(transition);
        return transition;
    }

    public static LayoutTransition animateAddAndRemove(ViewGroup viewGroup) {
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        viewGroup.setLayoutTransition(transition);
        return transition;
    }

    /**
     * Adds up the x and y of each view below the root's direct child, leaving out that child's own
     * offset. For root > A > B (x 10) > C (x 5), C gives an x of 15.
     */
    public static PointF getPositionInContent(View view) {
        if (view == null) return new PointF();
        View parent = SC.ast(view.getParent(), View.class);
        if (parent == view.getRootView()) return new PointF();
        PointF pt = getPositionInContent(parent);
        return new PointF(view.getX() + pt.x, view.getY() + pt.y);
    }

    /**
     * The same walk as getPositionInContent, on one axis.
     */
    public static float getYInContent(View view) {
        if (view == null) return 0;
        View parent = SC.ast(view.getParent(), View.class);
        if (parent == view.getRootView()) return 0;
        return view.getY() + getYInContent(parent);
    }

    public static float getXInContent(View view) {
        if (view == null) return 0;
        View parent = SC.ast(view.getParent(), View.class);
        if (parent == view.getRootView()) return 0;
        return view.getX() + getXInContent(parent);
    }

    public static Rect getViewFrameInPixels(View view) {
        // Left, top, right and bottom are relative to the parent, not to the screen.
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static ViewGroup getOverlay(Activity fromActivity) {
        try {
            // A NullPointerException anywhere in the window lookup is logged and turned into a
            // null result.
            return (ViewGroup) fromActivity.getWindow().getDecorView().getRootView();
        } catch (NullPointerException e) {
            RLog.e("NullPointerException while getting overlay");
        }

        return null;
    }

    public static ViewGroup getOverlay(View view) {
        Context ctx = view.getContext();

        // Only a context that is itself an Activity works; any other context logs an error and
        // returns null.
        if (ctx instanceof Activity) {
            return getOverlay((Activity) ctx);
        } else {
            RLog.e("Cannot get overlay, view context is not an activity");
        }

        return null;
    }

    public static ViewGroup getAbsoluteParent(View view) {
        if (view == null) return null;
        ViewParent myParent = view.getParent();

        // The top View returns itself when it is a ViewGroup, whether it has no parent or its
        // parent is not a View, as for a window's root.
        if (myParent == null) {
            if (view instanceof ViewGroup)
                return (ViewGroup) view;
            else
                return null;
        }

        if (myParent instanceof View)
            return getAbsoluteParent((View) myParent);
        else
            return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /**
     * Offsets view's horizontally so that they appear 'centered' in relation to each other
     *
     * @param itemSize          Single view item size
     * @param containerSize     Total container size
     * @param padding           Amount of padding between each item
     * @param numItemsOnScreen  Number of items shown side by side
     * @return The offset, never negative
     */
    public static int offsetForView(int itemSize, int containerSize, int padding, int numItemsOnScreen) {
        // Centers the block of items and gaps. For container 1000, item 300, three items and
        // padding 20, (1000 - 900 - 40) / 2 gives 30. Overflow clamps to 0.
        int offset = (containerSize - (itemSize * numItemsOnScreen) - (padding * (numItemsOnScreen - 1))) / 2;
        return offset < 0 ? 0 : offset;
    }

    public static int paddingForStaggeredViews(int itemSize, int containerSize, int numItemsOnScreen) {
        // Splits the spare width into one more gap than there are items, so (1000 - 3 * 300) / 4
        // gives 25.
        int perSide = (containerSize - (itemSize * numItemsOnScreen)) / (numItemsOnScreen + 1);
        return perSide < 0 ? 0 : perSide;
    }

    public static int sizeThatFits(int widthToFit, int width, int heightToFit, int height) {
        // Integer division gives a whole scale factor limited by the tighter axis, so (1000, 300,
        // 800, 300) gives min(3, 2) = 2. A zero width or height throws ArithmeticException.
        return Math.min(widthToFit / width, heightToFit / height);
    }
}
