package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for {@code scanner_activity_text_show.xml}.
 */
public final class TextShowBinding implements c_2 {
  @l0_2
  public final LinearLayout root;

  @l0_2
  public final View statusBar;

  @l0_2
  public final TextView textView;

  @l0_2
  public final JBUIAlphaImageView titleBack;

  @l0_2
  public final TextView titleView;

  @l0_2
  public final JBUIAlphaTextView toolsCopy;

  @l0_2
  public final JBUIAlphaTextView toolsExport;

  @l0_2
  public final JBUIAlphaTextView toolsTranslate;

  /**
   * Stores the views as passed; bind rejects a null view before calling this constructor.
   */
  public TextShowBinding(@l0_2 LinearLayout rootView, @l0_2 View textShowStatusBar,
      @l0_2 TextView textShowTextView, @l0_2 JBUIAlphaImageView textShowTitleBack,
      @l0_2 TextView textShowTitleView, @l0_2 JBUIAlphaTextView textShowToolsCopy,
      @l0_2 JBUIAlphaTextView textShowToolsExport,
      @l0_2 JBUIAlphaTextView textShowToolsTranslate) {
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
  @l0_2
  public LinearLayout a() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved and the view stays detached.
   */
  @l0_2
  public static TextShowBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static TextShowBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; addView attaches it
    // when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanner_activity_text_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static TextShowBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and the first missing view ends the block, so only its id is
    // reported.
    missingId: {
      id = R.id.text_show_status_bar;
      // The status bar is a plain View, so no cast can fail for it.
      View statusBar = d_2.a(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_show_text_view;
      TextView textView = (TextView) d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_show_title_back;
      JBUIAlphaImageView titleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.text_show_title_view;
      TextView titleView = (TextView) d_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_show_tools_copy;
      JBUIAlphaTextView toolsCopy = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (toolsCopy == null) {
        break missingId;
      }

      id = R.id.text_show_tools_export;
      JBUIAlphaTextView toolsExport = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (toolsExport == null) {
        break missingId;
      }

      id = R.id.text_show_tools_translate;
      JBUIAlphaTextView toolsTranslate = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (toolsTranslate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new TextShowBinding((LinearLayout) rootView, statusBar, textView, titleBack, titleView,
          toolsCopy, toolsExport, toolsTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
