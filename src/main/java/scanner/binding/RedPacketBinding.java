/*
 * Binds the five required child views of the scanner_activity_red_packet layout under a
 * LinearLayout root, giving typed access to a list, an empty view, a status bar view, a back
 * button and a title. inflate creates the layout and then calls bind, which finds each view by id
 * in a fixed order. If any lookup comes back null, bind throws naming that view; otherwise it
 * returns an instance whose final fields all refer to that one layout.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;

public final class RedPacketBinding implements ViewBinding {
  /**
   * The layout's root, the same view passed into bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScannerUsualEmptyView redPacketEmptyView;

  @NonNull
  public final RecyclerView redPacketRecyclerView;

  @NonNull
  public final View redPacketStatusBar;

  @NonNull
  public final JBUIAlphaImageView redPacketTitleBack;

  @NonNull
  public final TextView redPacketTitleView;

  /**
   * Copies the given references into final fields; no checks are made here.
   */
  public RedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull ScannerUsualEmptyView redPacketEmptyView,
      @NonNull RecyclerView redPacketRecyclerView, @NonNull View redPacketStatusBar,
      @NonNull JBUIAlphaImageView redPacketTitleBack, @NonNull TextView redPacketTitleView) {
    this.rootView = rootView;
    this.redPacketEmptyView = redPacketEmptyView;
    this.redPacketRecyclerView = redPacketRecyclerView;
    this.redPacketStatusBar = redPacketStatusBar;
    this.redPacketTitleBack = redPacketTitleBack;
    this.redPacketTitleView = redPacketTitleView;
  }

  /**
   * Returns the root as a LinearLayout instead of a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching and no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the attach decision below is the only place the root joins a
    // parent.
    View root = inflater.inflate(R.layout.scanner_activity_red_packet, parent, false);
    // Requires a non-null parent when attaching; with a null parent this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id still set to the missing view, so only the first
    // gap is reported.
    missingId: {
      id = R.id.red_packet_empty_view;
      ScannerUsualEmptyView redPacketEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketEmptyView == null) {
        break missingId;
      }

      id = R.id.red_packet_recycler_view;
      RecyclerView redPacketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRecyclerView == null) {
        break missingId;
      }

      id = R.id.red_packet_status_bar;
      View redPacketStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (redPacketStatusBar == null) {
        break missingId;
      }

      id = R.id.red_packet_title_back;
      JBUIAlphaImageView redPacketTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleBack == null) {
        break missingId;
      }

      id = R.id.red_packet_title_view;
      TextView redPacketTitleView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleView == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must also be a LinearLayout or the cast
      // throws.
      return new RedPacketBinding((LinearLayout) rootView, redPacketEmptyView, redPacketRecyclerView, redPacketStatusBar, redPacketTitleBack, redPacketTitleView);
    }
    // Converts the missing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
