/*
 * Gives typed references to the views of fragment_pending_trades: a RecyclerView list, an
 * empty-state TextView, a circular progress indicator, two images and a set of ConstraintLayout
 * guidelines. The inflate overloads build the tree and pass its root to bind. bind checks the ids
 * in a fixed order, stops at the first missing one and throws NullPointerException naming it.
 * Otherwise it passes the fifteen views to the private constructor, and they do not change after
 * that.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

/**
 * Binds fragment_pending_trades. The nine guidelines are bound like any other view, so removing
 * one from the layout makes bind throw.
 */
public final class FragmentPendingTradesBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the layout root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline arrowGuideline1;

  @NonNull
  public final Guideline arrowGuideline2;

  @NonNull
  public final Guideline arrowGuideline3;

  @NonNull
  public final Guideline arrowGuidelineMid;

  @NonNull
  public final ImageView arrows;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline listGuidelineBot;

  @NonNull
  public final Guideline listGuidelineTop;

  /**
   * Only looked up here; no adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView pendingTradesList;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * An ImageView bound by id; the binding sets no click listener on it.
   */
  @NonNull
  public final ImageView tradeInfoBtn;

  private FragmentPendingTradesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline arrowGuideline1, @NonNull Guideline arrowGuideline2,
      @NonNull Guideline arrowGuideline3, @NonNull Guideline arrowGuidelineMid,
      @NonNull ImageView arrows, @NonNull TextView empty, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline listGuidelineBot, @NonNull Guideline listGuidelineTop,
      @NonNull RecyclerView pendingTradesList, @NonNull CircularProgressIndicator progressBar,
      @NonNull ImageView tradeInfoBtn) {
    this.rootView = rootView;
    this.arrowGuideline1 = arrowGuideline1;
    this.arrowGuideline2 = arrowGuideline2;
    this.arrowGuideline3 = arrowGuideline3;
    this.arrowGuidelineMid = arrowGuidelineMid;
    this.arrows = arrows;
    this.empty = empty;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.listGuidelineBot = listGuidelineBot;
    this.listGuidelineTop = listGuidelineTop;
    this.pendingTradesList = pendingTradesList;
    this.progressBar = progressBar;
    this.tradeInfoBtn = tradeInfoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params; the caller that
    // later adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and not the parent. When
    // attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pending_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingTradesBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, with id still holding the id that
    // was not found.
    missingId: {
      // The four arrow guidelines are looked up first, so a layout missing both an arrow guideline
      // and the list reports the arrow guideline.
      id = R.id.arrow_guideline_1;
      Guideline arrowGuideline1 = rootView.findViewById(id);
      if (arrowGuideline1 == null) {
        break missingId;
      }

      id = R.id.arrow_guideline_2;
      Guideline arrowGuideline2 = rootView.findViewById(id);
      if (arrowGuideline2 == null) {
        break missingId;
      }

      id = R.id.arrow_guideline_3;
      Guideline arrowGuideline3 = rootView.findViewById(id);
      if (arrowGuideline3 == null) {
        break missingId;
      }

      id = R.id.arrow_guideline_mid;
      Guideline arrowGuidelineMid = rootView.findViewById(id);
      if (arrowGuidelineMid == null) {
        break missingId;
      }

      id = R.id.arrows;
      ImageView arrows = rootView.findViewById(id);
      if (arrows == null) {
        break missingId;
      }

      // findViewById searches only under this root, so an empty id used in other layouts does not
      // interfere with this lookup.
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.list_guideline_bot;
      Guideline listGuidelineBot = rootView.findViewById(id);
      if (listGuidelineBot == null) {
        break missingId;
      }

      id = R.id.list_guideline_top;
      Guideline listGuidelineTop = rootView.findViewById(id);
      if (listGuidelineTop == null) {
        break missingId;
      }

      // Each lookup both reads the id and casts to the declared field type; a view with this id
      // but of another class leads to ClassCastException rather than to the missing-id message.
      id = R.id.pending_trades_list;
      RecyclerView pendingTradesList = rootView.findViewById(id);
      if (pendingTradesList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.trade_info_btn;
      ImageView tradeInfoBtn = rootView.findViewById(id);
      if (tradeInfoBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeed; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPendingTradesBinding((ConstraintLayout) rootView, arrowGuideline1,
          arrowGuideline2, arrowGuideline3, arrowGuidelineMid, arrows, empty, guideline1, guideline2,
          guideline3, listGuidelineBot, listGuidelineTop, pendingTradesList, progressBar,
          tradeInfoBtn);
    }
    // Example: if every view up to list_guideline_top is found but pending_trades_list is not, id
    // still holds R.id.pending_trades_list, and the message ends in its resource name of the form
    // package:id/pending_trades_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
