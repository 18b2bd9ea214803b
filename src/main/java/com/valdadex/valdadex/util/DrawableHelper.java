/*
 * Static helpers that tint drawable resources and attach a square icon to the left or right of a
 * TextView, with ViewHelper.px(8) padding between icon and text.
 */
package com.valdadex.valdadex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evdelix.toolkit.view.ViewHelper;

public class DrawableHelper {

    public static Drawable tint(int drawableRes, int colorRes, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        }
        return drawable;
    }

    public static void setLeftCompoundDrawable(Drawable drawable, int iconSize, TextView textView) {
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set first;
        // the drawable must not be null.
        drawable.setBounds(0,0, iconSize, iconSize);
        textView.setCompoundDrawablePadding(ViewHelper.px(8.0F));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setRightCompoundDrawable(Drawable drawable, int iconSize, TextView textView) {
        drawable.setBounds(0,0, iconSize, iconSize);
        textView.setCompoundDrawablePadding(ViewHelper.px(8.0F));
        textView.setCompoundDrawables(null, null,drawable, null);
    }

}
