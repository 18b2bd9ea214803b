/*
 * Gathers bit-combined android.text.InputType values into named presets for text fields, and the
 * private constructor keeps the class from being instantiated.
 */
package com.evdelix.toolkit.view.text;

import android.text.InputType;

public class RInputType implements InputType {

    public static final int Password = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD |
            TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    /**
     * Unlike the other text presets it sets no TYPE_CLASS bit, only the no-suggestions flag with
     * the visible-password variation.
     */
    public static final int NoSuggestionsCompat = TYPE_TEXT_FLAG_NO_SUGGESTIONS |
            TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    public static final int Regular = TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_SENTENCES;
    public static final int RegularLowercase = TYPE_CLASS_TEXT;
    public static final int Email = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    public static final int Phone = TYPE_CLASS_PHONE;

    private RInputType() {
    }
}
