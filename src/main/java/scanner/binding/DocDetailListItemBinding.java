/*
 * Wraps one inflated item layout, exposing its root frame and four child views as final fields.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each child by
 * id and constructs the binding only when all four are found; otherwise it throws with the first
 * missing id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code scanner_item_doc_detail_list.xml}.
 */
public final class DocDetailListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View maskView;

  @NonNull
  public final JBUIRoundTextView pageView;

  public DocDetailListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView docDetailListCheckView, @NonNull ImageView docDetailListImageView,
      @NonNull View docDetailListMaskView, @NonNull JBUIRoundTextView docDetailListPageView) {
    this.root = rootView;
    this.checkView = docDetailListCheckView;
    this.imageView = docDetailListImageView;
    this.maskView = docDetailListMaskView;
    this.pageView = docDetailListPageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout params and addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_item_doc_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocDetailListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.doc_detail_list_check_view;
      // Children are checked in this fixed order, so when several are absent the earliest is
      // reported. For example, with the check view found and the image view missing, id holds the
      // image view's id at the break.
      ImageView checkView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.doc_detail_list_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.doc_detail_list_mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.doc_detail_list_page_view;
      JBUIRoundTextView pageView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException even though
      // all children were found.
      return new DocDetailListItemBinding((FrameLayout) rootView, checkView, imageView, maskView,
          pageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
