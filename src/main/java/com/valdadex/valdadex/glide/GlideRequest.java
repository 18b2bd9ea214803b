/*
 * Narrows the return type of RequestBuilder's option, listener, thumbnail and load methods to
 * GlideRequest, so chained calls on an image request keep the subclass type instead of dropping to
 * the plain builder. Every override except getDownloadOnlyRequest only delegates to the superclass
 * and casts the result; no option is interpreted here. New instances come from GlideRequests.as
 * and from getDownloadOnlyRequest, which rebuilds the current request for File output.
 */
package com.valdadex.valdadex.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Extension of {@link com.bumptech.glide.RequestBuilder} for an application using Glide
 *
 * @see com.bumptech.glide.RequestBuilder
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copies the settings of another builder under a new transcode class; getDownloadOnlyRequest
     * uses it to turn this request into one that yields a File.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts an empty request bound to a Glide instance and request manager; GlideRequests.as
     * calls it once for each requested resource class.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The copy is taken from this request, so its model and options carry over, and then the
        // library's fixed download-only options are applied on top.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The cast holds because the base method returns this builder, or, with autoClone on, a
        // copy made by clone, and cloning keeps the GlideRequest runtime class.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, the load only succeeds from the memory or disk cache; a cache miss ends in
        // failure instead of a fetch.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which of source data and decoded results are written to and read from the disk
        // cache for this request.
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown in the target while the load runs; the int overload takes a drawable resource id
        // instead of a Drawable.
        return (GlideRequest) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model passed to load is null, in place of starting a fetch.
        return (GlideRequest) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails; the RequestBuilder and Object overloads further down start a
        // second request instead of showing a fixed image.
        return (GlideRequest) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of taking it from the view. For example,
        // override(200) behaves like override(200, 200).
        return (GlideRequest) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest) super.override(size);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // Mixed into the cache key, so a changed signature makes earlier cached results miss.
        return (GlideRequest) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed value that decoders and encoders look up by its Option key.
        return (GlideRequest) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest) super.encodeFormat(format);
    }

    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        // Quality for compressed bitmap encoding, on the 0 to 100 scale used by Bitmap.compress.
        return (GlideRequest) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // Picks the video frame at this time, in microseconds, when the model is a video.
        return (GlideRequest) super.frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest) super.format(format);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        // Timeout in milliseconds for network fetches made by this request; IntRange marks
        // negative values as invalid.
        return (GlideRequest) super.timeout(timeout);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants leave resource types with no registered transformation untouched.
        // centerCrop and the other non-optional forms below require a transformation for the
        // decoded type.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @SuppressWarnings({"unchecked", "rawtypes", "varargs"})
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Applies the transformations in order, each to the output of the one before.
        return (GlideRequest) super.transform(transformations);
    }

    @SuppressWarnings({"unchecked", "rawtypes", "varargs"})
    @Deprecated
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated name for applying several bitmap transformations; the varargs transform above
        // takes the same arguments.
        return (GlideRequest) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.optionalTransform(transformation);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        // Registers a transformation for one resource class only, so other decoded types pass
        // through unchanged.
        return (GlideRequest) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes the transformations set earlier on this request.
        return (GlideRequest) super.dontTransform();
    }

    /**
     * Animation overloads
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Stops decoded animated images from playing.
        return (GlideRequest) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> lock() {
        // After lock, option calls throw unless autoClone is also on, in which case they act on a
        // copy.
        return (GlideRequest) super.lock();
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        // Each later option call clones first and returns the copy, so callers must keep the
        // returned request rather than the original; @CheckResult flags ignored results.
        return (GlideRequest) super.autoClone();
    }

    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked, rawtypes")
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        // Merges the given options into this request's options; for a setting given twice, the
        // later value wins.
        return (GlideRequest) super.apply(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?,
            ? super TranscodeType> transitionOptions) {
        // Sets the animation used when the resource reaches the target; the type bound ties the
        // transition to this request's output type.
        return (GlideRequest) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType>
                                                        requestListener) {
        // Replaces any listeners already set, whereas addListener below appends to them.
        return (GlideRequest) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable
                                                           RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.addListener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // Starts the given request when this one fails; the Object overload below builds such a
        // request from a model.
        return (GlideRequest) super.error(builder);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Object o) {
        return (GlideRequest) super.error(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        // Loads the given request alongside this one and shows its result until the full-size
        // result arrives.
        return (GlideRequest) super.thumbnail(builder);
    }

    @NonNull
    @Override
    @CheckResult
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        // Declared final because @SafeVarargs is allowed only on methods that cannot be
        // overridden; the array is passed straight to the superclass.
        return (GlideRequest) super.thumbnail(builders);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> list) {
        return (GlideRequest) super.thumbnail(list);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at this fraction of the target size as the thumbnail. For example,
        // 0.25 on a 400 by 400 target asks for 100 by 100.
        return (GlideRequest) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object o) {
        // Sets the model. The typed overloads below exist so that callers passing a Bitmap,
        // String, Uri and so on still get a GlideRequest back.
        return (GlideRequest) super.load(o);
    }

    /**
     * Load overloads that uses {@link GlideRequest} to allow specifying type safe extensions.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The id may name a raw or a drawable resource, as its annotations state; null is accepted
        // as a null model.
        return (GlideRequest) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns a separate builder with its own copy of the options, so later changes to one do
        // not reach the other.
        return (GlideRequest) super.clone();
    }
}
