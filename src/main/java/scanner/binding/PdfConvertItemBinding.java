/*
 * Wraps the layout scanner_item_pdf_convert_choose, which has a ConstraintLayout root. inflate or
 * bind returns an object whose final fields hold the checked, description, image and title views.
 * bind looks the four views up in that order below the root. If any is missing, it throws an
 * exception naming that view's resource and builds nothing.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

public final class PdfConvertItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pdfConvertItemCheckedView;

  @NonNull
  public final TextView pdfConvertItemDescView;

  @NonNull
  public final JBUIAlphaImageView pdfConvertItemImageView;

  @NonNull
  public final TextView pdfConvertItemTitleView;

  public PdfConvertItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pdfConvertItemCheckedView, @NonNull TextView pdfConvertItemDescView,
      @NonNull JBUIAlphaImageView pdfConvertItemImageView,
      @NonNull TextView pdfConvertItemTitleView) {
    this.rootView = rootView;
    this.pdfConvertItemCheckedView = pdfConvertItemCheckedView;
    this.pdfConvertItemDescView = pdfConvertItemDescView;
    this.pdfConvertItemImageView = pdfConvertItemImageView;
    this.pdfConvertItemTitleView = pdfConvertItemTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfConvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfConvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and false keeps the new root
    // detached. The manual addView below then runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scanner_item_pdf_convert_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfConvertItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each search, so a break leaves it on the first view not found. Example: if
    // pdf_convert_item_image_view is absent, the checked and description lookups succeed, the
    // third returns null, and the title view is never searched.
    missingId: {
      id = R.id.pdf_convert_item_checked_view;
      // findChildViewById checks only the root's descendants, not the root, and its generic result
      // is cast to ImageView here; a view of another class under this id throws
      // ClassCastException.
      ImageView pdfConvertItemCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (pdfConvertItemCheckedView == null) {
        break missingId;
      }

      id = R.id.pdf_convert_item_desc_view;
      TextView pdfConvertItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (pdfConvertItemDescView == null) {
        break missingId;
      }

      id = R.id.pdf_convert_item_image_view;
      JBUIAlphaImageView pdfConvertItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfConvertItemImageView == null) {
        break missingId;
      }

      id = R.id.pdf_convert_item_title_view;
      TextView pdfConvertItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pdfConvertItemTitleView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout needs the inflated or passed root to be that type; a root of
      // another type throws ClassCastException even after every child was found.
      return new PdfConvertItemBinding((ConstraintLayout) rootView, pdfConvertItemCheckedView,
          pdfConvertItemDescView, pdfConvertItemImageView, pdfConvertItemTitleView);
    }
    // The integer id is turned into its full resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
