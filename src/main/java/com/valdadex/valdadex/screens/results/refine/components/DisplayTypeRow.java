/*
 * Builds a settings row of fixed height. A title sits on the left, and a two-button group on the
 * right chooses between list and grid display; taps are reported through a callback. The
 * constructor lays out both children and uses its grid argument to decide which button gets the
 * true flag. A caller registers a DisplayTypeRowClickedListener afterwards. The button classes
 * read it from the shared holder at click time, so taps before registration reach no one.
 */
package com.valdadex.valdadex.screens.results.refine.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.object.WR;
import com.evdelix.toolkit.string.RoamString;
import com.evdelix.toolkit.string.spans.TextSizeSpan;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButtonGroup;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.util.ValdadexFont;

public class DisplayTypeRow extends RelativeLayout{

    /* MEMBERS */
    private WR<DisplayTypeRowClickedListener> listener;

    public DisplayTypeRow(Context context, boolean grid) {
        super(context);
        this.listener = new WR<>();
        this.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.appBackground, getContext().getTheme()));

        TextView title = new TextView(context);
        title.setTextSize(16f);
        title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appText, getContext().getTheme()));
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine(true);
        title.setText(R.string.filter_view);

        this.addView(title, ParamBuilder.rel().filled().marginLeft(10).build());

        ValdadexButtonGroup group = new ValdadexButtonGroup(context);
        // The flags are opposite: the list button gets !grid and the grid button gets grid. With
        // grid true, only the grid button receives true; with false, only the list button does.
        group.addButton(new ListViewOption(!grid, context), new GridViewOption(grid, context));

        this.addView(group, ParamBuilder.rel()
                .of(200, ViewGroup.LayoutParams.MATCH_PARENT)
                .marginLeft(130)
                .marginRight(10)
                .marginY(5)
                .alignRight()
                .build());


        // sizing
        this.setLayoutParams(ParamBuilder.abs()
                .of(ViewGroup.LayoutParams.MATCH_PARENT, 50)
                .build());
    }

    /**
     * The handlers read the holder on each click, so the listener held at tap time is the one
     * called.
     */
    public void setDisplayTypeRowClickedListener(DisplayTypeRowClickedListener listener ) {
        this.listener.set(listener);
    }

    private static abstract class ViewOption extends ValdadexButtonGroup.Button {
        private CharSequence text;

        ViewOption(int iconLabel, int textLabel, boolean grid, Context context) {
            super(grid, context);
            String icon = CoreManager.getString(iconLabel);
            // The label is the icon string, a space, then the text label. The icon font and
            // TextSizeSpan are applied to the icon substring, so the words keep the default
            // styling. For an icon "I" and a label "List", the text is "I List", styled at "I".
            text = new RoamString(icon + " " + CoreManager.getString(textLabel))
                    .setTypeFace(ValdadexFont.Icon, icon)
                    .setCustomSpan(new TextSizeSpan(13f, 2f), icon);
        }

        @Override
        public int getText() {
            return 0;
        }

        @Override
        public CharSequence getStringText() {
            return text;
        }
    }

    /**
     * Declared non-static so its click handler can reach the enclosing row's listener holder.
     */
    private class GridViewOption extends ViewOption {
        GridViewOption(boolean grid, Context context) {
            super(R.string.icon_refine_grid, R.string.filter_view_grid, grid, context);
        }

        @Override
        public boolean onClicked() {
            // Reports true for grid, and returns true whether or not a listener was found.
            DisplayTypeRowClickedListener l = listener.get();
            if (l != null) {
                l.onGridViewClicked(true);
            }
            return true;
        }
    }

    private class ListViewOption extends ViewOption {
        ListViewOption(boolean grid, Context context) {
            super(R.string.icon_refine_list, R.string.filter_view_list, grid, context);
        }

        @Override
        public boolean onClicked() {
            // The list choice reports false to the same callback method, so one method serves both
            // buttons.
            DisplayTypeRowClickedListener l = listener.get();
            if (l != null) {
                l.onGridViewClicked(false);
            }
            return true;
        }
    }

    /* CALLBACK */
    public interface DisplayTypeRowClickedListener {
        /**
         * onOff is true when the grid option was clicked and false when the list option was.
         */
        void onGridViewClicked(boolean onOff);
    }

}
