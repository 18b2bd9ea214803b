/*
 * Turns a drawable resource, including vector drawables, into a bitmap.
 */
package com.valdadex.valdadex.util.extensions

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

object DrawableExt {

    /**
     * This returns null if the drawable cannot be resolved; the bitmap uses the drawable's
     * intrinsic size.
     */
    fun bitmapFromVector(context: Context, @DrawableRes resId: Int) = AppCompatResources.getDrawable(context, resId)?.toBitmap()
}
