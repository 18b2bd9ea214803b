/*
 * Loads device images and albums from MediaStore on background threads and hands the results back
 * on the thread that created the controller; it also launches a camera app to capture a new photo.
 * Worker threads fill asyncPhotos or asyncAlbums. Handler posts then copy those into foundPhotos
 * or foundAlbums, which are the same list objects the load methods return, so a caller holding one
 * sees later updates. A single loadInProgress flag guards both photo and album loads, so while
 * either runs, the other returns its current list without starting. For capture,
 * launchTakePhotoIntent must run before onActivityResult, which reads the file path it stored.
 */
package com.valdadex.valdadex.screens.makelisting.camera.components

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.security.PermissionManager
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.popups.ConfirmDialogSheet
import java.io.File
import java.io.IOException

class GalleryController {

    /**
     * Shared by photo and album loads. It is reset on completion, on a denied permission, or by
     * stop(), and the photo worker checks it before each row so it can abort.
     */
    private var loadInProgress = false

    /**
     * Identifies the current photo worker: a thread whose reference no longer matches stops
     * reading rows, and its completion post is dropped. It is volatile because the calling thread
     * writes it and the worker reads it.
     */
    @Volatile
    private var photoWorker: Thread? = null

    /**
     * Lists handed to callers; they are cleared when a load starts and refilled by handler posts.
     */
    private val foundPhotos: MutableList<Photo> = ArrayList()
    /**
     * Worker threads add to these lists while holding a lock on the list itself, and handler posts
     * copy them under the same lock.
     */
    private val asyncPhotos: MutableList<Photo> = ArrayList()

    private val foundAlbums: MutableList<Album> = ArrayList()
    private val asyncAlbums: MutableList<Album> = ArrayList()

    /**
     * Created with no argument, so it posts to the looper of the thread that constructs the
     * controller; every result copy and callback runs there.
     */
    private val handler: Handler = Handler()

    /**
     * onProgress can fire many times with the same growing list; onComplete fires only for a
     * worker that is still current.
     */
    interface GalleryLoadProgress {
        fun onProgress(foundPhotos: List<Photo>)
        fun onComplete(foundPhotos: List<Photo>)
    }

    interface AlbumLoadProgress {
        fun onComplete(foundAlbums: List<Album>)
    }

    /**
     * Application context captured by the load methods; while it is null, every query yields a
     * null cursor and is logged.
     */
    private var context: Context? = null

    private val lastCameraPath = StorageHelper.StringProperty("camera_save_path")

