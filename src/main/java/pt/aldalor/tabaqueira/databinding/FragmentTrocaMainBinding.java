/*
 * Holds typed references to the eleven child views of the fragment_troca_main layout, plus its
 * ConstraintLayout root, so callers need not look each one up. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or call bind on a view tree
 * they already hold. bind looks up every id in a fixed order and calls the private constructor
 * only after all of them are found, so every public field of a returned binding is non-null. If
 * any id is absent, no binding is made and a NullPointerException names the first id that failed.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentTrocaMainBinding implements ViewBinding {
  /**
   * The very view that bind received, cast to ConstraintLayout. getRoot returns it so callers can
   * place or return the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline buttonGuideline1;

  @NonNull
  public final Guideline buttonGuideline2;

  @NonNull
  public final Guideline buttonGuideline3;

  @NonNull
  public final Guideline buttonGuideline4;

  @NonNull
  public final ScrollView cromoScrollview;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button pendingTradesBtn;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Guideline scrollviewGuideline1;

  @NonNull
  public final Guideline scrollviewGuideline2;

  @NonNull
  public final LinearLayout tradeCromoContainer;

  /**
   * Private so that every instance comes through bind, which has already checked each argument
   * against null.
   */
  private FragmentTrocaMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline buttonGuideline1, @NonNull Guideline buttonGuideline2,
      @NonNull Guideline buttonGuideline3, @NonNull Guideline buttonGuideline4,
      @NonNull ScrollView cromoScrollview, @NonNull TextView empty,
      @NonNull Button pendingTradesBtn, @NonNull CircularProgressIndicator progressBar,
      @NonNull Guideline scrollviewGuideline1, @NonNull Guideline scrollviewGuideline2,
      @NonNull LinearLayout tradeCromoContainer) {
    this.rootView = rootView;
    this.buttonGuideline1 = buttonGuideline1;
    this.buttonGuideline2 = buttonGuideline2;
    this.buttonGuideline3 = buttonGuideline3;
    this.buttonGuideline4 = buttonGuideline4;
    this.cromoScrollview = cromoScrollview;
    this.empty = empty;
    this.pendingTradesBtn = pendingTradesBtn;
    this.progressBar = progressBar;
    this.scrollviewGuideline1 = scrollviewGuideline1;
    this.scrollviewGuideline2 = scrollviewGuideline2;
    this.tradeCromoContainer = tradeCromoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams and the
   * tree is returned unattached.
   */
  @NonNull
  public static FragmentTrocaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrocaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. With a non-null parent the
    // inflater still uses it to build the root's LayoutParams, but a true flag would make it
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_troca_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all eleven ids. findViewById
   * searches the root and its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static FragmentTrocaMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If, for example, empty and progress_bar are both missing, the
    // five lookups before empty succeed and the break comes with id equal to R.id.empty.
    // progress_bar is never checked, so only empty is reported.
    missingId: {
      id = R.id.button_guideline_1;
      Guideline buttonGuideline1 = rootView.findViewById(id);
      if (buttonGuideline1 == null) {
        break missingId;
      }

      id = R.id.button_guideline_2;
      Guideline buttonGuideline2 = rootView.findViewById(id);
      if (buttonGuideline2 == null) {
        break missingId;
      }

      id = R.id.button_guideline_3;
      Guideline buttonGuideline3 = rootView.findViewById(id);
      if (buttonGuideline3 == null) {
        break missingId;
      }

      id = R.id.button_guideline_4;
      Guideline buttonGuideline4 = rootView.findViewById(id);
      if (buttonGuideline4 == null) {
        break missingId;
      }

      id = R.id.cromo_scrollview;
      ScrollView cromoScrollview = rootView.findViewById(id);
      if (cromoScrollview == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.pending_trades_btn;
      Button pendingTradesBtn = rootView.findViewById(id);
      if (pendingTradesBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollview_guideline_1;
      Guideline scrollviewGuideline1 = rootView.findViewById(id);
      if (scrollviewGuideline1 == null) {
        break missingId;
      }

      id = R.id.scrollview_guideline_2;
      Guideline scrollviewGuideline2 = rootView.findViewById(id);
      if (scrollviewGuideline2 == null) {
        break missingId;
      }

      id = R.id.trade_cromo_container;
      LinearLayout tradeCromoContainer = rootView.findViewById(id);
      if (tradeCromoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // eleven children were found.
      return new FragmentTrocaMainBinding((ConstraintLayout) rootView, buttonGuideline1,
          buttonGuideline2, buttonGuideline3, buttonGuideline4, cromoScrollview, empty,
          pendingTradesBtn, progressBar, scrollviewGuideline1, scrollviewGuideline2,
          tradeCromoContainer);
    }
    // Reached only through a break, when id still holds the failing lookup. getResourceName turns
    // that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
