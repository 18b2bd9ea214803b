/*
 * Gives a ViewPager an empty RelativeLayout wrapper per page and fills it afterwards through the
 * subclass getView, with list-adapter style reuse of the current child. instantiateItem records
 * each wrapper with its position folded into getRealCount in activeViews, and destroyItem empties
 * and drops it. finishUpdate then asks getView for every live wrapper and replaces the child only
 * when a different view comes back. Pages are kept across data changes unless
 * setForceInvalidate(true) is called before notifyDataSetChanged, which clears the flag again.
 */
package com.valdadex.valdadex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evdelix.toolkit.view.layout.ParamBuilder;

import java.util.ArrayList;

public abstract class ValdadexPagerAdapter extends PagerAdapter {
    /**
     * Wrappers currently attached to the pager, in creation order; finishUpdate walks every one.
     */
    private ArrayList<PagerInfo> activeViews = new ArrayList<>();
    private boolean forceInvalidate = false;

    /**
     * Matches on the folded position, so when pager positions repeat, the first live wrapper wins.
     * Null if no wrapper exists or its getView gave no view.
     */
    public View getViewForPosition(int position) {
        for (PagerInfo info : activeViews) {
            if (info.position == position) {
                if (info.container.getChildCount() == 0) {
                    return null;
                }
                return info.container.getChildAt(0);
            }
        }
        return null;
    }

    public void setForceInvalidate(boolean invalidate) {
        forceInvalidate = invalidate;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Cleared only after super returns, so the pager's getItemPosition calls made during
        // notification still see the flag.
        forceInvalidate = false;
    }

    @Override
    public int getItemPosition(Object object) {
        if (forceInvalidate) {
            return POSITION_NONE;
        }
        if (object instanceof PagerInfo) {
            PagerInfo info = (PagerInfo) object;
            // Pages whose position is beyond the new real count are dropped; the rest keep their
            // wrappers.
            if (info.position < getRealCount()) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (object instanceof PagerInfo) {
            return view.equals(((PagerInfo) object).container);
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getRealCount must be above zero or the modulo throws; with 3 real pages, pager position
        // 7 maps to 1.
        int mapping = position % getRealCount();
        RelativeLayout layout = new RelativeLayout(container.getContext());
        // The wrapper is empty here; its content is added in finishUpdate.
        container.addView(layout, ParamBuilder.def().filled().build());
        PagerInfo info = new PagerInfo(layout, mapping);
        activeViews.add(info);
        return info;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PagerInfo) {
            RelativeLayout layout = ((PagerInfo) object).container;
            layout.removeAllViews();
            container.removeView(layout);

            // PagerInfo does not override equals, so this removes exactly the instance returned by
            // instantiateItem.
            activeViews.remove(object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        for (PagerInfo info : activeViews) {
            RelativeLayout layout = info.container;
            View oldView = null;
            if (layout.getChildCount() != 0) {
                oldView = layout.getChildAt(0);
            }
            View newView = getView(info.position, oldView, layout);
            // Compared by identity: returning convertView leaves the wrapper untouched, and
            // returning null empties it.
            if (newView != oldView) {
                layout.removeAllViews();
                if (newView != null) {
                    layout.addView(newView);
                }
            }
        }
        super.finishUpdate(container);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Subclasses whose getCount is larger than their data override this with the data size;
     * positions are folded into it.
     */
    public int getRealCount() {
        return getCount();
    }

    private class PagerInfo {
        private final RelativeLayout container;
        private final int position;

        private PagerInfo(RelativeLayout container, int position) {
            this.container = container;
            this.position = position;
        }
    }
}
