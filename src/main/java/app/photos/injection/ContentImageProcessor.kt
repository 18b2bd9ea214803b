/*
 * Turns an image behind a content URI into JPEG bytes, and squares images in place, reading and
 * writing through the injected ContentResolver. getImageAsByteArray decodes the stream, optionally
 * scales it to fit a target size, compresses it into a temporary JPEG file, copies selected EXIF
 * tags from the source URI into that file, then reads the bytes back and deletes the file. The
 * EXIF copy must follow compression because it edits the file the compressor wrote. The read must
 * come last so the saved tags are in the bytes. prepareImage overwrites the source URI with a
 * centre-cropped square JPEG unless the image is already square.
 */
package app.photos.injection

import androidx.compose.ui.unit.IntSize
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.extensions.loadBitmap
import app.log.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ContentImageProcessor(
    private val contentResolver: ContentResolver
) : ImageProcessor {

    /**
     * A decode that yields null returns null without a report, while any exception thrown along
     * the way is sent to Crashlytics and also becomes null.
     */
    override fun getImageAsByteArray(
        uri: Uri,
        targetSize: IntSize?,
        quality: Int
    ): ByteArray? = try {
        val originalBitmap = decodeBitmap(uri, targetSize) ?: return null
        val outputFile = compressToTempFile(originalBitmap, quality)
        copyExifFromUri(uri, outputFile)
        readBytesAndDelete(outputFile)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    override fun prepareImage(imageUri: Uri) {
        val bitmap = imageUri.loadBitmap(contentResolver, false) ?: return
        // Square images are left alone, so the URI is rewritten only when cropping changes the
        // pixels.
        if (isSquareBitmap(bitmap)) return

        val croppedBitmap = cropBitmapToSquare(bitmap)

        // Only IOException is caught and logged here; anything else thrown while opening or
        // writing the stream reaches the caller.
        try {
            contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        } catch (e: IOException) {
            AppLogger.logger.logError(e)
        }
    }

    // Private helpers

    private fun decodeBitmap(uri: Uri, targetSize: IntSize?): Bitmap? {
        val inputStream = contentResolver.openInputStream(uri) ?: return null
        val originalBitmap: Bitmap? = inputStream.use { BitmapFactory.decodeStream(it) }

        // With no targetSize, the decoded bitmap is returned unscaled.
        return targetSize?.let {
            scaleBitmap(
                bitmap = originalBitmap!!,
                newWidth = it.width,
                newHeight = it.height
            )
        } ?: originalBitmap
    }

    private fun compressToTempFile(bitmap: Bitmap, quality: Int): File =
        File.createTempFile("compressed_image", ".jpg").apply {
            FileOutputStream(this).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            }
        }

    private fun copyExifFromUri(uri: Uri, outputFile: File) {
        val inputStream = contentResolver.openInputStream(uri) ?: return
        val originalExif = inputStream.use { ExifInterface(it) }
        val newExif = ExifInterface(outputFile.absolutePath)
        copyExifTags(originalExif, newExif)
    }

    private fun copyExifTags(originalExif: ExifInterface, newExif: ExifInterface) {
        listOf(
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION
        ).forEach { tag ->
            originalExif.getAttribute(tag)?.let { newExif.setAttribute(tag, it) }
        }
        // This rewrites the temporary JPEG in place. Tags absent from the source are skipped
        // rather than cleared.
        newExif.saveAttributes()
    }

    private fun readBytesAndDelete(file: File): ByteArray {
        val bytes = file.readBytes()
        file.delete()
        return bytes
    }

    private fun isSquareBitmap(bitmap: Bitmap) = bitmap.width == bitmap.height

    // Scales the bitmap to fit within the given bounds, keeping its aspect ratio
    private fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // The smaller ratio makes both sides fit, for example 4000x3000 into 1000x1000 gives
        // min(0.25, 0.333) = 0.25 and so 1000x750. A bitmap smaller than the bounds gets a factor
        // above 1 and is enlarged.
        val scaleFactor = minOf(newWidth.toFloat() / bitmap.width, newHeight.toFloat() / bitmap.height)
        val scaledWidth = (bitmap.width * scaleFactor).toInt()
        val scaledHeight = (scaleFactor * bitmap.height).toInt()
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
    }

    /**
     * Both sides equal the shorter edge, so 4000x3000 becomes 3000x3000. OPTIONS_RECYCLE_INPUT
     * lets extractThumbnail recycle the input bitmap.
     */
    private fun cropBitmapToSquare(bitmap: Bitmap) =
        ThumbnailUtils.extractThumbnail(
            bitmap,
            minOf(bitmap.width, bitmap.height),
            minOf(bitmap.width, bitmap.height),
            ThumbnailUtils.OPTIONS_RECYCLE_INPUT
        )
}
