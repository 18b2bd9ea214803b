/*
 * Loads the app's typefaces into static fields and maps style names from data to them.
 * loadWithContext must run before the fields or parseFont are used; until then each field is null.
 * getTypeFace turns a load failure into a non-fatal Crashlytics report and Typeface.DEFAULT, so
 * one missing font does not stop the others from loading.
 */
package com.valdadex.valdadex.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valdadex.valdadex.R;

import javax.annotation.Nullable;

/**
 * Holds loaded fonts for Valdadex
 */
public class ValdadexFont {
    private ValdadexFont() {} // To prevent instantiation

    public static Typeface REGULAR;
    public static Typeface MEDIUM;
    public static Typeface SEMI_BOLD;
    public static Typeface BOLD;

    public static Typeface ITALIC;
    public static Typeface MEDIUM_ITALIC;
    public static Typeface BOLD_ITALIC;

    public static Typeface LIGHT;
    public static Typeface Icon;
    public static Typeface SS_Standard;

    // Needs a reference to a context object, best in Application.
    public static void loadWithContext(Context context) {
        // Each font loads independently, and a failure replaces only that field with
        // Typeface.DEFAULT.
        REGULAR = getTypeFace(context, R.font.inter_regular,"inter_regular");
        MEDIUM = getTypeFace(context, R.font.inter_medium, "inter_medium");
        SEMI_BOLD = getTypeFace(context, R.font.inter_semi_bold, "inter_semi_bold");
        BOLD = getTypeFace(context, R.font.inter_bold, "inter_bold");
        ITALIC = getTypeFace(context, R.font.inter_italic, "inter_italic");
        MEDIUM_ITALIC = getTypeFace(context, R.font.inter_medium_italic, "inter_medium_italic");
        BOLD_ITALIC = getTypeFace(context, R.font.inter_bold_italic, "inter_bold_italic");
        LIGHT = getTypeFace(context, R.font.inter_regular, "inter_regular");
        Icon = getTypeFace(context, R.font.valdadex_icons, "valdadex_icons");
        SS_Standard = getTypeFace(context, R.font.ss_standard, "ss_standard");
    }

    /**
     * Load font from resources - with error catching and failing silently - but adding an exception and returning default font
     */
    private static Typeface getTypeFace(Context context, int resource, String detailedFontName) {
        try {
            return ResourcesCompat.getFont(context, resource);
        } catch (Exception e) {
            // Send a non-fatal exception to Crashlytics
            FirebaseCrashlytics.getInstance().recordException( new Exception(String.format("Failed to load font: %s", detailedFontName), e));
            return Typeface.DEFAULT;
        }
    }

    /**
     * Maps a font name to one of the loaded typefaces
     */
    public static Typeface parseFont(@Nullable String fontName) {
        // A null or empty name gives REGULAR.
        if(fontName == null || fontName.isEmpty()){
            return REGULAR;
        }
        Log.d("FONT_", "parseFont: " + fontName.toLowerCase().trim());
        // Matching ignores case and surrounding spaces, so " SemiBold " selects SEMI_BOLD. Names
        // such as "medium" or "semi-bold" fall to REGULAR, and parseFont never returns MEDIUM,
        // MEDIUM_ITALIC, Icon or SS_Standard.
        switch (fontName.toLowerCase().trim()) {
            case "light":
                return LIGHT;
            case "semibold":
                return SEMI_BOLD;
            case "bold":
                return BOLD;
            case "italic":
                return ITALIC;
            case "bolditalic":
                return BOLD_ITALIC;
            default:
                return REGULAR;
        }
    }
}
