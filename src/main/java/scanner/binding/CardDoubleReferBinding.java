/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, exposing
 * two rounded text views and a preview refer view. inflate adds the layout's children to that
 * parent and then binds against the parent, so rootView is the parent itself rather than a
 * separate inflated root. bind can also be called on a parent that already holds these children.
 * The lookups run in a fixed order, and the first view that cannot be found stops binding with an
 * exception.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.scanprev.widget.PreviewCardsReferView;

import java.util.Objects;

public final class CardDoubleReferBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final JBUIRoundTextView cardBottom;

  @NonNull
  public final PreviewCardsReferView referView;

  @NonNull
  public final JBUIRoundTextView cardTop;

  public CardDoubleReferBinding(@NonNull View rootView, @NonNull JBUIRoundTextView cardBottom,
      @NonNull PreviewCardsReferView referView, @NonNull JBUIRoundTextView cardTop) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.referView = referView;
    this.cardTop = cardTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDoubleReferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This overload has no option to stay detached, so the parent is required; a null parent fails
    // here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored because the layout is always attached; bind then searches the
    // parent, which now contains the inflated children.
    inflater.inflate(R.layout.scanner_view_card_double_refer, parent);
    return bind(parent);
  }

  @NonNull
  public static CardDoubleReferBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so after a break it still holds the id that failed. For
    // example, if card_refer_view is absent, the message names card_refer_view and not
    // card_bottom_view.
    missingId: {
      id = R.id.card_bottom_view;
      JBUIRoundTextView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.card_refer_view;
      PreviewCardsReferView referView = ViewBindings.findChildViewById(rootView, id);
      if (referView == null) {
        break missingId;
      }

      id = R.id.card_top_view;
      JBUIRoundTextView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      return new CardDoubleReferBinding(rootView, cardBottom, referView, cardTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
