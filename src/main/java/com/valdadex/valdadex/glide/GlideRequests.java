/*
 * Narrows the RequestManager methods that start requests so they return GlideRequest, so every
 * request made through this manager uses the typed chain. Within this class, as is the only method
 * that constructs a GlideRequest. asBitmap, asGif, asDrawable, the load overloads and the download
 * methods reach it through the base class and cast the result. Default options pass through
 * setRequestOptions, which stores them as GlideOptions.
 */
package com.valdadex.valdadex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Extension of {@link com.bumptech.glide.RequestManager} for an application using Glide
 *
 * @see com.bumptech.glide.RequestManager
 */
public class GlideRequests extends RequestManager {

    /**
     * The lifecycle pauses and resumes this manager's requests with the owning component; the tree
     * node gives access to child managers.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The base methods such as asBitmap and load create their requests through this method,
        // which is why their GlideRequest casts hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Merges the options into the current defaults, whereas setDefaultRequestOptions below
        // replaces them.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(
            RequestListener<Object> requestListener) {
        // The listener is added to every request this manager starts, alongside any listeners set
        // on each request.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Decodes to a Bitmap even when the source is animated, giving a single frame.
        return (GlideRequest) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked, rawtypes")
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload first selects the Drawable resource type, so its result is typed
        // GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri){
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Load overloads and overrides that ensure that GlideRequest objects will be returned by load
     * methods.
     */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(@Nullable Object o) {
        // Used for any other model type; how it is decoded depends on which model loaders are
        // registered.
        return (GlideRequest<Drawable>) super.load(o);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked, rawtypes")
    public GlideRequest<File> downloadOnly() {
        // Yields the File of the source data in the disk cache instead of a decoded image;
        // download sets the model in the same call.
        return (GlideRequest) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked, rawtypes")
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Stores GlideOptions as they are and wraps plain RequestOptions in GlideOptions.
     *
     * @param toSet GlideOptions if using extensions in app,
     *              RequestOptions if using defaults only and not extending
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // A GlideOptions instance is stored unchanged. Anything else is applied onto a fresh
        // GlideOptions, so the stored defaults carry that type and the caller's object is not the
        // one kept.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