    /**
     * Reacts only to the camera request code with RESULT_OK, and never reads data, because the
     * image was written to the file chosen in launchTakePhotoIntent. The scan broadcast asks the
     * media scanner to index that file, and the returned Photo uses the URI-based constructor. Any
     * other result returns null.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Photo? {
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f = File(lastCameraPath.get())
            val contentUri = Uri.fromFile(f)
            mediaScanIntent.data = contentUri
            activity.sendBroadcast(mediaScanIntent)
            RLog.d("MEDIA BROADCAST SENT")
            return Photo(contentUri)
        }
        return null
    }

    fun launchTakePhotoIntent(activity: Activity) {
        // Requests only CAMERA; the storage state is checked separately inside the callback.
        PermissionManager.getInstance().requestPermission(activity, { granted, permissions ->
            if (granted) {
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    RLog.e("Media is unusable!")
                    return@requestPermission
                }

                val pictureDirectory =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The file name is the current time in milliseconds plus .jpg, placed in the
                // public Pictures directory.
                val file = File(pictureDirectory, System.currentTimeMillis().toString() + ".jpg")

                try {
                    if (!pictureDirectory.exists()) {
                        pictureDirectory.mkdirs()
                    }
                    // The empty file is created up front so FileProvider can map it to a content
                    // URI for the camera app to write into.
                    file.createNewFile()
                } catch (ex: IOException) {
                    RLog.e("Error creating file", ex)
                }

                if (!file.exists()) {
                    RLog.d("File doesnt exist, we will crash")
                    return@requestPermission
                }

                // The authority must match a provider declared as packageName plus .FileProvider,
                // otherwise getUriForFile throws.
                val completePhotoURI =
                        FileProvider.getUriForFile(activity, activity.packageName + ".FileProvider", file)

                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, completePhotoURI)
                if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(takePictureIntent, CAMERA_REQUEST)
                    // The path is saved only when a camera app resolved and was launched;
                    // onActivityResult reads it back.
                    lastCameraPath.set(file.path)
                }
            } else {
                // On denial a dialog is shown, which requires the activity to be a RoamActivity.
                ConfirmDialogSheet.showBasic(R.string.make_listing_photo_error_permission,
                        activity as RoamActivity)
            }
        }, CAMERA)
    }

    /**
     * An albumId of 0 loads images from every bucket, and any other value loads only that bucket.
     * The method returns foundPhotos at once, empty at first, and fills it later through handler
     * posts; a second call during a load returns the current list and does not restart.
     */
    fun loadAllPhotos(activity: Activity, albumId: Long, loadProgress: GalleryLoadProgress?): List<Photo> {
        if (loadInProgress) {
            return foundPhotos
        }
        context = activity.applicationContext
        loadInProgress = true
        foundPhotos.clear()
        asyncPhotos.clear()
        PermissionManager.getInstance().requestPermission(activity, { granted, permissions ->
            if (granted) {
                loadInProgress = true

                // The internal volume is read before the external one, and both append to
                // asyncPhotos, so internal images come first in the results.
                val t = Thread(Runnable {
                    val worker = Thread.currentThread()
                    RLog.d("Checking for internal media")
                    loadPhotosInAlbum(true, albumId, loadProgress)
                    RLog.d("Checking for external media")
                    loadPhotosInAlbum(false, albumId, loadProgress)
                    handler.post {
                        // Drops the result if stop() or a later load replaced this worker, so a
                        // stale thread can neither overwrite the list nor clear the flag.
                        if (photoWorker !== worker) return@post
                        synchronized(asyncPhotos) {
                            foundPhotos.clear()
                            foundPhotos.addAll(asyncPhotos)
                        }
                        loadInProgress = false
                        loadProgress?.onComplete(foundPhotos)
                    }
                })
                photoWorker = t
                t.start()
            } else {
                loadInProgress = false
            }
        }, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        return foundPhotos
    }


    /**
     * Follows the same pattern as loadAllPhotos but has no permission request and no worker check,
     * so stop() does not cancel it and its completion always posts.
     */
    fun loadAllAlbums(activity: Activity, loadProgress: AlbumLoadProgress): List<Album> {
        if (loadInProgress) {
            return foundAlbums
        }
        context = activity.applicationContext
        loadInProgress = true
        foundAlbums.clear()
        asyncAlbums.clear()
        val t = Thread(Runnable {
            loadAlbums(true)
            loadAlbums(false)
            handler.post {
                synchronized(asyncAlbums) {
                    foundAlbums.clear()
                    foundAlbums.addAll(asyncAlbums)
                }
                loadInProgress = false
                loadProgress.onComplete(foundAlbums)
            }
        })
        t.start()
        return foundAlbums
    }

    /**
     * Cancels a photo load: at its next row, the worker sees the cleared flag or the changed
     * worker reference and returns.
     */
    fun stop() {
        loadInProgress = false
        photoWorker = null
    }

    /**
     * Several posts may queue at once, and each copies whatever asyncPhotos holds at the moment it
     * runs.
     */
    private fun postUpdate(loadProgress: GalleryLoadProgress?) {
        handler.post {
            synchronized(asyncPhotos) {
                foundPhotos.clear()
                foundPhotos.addAll(asyncPhotos)
            }
            loadProgress?.onProgress(foundPhotos)
        }
    }

    /**
     * Reads only bucket IDs for one volume, removes duplicates, then runs one query per bucket to
     * build each Album.
     */
    private fun loadAlbums(internal: Boolean) {
        val contentResource = if (internal) MediaStore.Images.Media.INTERNAL_CONTENT_URI else
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        var cursor: Cursor? = context?.contentResolver?.query(contentResource, ALBUM_PROJECTION, null, null, ALBUM_ORDER_BY)

        if (cursor == null) {
            RLog.e("Album Cursor is null!")
        } else if (cursor.count == 0) {
            RLog.i("No album content found!")
        } else {
            RLog.i("Album Cursor count = " + cursor.count)
            cursor.moveToFirst()

            val bucketIDs = getUniqueBucketIds(cursor)

            for (id in bucketIDs) {
                loadSingleAlbum(contentResource, id)
            }
        }

        cursor?.close()

    }

    // Expects the cursor to be positioned on its first row
    private fun getUniqueBucketIds(cursor: Cursor): Set<Long> {
        val bucketIDs = HashSet<Long>()
        do {
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
            bucketIDs.add(id)
        } while (cursor.moveToNext())
        return bucketIDs
    }

    /**
     * The album's count is the number of rows in its bucket. Its display name and cover image ID
     * come from the first row, the most recently taken image under ALBUM_ORDER_BY.
     */
    private fun loadSingleAlbum(contentResource: Uri, albumID: Long) {
        val cursor: Cursor? = context?.contentResolver?.query(contentResource, arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID), MediaStore.Images.Media.BUCKET_ID + " = ?", arrayOf(albumID.toString()), ALBUM_ORDER_BY)
        cursor?.run {
            moveToFirst()
            val bucket = getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val imageId = getColumnIndexOrThrow(MediaStore.Images.Media._ID)

            val albumFound = Album(checkNotNull(context), albumID, getString(bucket), count.toLong(), getLong(imageId))
            synchronized(asyncAlbums) {
                asyncAlbums.add(albumFound)
            }
            close()
        }
    }

