package com.evdelix.toolkit.string;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.spans.FontSpan;

import java.util.ArrayList;

public class RoamString extends SpannableString {

    private TextView target;

    private boolean hasSpacing = false;
    private boolean underlineLinks = true; // true to add underline to text clicked with addClickSpan((),()) call

    private final ArrayList<ForegroundColorSpan> colorSpans = new ArrayList<>(); //retain references to add and remove color
    private final ArrayList<ScaleXSpan> scaleXSpans = new ArrayList<>(); //retain references for spacing
    private final ArrayList<FontSpan> fontSpans = new ArrayList<>(); //retain references for typeface changes

    private RoamString(CharSequence sequence, TextView target){
        super(sequence);
        this.target = target;
    }

    public RoamString(CharSequence sequence){
        super(sequence);
    }

    public RoamString(String text, float textSpace){
        super(injectSpaces(text));
        // Must be set before setSpacing, which returns early while it is false.
        this.hasSpacing = true;
        setSpacing(textSpace);
    }

    //add color to substring within string.  Note, returns self
    public RoamString addColor(@ColorInt int color, String subString) {
        StringRange range = new StringRange(subString, this.toString());
        return addColor(color, range);
    }

    //add color to range of characters within string.  Note, returns self
    public RoamString addColor(@ColorInt int color, StringRange range) {

        return addColor(color, range.getStart(), range.getEnd());
    }

    /**
     * A start of -1 is what StringRange reports when the substring is absent. Only color spans
     * added here are tracked, so only these are removed by removeAllColors.
     */
    public RoamString addColor(@ColorInt int color, int start, int end) {
        if (start == -1) {
            RLog.e("Cannot apply span, range invalid");
            return this;
        }

        // if specified end is beyond length then set end as length to allow last character to be included
        if (end > this.length())
            end = this.length();

        ForegroundColorSpan span = new ForegroundColorSpan(color);
        this.colorSpans.add(span);
        this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return this;
    }

    //change text color for entire string (removes all previously added color spans)
    public RoamString setColor(@ColorInt int color){
        return this.removeAllColors().addColor(color, 0, this.length());
    }

    public RoamString removeAllColors(){
        for (ForegroundColorSpan span: colorSpans){
            this.removeSpan(span);
        }
        colorSpans.clear();
        return this;
    }

    /**
     * Matching ignores case here, unlike addColor and setRelativeTextSize.
     */
    public RoamString setTypeFace(Typeface typeFace, String subString){
        StringRange range = new StringRange(subString, this.toString(), true);
        return setTypeFace(typeFace, range);
    }

    public RoamString setTypeFace(Typeface typeFace, StringRange range){
        return setTypeFace(typeFace, range.getStart(), range.getEnd());
    }

    public RoamString setTypeFace(Typeface typeFace, int start, int end){

        if (start == -1){
            RLog.e("Cannot apply span, range invalid");
            return this;
        }

        // if specified end is beyond length then set end as length to allow last character to be included
        if (end > this.length()) end = this.length();

        FontSpan span = new FontSpan(typeFace);
        fontSpans.add(span);
        this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return this;
    }

    public RoamString removeAllTypeFaces(){
        for (FontSpan span: fontSpans){
            this.removeSpan(span);
        }
        fontSpans.clear();
        return this;
    }

    public RoamString setRelativeTextSize(float proportion, String subString){
        StringRange range = new StringRange(subString, this.toString());
        return setRelativeTextSize(proportion, range);
    }

    public RoamString setRelativeTextSize(float proportion, StringRange range){
        return setRelativeTextSize(proportion, range.getStart(), range.getEnd());
    }

