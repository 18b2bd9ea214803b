/*
 * Supplies an Intent with primary and fallback Uris, and opens a Uri, reporting to an
 * ImageReadyCallback.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import app.core.ImageCaptureHelper.ImageReadyCallback;

public interface DeepLinkHandler2 {

    Intent getIntent();

    Uri getPrimaryUri();

    Uri getFallbackUri();

    void open(Uri uri, ImageReadyCallback callback);
}
