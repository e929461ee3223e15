/*
 * Binds a merged guide layout, a round text button and an image, into an existing parent view.
 * inflate requires a non-null parent, inflates the layout straight into it and binds with that
 * parent as root, so getRoot returns the parent. bind finds both children by id and throws a
 * NullPointerException naming the first absent id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

/**
 * View binding for {@link R.layout#scanner_view_prev_cards_guide}.
 */
public final class PrevCardGuideBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final JBUIRoundTextView prevCardGuideButton;

  @NonNull
  public final ImageView prevCardGuideImage;

  public PrevCardGuideBinding(@NonNull View rootView,
      @NonNull JBUIRoundTextView prevCardGuideButton, @NonNull ImageView prevCardGuideImage) {
    this.rootView = rootView;
    this.prevCardGuideButton = prevCardGuideButton;
    this.prevCardGuideImage = prevCardGuideImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrevCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, because the layout's views are added straight
    // into this parent and the parent becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // The layout is merged into the parent, which then serves as the root.
    inflater.inflate(R.layout.scanner_view_prev_cards_guide, parent);
    return bind(parent);
  }

  /**
   * Keeps rootView as a plain View with no cast, so any view holding both ids works. Lookups
   * search the whole parent, so each returns the first matching descendant, even among views the
   * parent already held.
   */
  @NonNull
  public static PrevCardGuideBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.prev_card_guide_button;
      JBUIRoundTextView prevCardGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (prevCardGuideButton == null) {
        break missingId;
      }

      id = R.id.prev_card_guide_image;
      ImageView prevCardGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (prevCardGuideImage == null) {
        break missingId;
      }

      return new PrevCardGuideBinding(rootView, prevCardGuideButton, prevCardGuideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