    /**
     * These spans are not tracked, so no method here removes them.
     */
    public RoamString setRelativeTextSize(float proportion, int start, int end){
        if (start == -1){
            RLog.e("Cannot apply span, range invalid");
            return this;
        }

        // if specified end is beyond length then set end as length to allow last character to be included
        if (end > this.length()) end = this.length();

        this.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RoamString setCustomSpan(Object span, String subString){
        StringRange range = new StringRange(subString, this.toString());
        return setCustomSpan(span, range);
    }

    public RoamString setCustomSpan(Object span, StringRange range){
        return setCustomSpan(span, range.getStart(), range.getEnd());
    }

    /**
     * Not tracked; removeAllColors and removeAllTypeFaces leave these spans in place.
     */
    public RoamString setCustomSpan(Object span, int start, int end){
        if (start == -1){
            RLog.e("Cannot apply span, range invalid");
            return this;
        }

        // if specified end is beyond length then set end as length to allow last character to be included
        if (end > this.length()) end = this.length();

        this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    // makes links in the given text view clickable and sets their color
    // links are underlined by default.  If underline is not desired, note the other 'styleLinks()' method signature
    public RoamString styleLinks(@ColorInt int color, TextView target) {
        return this.styleLinks(color, true, target); // by default underline links
    }

    /**
     * The underline choice is stored on this string and read whenever a click span is drawn. The
     * last call therefore decides for every click span, including ones added earlier.
     * LinkMovementMethod is what routes taps to ClickableSpan.
     */
    public RoamString styleLinks(@ColorInt int color, boolean underline, TextView target) {

        this.underlineLinks = underline;

        target.setLinksClickable(true);
        target.setClickable(true);
        target.setLinkTextColor(color);
        target.setMovementMethod(LinkMovementMethod.getInstance());

        return this;
    }

    /**
     * onClick must not be null; it is run on each tap, not when the span is added.
     */
    public RoamString addClickSpan(int start, int end, final Runnable onClick) {
        return setCustomSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(underlineLinks);
            }
            @Override
            public void onClick(View view) {
                onClick.run();
            }
        }, start, end);
    }

    // helper for providing range of characters that have click span capability
    public RoamString addClickSpan(StringRange range, final Runnable onClick) {
        return addClickSpan(range.getStart(), range.getEnd(), onClick);
    }

    // helper for providing string with click span capabilities
    public RoamString addClickSpan(String substring, final Runnable onClick) {
        StringRange range = new StringRange(substring, this.toString(), true); //!! does not account for multiple instances
        return addClickSpan(range, onClick);
    }

    /**
     * Only the injected spaces at odd indices get a ScaleXSpan, so spacing is the width factor of
     * each gap. For "abc" the text is "a b c" and spans cover indices 1 and 3. NONE (0f) collapses
     * the gaps entirely.
     */
    public void setSpacing(float spacing) {

        // Without injected spaces the odd indices are real characters, so this does nothing unless
        // the spacing constructor built this string.
        if (!hasSpacing) return;

        this.removeAllSpacing();

        for (int i = 0; i < this.length(); ++i) {
            if (i % 2 == 1) {
                ScaleXSpan scaleSpan = new ScaleXSpan(spacing);
                this.scaleXSpans.add(scaleSpan);
                this.setSpan(scaleSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void removeAllSpacing(){
        for (ScaleXSpan spacing : this.scaleXSpans) {
            this.removeSpan(spacing);
        }
        scaleXSpans.clear();
    }

    // commits all changes to target text view
    public void apply(){

        if (this.target == null) return;

        this.target.setText(this);

        // clear references to font, color and space spans
        fontSpans.clear();
        colorSpans.clear();
        scaleXSpans.clear();

        // clear target
        target = null;
    }

    /**
     * Keeps the view so apply can write the styled text back to it.
     */
    public static RoamString fromTextView(TextView target) {
        return new RoamString(target.getText(), target);
    }

    //inject spaces between characters for spacing
    private static String injectSpaces(String text){
        StringBuilder builder = new StringBuilder();
        final int length = text.length();

        for (int i = 0; i < length; ++i){
            builder.append(text.charAt(i));
            if (i != length - 1){ //do not include space on last character
                builder.append(" ");
            }
        }

        return builder.toString();
    }

    //Class-level Text Space definitions
    public class TextSpacing {
        public static final float NONE = 0f;
        public static final float SMALL = 0.1f;
        public static final float MEDIUM = 0.2f;
        public static final float LARGE = 0.3f;
        public static final float BIG = 0.4f;
        public static final float HUGE = 0.5f;
    }
}
