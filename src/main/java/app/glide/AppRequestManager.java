/*
 * Turns Glide's request manager into one whose request-starting methods hand back the app's
 * TypedRequestBuilder instead of a plain RequestBuilder. The as(Class) override is where builders
 * are created. The asX, download and load methods keep the superclass logic and only narrow the
 * returned type by casting, which works because the superclass builds those requests through
 * as(Class). The option and listener methods also cast the superclass result, which is this same
 * manager, so calls can chain without losing the subtype.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends RequestManager {

    /**
     * Takes the same collaborators as the superclass and passes them on unchanged; the glide and
     * context stored there are the ones as(Class) later gives to each new builder.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast holds because the superclass returns this manager itself, and synchronized
        // matches the superclass so the default options change under the manager's lock.
        return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // An instance already of the app's options type goes straight to the superclass; a plain
        // RequestOptions is first merged onto a fresh app-typed instance by apply, so the stored
        // options are of the app type in both branches.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Options of another type are copied into this app's own options type.
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener joins the manager's default listeners; the cast relies on the superclass
        // returning this manager.
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creating the builder here is what makes asBitmap, asGif, asDrawable, asFile,
        // downloadOnly and the load overloads produce TypedRequestBuilder, since the superclass
        // starts each of them from as(Class).
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        // The superclass calls as(Bitmap.class) and then applies bitmap decode options, so the
        // runtime object is a TypedRequestBuilder and the cast succeeds.
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<GifDrawable> asGif() {
        return (TypedRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<File> asFile() {
        return (TypedRequestBuilder<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<File> downloadOnly() {
        return (TypedRequestBuilder<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<File> download(@Nullable Object model) {
        // The superclass goes through downloadOnly and then loads the model, so the result is the
        // same File builder type.
        return (TypedRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload starts from asDrawable in the superclass and then sets the model, so
        // the result is a Drawable request and the cast holds for the same reason as in
        // asDrawable.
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

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer queryIDOrRawID) {
        // The Integer is read as a raw or drawable resource id, as its annotations mark.
        return (TypedRequestBuilder<Drawable>) super.load(queryIDOrRawID);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable Object model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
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
