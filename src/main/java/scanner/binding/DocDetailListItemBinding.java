package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for {@code scanner_item_doc_detail_list.xml}.
 */
public final class DocDetailListItemBinding implements c_2 {
  @l0_2
  public final FrameLayout root;

  @l0_2
  public final ImageView checkView;

  @l0_2
  public final ImageView imageView;

  @l0_2
  public final View maskView;

  @l0_2
  public final JBUIRoundTextView pageView;

  /**
   * Stores the views as passed; bind rejects a null view before it gets this far.
   */
  public DocDetailListItemBinding(@l0_2 FrameLayout rootView,
      @l0_2 ImageView docDetailListCheckView, @l0_2 ImageView docDetailListImageView,
      @l0_2 View docDetailListMaskView, @l0_2 JBUIRoundTextView docDetailListPageView) {
    this.root = rootView;
    this.checkView = docDetailListCheckView;
    this.imageView = docDetailListImageView;
    this.maskView = docDetailListMaskView;
    this.pageView = docDetailListPageView;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return root;
  }

  @l0_2
  public static DocDetailListItemBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static DocDetailListItemBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanner_item_doc_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static DocDetailListItemBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The first view found missing, in this order, is the only one named in the exception.
    missingId: {
      id = R.id.doc_detail_list_check_view;
      ImageView checkView = (ImageView) d_2.a(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.doc_detail_list_image_view;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.doc_detail_list_mask_view;
      // The mask is kept as a plain View, so no cast can fail here.
      View maskView = d_2.a(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.doc_detail_list_page_view;
      JBUIRoundTextView pageView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DocDetailListItemBinding((FrameLayout) rootView, checkView, imageView, maskView,
          pageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
