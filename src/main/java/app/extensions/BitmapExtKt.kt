package app.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import app.log.recordTagged

/**
 * Attempts to get exif data about the image represented by [uri] and if present uses that to decide
 * which rotation angle should be applied to this bitmap. If no Exif data is found, this method
 * returns the [Bitmap] unmodified.
 *
 * @param uri the file containing the bitmap that may have exif data about rotation
 *
 * @return a rotated bitmap if the exif data is found, or the unmodified bitmap if not;
 * null if rotating fails
 */
internal fun Bitmap.rotateBitmapByExif(uri: Uri): Bitmap? {
    // A content uri path is not a file path. ExifInterface then throws IOException and the bitmap
    // comes back unrotated.
    val path = uri.path ?: return this
    try {
        val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        // Flip, transpose and transverse orientations fall through to else and are not applied.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(180f)
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(270f)
            else -> this
        }
    } catch (ex: IOException) {
        // Unreadable exif leaves the bitmap as it is; null comes only from a failed rotation.
        return this
    }
}

/**
 * Helper function to rotate bitmap.
 *
 * @param angle degrees to rotate around.
 */
internal fun Bitmap.rotateBitmap(angle: Float): Bitmap? {
    return try {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // A new bitmap is returned and the original is left as it is. At 90 or 270 degrees the
        // sides swap: 400x300 becomes 300x400.
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    } catch (e: Exception) {
        recordTagged("BitmapExt", "Error rotating image", e)
        null
    }
}
