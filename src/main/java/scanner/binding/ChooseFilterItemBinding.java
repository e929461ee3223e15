package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_item_choose_filter: a FrameLayout root plus three required children, a
 * ConstraintLayout container, an image and a text view.
 */
public final class ChooseFilterItemBinding implements c_2 {
  @l0_2
  public final FrameLayout rootView;

  @l0_2
  public final ConstraintLayout chooseFilterContainer;

  @l0_2
  public final ImageView chooseFilterImageView;

  @l0_2
  public final TextView chooseFilterTextView;

  public ChooseFilterItemBinding(@l0_2 FrameLayout rootView,
      @l0_2 ConstraintLayout chooseFilterContainer, @l0_2 ImageView chooseFilterImageView,
      @l0_2 TextView chooseFilterTextView) {
    this.rootView = rootView;
    this.chooseFilterContainer = chooseFilterContainer;
    this.chooseFilterImageView = chooseFilterImageView;
    this.chooseFilterTextView = chooseFilterTextView;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static ChooseFilterItemBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams until a parent adds it.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ChooseFilterItemBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the item itself. A parent here only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.scanner_item_choose_filter, parent, false);
    // Needs a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ChooseFilterItemBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checked in this order. If the container and the text view are both absent, only the
      // container is named.
      id = R.ViewIds.choose_filter_container;
      ConstraintLayout chooseFilterContainer = d_2.a(rootView, R.ViewIds.choose_filter_container);
      if (chooseFilterContainer == null) {
        break missingId;
      }

      id = R.ViewIds.choose_filter_image_view;
      ImageView chooseFilterImageView = d_2.a(rootView, R.ViewIds.choose_filter_image_view);
      if (chooseFilterImageView == null) {
        break missingId;
      }

      id = R.ViewIds.choose_filter_text_view;
      TextView chooseFilterTextView = d_2.a(rootView, R.ViewIds.choose_filter_text_view);
      if (chooseFilterTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ChooseFilterItemBinding((FrameLayout) rootView, chooseFilterContainer,
          chooseFilterImageView, chooseFilterTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
