/*
 * Subclasses Glide's RequestOptions so every chained setter returns GlideRequestOptions instead of
 * the base type, and calls like centerCrop().priority(...) stay typed to this class. Each override
 * forwards to super and casts the result; the cast holds because the base returns either this or,
 * with auto-clone on, a clone, and a clone keeps the runtime class. The static factories come in
 * two kinds: the transform and animation ones lazily build one shared instance and mark it
 * auto-clone, while the rest build a fresh instance on every call. Factory results can be chained
 * further or passed to apply to merge them into other options.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Shared instances behind the lazy factories below; each stays null until its factory first
     * runs, and from then on that factory returns the same object.
     */
    public static GlideRequestOptions centerCropOptions;
    public static GlideRequestOptions fitCenterOptions;
    public static GlideRequestOptions centerInsideOptions;
    public static GlideRequestOptions circleCropOptions;
    public static GlideRequestOptions noTransformationOptions;
    public static GlideRequestOptions noAnimationOptions;



    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            // autoClone makes any later setter called on this shared instance work on a copy, so a
            // caller's chained setters do not alter the cached object handed to every other
            // caller.
            centerCropOptions = (new GlideRequestOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            // Same lazy pattern: fitCenter scales the image to fit inside the target and keeps its
            // aspect ratio, so a 400x200 source in a 100x100 view becomes 100x50.
            fitCenterOptions = (new GlideRequestOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            // centerInside only shrinks: a 50x50 source in a 100x100 target stays 50x50, while
            // fitCenter would scale it up.
            centerInsideOptions = (new GlideRequestOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            // circleCrop crops to the centered square and masks it to a circle, so a 400x200
            // source in a 100x100 target gives a 100x100 circle.
            circleCropOptions = (new GlideRequestOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            // dontAnimate turns off the transition for loads using these options; it is shared and
            // auto-cloned like the crop instances.
            noAnimationOptions = (new GlideRequestOptions()).dontAnimate().autoClone();
        }

        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            // dontTransform clears any transformations, so a load with these options shows the
            // decoded image as it is.
            noTransformationOptions = (new GlideRequestOptions()).dontTransform().autoClone();
        }

        return noTransformationOptions;
    }


    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        // Unlike the cached factories above, this factory and the ones below return a new,
        // unlocked instance on every call, so callers may change the result freely.
        return (new GlideRequestOptions()).placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return (new GlideRequestOptions()).transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
        return (new GlideRequestOptions()).priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions signatureOf(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it, for example to a file's new
        // modification time, forces a reload instead of a cached hit.
        return (new GlideRequestOptions()).signature(key);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        // Values outside 0 to 1 make Glide throw IllegalArgumentException; 0.5 loads at half the
        // target size, so a 400x300 view gets a 200x150 image.
        return (new GlideRequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // true bypasses the memory cache for both lookup and storage; the disk cache still
        // applies.
        return (new GlideRequestOptions()).skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions resourceClass(@NonNull Class<?> resourceClass) {
        // decode sets the resource class the load must produce, such as Bitmap.
        return (new GlideRequestOptions()).decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideTimeout( @IntRange(from = 0L) int  timeout) {
        // The value is in milliseconds, matching the timeoutMs parameter of the override below.
        return (new GlideRequestOptions()).timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        // DiskCacheStrategy chooses whether source data, transformed resources, both or neither
        // are written to and read from disk.
        return (new GlideRequestOptions()).diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return (new GlideRequestOptions()).downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return (new GlideRequestOptions()).encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeQualityOf( @IntRange(from = 0L, to = 100L) int quality) {
        // Quality runs from 0 to 100 and is used together with encodeFormat when Glide compresses
        // a bitmap for the disk cache.
        return (new GlideRequestOptions()).encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderResource( @DrawableRes int resourceId) {
        return (new GlideRequestOptions()).placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorDrawable(@Nullable Drawable drawable) {
        return (new GlideRequestOptions()).error(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeFormat(@NonNull DecodeFormat format) {
        return (new GlideRequestOptions()).format(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions frameDuration(@IntRange(from = 0L) long duration) {
        // duration is a time position in microseconds, as the frameTimeMicros parameter below
        // shows, and names the video frame to decode; 2000000 picks the frame at two seconds.
        return (new GlideRequestOptions()).frame(duration);
    }


    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
        // Sets any Glide Option by key, for settings that have no dedicated factory; setting the
        // same option again replaces its value.
        return (new GlideRequestOptions()).set(option, value);
    }

    /**
     * override(300) asks for a 300 by 300 target, the same as overrideDimensions(300, 300).
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideSize(int size) {
        // A single value goes to override unchanged, while overrideDimensions passes width and height
        // separately.
        return (new GlideRequestOptions()).override(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideDimensions(int width, int height) {
        // Width and height are in pixels; Glide's Target.SIZE_ORIGINAL on either axis keeps the
        // source size on that axis.
        return (new GlideRequestOptions()).override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorResource( @DrawableRes int resourceId) {
        return (new GlideRequestOptions()).error(resourceId);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Locks this instance and turns on auto-clone; after this, setters return a modified copy
        // instead of throwing or changing this object.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // super.clone copies the option map and transformations and leaves the copy unlocked and
        // without auto-clone, so the copy can be changed even when this one is locked;
        // Object.clone keeps the runtime class, which makes the cast valid.
        GlideRequestOptions clone = (GlideRequestOptions) super.clone();
        return clone;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig() {
        // disallowHardwareConfig keeps decoded bitmaps out of the hardware config so their pixels
        // stay readable.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions timeout(@IntRange(from = 0L) int timeoutMs) {
        return (GlideRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @SafeVarargs
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformation) {
        return (GlideRequestOptions) super.transforms(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean allow) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(allow);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error( @DrawableRes int i) {
        // The resource-id and Drawable overloads both set the image shown when the load fails; the
        // fallback overloads below set the image shown instead when the model is null.
        return (GlideRequestOptions) super.error(i);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback( @DrawableRes int i) {
        return (GlideRequestOptions) super.fallback(i);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock() {
        // lock has no @CheckResult because it changes this object in place; once it is locked,
        // further setters throw IllegalStateException unless auto-clone is on.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyFromMemory) {
        // When true, the load fails instead of fetching from the source if the resource is in
        // neither the memory cache nor the disk cache.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyFromMemory);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        // The optional* variants apply the transformation only to resource types that have one
        // registered and skip the others, while centerCrop and its peers require one.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder( @DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies into this object each option explicitly set on o, so o's value wins where both
        // set one; o itself is not changed.
        return (GlideRequestOptions) super.apply(o);
    }
}
