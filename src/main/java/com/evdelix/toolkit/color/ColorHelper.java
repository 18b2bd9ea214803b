/*
 * Static helpers that build, convert and blend packed ARGB colour ints. Extending Android's Color
 * gives access to its statics such as alpha, colorToHSV and HSVToColor. Grey and alpha builders
 * turn 0..1 floats into 0..255 values by truncation. The HSV methods go through colorAsHSV and
 * HSVToColor and carry alpha separately. The string methods convert to and from "#RRGGBB" or
 * "#AARRGGBB" text, and blend and multiplyColor work on the RGB channels directly.
 */
package com.evdelix.toolkit.color;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.math.RoamMath;
import com.evdelix.toolkit.string.StringHelper;

public class ColorHelper extends Color {

    public final static Drawable CLEAR_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);

    private ColorHelper() {
    }

    // SIMPLE COLOR HELPERS

    public static int grey(float level) {
        // Truncates rather than rounds: level 0.5 gives 127, so the result is rgb(127, 127, 127).
        int l = (int) (level * 255);
        return Color.rgb(l, l, l);
    }

    public static int greyAlpha(float level, float alpha) {
        int l = (int) (level * 255);
        return Color.argb((int) (alpha * 255), l, l, l);
    }

    public static int whiteAlpha(float alpha) {
        return Color.argb((int) (alpha * 255), 255, 255, 255);
    }

    public static int blackAlpha(float alpha) {
        return Color.argb((int) (alpha * 255), 0, 0, 0);
    }

    public static int randomColor() {
        return Color.argb(255, RoamMath.randomInt(256), RoamMath.randomInt(256), RoamMath.randomInt(256));
    }

    // COLORS AS HSV

    // NOTE this lerps in HSV space
    public static int lerpColours(int firstColour, int secondColour, float percent) {
        float[] hsv1 = ColorHelper.colorAsHSV(firstColour);
        float[] hsv2 = ColorHelper.colorAsHSV(secondColour);

        // get new colour
        int alpha = ((int) RoamMath.lerp(ColorHelper.alpha(firstColour), ColorHelper.alpha(secondColour), percent)) & 0xff;
        // Hue, saturation and value are each passed to RoamMath.lerp separately, overwriting hsv2
        // in place.
        for (int i = 0; i < 3; ++i) {
            // interpolate HSV values
            hsv2[i] = RoamMath.lerp(hsv1[i], hsv2[i], percent);
        }
        return ColorHelper.HSVToColor(alpha, hsv2);
    }

    public static int darkenColor(int colour, float factor) {
        float[] hsv = ColorHelper.colorAsHSV(colour);
        int alpha = ColorHelper.alpha(colour);
        // Scales value down by the factor: value 0.8 with factor 0.25 becomes 0.6. Alpha is read
        // separately because the HSV array holds none.
        hsv[2] -= hsv[2] * factor;
        return ColorHelper.HSVToColor(alpha, hsv);
    }

    public static int lightenColor(int colour, float factor) {
        float[] hsv = ColorHelper.colorAsHSV(colour);
        int alpha = ColorHelper.alpha(colour);
        hsv[2] += hsv[2] * factor;
        return ColorHelper.HSVToColor(alpha, hsv);
    }

    public static float[] colorAsHSV(int colour) {
        float hsv[] = new float[3];
        ColorHelper.colorToHSV(colour, hsv);
        return hsv;
    }


    // COLOR STRINGS

    public static int colorFromHexString(String colour) {
        // Both input that StringHelper.isNull reports and unparseable input give 0, which is fully
        // transparent black.
        if (StringHelper.isNull(colour)) return 0;
        // A missing leading '#' is added, so "FF0000" and "#FF0000" parse alike.
        if (colour.charAt(0) != '#') {
            colour = "#" + colour;
        }
        try {
            return Color.parseColor(colour.toUpperCase());
        } catch (IllegalArgumentException e) {
            RLog.e("ERROR! " + colour + " is not a valid color!");
            return 0;
        }
    }

    public static String colorAsHexString(int colour) {
        int[] components = ColorHelper.colorAsARGB(colour);
        // The alpha pair is written only when alpha is not 255: 0xFFFF0000 gives "#FF0000", while
        // 0x80FF0000 gives "#80FF0000".
        return String.format("%s%02X%02X%02X",
                components[0] != 255 ? ("#" + String.format("%02X", components[0])) : "#",
                components[1],
                components[2],
                components[3]);
    }

    // COLOR UTILITY

    public static int applyAlphaToColor(int colour, float alpha) {
        // Keeps the RGB bits and replaces the top byte; alpha 0.5 truncates to 127 (0x7F).
        return (colour & 0x00ffffff) | (((int) (alpha * 255)) << 24);
    }


    /**
     * Index 0 is alpha, then red, green and blue, each 0..255.
     */
    public static int[] colorAsARGB(int colour) {
        int components[] = new int[4];
        components[0] = (colour >> 24 & 0xff);
        components[1] = (colour >> 16 & 0xff);
        components[2] = (colour >> 8 & 0xff);
        components[3] = (colour & 0xff);
        return components;
    }


    // SIMPLE BLENDING MODE
    public static int blend(int color1, int color2, float ratio) {
        // Alpha of both inputs is ignored and the result is opaque; ratio 0.25 with reds 200 and
        // 100 gives 200*0.75 + 100*0.25 = 175.
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        final float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        final float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static int multiplyColor(int colour, float amount) {
        // Keeps alpha and scales each RGB channel with truncation; amount 0.5 turns red 201 into
        // 100.
        return Color.argb((int) (colour >> 24 & 0xff),
                (int) (((colour >> 16 & 0xff) * amount)),
                (int) (((colour >> 8 & 0xff) * amount)),
                (int) (((colour & 0xff) * amount)));
    }
}
