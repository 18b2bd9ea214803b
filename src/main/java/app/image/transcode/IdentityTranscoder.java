/*
 * Returns every resource unchanged. One shared instance serves the registry whenever the requested
 * target type already covers the source type.
 */
package app.image.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder implements ResourceTranscoder {
    private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }
}
