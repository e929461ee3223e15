/*
 * Gives the option, load and thumbnail methods of Glide's RequestBuilder a return type of this
 * subclass, so chained calls on a request keep the app's builder type. Each override calls the
 * superclass and casts the result. The cast succeeds because the superclass setters return the
 * builder itself, or, once autoClone has run, a clone whose runtime class is still this class.
 * AppRequestManager creates these builders in as(Class), and getDownloadOnlyRequest uses the copy
 * constructor to derive a File request, so requests derived from one of these builders keep this
 * type too.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Request builder whose options all return this type, so that calls can be chained.
 *
 * @param <TranscodeType> The type of resource that the request will attempt to obtain.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Builds a request of another transcode type from an existing builder; getDownloadOnlyRequest uses it to turn this
   * request into a File request.
   */
  public TypedRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                                @NonNull RequestBuilder<?> other) {
    // Starts a builder for transcodeClass from another builder's state, so a request can be
    // retyped without being built again from its manager.
    super(transcodeClass, other);
  }

  public TypedRequestBuilder(@NonNull Glide glide,
                      @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
                      @NonNull Context context) {
    // AppRequestManager.as uses this form, passing its own glide, manager and context.
    super(glide, requestManager, transcodeClass, context);
  }


  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> optionalCenterInside() {
    // The optional transform variants are skipped for resource types that have no matching
    // transformation, where the required forms such as centerInside further down fail instead.
    return (TypedRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (TypedRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> optionalFitCenter() {
    return (TypedRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<TranscodeType> optionalTransform(
      @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    // The class argument binds the transformation to one decoded resource type.
    return (TypedRequestBuilder<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> override(int size) {
    // Sets width and height both to size, so override(200) asks for a 200 by 200 result.
    return (TypedRequestBuilder<TranscodeType>) super.override(size);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> override(int width, int height) {
    return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> placeholder(@DrawableRes int id) {
    // Setting a placeholder resource id clears a placeholder Drawable set earlier, and the
    // reverse, so the last call wins.
    return (TypedRequestBuilder<TranscodeType>) super.placeholder(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<TranscodeType> set(
      @NonNull Option<Y> option, @NonNull Y value) {
    // Option values are keyed by the option, so setting the same option twice keeps the later
    // value.
    return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
    // The signature becomes part of the cache key, so changing it makes later loads of the same
    // model miss results cached under the old signature.
    return (TypedRequestBuilder<TranscodeType>) super.signature(signature);
  }


  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0,
      to = 1.0) float sizeMultiplier) {
    // The superclass rejects values outside 0 to 1; with 0.5, a 400 by 300 target is loaded at 200
    // by 150.
    return (TypedRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // addListener keeps listeners added earlier and appends this one, and a null argument adds
    // nothing; listener further down replaces them instead.
    return (TypedRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (TypedRequestBuilder<TranscodeType>) super.theme(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Values set in requestOptions override the ones already here, while options it leaves unset
    // keep their current value.
    return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model as a thumbnail at sizeMultiplier times the target size; 0.25 on a 400
    // pixel target gives a 100 pixel preview.
    return (TypedRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public TypedRequestBuilder<TranscodeType> clone() {
    // Object.clone keeps the runtime class, so the cast succeeds; the copy is unlocked and can be
    // changed without touching this builder.
    return (TypedRequestBuilder<TranscodeType>) super.clone();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> autoClone() {
    // After this call, each option setter works on a clone rather than on this builder, which is
    // why the other overrides cast the returned value rather than return this.
    return (TypedRequestBuilder<TranscodeType>) super.autoClone();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // Passing null removes a thumbnail request set earlier.
    return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> centerCrop() {
    return (TypedRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
    return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> centerInside() {
    return (TypedRequestBuilder<TranscodeType>) super.centerInside();
  }

  @SuppressWarnings("unchecked")
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final TypedRequestBuilder<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    // The language allows @SafeVarargs only on methods that cannot be overridden, which is why
    // this override is final.
    return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> circleCrop() {
    return (TypedRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> timeout(
      @IntRange(from = 0) int timeout) {
    return (TypedRequestBuilder<TranscodeType>) super.timeout(timeout);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<TranscodeType> transform(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (TypedRequestBuilder<TranscodeType>)
        super.transform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
    // Sets the class to decode into, which can differ from the TranscodeType callers receive.
    return (TypedRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> transform(
      @NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (TypedRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @SuppressWarnings({"unchecked", "varargs"})
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformation) {
    // The transformations are combined and applied in the order given; an empty array leaves the
    // builder unchanged, and one element behaves like the single-argument form.
    return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @SuppressWarnings({"unchecked", "varargs"})
  @Deprecated
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> transforms(
      @NonNull Transformation<Bitmap> ... transformations) {
    // Always wraps the arguments in one combined transformation, without the zero- and one-element
    // cases that transform handles.
    return (TypedRequestBuilder<TranscodeType>)
        super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> dontAnimate() {
    return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The options may be typed for any supertype of TranscodeType, so one set of transition
    // options can serve several request types.
    return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> dontTransform() {
    // Drops transformations set earlier on this builder, including those added by fitCenter or
    // centerCrop.
    return (TypedRequestBuilder<TranscodeType>) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(
        flag);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (TypedRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (TypedRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (TypedRequestBuilder<TranscodeType>) super.encodeFormat(format);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> encodeQuality(
      @IntRange(from = 0, to = 100) int quality) {
    // Quality runs from 0 to 100 and is used when bitmaps are encoded into the disk cache.
    return (TypedRequestBuilder<TranscodeType>) super.encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
    // As with placeholder, an error resource id and an error Drawable clear each other.
    return (TypedRequestBuilder<TranscodeType>) super.error(errorId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> error(@Nullable Drawable errorDrawable) {
    return (TypedRequestBuilder<TranscodeType>) super.error(errorDrawable);
  }

  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
    // Unlike the resource and Drawable forms, this one starts a whole second request when the main
    // one fails.
    return (TypedRequestBuilder<TranscodeType>) super.error(errorBuilder);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> error(Object errorBuilder) {
    // Takes a model that is loaded in place of the main one when it fails.
    return (TypedRequestBuilder<TranscodeType>) super.error(errorBuilder);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> fallback(@DrawableRes int fallbackResourceId) {
    // The fallback covers a null model, while error covers a load that fails.
    return (TypedRequestBuilder<TranscodeType>) super.fallback(fallbackResourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
    return (TypedRequestBuilder<TranscodeType>) super.fallback(fallbackDrawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> fitCenter() {
    return (TypedRequestBuilder<TranscodeType>) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
    return (TypedRequestBuilder<TranscodeType>) super.format(format);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
    // The time is in microseconds, so 2000000 picks the video frame at two seconds.
    return (TypedRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
  }

  // A File request derived from this one, with the download-only options applied
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> getDownloadOnlyRequest() {
    // DOWNLOAD_ONLY_OPTIONS comes from the superclass, and apply already returns this type, so no
    // cast is needed; this builder keeps its own transcode type.
    return new TypedRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Clears listeners added before and then adds this one, so passing null leaves no listener.
    return (TypedRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    // Each load sets this request's model, and a later load replaces an earlier one; for an
    // in-memory Bitmap or Drawable the superclass also turns disk caching off.
    return (TypedRequestBuilder<TranscodeType>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<TranscodeType>) super.load(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return (TypedRequestBuilder<TranscodeType>) super.load(uri);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable File file) {
    return (TypedRequestBuilder<TranscodeType>) super.load(file);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
    // The superclass adds a signature tied to the app's configuration, so a resource cached under
    // one configuration is not reused under another.
    return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable Object model) {
    return (TypedRequestBuilder<TranscodeType>) super.load(model);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable String string) {
    return (TypedRequestBuilder<TranscodeType>) super.load(string);
  }

  @Deprecated
  @CheckResult
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable URL url) {
    return (TypedRequestBuilder<TranscodeType>) super.load(url);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
    return (TypedRequestBuilder<TranscodeType>) super.load(model);
  }

  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> lock() {
    // Later setters on a locked builder fail unless autoClone is enabled, in which case they act
    // on clones.
    return (TypedRequestBuilder<TranscodeType>) super.lock();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true, the request fails rather than fetching from the source when neither cache holds
    // the result.
    return (TypedRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @Override
  @CheckResult
  public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (TypedRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }
}
