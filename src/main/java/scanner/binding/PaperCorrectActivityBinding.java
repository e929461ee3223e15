/*
 * Gives typed access to the 26 child views of R.layout.scanner_activity_paper_correct beneath its
 * FrameLayout root, six with IDs starting paper_answer and twenty starting paper_correct. A caller
 * gets an instance from an inflate overload, which always ends in bind, or from bind on a root it
 * inflated itself, and then reads the public final fields directly. bind checks every ID in a
 * fixed order and either returns a binding with all fields set or throws a NullPointerException
 * naming the first ID it could not find.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.widget.ScannerCorrectImageView;

public final class PaperCorrectActivityBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * Like every field here this one is final, so once built a binding never points at a different
   * view; the six paper_answer fields come first in both the field list and the lookup order.
   */
  @NonNull
  public final ImageView paperAnswerArrowDown;

  @NonNull
  public final FrameLayout paperAnswerContainer;

  @NonNull
  public final ImageView paperAnswerImageView;

  @NonNull
  public final TextView paperAnswerRecoResult;

  @NonNull
  public final TextView paperAnswerRightResult;

  /**
   * Typed as RecyclerView, so the view behind this ID must be a RecyclerView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView paperAnswerTagView;

  @NonNull
  public final JBUIAlphaImageView paperCorrectMoreView;

  @NonNull
  public final JBUIRoundTextView paperCorrectScanningCancel;

  @NonNull
  public final ConstraintLayout paperCorrectScanningView;

  @NonNull
  public final LinearLayout paperCorrectShowContainer;

  @NonNull
  public final TextView paperCorrectShowDetailEnd;

  @NonNull
  public final ImageView paperCorrectShowDetailImage;

  @NonNull
  public final TextView paperCorrectShowDetailStart;

  /**
   * ScannerCorrectImageView is the app's own view class; the layout must declare that class or a
   * subclass under this ID for bind to succeed.
   */
  @NonNull
  public final ScannerCorrectImageView paperCorrectShowImage;

  @NonNull
  public final TextView paperCorrectShowProvider;

  @NonNull
  public final TextView paperCorrectShowResult;

  @NonNull
  public final TextView paperCorrectShowTime;

  /**
   * Declared as plain View, so any view class with this ID is accepted; callers get only View
   * methods unless they cast it themselves.
   */
  @NonNull
  public final View paperCorrectStatusBar;

  @NonNull
  public final JBUIAlphaImageView paperCorrectTitleBack;

  @NonNull
  public final TextView paperCorrectTitleView;

  @NonNull
  public final JBUIAlphaTextView paperCorrectToolsAddmark;

  @NonNull
  public final JBUIAlphaTextView paperCorrectToolsAnswer;

  @NonNull
  public final JBUIAlphaTextView paperCorrectToolsRetry;

  @NonNull
  public final JBUIAlphaTextView paperCorrectToolsSaveAlbum;

  @NonNull
  public final JBUIAlphaTextView paperCorrectToolsShare;

  /**
   * Also a plain View, so this lookup can fail only if the ID is absent, never because of the
   * view's class.
   */
  @NonNull
  public final View paperCorrectWmarkImage;

  /**
   * Assigns the 26 views in parameter order without any checks. Calling it directly skips bind's
   * lookups, so nothing ties the arguments to a single inflated layout, and many parameters share
   * a type, so swapped arguments still compile.
   */
  public PaperCorrectActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paperAnswerArrowDown, @NonNull FrameLayout paperAnswerContainer,
      @NonNull ImageView paperAnswerImageView, @NonNull TextView paperAnswerRecoResult,
      @NonNull TextView paperAnswerRightResult, @NonNull RecyclerView paperAnswerTagView,
      @NonNull JBUIAlphaImageView paperCorrectMoreView,
      @NonNull JBUIRoundTextView paperCorrectScanningCancel,
      @NonNull ConstraintLayout paperCorrectScanningView,
      @NonNull LinearLayout paperCorrectShowContainer, @NonNull TextView paperCorrectShowDetailEnd,
      @NonNull ImageView paperCorrectShowDetailImage, @NonNull TextView paperCorrectShowDetailStart,
      @NonNull ScannerCorrectImageView paperCorrectShowImage,
      @NonNull TextView paperCorrectShowProvider, @NonNull TextView paperCorrectShowResult,
      @NonNull TextView paperCorrectShowTime, @NonNull View paperCorrectStatusBar,
      @NonNull JBUIAlphaImageView paperCorrectTitleBack, @NonNull TextView paperCorrectTitleView,
      @NonNull JBUIAlphaTextView paperCorrectToolsAddmark,
      @NonNull JBUIAlphaTextView paperCorrectToolsAnswer,
      @NonNull JBUIAlphaTextView paperCorrectToolsRetry,
      @NonNull JBUIAlphaTextView paperCorrectToolsSaveAlbum,
      @NonNull JBUIAlphaTextView paperCorrectToolsShare, @NonNull View paperCorrectWmarkImage) {
    this.rootView = rootView;
    this.paperAnswerArrowDown = paperAnswerArrowDown;
    this.paperAnswerContainer = paperAnswerContainer;
    this.paperAnswerImageView = paperAnswerImageView;
    this.paperAnswerRecoResult = paperAnswerRecoResult;
    this.paperAnswerRightResult = paperAnswerRightResult;
    this.paperAnswerTagView = paperAnswerTagView;
    this.paperCorrectMoreView = paperCorrectMoreView;
    this.paperCorrectScanningCancel = paperCorrectScanningCancel;
    this.paperCorrectScanningView = paperCorrectScanningView;
    this.paperCorrectShowContainer = paperCorrectShowContainer;
    this.paperCorrectShowDetailEnd = paperCorrectShowDetailEnd;
    this.paperCorrectShowDetailImage = paperCorrectShowDetailImage;
    this.paperCorrectShowDetailStart = paperCorrectShowDetailStart;
    this.paperCorrectShowImage = paperCorrectShowImage;
    this.paperCorrectShowProvider = paperCorrectShowProvider;
    this.paperCorrectShowResult = paperCorrectShowResult;
    this.paperCorrectShowTime = paperCorrectShowTime;
    this.paperCorrectStatusBar = paperCorrectStatusBar;
    this.paperCorrectTitleBack = paperCorrectTitleBack;
    this.paperCorrectTitleView = paperCorrectTitleView;
    this.paperCorrectToolsAddmark = paperCorrectToolsAddmark;
    this.paperCorrectToolsAnswer = paperCorrectToolsAnswer;
    this.paperCorrectToolsRetry = paperCorrectToolsRetry;
    this.paperCorrectToolsSaveAlbum = paperCorrectToolsSaveAlbum;
    this.paperCorrectToolsShare = paperCorrectToolsShare;
    this.paperCorrectWmarkImage = paperCorrectWmarkImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperCorrectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperCorrectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than
    // parent; attaching is done by hand below, and with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.scanner_activity_paper_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperCorrectActivityBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first view that was not found.
    int id;
    // Each lookup first stores its ID in id, then searches; a break jumps past the return to the
    // error path with id still holding the ID that failed. Views are checked in the order listed,
    // so when several are absent only the first in this order is reported.
    missingId: {
      // Example: if paper_answer_arrow_down is found but paper_answer_container is not, id holds
      // R.id.paper_answer_container at the break and the message names that resource, whatever
      // else is missing further down.
      id = R.id.paper_answer_arrow_down;
      ImageView paperAnswerArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (paperAnswerArrowDown == null) {
        break missingId;
      }

      id = R.id.paper_answer_container;
      FrameLayout paperAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (paperAnswerContainer == null) {
        break missingId;
      }

      id = R.id.paper_answer_image_view;
      ImageView paperAnswerImageView = ViewBindings.findChildViewById(rootView, id);
      if (paperAnswerImageView == null) {
        break missingId;
      }

      id = R.id.paper_answer_reco_result;
      TextView paperAnswerRecoResult = ViewBindings.findChildViewById(rootView, id);
      if (paperAnswerRecoResult == null) {
        break missingId;
      }

      id = R.id.paper_answer_right_result;
      TextView paperAnswerRightResult = ViewBindings.findChildViewById(rootView, id);
      if (paperAnswerRightResult == null) {
        break missingId;
      }

      id = R.id.paper_answer_tag_view;
      // The generic lookup returns whatever view has this ID, and assigning it to a RecyclerView
      // local inserts a cast that throws ClassCastException if the layout declares a different
      // class here.
      RecyclerView paperAnswerTagView = ViewBindings.findChildViewById(rootView, id);
      if (paperAnswerTagView == null) {
        break missingId;
      }

      id = R.id.paper_correct_more_view;
      JBUIAlphaImageView paperCorrectMoreView = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectMoreView == null) {
        break missingId;
      }

      id = R.id.paper_correct_scanning_cancel;
      JBUIRoundTextView paperCorrectScanningCancel = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectScanningCancel == null) {
        break missingId;
      }

      id = R.id.paper_correct_scanning_view;
      ConstraintLayout paperCorrectScanningView = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectScanningView == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_container;
      LinearLayout paperCorrectShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowContainer == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_detail_end;
      TextView paperCorrectShowDetailEnd = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowDetailEnd == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_detail_image;
      ImageView paperCorrectShowDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowDetailImage == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_detail_start;
      TextView paperCorrectShowDetailStart = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowDetailStart == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_image;
      // Goes through the same implicit cast, so a plain ImageView under this ID would fail with
      // ClassCastException, not with the missing-view exception.
      ScannerCorrectImageView paperCorrectShowImage = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowImage == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_provider;
      TextView paperCorrectShowProvider = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowProvider == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_result;
      TextView paperCorrectShowResult = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowResult == null) {
        break missingId;
      }

      id = R.id.paper_correct_show_time;
      TextView paperCorrectShowTime = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectShowTime == null) {
        break missingId;
      }

      id = R.id.paper_correct_status_bar;
      // Typed as View, this lookup involves no narrowing cast; only an absent ID can make it fail.
      View paperCorrectStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectStatusBar == null) {
        break missingId;
      }

      id = R.id.paper_correct_title_back;
      JBUIAlphaImageView paperCorrectTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectTitleBack == null) {
        break missingId;
      }

      id = R.id.paper_correct_title_view;
      TextView paperCorrectTitleView = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectTitleView == null) {
        break missingId;
      }

      id = R.id.paper_correct_tools_addmark;
      JBUIAlphaTextView paperCorrectToolsAddmark = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectToolsAddmark == null) {
        break missingId;
      }

      id = R.id.paper_correct_tools_answer;
      JBUIAlphaTextView paperCorrectToolsAnswer = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectToolsAnswer == null) {
        break missingId;
      }

      id = R.id.paper_correct_tools_retry;
      JBUIAlphaTextView paperCorrectToolsRetry = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectToolsRetry == null) {
        break missingId;
      }

      id = R.id.paper_correct_tools_save_album;
      JBUIAlphaTextView paperCorrectToolsSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectToolsSaveAlbum == null) {
        break missingId;
      }

      id = R.id.paper_correct_tools_share;
      JBUIAlphaTextView paperCorrectToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectToolsShare == null) {
        break missingId;
      }

      id = R.id.paper_correct_wmark_image;
      // Last check in the sequence; when it passes, all 26 children exist and the constructor
      // below can run.
      View paperCorrectWmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (paperCorrectWmarkImage == null) {
        break missingId;
      }

      // The root itself is not looked up by ID but cast to FrameLayout, which throws
      // ClassCastException if bind is handed a root of another class.
      return new PaperCorrectActivityBinding((FrameLayout) rootView, paperAnswerArrowDown,
          paperAnswerContainer, paperAnswerImageView, paperAnswerRecoResult, paperAnswerRightResult,
          paperAnswerTagView, paperCorrectMoreView, paperCorrectScanningCancel,
          paperCorrectScanningView, paperCorrectShowContainer, paperCorrectShowDetailEnd,
          paperCorrectShowDetailImage, paperCorrectShowDetailStart, paperCorrectShowImage,
          paperCorrectShowProvider, paperCorrectShowResult, paperCorrectShowTime,
          paperCorrectStatusBar, paperCorrectTitleBack, paperCorrectTitleView,
          paperCorrectToolsAddmark, paperCorrectToolsAnswer, paperCorrectToolsRetry,
          paperCorrectToolsSaveAlbum, paperCorrectToolsShare, paperCorrectWmarkImage);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/name
    // string, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind or inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
