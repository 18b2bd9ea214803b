/*
 * Draws one centred line of secondary-colour text reporting a result count, built in code rather
 * than inflated from a layout. The constructors chain into the three-argument one, which creates
 * and adds the label. bind formats the count into that label.
 */
package com.valdadex.valdadex.screens.profile.user.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public class ResultsCountCell extends RelativeLayout
{

    private ValdadexTextView countLabel;

    public ResultsCountCell(Context context)
    {
        this(context, null);
    }

    public ResultsCountCell(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ResultsCountCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        countLabel = new ValdadexTextView(context);
        countLabel.setTextSize(12.0f);
        countLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.inter_regular));
        countLabel.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appTextSecondary, getContext().getTheme()));
        countLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        // The label fills the cell's width, wraps its height and is centred horizontally, with a
        // margin of 16 set through ParamBuilder.
        addView(countLabel, ParamBuilder.rel().fillWrapped().centerHorizontal().margin(16).build());
    }

    public void bind(int count)
    {
        // The count is converted to a string before formatting, so listing_result_count receives
        // it as text; for example, 12 is passed as "12".
        this.countLabel.setText(getContext().getString(R.string.listing_result_count, Integer.toString(count)));
    }
}
