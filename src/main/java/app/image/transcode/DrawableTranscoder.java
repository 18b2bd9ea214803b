/*
 * Dispatches on the drawable's runtime type. Bitmap-backed drawables go to the bitmap transcoder
 * and GIF drawables go to the drawable transcoder.
 */
package app.image.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableTranscoder implements ResourceTranscoder {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder resourceTranscoder, ResourceTranscoder resourceTranscoder2) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = resourceTranscoder;
        this.drawableTranscoder = resourceTranscoder2;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is taken out of its drawable and rewrapped as a BitmapResource tied to
            // the pool, so the delegate receives a bitmap resource rather than the drawable.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            Resource unwrap = unwrap(resource);
            return this.drawableTranscoder.transcode(unwrap, options);
        }
        // Any other drawable type yields null, which callers must handle.
        return null;
    }

    /**
     * Returns its argument unchanged, so the GIF path hands the original resource to the delegate.
     */
    private static Resource unwrap(Resource resource) {
        return resource;
    }
}
