/*
 * Decodes an image from a content Uri into a Bitmap, optionally downsampled, and returns null
 * instead of throwing when the stream can't be opened or decoding fails, reporting each failure to
 * Crashlytics.
 */
package com.valdadex.valdadex.syi.photos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException

object BitmapUtil {

    fun getBitmap(context: Context, file: Uri, inSampleSize: Int): Bitmap? {
        return try {
            context.contentResolver.openInputStream(file)?.run {
                val options = BitmapFactory.Options()
                // Zero decodes at full size with default options; any other value downsamples, for
                // example 4 gives a quarter of the width and height, and switches to 16-bit
                // RGB_565.
                if (inSampleSize != 0) {
                    options.apply {
                        this.inSampleSize = inSampleSize
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                }
                val bitmap = try {
                    BitmapFactory.decodeStream(this, null, options)
                } finally {
                    // The stream is closed even when decoding throws.
                    close()
                }

                bitmap
            }
        } catch (feof: IllegalStateException) {
            FirebaseCrashlytics.getInstance().log("BitMapUtil: file uri: $file")
            FirebaseCrashlytics.getInstance().recordException(feof)
            null
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } catch (e: OutOfMemoryError) {
            // The message reports inSampleSize + 2, for example 4 for an input of 2, but this
            // method itself does not retry.
            val error = Exception("OutOfMemory on ImageUpload. Changing inSampleSize to: ${inSampleSize + 2}")
            FirebaseCrashlytics.getInstance().recordException(error)
            null
        }
    }
}