    private fun loadPhotosInAlbum(internal: Boolean, albumID: Long, loadProgress: GalleryLoadProgress?) {
        val contentResource = if (internal) MediaStore.Images.Media.INTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // Zero means no bucket filter.
        var cursor: Cursor? = if (albumID == 0L) {
            context?.contentResolver?.query(contentResource, IMAGE_PROJECTION, null, null, IMAGE_ORDER_BY)
        } else {
            context?.contentResolver?.query(contentResource, IMAGE_PROJECTION, IMAGE_SELECTION, arrayOf(albumID.toString()), IMAGE_ORDER_BY)
        }

        if (cursor == null) {
            RLog.e("Image Cursor is null!")
        } else if (cursor.count == 0) {
            RLog.i("No image content found!")
        } else {
            RLog.i("Image Cursor count = " + cursor.count)
            cursor.moveToFirst()
            val imageIDColumn = cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0])

            var i = 0

            // Loads at most 1000 photos, posting progress every fourth one
            do {
                // This check runs before each row, so stop() or a newer worker ends the loop
                // quickly. The cursor is closed here because returning skips the final close.
                if (!loadInProgress || Thread.currentThread() !== photoWorker) {
                    cursor.close()
                    return
                }

                val photo = Photo(checkNotNull(context), cursor.getLong(imageIDColumn), internal)
                // Images with no thumbnail are left out but still count toward i.
                if (photo.thumbFile != null) {
                    synchronized(asyncPhotos) {
                        asyncPhotos.add(photo)
                    }
                }

                // Since i starts at 0, progress posts after rows 1, 5, 9 and so on.
                if (i % 4 == 0) {
                    postUpdate(loadProgress)
                }

                // The cap is per call, so the internal and external volumes can each add up to
                // 1000 photos.
                i++
            } while (cursor.moveToNext() && i <= 999)

            // This final post covers rows added after the last multiple of four.
            postUpdate(loadProgress)
        }

        cursor?.close()
    }

    companion object {

        /**
         * Index 0 must stay _ID, because the image ID column is looked up through
         * IMAGE_PROJECTION[0].
         */
        private val IMAGE_PROJECTION = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED)
        private val ALBUM_PROJECTION = arrayOf(MediaStore.Images.Media.BUCKET_ID)

        private const val IMAGE_ORDER_BY = MediaStore.Images.Media.DATE_ADDED + " DESC"
        /**
         * Albums are sorted by DATE_TAKEN, while images are sorted by DATE_ADDED.
         */
        private const val ALBUM_ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC"
        private const val IMAGE_SELECTION = MediaStore.Images.Media.BUCKET_ID + "=?"

        /**
         * onActivityResult must see this code, or it ignores the result.
         */
        private const val CAMERA_REQUEST = 45
    }

}
