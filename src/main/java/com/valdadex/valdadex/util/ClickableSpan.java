/*
 * A link span over one string that hides the usual underline. When tapped, it opens an email
 * composer or a browser, depending on which pattern the whole string matches.
 */
package com.valdadex.valdadex.util;

import android.text.TextPaint;
import android.view.View;

import com.evdelix.toolkit.android.AndroidServices;

public class ClickableSpan extends android.text.style.ClickableSpan {

    private final String toUnderline;

    public ClickableSpan(CharSequence underlineThis) {
        toUnderline = underlineThis.toString();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // matches() requires the entire text to fit the pattern; text that fits neither pattern
        // makes the tap do nothing.
        if(toUnderline.matches(RegexPatterns.EMAIL_REGEX.pattern())) {
            AndroidServices.startEmail(widget.getContext(), toUnderline, "");
        } else if(toUnderline.matches(RegexPatterns.URI_PATTERN.pattern())){
            AndroidServices.openURL(toUnderline.trim(), widget.getContext());
        }
    }

}
