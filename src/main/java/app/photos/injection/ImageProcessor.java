/*
 * Declares loading an image as bytes and preparing an image for a Uri, plus a static bridge that
 * fills in omitted arguments.
 */
package app.photos.injection;

import androidx.compose.ui.unit.IntSize;

import android.net.Uri;

public interface ImageProcessor {
    byte[] getImageAsByteArray(Uri uri, IntSize size, int quality);
    void prepareImage(Uri uri);

    // Default-argument bridge: mask bit 2 defaults size to null, bit 4 defaults quality to 80.
    static byte[] getImageAsByteArray$default(ImageProcessor processor, Uri uri, IntSize size, int quality, int mask, Object marker) {
        // Any non-null marker throws. Mask bit 1 is never tested, so uri always passes through.
        // With mask 6, size becomes null and quality becomes 80.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getImageAsByteArrayIncludingExifDataOrNull-s_kHBtI");
        }
        if ((mask & 2) != 0) {
            size = null;
        }
        if ((mask & 4) != 0) {
            quality = 80;
        }
        return processor.getImageAsByteArray(uri, size, quality);
    }
}
