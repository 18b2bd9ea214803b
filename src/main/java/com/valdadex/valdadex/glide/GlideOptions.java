package com.valdadex.valdadex.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options (what Glide's annotation processor generates from the app's
 * GlideModule; the app adds no option extensions, so it is plain RequestOptions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
