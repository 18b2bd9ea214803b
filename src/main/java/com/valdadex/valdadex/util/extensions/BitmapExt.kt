/*
 * Rotates decoded bitmaps upright according to the EXIF orientation stored with their file.
 */
package com.valdadex.valdadex.util.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import java.io.IOException

fun Bitmap.fixRotation(uri: Uri): Bitmap {
    // The EXIF data is read from the URI's path; if the path is null or reading fails, the bitmap
    // is returned unrotated.
    val ei = try {
        ExifInterface(uri.path ?: return this)
    } catch (e: IOException) {
        return this
    }
    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

    // Only the three pure rotations are handled; mirrored and undefined orientations return the
    // same bitmap.
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(270f)
        else -> this
    }
}

fun Bitmap.rotateImage(angle: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(angle) }
    // This builds a new filtered bitmap, and rotating by 90 or 270 swaps its width and height.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
