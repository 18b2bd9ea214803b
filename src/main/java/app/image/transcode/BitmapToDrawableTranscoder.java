/*
 * Wraps a bitmap resource as a drawable resource through LazyBitmapDrawableResource, using the
 * Resources given at construction.
 */
package app.image.transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

public class BitmapToDrawableTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        // A null Resources fails here, at construction, rather than later when a drawable is
        // obtained.
        this.resources = (Resources) Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return LazyBitmapDrawableResource.obtain(this.resources, resource);
    }
}
