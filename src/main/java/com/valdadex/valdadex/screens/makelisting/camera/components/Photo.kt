/*
 * Describes one selectable image, built either from a MediaStore image ID for the gallery or from
 * a file URI for a camera capture. The ID constructor takes a mini thumbnail from MediaStore and
 * the orientation from the MediaStore ORIENTATION column. The URI constructor decodes the file
 * itself at reduced size and reads the EXIF orientation. In both cases a null thumbFile means no
 * preview could be produced, and equality compares only imageId.
 */
package com.valdadex.valdadex.screens.makelisting.camera.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.evdelix.toolkit.logging.RLog
import java.io.File
import java.io.IOException

class Photo {
    val imageId: Long
    var isCamera: Boolean = false
        private set
    var isInternal: Boolean = false
        private set
    /**
     * A content URI for gallery photos, or the camera file URI otherwise.
     */
    var photoURI: Uri
        private set
    var thumbFile: Bitmap?
        private set
    var orientation: Int = 0
        private set
    var isSelected: Boolean = false
    var order: Int = 0
    /**
     * GalleryPhotoCell reads this to apply the rotation on Android Q and later.
     */
    var isRotate: Boolean = false

    constructor(context: Context, imageId: Long, internal: Boolean) {
        isCamera = false
        this.imageId = imageId
        this.isInternal = internal

        photoURI = Uri.withAppendedPath(if (internal)
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        else
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId)
        val bfOptions = BitmapFactory.Options()
        // This blocks on the content resolver, which is why the gallery builds photos on its
        // worker thread.
        thumbFile = MediaStore.Images.Thumbnails.getThumbnail(context.contentResolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, bfOptions)

        // Any failure in the lookup falls back to 0 degrees.
        orientation = try {
            getOrientation(context, photoURI)
        } catch (e: Exception) {
            0
        }

    }

    constructor(imageUri: Uri) {
        isCamera = true
        photoURI = imageUri

        this.imageId = try {
            // Keeps only the digits of the last segment, so IMG_12.jpg gives 12. A missing
            // segment, or one with no digits, throws and yields 0.
            imageUri.lastPathSegment!!.replace("[^0-9]".toRegex(), "").toLong()
        } catch (e: Exception) {
            0
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            RLog.e("Media is unusable or data is null!")
            thumbFile = null
        } else {
            val path = imageUri.path
            if (path == null) {
                RLog.e("Image URI does not have a path")
                thumbFile = null
            } else {
                val file = File(path)
                val filePath = file.path
                val bfOptions = BitmapFactory.Options()
                // A sample size of 4 decodes a quarter of each dimension, so 4000x3000 becomes
                // 1000x750.
                bfOptions.inSampleSize = 4
                var bitmap: Bitmap?
                try {
                    bitmap = BitmapFactory.decodeFile(filePath, bfOptions)
                } catch (error: OutOfMemoryError) {
                    RLog.e("Could not read bitmap from file: Out of memory", error)
                    thumbFile = null
                    return
                }

                // outWidth and outHeight stay -1 when the decoder cannot read the image bounds.
                if (bitmap == null || bfOptions.outWidth == -1 || bfOptions.outHeight == -1) {
                    RLog.e("Could not read bitmap from file")
                    thumbFile = null
                } else {
                    var ei: ExifInterface? = null
                    try {
                        ei = ExifInterface(filePath)
                    } catch (io: IOException){}

                    var orientation = 0
                    if(ei != null) {
                        // Maps the EXIF rotation codes to degrees, and every other code, including
                        // flips and undefined, becomes 0.
                        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> orientation = 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> orientation = 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> orientation = 270
                            ExifInterface.ORIENTATION_NORMAL -> orientation = 0
                            else -> orientation = 0
                        }
                    }
                    this.orientation = orientation
                    thumbFile = bitmap
                }
            }
        }

    }

    /**
     * Returns 0 when the query gives no cursor; other failures propagate to the ID constructor,
     * which turns them into 0.
     */
    private fun getOrientation(context: Context, imageUri: Uri): Int {
        val cursor = context.contentResolver
                .query(imageUri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)
                ?: return 0
        try {
            cursor.moveToFirst()
            val orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION))
            return orientation
        } finally {
            cursor.close()
        }
    }

    /**
     * Matches on imageId alone, so two camera photos that both got imageId 0 are equal, and a
     * camera photo also equals a gallery photo with the same ID.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Photo) {
           imageId == other.imageId
        } else {
            super.equals(other)
        }
    }
}
