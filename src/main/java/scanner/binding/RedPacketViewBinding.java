/*
 * Provides typed references to the five required child views of the scanner_item_red_packet_view
 * layout, whose root is a FrameLayout. inflate creates the view and sends it to bind, which looks
 * up each child by id and either returns the finished instance or throws naming the first one it
 * could not find. A Guideline is among them and is found by id like any other view. All references
 * are final and fixed for the instance's lifetime.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.scanner.R;

public final class RedPacketViewBinding implements ViewBinding {
  /**
   * The FrameLayout root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView redPacketDescView;

  @NonNull
  public final Guideline redPacketGuideLine;

  @NonNull
  public final TextView redPacketNameView;

  @NonNull
  public final TextView redPacketNumberView;

  @NonNull
  public final TextView redPacketUnitView;

  public RedPacketViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView redPacketDescView, @NonNull Guideline redPacketGuideLine,
      @NonNull TextView redPacketNameView, @NonNull TextView redPacketNumberView,
      @NonNull TextView redPacketUnitView) {
    this.rootView = rootView;
    this.redPacketDescView = redPacketDescView;
    this.redPacketGuideLine = redPacketGuideLine;
    this.redPacketNameView = redPacketNameView;
    this.redPacketNumberView = redPacketNumberView;
    this.redPacketUnitView = redPacketUnitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the separate step below handles that.
    View root = inflater.inflate(R.layout.scanner_item_red_packet_view, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out on the first missing view, leaving id pointing at it; a full pass returns from
    // inside the block.
    missingId: {
      id = R.id.red_packet_desc_view;
      TextView redPacketDescView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDescView == null) {
        break missingId;
      }

      id = R.id.red_packet_guide_line;
      Guideline redPacketGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_name_view;
      TextView redPacketNameView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNameView == null) {
        break missingId;
      }

      id = R.id.red_packet_number_view;
      TextView redPacketNumberView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberView == null) {
        break missingId;
      }

      id = R.id.red_packet_unit_view;
      TextView redPacketUnitView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUnitView == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the view passed in is not a
      // FrameLayout.
      return new RedPacketViewBinding((FrameLayout) rootView, redPacketDescView, redPacketGuideLine,
          redPacketNameView, redPacketNumberView, redPacketUnitView);
    }
    // Looks up the missing id's resource name so the NullPointerException message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
