/*
 * Gives typed, ready-checked references to the views of the fragment_caderneta_wow layout, so
 * callers use fields instead of repeated findViewById calls. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required id under that root, stops at the
 * first one that is missing and throws, and otherwise hands all views to the private constructor.
 * The resulting object holds no other state and does not change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentCadernetaWowBinding implements ViewBinding {
  /**
   * Returned by getRoot and exposed only there; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cadernetaWowContainer;

  @NonNull
  public final LinearLayout cromoContainer;

  @NonNull
  public final TextView empty;

  /**
   * The four guidelines are checked in bind like any other view, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineWowLogo1;

  @NonNull
  public final Guideline guidelineWowLogo2;

  @NonNull
  public final Guideline guidelineWowLogo3;

  @NonNull
  public final Guideline guidelineWowLogo4;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Declared as a plain View, so the layout may use any view class for touch_tab; only its id has
   * to be present.
   */
  @NonNull
  public final View touchTab;

  private FragmentCadernetaWowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cadernetaWowContainer, @NonNull LinearLayout cromoContainer,
      @NonNull TextView empty, @NonNull Guideline guidelineWowLogo1,
      @NonNull Guideline guidelineWowLogo2, @NonNull Guideline guidelineWowLogo3,
      @NonNull Guideline guidelineWowLogo4, @NonNull ImageView imageView3,
      @NonNull LinearProgressIndicator progressBar, @NonNull ScrollView scrollview,
      @NonNull View touchTab) {
    // Only stores the references; all checking happens in bind, which is the only caller of this
    // private constructor.
    this.rootView = rootView;
    this.cadernetaWowContainer = cadernetaWowContainer;
    this.cromoContainer = cromoContainer;
    this.empty = empty;
    this.guidelineWowLogo1 = guidelineWowLogo1;
    this.guidelineWowLogo2 = guidelineWowLogo2;
    this.guidelineWowLogo3 = guidelineWowLogo3;
    this.guidelineWowLogo4 = guidelineWowLogo4;
    this.imageView3 = imageView3;
    this.progressBar = progressBar;
    this.scrollview = scrollview;
    this.touchTab = touchTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCadernetaWowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root from its layout_
    // attributes; whoever adds the root to a container later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaWowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and the parent only supplies layout params. Attaching is done separately by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_caderneta_wow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCadernetaWowBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on break, so after the block it holds the id that
    // was not found.
    int id;
    // Any break skips the return and drops to the throw below; ids are checked in this order, so
    // only the first missing one is reported.
    missingId: {
      id = R.id.caderneta_wow_container;
      MaterialCardView cadernetaWowContainer = rootView.findViewById(id);
      if (cadernetaWowContainer == null) {
        break missingId;
      }

      id = R.id.cromo_container;
      LinearLayout cromoContainer = rootView.findViewById(id);
      if (cromoContainer == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.guideline_wow_logo_1;
      Guideline guidelineWowLogo1 = rootView.findViewById(id);
      if (guidelineWowLogo1 == null) {
        break missingId;
      }

      id = R.id.guideline_wow_logo_2;
      Guideline guidelineWowLogo2 = rootView.findViewById(id);
      if (guidelineWowLogo2 == null) {
        break missingId;
      }

      id = R.id.guideline_wow_logo_3;
      Guideline guidelineWowLogo3 = rootView.findViewById(id);
      if (guidelineWowLogo3 == null) {
        break missingId;
      }

      id = R.id.guideline_wow_logo_4;
      Guideline guidelineWowLogo4 = rootView.findViewById(id);
      if (guidelineWowLogo4 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.touch_tab;
      View touchTab = rootView.findViewById(id);
      if (touchTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given the root of another layout.
      return new FragmentCadernetaWowBinding((ConstraintLayout) rootView, cadernetaWowContainer,
          cromoContainer, empty, guidelineWowLogo1, guidelineWowLogo2, guidelineWowLogo3,
          guidelineWowLogo4, imageView3, progressBar, scrollview, touchTab);
    }
    // getResourceName turns the int into a readable name. If the card is found but cromo_container
    // is not, id still holds R.id.cromo_container and the message ends in a name of the form
    // package:id/cromo_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
