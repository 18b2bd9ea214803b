/*
 * Shows a centered notice, a ban icon beside danger-colored text, or an indeterminate spinner in
 * its place while loading. The constructor builds both child views in code. showLoading swaps
 * which of them is visible, and setText fills the message from a string resource id. The label
 * starts empty, so callers must set the text themselves.
 */
package com.valdadex.valdadex.screens.messaging;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.util.ValdadexFont;

public class CantMessageView extends RelativeLayout {
    private LinearLayout content;
    private ImageView blockIcon;
    private ValdadexTextView blockText;
    private ProgressBar loadingIndicator;

    public CantMessageView(Context context) {
        // Both shorter constructors chain into the three-argument one, which does all the
        // building.
        this(context, null);
    }

    public CantMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CantMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.appBackground, null));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        addView(content, ParamBuilder.rel().wrapped().center().marginX(20).build());
        blockIcon = new ImageView(context);
        blockIcon.setImageResource(R.drawable.icon_ban);
        content.addView(blockIcon, ParamBuilder.lin().of(14).build());
        blockText = new ValdadexTextView(context);
        blockText.setTextSize(12);
        blockText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appTextDanger, null));
        blockText.setTypeface(ValdadexFont.MEDIUM);
        blockText.setGravity(Gravity.CENTER);
        content.addView(blockText, ParamBuilder.lin().wrapped().marginLeft(10).build());
        loadingIndicator = new ProgressBar(context);
        loadingIndicator.setIndeterminate(true);
        // The spinner starts hidden, so a new view shows the notice until showLoading(true) is
        // called.
        loadingIndicator.setVisibility(GONE);
        addView(loadingIndicator, ParamBuilder.rel().of(24).margin(8).centerVertical().build());
        // Tints the spinner's indeterminate drawable with the danger color. SRC_IN keeps the
        // drawable's shape and replaces its color.
        loadingIndicator.getIndeterminateDrawable().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.appDanger, null), PorterDuff.Mode.SRC_IN);
    }

    public void showLoading(boolean isLoading) {
        // Exactly one of the two is visible at a time. GONE takes the hidden one out of layout
        // instead of leaving blank space.
        content.setVisibility(isLoading ? GONE : VISIBLE);
        loadingIndicator.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * text is a string resource id, not literal text.
     */
    public void setText(int text) {
        blockText.setText(text);
    }
}
