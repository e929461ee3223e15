package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import annotation.CheckResult;
import annotation.DrawableRes;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RawRes;

import gif.GifDrawable;

import java.io.File;
import java.net.URL;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

/**
 * Request manager whose builders and option setters return this app's types, so chains started
 * from it stay typed.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * synchronized is not inherited, so it is restated on the override. It locks on this manager,
     * the same monitor that a synchronized superclass method uses.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager s(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.s(requestOptions);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager V(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.V(requestOptions);
    }

    @Override
    public void X(@NonNull RequestOptions toSet) {
        // Options handed on from here are always GlideRequestOptions. An instance already of that
        // type is passed on directly and not wrapped.
        if (toSet instanceof GlideRequestOptions) {
            super.X(toSet);
        } else {
            // Options of another type are copied into this app's own options type.
            super.X(new GlideRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Every builder made here is a TypedRequestBuilder. The casts in the methods below hold only
     * if the superclass creates its builders through as(); one made any other way would throw
     * ClassCastException.
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<Bitmap> u() {
        return (TypedRequestBuilder<Bitmap>) super.u();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<GifDrawable> x() {
        return (TypedRequestBuilder<GifDrawable>) super.x();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<Drawable> v() {
        return (TypedRequestBuilder<Drawable>) super.v();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<File> w() {
        return (TypedRequestBuilder<File>) super.w();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<File> B() {
        return (TypedRequestBuilder<File>) super.B();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<File> A(@Nullable Object model) {
        return (TypedRequestBuilder<File>) super.A(model);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (TypedRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable File file) {
        return (TypedRequestBuilder<Drawable>) super.load(file);
    }

    /**
     * queryIDOrRawID is a boxed Integer, so null may be passed through.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer queryIDOrRawID) {
        return (TypedRequestBuilder<Drawable>) super.load(queryIDOrRawID);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> j(@Nullable Object model) {
        return (TypedRequestBuilder<Drawable>) super.j(model);
    }

    @NonNull
    @Override

    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable String string) {
        return (TypedRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public TypedRequestBuilder<Drawable> load(@Nullable URL url) {
        return (TypedRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }
}
