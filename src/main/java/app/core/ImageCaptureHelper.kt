/*
 * Supplies picker and capture URIs and turns a chosen image URI into a local JPEG for upload.
 * getFallbackUri creates a timestamped capture URI and records its time, which getPrimaryUri later
 * rebuilds, so the two must be called in that order. open starts a worker thread that reads the
 * image's bounds, then starts a Glide load from MainThread.post, capped at 5000 pixels per side
 * for large images. The loaded bitmap is written on another thread, and ImageReadyCallback
 * receives the file's URI or null through MainThread.post.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.mainthread.MainThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ImageCaptureHelper(
    private val appContext: Context
) : DeepLinkHandler2 {
    /**
     * Time of the URI most recently issued by getFallbackUri. It stays 0 until that call, so
     * getPrimaryUri would then map to the file capture0.
     */
    private var lastCaptureTime: Long = 0

    override fun getPrimaryUri(): Uri = createCaptureUri(lastCaptureTime)

    override fun getIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        return Intent.createChooser(
            intent, "Select Image"
        )
    }

    override fun getFallbackUri(): Uri {
        val captureTimestamp = System.currentTimeMillis()
        return createCaptureUri(captureTimestamp).also {
            lastCaptureTime = captureTimestamp
        }
    }

    override fun open(imageUri: Uri, onImageReadyForUpload: ImageReadyCallback)
    {
        Thread(ImageUploadTask(appContext, imageUri, onImageReadyForUpload)).start()
    }

    /**
     * Creates cache/images if it is missing, then maps the file capture<time> there to a content
     * URI under the authority <package>.FileProvider. The file itself is not created here, and the
     * same time always yields the same URI.
     */
    private fun createCaptureUri(time: Long): Uri {
        val path = File(appContext.cacheDir, "images/")
        if (!path.exists()) {
            path.mkdirs()
            val file = File(path,
                "capture$time")
            return FileProvider.getUriForFile(appContext,
                appContext.packageName + ".FileProvider",
                file)
        }
        val file = File(path,
            "capture$time")
        return FileProvider.getUriForFile(appContext,
            appContext.packageName + ".FileProvider",
            file)
    }

    private class ImageUploadTask(
        private val context: Context,
        private val imageUri: Uri,
        private val callback: ImageReadyCallback
    ) : Runnable {
        override fun run() {
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(imageUri)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // A failed or null open ends here with a null result, so the callback is still called
            // on this path.
            if (inputStream == null) {
                postEmptyResult()
                return
            }
            val options = BitmapFactory.Options()
            // Reads only the header to get width and height without allocating pixels. The stream
            // is closed afterwards, and Glide reopens the URI itself.
            options.inJustDecodeBounds = true
            inputStream.use { BitmapFactory.decodeStream(it, Rect(), options) }
            // Either side over 5000 triggers the cap: a 6000x4000 image is over, a 5000x5000 one
            // is not. Unreadable bounds leave -1 and count as under the limit.
            val isSizeOverLimit = options.outWidth > 5000 || options.outHeight > 5000

            MainThread.post {
                var requestBuilder = Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(imageUri)
                if (isSizeOverLimit) {
                    requestBuilder = requestBuilder.apply(RequestOptions().override(5000, 5000)
                        .downsample(DownsampleStrategy.AT_MOST).skipMemoryCache(true))
                }
                requestBuilder.into(ResourceSaveTarget(this))
            }
        }

        private fun postEmptyResult() {
            MainThread.post {
                callback.onImageReady(null)
            }
        }

        private class ResourceSaveTarget(
            private val task: ImageUploadTask
        ) : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // Compression and the file write run on a new thread rather than the one Glide
                // delivers on. Only the callback goes back through MainThread.post.
                Thread {
                    try {
                        val photo =
                            File(
                                task.context.externalCacheDir,
                                "${System.currentTimeMillis()}.tmp")
                        FileOutputStream(photo).use { bos ->
                            resource.compress(Bitmap.CompressFormat.JPEG, 75, bos)
                        }

                        MainThread.post {
                            task.callback.onImageReady(Uri.parse(photo.absolutePath))
                        }
                    } catch (e: IOException) {
                        task.postEmptyResult()
                    }
                }.start()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                task.postEmptyResult()
            }
        }
    }

    interface ImageReadyCallback {
        /**
         * Called when the image is ready for upload.
         *
         * @param uri the content provided image for upload or `null` if
         * some error occured when loading the image
         */
        fun onImageReady(uri: Uri?)
    }

    companion object
}
