/*
 * Wraps the static Glide entry points so callers go through one class: singleton access, test-only
 * setup and teardown, cache directories, and request managers for each kind of scope. Each with*
 * method passes its argument to Glide.with and casts the returned RequestManager to
 * AppRequestManager, so the cast throws ClassCastException if Glide returns any other
 * RequestManager type.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetGlide() {
        // Tears down the Glide singleton so the next Glide.get builds a new one; clearGlideMemory
        // makes the same call.
        Glide.tearDown();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Null when Glide cannot obtain a cache directory for the context, so callers must check
        // before using the File.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context,  @NonNull  String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Test-only: builds the Glide singleton from the given builder instead of the default
        // configuration.
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideLegacy( Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearGlideMemory(){
        Glide.tearDown();
    }

    @NonNull
    public static AppRequestManager withActivity(@NonNull Activity activity){
        // Activity scope ties the requests' lifecycle to that activity.
        return (AppRequestManager) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static AppRequestManager withFragment(@NonNull Fragment fragment){
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager withContext(@NonNull Context context){
        return (AppRequestManager) Glide.with(context);
    }

    @NonNull
    public static AppRequestManager withView(@NonNull View view){
        return (AppRequestManager) Glide.with(view);
    }

    @NonNull
    public static AppRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment){
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager withFragmentActivity(@NonNull FragmentActivity activity){
        return (AppRequestManager) Glide.with(activity);
    }

}
