/*
 * Loads a bitmap from a content Uri through a ContentResolver, either at full size or subsampled.
 * loadBitmap is the entry point. With scale, it reads only the image bounds, gets a sample size
 * from calculateInSampleSize, decodes a second time and passes the result through
 * rotateBitmapByExif. Without scale, it decodes directly with the API-level decoder. Any exception
 * on either path becomes a null result.
 */
package app.extensions

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlin.math.min
import kotlin.math.roundToInt

private fun decodeScaledBitmap(uri: Uri, contentResolver: ContentResolver): Bitmap? {
    val options = BitmapFactory.Options().apply {
        // Bounds-only pass: decodeStream fills outWidth and outHeight without allocating pixels.
        inJustDecodeBounds = true
    }

    contentResolver.openInputStream(uri)?.use { inputStream ->
        BitmapFactory.decodeStream(inputStream, null, options)
    }

    options.inSampleSize = calculateInSampleSize(options, 2048, 2048)
    options.inJustDecodeBounds = false

    // The stream is reopened because the bounds pass consumed the first one; a null stream or
    // failed decode returns null.
    val scaled = contentResolver.openInputStream(uri)?.use { inputStream ->
        BitmapFactory.decodeStream(inputStream, null, options)
    } ?: return null

    return scaled.rotateBitmapByExif(uri)
}

private fun loadBitmapCompat(uri: Uri, contentResolver: ContentResolver): Bitmap {
    // Below API 28 the deprecated MediaStore call decodes the image; from API 28 ImageDecoder
    // does.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(contentResolver, uri)
    } else {
        val source = ImageDecoder.createSource(contentResolver, uri)
        ImageDecoder.decodeBitmap(source)
    }
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    val height = options.outHeight
    val width = options.outWidth
    val desiredPixelsPerAxis = reqWidth * reqHeight * 2f

    // Example with 2048 limits: a 4000x3000 image gives round(1.46)=1 and round(1.95)=2, so it
    // starts at 1; the loop below rejects 1 (12,000,000 pixels against 8,388,608) and returns 2
    // (3,000,000).
    val initialSampleSize = when {
        height <= reqHeight && width <= reqWidth -> 1
        else -> {
            val heightRatio = (height / reqHeight.toFloat()).roundToInt()
            val widthRatio = (width / reqWidth.toFloat()).roundToInt()
            min(heightRatio, widthRatio)
        }
    }

    // Increase the sample size until the decoded pixel count is at most twice the requested one
    return generateSequence(initialSampleSize) { it + 1 }
        .first { sampleSize ->
            val area = (width.toFloat() * height.toFloat()) / (sampleSize * sampleSize)
            area <= desiredPixelsPerAxis
        }
}

fun Uri.loadBitmap(contentResolver: ContentResolver, scale: Boolean): Bitmap? {
    return try {
        when (scale) {
            true -> decodeScaledBitmap(this, contentResolver)
            false -> loadBitmapCompat(this, contentResolver)
        }
    } catch (e: Exception) {
        null
    }
}
