/*
 * Summary cell with a title, plus either a single value text or a count badge, and a bezel icon.
 * setSearchRefinement reads the saved search's refinement values: none shows the all text, one
 * shows its name, and several show the count in the badge. The location refinement stops after
 * setting its title while the stored location flag is on, which leaves its value text to
 * overrideValue.
 */
package com.valdadex.valdadex.screens.results.refine.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelix.toolkit.storeage.StorageHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.models.search.RefinementValue;
import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.ValdadexSearch;

import java.util.List;

public class SearchRefinementCell extends FrameLayout {

    private TextView titleText;
    private TextView valueText;
    private TextView badgeView;
    private ImageView bezelIcon;

    public SearchRefinementCell(Context context) {
        this(context, null);
    }

    public SearchRefinementCell(Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.search_refinement_cell, this);

        titleText = (TextView) findViewById(R.id.title);
        valueText = (TextView) findViewById(R.id.value);
        // Value and badge stay hidden until a refinement or value is set.
        valueText.setVisibility(View.GONE);

        badgeView = (TextView) findViewById(R.id.badge);
        badgeView.setVisibility(GONE);

        bezelIcon = (ImageView) findViewById(R.id.bezel_icon);

    }

    public void setSearchRefinement(final SearchRefinement refinement, ValdadexSearch savedSearch) {
        titleText.setText(refinement.getName());

        // Matched by comparing the name with the localized location string; in position mode the
        // distance label written through overrideValue must not be replaced.
        if(refinement.getName().equals(getResources().getString(R.string.filter_location)) && StorageHelper.getBool("FILTER_BY_LOCATION")) {
            return;
        }

        // Without a saved search or transient params, value and badge keep whatever they showed
        // before.
        if (savedSearch != null && savedSearch.getTransientSearchParams() != null){
            List<RefinementValue> values = savedSearch.getTransientSearchParams().getRefinementValues(refinement);
            if (values == null || values.size() == 0) {
                badgeView.setVisibility(GONE);
                valueText.setVisibility(View.VISIBLE);
                valueText.setText(R.string.misc_all);
                return;
            }

            if (values.size() == 1) {
                valueText.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.GONE);
                valueText.setText(values.get(0).getName());
                return;
            }

            valueText.setVisibility(GONE);
            badgeView.setVisibility(VISIBLE);
            // For example, three values show "3".
            badgeView.setText(values.size() + "");
        }

    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    public void setValueText(String text) {
        valueText.setText(text);
        valueText.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setValueText, this also hides the badge so the text is the only value shown.
     */
    public void overrideValue(String text) {
        valueText.setVisibility(View.VISIBLE);
        badgeView.setVisibility(GONE);
        valueText.setText(text);
    }

    public void setBezelIconVisibility(int visibility) {
        bezelIcon.setVisibility(visibility);
    }
}
