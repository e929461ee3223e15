/*
 * Binds the text display screen: a LinearLayout root holding a status bar view, the main text
 * view, a back button, a title and three tool views. The inflate overloads produce the view tree
 * and pass it to bind. bind looks up the seven children in declaration order and builds the
 * binding only when all are present. Any missing child ends the lookups, and its resource name is
 * reported in a NullPointerException.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code scanner_activity_text_show.xml}.
 */
public final class TextShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final JBUIAlphaTextView toolsCopy;

  @NonNull
  public final JBUIAlphaTextView toolsExport;

  @NonNull
  public final JBUIAlphaTextView toolsTranslate;

  /**
   * References are stored unchanged with no checks; bind is the path that ensures each one was
   * found.
   */
  public TextShowBinding(@NonNull LinearLayout rootView, @NonNull View textShowStatusBar,
      @NonNull TextView textShowTextView, @NonNull JBUIAlphaImageView textShowTitleBack,
      @NonNull TextView textShowTitleView, @NonNull JBUIAlphaTextView textShowToolsCopy,
      @NonNull JBUIAlphaTextView textShowToolsExport,
      @NonNull JBUIAlphaTextView textShowToolsTranslate) {
    this.root = rootView;
    this.statusBar = textShowStatusBar;
    this.textView = textShowTextView;
    this.titleBack = textShowTitleBack;
    this.titleView = textShowTitleView;
    this.toolsCopy = textShowToolsCopy;
    this.toolsExport = textShowToolsExport;
    this.toolsTranslate = textShowToolsTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextShowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only sets layout params and addView attaches the root
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_activity_text_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_show_status_bar;
      // The status bar is held as a plain View, so any view class with this id is accepted without
      // a cast.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_show_text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_show_title_back;
      JBUIAlphaImageView titleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.text_show_title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The three tool views are checked in the order copy, export, translate. If more than one is
      // absent, only the first in this order is named in the error.
      id = R.id.text_show_tools_copy;
      JBUIAlphaTextView toolsCopy = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolsCopy == null) {
        break missingId;
      }

      id = R.id.text_show_tools_export;
      JBUIAlphaTextView toolsExport = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolsExport == null) {
        break missingId;
      }

      id = R.id.text_show_tools_translate;
      JBUIAlphaTextView toolsTranslate = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolsTranslate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException after all
      // seven lookups succeeded.
      return new TextShowBinding((LinearLayout) rootView, statusBar, textView, titleBack, titleView,
          toolsCopy, toolsExport, toolsTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
