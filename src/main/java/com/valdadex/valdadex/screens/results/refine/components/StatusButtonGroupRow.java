/*
 * Builds, in code, a settings row with a status label on the left, a two-button Active/Ended group
 * on the right and a thin divider along the bottom. The caller passes the current
 * SearchParams.Status, which decides which button starts selected, and a listener that the buttons
 * call when tapped. The inner Active and Ended buttons both read that listener through the shared
 * holder field, so each tap reaches the listener given at construction.
 */
package com.valdadex.valdadex.screens.results.refine.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.object.WR;
import com.evdelix.toolkit.view.ViewHelper;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButtonGroup;
import com.valdadex.valdadex.models.search.SearchParams;

public class StatusButtonGroupRow extends RelativeLayout {

    public interface OnStatusClickedListener {
        void onActiveClicked();

        void onEndedClicked();
    }

    /**
     * Holds the callback. Each button fetches it with get() and checks for null before calling it,
     * so if no listener is present a tap triggers no callback.
     */
    private WR<OnStatusClickedListener> listener = new WR<>();

    private ValdadexButtonGroup buttonGroup;

    public StatusButtonGroupRow(Context context, OnStatusClickedListener listener, SearchParams.Status status) {
        this(context, null, listener, status);
    }

    public StatusButtonGroupRow(Context context, AttributeSet attrs, OnStatusClickedListener listener, SearchParams.Status status) {
        this(context, attrs, 0, listener, status);
    }

    public StatusButtonGroupRow(Context context, AttributeSet attrs, int defStyleAttr, OnStatusClickedListener listener, SearchParams.Status status) {
        super(context, attrs, defStyleAttr);
        ViewHelper.animateChanges(this);

        this.listener.set(listener);
        this.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.appBackground, context.getTheme()));

        TextView title = new TextView(context);
        title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appText, context.getTheme()));
        title.setText(R.string.filter_status);
        title.setTextSize(16);
        addView(title, ParamBuilder.rel()
                .wrapped()
                .alignLeft()
                .marginLeft(10)
                .centerVertical()
                .build());

        buttonGroup = new ValdadexButtonGroup(context);
        // Active is added before Ended. Each receives true only when the given status equals its
        // own enum value, so a status matching neither passes false to both.
        buttonGroup.addButton(new Active(status, context), new Ended(status, context));

        // Fixed 200 by 40 size, pinned to the right and centered vertically so it lines up with
        // the title.
        addView(buttonGroup, ParamBuilder.rel()
                .of(200, 40)
                .centerVertical()
                .alignRight()
                .marginRight(10)
                .build());

        View divider = new View(context);
        divider.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.appDivider, context.getTheme()));
        // Full width, 0.5 high and aligned to the bottom edge, so it separates this row from the
        // next.
        addView(divider, ParamBuilder.rel()
                .of(ViewGroup.LayoutParams.MATCH_PARENT, 0.5)
                .alignBottom()
                .build());
    }

    public void setSelectedButton(int button) {
        // Only indexes 0 and 1 are passed on, matching the two buttons added in the constructor;
        // any other value, such as -1 or 2, is ignored and leaves the selection unchanged.
        if (button >= 0 && button <= 1) {
            buttonGroup.setSelectedButton(button);
        }
    }

    private class Active extends ValdadexButtonGroup.Button {

        Active(SearchParams.Status status, Context context) {
            super(status == SearchParams.Status.active, context);
        }

        @Override
        public boolean onClicked() {
            OnStatusClickedListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onActiveClicked();
            }
            return true;
        }

        @Override
        public int getText() {
            return R.string.filter_status_active;
        }

        @Override
        public CharSequence getStringText() {
            // Returns null here; the label is supplied as a resource id by getText.
            return null;
        }
    }

    private class Ended extends ValdadexButtonGroup.Button {

        Ended(SearchParams.Status status, Context context) {
            super(status == SearchParams.Status.ended, context);
        }

        @Override
        public boolean onClicked() {
            OnStatusClickedListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onEndedClicked();
            }
            return true;
        }

        @Override
        public int getText() {
            return R.string.filter_status_ended;
        }

        @Override
        public CharSequence getStringText() {
            return null;
        }
    }
}
