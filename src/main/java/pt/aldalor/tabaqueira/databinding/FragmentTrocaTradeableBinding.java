/*
 * Holds typed references to the fifteen child views of the fragment_troca_tradeable layout, plus
 * its ConstraintLayout root. The set matches FragmentTrocaMainBinding except that
 * pending_trades_btn is absent and photo, photo_container and three photo guidelines are added.
 * Shared ids such as empty and progress_bar use the same R.id constants but are searched only
 * under this layout's root. Both inflate methods end in bind, which checks every id before the
 * private constructor runs, so a returned binding never holds a null field. A missing view aborts
 * binding with a NullPointerException naming the first absent id.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentTrocaTradeableBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. getRoot returns it for callers that need
   * the whole tree.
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

  /**
   * Looked up separately from photoContainer, because bind checks only that each id exists and has
   * the right type, not how the views are nested.
   */
  @NonNull
  public final ImageView photo;

  /**
   * The layout must give this id to a CardView or a subclass of it, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final Guideline photoEndGuideline1;

  @NonNull
  public final Guideline photoLeftGuideline1;

  @NonNull
  public final Guideline photoRightGuideline1;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Guideline scrollviewGuideline1;

  @NonNull
  public final Guideline scrollviewGuideline2;

  @NonNull
  public final LinearLayout tradeCromoContainer;

  /**
   * Private, so the only way to get an instance is through bind, after all fifteen lookups have
   * passed.
   */
  private FragmentTrocaTradeableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline buttonGuideline1, @NonNull Guideline buttonGuideline2,
      @NonNull Guideline buttonGuideline3, @NonNull Guideline buttonGuideline4,
      @NonNull ScrollView cromoScrollview, @NonNull TextView empty, @NonNull ImageView photo,
      @NonNull CardView photoContainer, @NonNull Guideline photoEndGuideline1,
      @NonNull Guideline photoLeftGuideline1, @NonNull Guideline photoRightGuideline1,
      @NonNull CircularProgressIndicator progressBar, @NonNull Guideline scrollviewGuideline1,
      @NonNull Guideline scrollviewGuideline2, @NonNull LinearLayout tradeCromoContainer) {
    this.rootView = rootView;
    this.buttonGuideline1 = buttonGuideline1;
    this.buttonGuideline2 = buttonGuideline2;
    this.buttonGuideline3 = buttonGuideline3;
    this.buttonGuideline4 = buttonGuideline4;
    this.cromoScrollview = cromoScrollview;
    this.empty = empty;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.photoEndGuideline1 = photoEndGuideline1;
    this.photoLeftGuideline1 = photoLeftGuideline1;
    this.photoRightGuideline1 = photoRightGuideline1;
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

  @NonNull
  public static FragmentTrocaTradeableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into LayoutParams. The
    // returned tree is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrocaTradeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root, which bind requires. The
    // parent is still passed so the root gets LayoutParams suited to it, and attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.fragment_troca_tradeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrocaTradeableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order. With only photo_left_guideline_1 missing, nine lookups succeed
    // and the break leaves id set to R.id.photo_left_guideline_1.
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

      id = R.id.photo;
      // findViewById is generic, so assigning to ImageView inserts a cast. A view with this id but
      // another type throws ClassCastException rather than the missing-view exception below.
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      CardView photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photo_end_guideline_1;
      Guideline photoEndGuideline1 = rootView.findViewById(id);
      if (photoEndGuideline1 == null) {
        break missingId;
      }

      id = R.id.photo_left_guideline_1;
      Guideline photoLeftGuideline1 = rootView.findViewById(id);
      if (photoLeftGuideline1 == null) {
        break missingId;
      }

      id = R.id.photo_right_guideline_1;
      Guideline photoRightGuideline1 = rootView.findViewById(id);
      if (photoRightGuideline1 == null) {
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

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, after all
      // fifteen children were already found.
      return new FragmentTrocaTradeableBinding((ConstraintLayout) rootView, buttonGuideline1,
          buttonGuideline2, buttonGuideline3, buttonGuideline4, cromoScrollview, empty, photo,
          photoContainer, photoEndGuideline1, photoLeftGuideline1, photoRightGuideline1, progressBar,
          scrollviewGuideline1, scrollviewGuideline2, tradeCromoContainer);
    }
    // Reports the missing view's resource name, for example "pt.aldalor.tabaqueira:id/photo".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break, so id is always the first lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
