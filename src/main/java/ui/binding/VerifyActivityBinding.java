/*
 * Wraps a layout whose root is itself a WebView, exposing it both as rootView and as
 * verifyWebview, which are the same object. bind checks for null and casts the root instead of
 * searching for children.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnevan.uc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class VerifyActivityBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView verifyWebview;

  public VerifyActivityBinding(@NonNull WebView rootView, @NonNull WebView verifyWebview) {
    this.rootView = rootView;
    this.verifyWebview = verifyWebview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jbuser_activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyActivityBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched, so a root that is not a WebView throws ClassCastException
    // here.
    WebView verifyWebview = (WebView) rootView;

    return new VerifyActivityBinding((WebView) rootView, verifyWebview);
  }
}
