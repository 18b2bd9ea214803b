/*
 * Launches a camera or gallery picker for one image, maps the activity result back to a content
 * Uri, and prepares a picked image for upload as a JPEG file. showCamera stores the capture time
 * in a static field and in shared preferences. getLastCaptureUri rebuilds the same FileProvider
 * Uri from that time, so a camera result can still be resolved after a process restart has reset
 * the static field to zero. handleImageForUpload runs ImageResizer on a new thread, which reports
 * back through OnImageReadyForUpload.
 */
package com.valdadex.valdadex.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.tasks.TaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ImageTools {
    /**
     * Millisecond time of the most recent camera launch in this process; 0 makes getLastCaptureUri
     * fall back to the persisted copy.
     */
    private static long lastCaptureTime = 0;

    /**
     * Request codes passed to startActivityForResult; handleActivityResult matches results against
     * them.
     */
    public static final int CAMERA_CODE = 99;
    public static final int GALLERY_CODE = 98;

    /**
     * Gets last capture Uri
     */
    public static Uri getLastCaptureUri(Context context) {
        long time = lastCaptureTime;
        // If neither the field nor the preference holds a time, time stays 0 and the Uri for
        // "capture0" is returned, not null.
        if (time == 0 && context != null) {
            time = context.getSharedPreferences("ImageTools", Context.MODE_PRIVATE).getLong("lastCaptureTime", 0);
        }
        return getCaptureUri(time, context);
    }

    /**
     * Returns a content URI for the camera capture file of the given time.
     */
    public static Uri getCaptureUri(long currentTime, Context context) {
        if (context == null) return null;

        context = context.getApplicationContext();

        // Create directory
        File rootDir = new File(context.getCacheDir(), "images/");
        // The directory must exist before the Uri is built; getUriForFile throws
        // IllegalArgumentException if no provider with this authority covers the path.
        if (!rootDir.exists()) rootDir.mkdirs();

        // Get the file to save the capture image to
        File file = new File(rootDir, "capture" + currentTime);

        // The file name carries the time, so time 12345 maps to images/capture12345; the same time
        // always gives the same Uri.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
    }

    /**
     * Show camera for image
     */
    public static void showCamera(Activity activity) {
        if (activity == null) return;

        Context context = activity.getApplicationContext();

        // Generate the save URI
        long currentTime = System.currentTimeMillis();
        Uri saveUri = getCaptureUri(currentTime, context);
        lastCaptureTime = currentTime;
        // commit writes synchronously, so the time is persisted before the camera activity starts
        // and survives the process being killed while it is open.
        context.getSharedPreferences("ImageTools", Context.MODE_PRIVATE).edit().putLong("lastCaptureTime", currentTime).commit();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (saveUri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        }

        // Start the camera activity
        ComponentName component = cameraIntent.resolveActivity(activity.getPackageManager());
        // If no app handles image capture, nothing starts and no result arrives, though the
        // capture time is already stored.
        if (component != null) {
            // The camera app needs write permission on the cache-backed Uri to save the photo into
            // it.
            activity.grantUriPermission(component.getPackageName(), saveUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(cameraIntent, CAMERA_CODE);
        }
    }

    /**
     * Show gallery for image
     */
    public static void showGallery(Activity activity) {
        if (activity == null) return;

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(contentIntent, "Select Image");

        // The result comes back with GALLERY_CODE and is read by getGalleryUriFromActivityResult.
        activity.startActivityForResult(chooserIntent, GALLERY_CODE);
    }

    /**
     * Handles activity result
     */
    public static Uri handleActivityResult(Context context, int requestCode, Intent data) {
        // For the camera, the returned intent is ignored and the Uri is rebuilt from the stored
        // capture time; any other code yields null.
        switch (requestCode) {
            case GALLERY_CODE:
                return getGalleryUriFromActivityResult(data);
            case CAMERA_CODE:
                return getLastCaptureUri(context);
        }

        return null;
    }

    /**
     * Returns first image uri selected
     */
    private static Uri getGalleryUriFromActivityResult(Intent intent) {
        if (intent == null) return null;

        Bundle extras = intent.getExtras();
        Uri retval = null;

        // An extras bundle holding "selectedItems" is treated as a multi-select result. Only the
        // first selected URI is returned.
        if (extras != null && extras.containsKey("selectedItems")) { // Multi-select
            // A missing selectedCount defaults to -1, so a bundle with no count, or with a count
            // of 0, yields null even if selectedItems is present.
            int count = extras.getInt("selectedCount", -1);

            if (count < 1) return null;

            ArrayList<Uri> list = SC.ast(extras.get("selectedItems"));
            if (list != null) {
                retval = list.get(0);
            }
        } else { // Normal select
            // Without that key, the picked Uri is the intent data, which may be null.
            retval =  intent.getData();
        }


        return retval;
    }

    /**
     * Downscales the image if needed and writes it to a temporary JPEG file
     */
    private static class ImageResizer implements Runnable {
        private final Context context;
        private final Uri imageUri;
        private final OnImageReadyForUpload onImageReadyForUpload;

        ImageResizer(Context context, Uri imageUri, OnImageReadyForUpload onImageReadyForUpload) {
            this.context = context;
            this.imageUri = imageUri;
            this.onImageReadyForUpload = onImageReadyForUpload;
        }

        @Override
        public void run() {
            // A failed or null openInputStream ends the run through onFail, so the callback
            // receives null.
            InputStream imageStream = null;

            try {
                imageStream = context.getContentResolver().openInputStream(imageUri);
            } catch (Exception ignored) {
            }

            if (imageStream == null) {
                onFail();
                return;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are decoded, with no pixel memory; the stream is then closed and
            // Glide reopens the Uri itself.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(imageStream, new Rect(), options);

            try {
                imageStream.close();
            } catch (IOException ignored) {
            }

            // Either side above 5000 px triggers downsampling: 6000x4000 does, 5000x5000 does not.
            // If the bounds could not be decoded, both are -1 and no resize is applied.
            final boolean resize = options.outWidth > 5000 || options.outHeight > 5000;

            // Continue on UI thread
            TaskManager.post(new Runnable() {
                @Override
                public void run() {
                    // make bitmap

                    RequestBuilder<Bitmap> rb = Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(imageUri);

                    if (resize) {
                        // Downsampling keeps each side at or below 5000, and skipping the memory
                        // cache keeps the large bitmap out of Glide's cache.
                        rb = rb.apply(new RequestOptions().override(5000, 5000).downsample(DownsampleStrategy.AT_MOST).skipMemoryCache(true));
                    }

                    rb.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            // Compression and file writing run on a separate thread.
                            Thread saveThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The name comes from the current time, for example
                                        // "12345.tmp" in the external cache directory.
                                        final File tempFile = new File(context.getExternalCacheDir(), String.valueOf(System.currentTimeMillis()) + ".tmp");
                                        FileOutputStream fos = new FileOutputStream(tempFile);

                                        // The output is always JPEG at quality 75, whatever the
                                        // source format.
                                        resource.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                                        fos.close();

                                        // Callback on UI thread
                                        TaskManager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Uri.parse of an absolute path gives a scheme-less
                                                // Uri that holds a plain file path, not a content
                                                // Uri.
                                                onImageReadyForUpload.onReady(Uri.parse(tempFile.getAbsolutePath()));
                                            }
                                        });
                                    } catch (IOException e) {
                                        // A write failure reports null, like every other failure
                                        // path.
                                        onFail();
                                    }
                                }
                            });
                            saveThread.start();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A Glide load failure also reports null.
                            onFail();
                        }
                    });
                }
            });
        }

        /**
         * Posts the null result through TaskManager, the same route the success result takes.
         */
        private void onFail() {
            TaskManager.post(new Runnable() {
                @Override
                public void run() {
                    onImageReadyForUpload.onReady(null);
                }
            });
        }
    }

    /**
     * Interface for receiving upload result.
     */
    public interface OnImageReadyForUpload {
        /**
         * fileUri is null when the image could not be read, loaded or written.
         */
        void onReady(Uri fileUri);
    }

    /**
     * Pre-process image for uploading. Returns file URI in callback containing the image if successful.
     */
    public static void handleImageForUpload(Context context, Uri imageUri, OnImageReadyForUpload onImageReadyForUpload) {
        // Each call starts its own thread.
        Thread thread = new Thread(new ImageResizer(context, imageUri, onImageReadyForUpload));
        thread.start();
    }

}
