/*
 * Builds an empty-results view in code: an empty-state image centered near the top, with a
 * secondary-colored bold message placed beneath it. All three constructors end in the
 * three-argument one, so the children exist however the view is created.
 */
package com.valdadex.valdadex.screens.results.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public class NoListingsView extends RelativeLayout {
    public NoListingsView(Context context) {
        // Passing null attributes keeps every construction path on the three-argument constructor,
        // which is the only one that adds the children.
        this(context, null);
    }

    public NoListingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoListingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView fika = new ImageView(context);
        fika.setImageResource(R.drawable.ic_empty_fika);
        // Declared as View, so each setter below has to cast it back to ValdadexTextView.
        View noActiveItems = new ValdadexTextView(context);
        ((ValdadexTextView)noActiveItems).setText(R.string.profile_no_active_ads);
        ((ValdadexTextView)noActiveItems).setTextColor(ResourcesCompat.getColor(getResources(), R.color.appTextSecondary, getContext().getTheme()));
        ((ValdadexTextView)noActiveItems).setTextSize(14);
        ((ValdadexTextView)noActiveItems).setTypeface(ResourcesCompat.getFont(getContext(), R.font.inter_bold));

        // The image gets a fixed 112 by 56 size, is centered horizontally, and is pushed down by a
        // top margin of 60.
        RelativeLayout.LayoutParams fikaParams = (RelativeLayout.LayoutParams) ParamBuilder.rel().of(112, 56).centerHorizontal().marginTop(60).build();
        addView(fika, fikaParams);
        // The text wraps its content and is centered. The below(fika) rule puts it under the
        // image, with a further 30 margin.
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) ParamBuilder.rel().wrapped().centerHorizontal().below(fika).marginTop(30).build();
        addView(noActiveItems, textParams);
    }
}
