/*
 * Binds the novice_guide_fragment layout: an action button, a pager indicator and a ViewPager2.
 * inflate creates the layout from a LayoutInflater and then calls bind. bind looks each view up by
 * id, throws naming the first one absent, and otherwise stores all three with the ConstraintLayout
 * root.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUIPagerIndicator;
import com.zalnevan.scanner.R;

public final class NoviceGuideFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it, for example as the view a fragment shows.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUIRoundTextView noviceGuideButtonView;

  @NonNull
  public final JBUIPagerIndicator noviceGuidePageIndicator;

  @NonNull
  public final ViewPager2 noviceGuideViewPager;

  public NoviceGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView noviceGuideButtonView,
      @NonNull JBUIPagerIndicator noviceGuidePageIndicator,
      @NonNull ViewPager2 noviceGuideViewPager) {
    this.root = rootView;
    this.noviceGuideButtonView = noviceGuideButtonView;
    this.noviceGuidePageIndicator = noviceGuidePageIndicator;
    this.noviceGuideViewPager = noviceGuideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. The manual addView then attaches
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.novice_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so on a break the error path reports exactly the
    // view that was not found.
    missingId: {
      id = R.id.novice_guide_button_view;
      JBUIRoundTextView noviceGuideButtonView = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideButtonView == null) {
        break missingId;
      }

      id = R.id.novice_guide_page_indicator;
      JBUIPagerIndicator noviceGuidePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuidePageIndicator == null) {
        break missingId;
      }

      id = R.id.novice_guide_view_pager;
      ViewPager2 noviceGuideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. The three children are
      // already known to be non-null here.
      return new NoviceGuideFragmentBinding((ConstraintLayout) rootView, noviceGuideButtonView,
          noviceGuidePageIndicator, noviceGuideViewPager);
    }
    // Reached only by a break, with id naming the missing view; it is turned into its resource
    // name and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
