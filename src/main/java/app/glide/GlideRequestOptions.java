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

/**
 * Overrides the chained setters so every call in a chain stays typed as GlideRequestOptions and
 * callers need no casts.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Shared instances. Each is built on the first call to its factory below and then reused by
     * every later caller.
     */
    public static GlideRequestOptions centerCropOptions;
    public static GlideRequestOptions fitCenterOptions;
    public static GlideRequestOptions centerInsideOptions;
    public static GlideRequestOptions circleCropOptions;
    public static GlideRequestOptions noTransformationOptions;
    public static GlideRequestOptions noAnimationOptions;



    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCrop() {
        // Nothing is built until the first call, and after that the same object is returned every
        // time. Callers get a shared instance, not a private copy.
        if (centerCropOptions == null) {
            centerCropOptions = (new GlideRequestOptions()).l().i();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new GlideRequestOptions()).m().i();
        }

        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new GlideRequestOptions()).n().i();
        }

        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = (new GlideRequestOptions()).C().i();
        }

        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = (new GlideRequestOptions()).t().i();
        }

        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = (new GlideRequestOptions()).u().i();
        }

        return noTransformationOptions;
    }


    /**
     * Unlike the cached factories above, every factory from here down builds a new instance on
     * each call.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        return (new GlideRequestOptions()).E0(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (new GlideRequestOptions()).T0(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
        return (new GlideRequestOptions()).priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions signatureOf(@NonNull Key key) {
        return (new GlideRequestOptions()).signature(key);
    }

    /**
     * Annotated 0.0 to 1.0. For example, 0.5 on a 200x100 target asks for 100x50.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (new GlideRequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (new GlideRequestOptions()).N0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions resourceClass(@NonNull Class<?> resourceClass) {
        return (new GlideRequestOptions()).decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideTimeout( @IntRange(from = 0L) int  timeout) {
        return (new GlideRequestOptions()).P0(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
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
    public static GlideRequestOptions encodeQuality( @IntRange(from = 0L, to = 100L) int quality) {
        return (new GlideRequestOptions()).x(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderResource( @DrawableRes int resourceId) {
        return (new GlideRequestOptions()).y(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorDrawable(@Nullable Drawable drawable) {
        return (new GlideRequestOptions()).z(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeFormat(@NonNull DecodeFormat format) {
        return (new GlideRequestOptions()).format(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions frameDuration(@IntRange(from = 0L) long duration) {
        // The overriding frame names this frameTimeMicros, so one second is passed as 1_000_000.
        return (new GlideRequestOptions()).frame(duration);
    }


    /**
     * Option<T> ties the value's type to the option's type at compile time.
     */
    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
        return (new GlideRequestOptions()).set(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideSize(int size) {
        // A single value goes to B0 unchanged, while overrideDimensions passes width and height
        // separately.
        return (new GlideRequestOptions()).B0(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideDimensions(int width, int height) {
        return (new GlideRequestOptions()).override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorResource( @DrawableRes int resourceId) {
        return (new GlideRequestOptions()).D0(resourceId);
    }

    /**
     * Each override below only casts the parent's result. The cast holds only while the parent
     * returns this object or a copy of it.
     */
    @Override
    @NonNull
    public GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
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
    public GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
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
    public GlideRequestOptions m() {
        return (GlideRequestOptions) super.m();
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
    public GlideRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The cast holds as long as the parent's clone comes from Object.clone, which keeps the
     * runtime class.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        GlideRequestOptions clone = (GlideRequestOptions) super.clone();
        return clone;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions N0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.N0(skipMemoryCache);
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
    public GlideRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions P0(@IntRange(from = 0L) int timeoutMs) {
        return (GlideRequestOptions) super.P0(timeoutMs);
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
    public <Y> GlideRequestOptions R0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.R0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions T0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.T0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions u() {
        return (GlideRequestOptions) super.u();
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions V0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.V0(transformations);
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
    public final GlideRequestOptions W0(@NonNull Transformation<Bitmap>... transformation) {
        return (GlideRequestOptions) super.W0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions X0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.X0(isTransformationRequired);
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
    public GlideRequestOptions Y0(boolean allow) {
        return (GlideRequestOptions) super.Y0(allow);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.x(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions y( @DrawableRes int i) {
        return (GlideRequestOptions) super.y(i);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions z(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.z(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions A( @DrawableRes int i) {
        return (GlideRequestOptions) super.A(i);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.B(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions C() {
        return (GlideRequestOptions) super.C();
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
    public GlideRequestOptions r0() {
        return (GlideRequestOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions s0(boolean onlyFromMemory) {
        return (GlideRequestOptions) super.s0(onlyFromMemory);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions t0() {
        return (GlideRequestOptions) super.t0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions u0() {
        return (GlideRequestOptions) super.u0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions v0() {
        return (GlideRequestOptions) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions z0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.z0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions A0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.A0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B0(int size) {
        return (GlideRequestOptions) super.B0(size);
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
    public GlideRequestOptions D0( @DrawableRes int resourceId) {
        return (GlideRequestOptions) super.D0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions E0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.E0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }
}
