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

import annotation.CheckResult;
import annotation.FloatRange;
import annotation.IntRange;
import annotation.DrawableRes;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RawRes;

import java.io.File;
import java.net.URL;
import java.util.List;

import load.Key;
import load.Option;
import load.Transformation;

/**
 * Request builder whose options all return this type, so that calls can be chained.
 *
 * @param <TranscodeType> The type of resource that the request will attempt to obtain.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Builds a request of another transcode type from an existing builder; k1 uses it to turn this
   * request into a File request.
   */
  public TypedRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                                @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a builder from scratch; AppRequestManager.as is the caller shown here.
   */
  public TypedRequestBuilder(@NonNull Glide glide,
                      @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
                      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }


  /**
   * Each override below only narrows the return type so that chained calls keep this class. The
   * cast holds only while the superclass returns this builder or a clone of it; a builder of any
   * other class would throw ClassCastException at this cast.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> u0() {
    return (TypedRequestBuilder<TranscodeType>) super.u0();
  }

  /**
   * Callers should use the returned builder rather than assume the receiver was changed, since the
   * superclass may hand back a different instance.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> v0() {
    return (TypedRequestBuilder<TranscodeType>) super.v0();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> w0() {
    return (TypedRequestBuilder<TranscodeType>) super.w0();
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<TranscodeType> z0(
      @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (TypedRequestBuilder<TranscodeType>) super.z0(clazz, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> A0(@NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder<TranscodeType>) super.A0(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> B0(int size) {
    return (TypedRequestBuilder<TranscodeType>) super.B0(size);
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
  public TypedRequestBuilder<TranscodeType> D0(@DrawableRes int id) {
    return (TypedRequestBuilder<TranscodeType>) super.D0(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> E0(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<TranscodeType>) super.E0(drawable);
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
    return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
    return (TypedRequestBuilder<TranscodeType>) super.signature(signature);
  }


  /**
   * The annotation declares the range 0.0 to 1.0. The value is forwarded unchanged, so any check
   * against that range is the superclass's.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> M0(@FloatRange(from = 0.0,
      to = 1.0) float sizeMultiplier) {
    return (TypedRequestBuilder<TranscodeType>) super.M0(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> N0(boolean skip) {
    return (TypedRequestBuilder<TranscodeType>) super.N0(skip);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> Z0(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (TypedRequestBuilder<TranscodeType>) super.Z0(requestListener);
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
    return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * No range is declared on this size multiplier, so any float is forwarded as it is.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> J1(float sizeMultiplier) {
    return (TypedRequestBuilder<TranscodeType>) super.J1(sizeMultiplier);
  }

  /**
   * Object.clone keeps the runtime class, so the copy of a TypedRequestBuilder is again one. Only
   * the type argument goes unchecked, which is why the warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public TypedRequestBuilder<TranscodeType> clone() {
    return (TypedRequestBuilder<TranscodeType>) super.clone();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> i() {
    return (TypedRequestBuilder<TranscodeType>) super.i();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> K1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (TypedRequestBuilder<TranscodeType>) super.K1(thumbnailRequest);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> l() {
    return (TypedRequestBuilder<TranscodeType>) super.l();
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
  public TypedRequestBuilder<TranscodeType> m() {
    return (TypedRequestBuilder<TranscodeType>) super.m();
  }

  @SuppressWarnings("unchecked")
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final TypedRequestBuilder<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> n() {
    return (TypedRequestBuilder<TranscodeType>) super.n();
  }

  /**
   * The annotation declares a timeout of zero or more; the value is forwarded unchanged.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> P0(
      @IntRange(from = 0) int timeout) {
    return (TypedRequestBuilder<TranscodeType>) super.P0(timeout);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<TranscodeType> R0(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (TypedRequestBuilder<TranscodeType>)
        super.R0(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (TypedRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> T0(
      @NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder<TranscodeType>) super.T0(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> r() {
    return (TypedRequestBuilder<TranscodeType>) super.r();
  }

  @SuppressWarnings({"unchecked", "varargs"})
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> V0(
      @NonNull Transformation<Bitmap>... transformation) {
    return (TypedRequestBuilder<TranscodeType>) super.V0(transformation);
  }

  @SuppressWarnings({"unchecked", "varargs"})
  @Deprecated
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> W0(
      @NonNull Transformation<Bitmap> ... transformations) {
    return (TypedRequestBuilder<TranscodeType>)
        super.W0(transformations);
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
  public TypedRequestBuilder<TranscodeType> t() {
    return (TypedRequestBuilder<TranscodeType>) super.t();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> u() {
    return (TypedRequestBuilder<TranscodeType>) super.u();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> X0(boolean onlyRetrieveFromCache) {
    return (TypedRequestBuilder<TranscodeType>) super.X0(
        onlyRetrieveFromCache);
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
  public TypedRequestBuilder<TranscodeType> Y0(boolean flag) {
    return (TypedRequestBuilder<TranscodeType>) super.Y0(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (TypedRequestBuilder<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * The annotation declares quality as 0 to 100 inclusive. Out-of-range values are forwarded as
   * they are.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> x(
      @IntRange(from = 0, to = 100) int quality) {
    return (TypedRequestBuilder<TranscodeType>) super.x(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> y(@DrawableRes int fallbackResourceId) {
    return (TypedRequestBuilder<TranscodeType>) super.y(fallbackResourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> z(@Nullable Drawable fallbackDrawable) {
    return (TypedRequestBuilder<TranscodeType>) super.z(fallbackDrawable);
  }

  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> i1(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
    return (TypedRequestBuilder<TranscodeType>) super.i1(errorBuilder);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> j1(Object errorBuilder) {
    return (TypedRequestBuilder<TranscodeType>) super.j1(errorBuilder);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> A(@DrawableRes int errorId) {
    return (TypedRequestBuilder<TranscodeType>) super.A(errorId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> B(@Nullable Drawable errorDrawable) {
    return (TypedRequestBuilder<TranscodeType>) super.B(errorDrawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> C() {
    return (TypedRequestBuilder<TranscodeType>) super.C();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
    return (TypedRequestBuilder<TranscodeType>) super.format(format);
  }

  /**
   * The time is in microseconds and declared as zero or more. For example, 1.5 seconds is 1500000.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
    return (TypedRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
  }

  // A File request derived from this one, with the download-only options applied
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> k1() {
    // The File builder is created with new rather than cast from a superclass result, so no cast
    // can fail here.
    return new TypedRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> t1(@Nullable RequestListener<TranscodeType> requestListener) {
    return (TypedRequestBuilder<TranscodeType>) super.t1(requestListener);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (TypedRequestBuilder<TranscodeType>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> f(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<TranscodeType>) super.f(drawable);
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

  /**
   * A boxed Integer, so null may be passed; the annotations allow either a raw or a drawable
   * resource id.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
    return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> j(@Nullable Object model) {
    return (TypedRequestBuilder<TranscodeType>) super.j(model);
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

  /**
   * The byte array is passed to the superclass as given, including null.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
    return (TypedRequestBuilder<TranscodeType>) super.load(model);
  }

  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> r0() {
    return (TypedRequestBuilder<TranscodeType>) super.r0();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<TranscodeType> s0(boolean flag) {
    return (TypedRequestBuilder<TranscodeType>) super.s0(flag);
  }

  @NonNull
  @Override
  @CheckResult
  public TypedRequestBuilder<TranscodeType> t0() {
    return (TypedRequestBuilder<TranscodeType>) super.t0();
  }
}
