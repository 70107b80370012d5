/*
 * Holds typed references to the views of the fragment_caderneta_ninjas layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads end in bind. It finds each
 * required view by id under the given root, wraps the views together with the root
 * ConstraintLayout in a new instance, and throws if any view is absent. The references are final
 * and set once in the constructor, so a binding stays tied to the one view tree it was built from.
 * A different tree needs a fresh inflate or bind.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCadernetaNinjasBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cadernetaNinjasContainer;

  @NonNull
  public final LinearLayout cromoContainer;

  @NonNull
  public final TextView empty;

  /**
   * All five guidelines are required, although they are ConstraintLayout positioning helpers that
   * draw nothing. Removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineNinjasLogo1;

  @NonNull
  public final Guideline guidelineNinjasLogo2;

  @NonNull
  public final Guideline guidelineNinjasLogo3;

  @NonNull
  public final Guideline guidelineNinjasLogo4;

  @NonNull
  public final Guideline guidelineNinjasLogo5;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final View touchTab;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentCadernetaNinjasBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cadernetaNinjasContainer, @NonNull LinearLayout cromoContainer,
      @NonNull TextView empty, @NonNull Guideline guidelineNinjasLogo1,
      @NonNull Guideline guidelineNinjasLogo2, @NonNull Guideline guidelineNinjasLogo3,
      @NonNull Guideline guidelineNinjasLogo4, @NonNull Guideline guidelineNinjasLogo5,
      @NonNull LinearProgressIndicator progressBar, @NonNull ScrollView scrollView2,
      @NonNull View touchTab) {
    this.rootView = rootView;
    this.cadernetaNinjasContainer = cadernetaNinjasContainer;
    this.cromoContainer = cromoContainer;
    this.empty = empty;
    this.guidelineNinjasLogo1 = guidelineNinjasLogo1;
    this.guidelineNinjasLogo2 = guidelineNinjasLogo2;
    this.guidelineNinjasLogo3 = guidelineNinjasLogo3;
    this.guidelineNinjasLogo4 = guidelineNinjasLogo4;
    this.guidelineNinjasLogo5 = guidelineNinjasLogo5;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
    this.touchTab = touchTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCadernetaNinjasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's own layout params from the XML are not applied.
    // Use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaNinjasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params. The
    // returned view is then the layout's own root rather than the parent, which is what bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_caderneta_ninjas, parent, false);
    if (attachToParent) {
      // A parent must be given whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCadernetaNinjasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order, and the first null ends the search. If both empty
      // and progress_bar were missing, only empty would be reported.
      id = R.id.caderneta_ninjas_container;
      MaterialCardView cadernetaNinjasContainer = rootView.findViewById(id);
      if (cadernetaNinjasContainer == null) {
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

      id = R.id.guideline_ninjas_logo_1;
      Guideline guidelineNinjasLogo1 = rootView.findViewById(id);
      if (guidelineNinjasLogo1 == null) {
        break missingId;
      }

      id = R.id.guideline_ninjas_logo_2;
      Guideline guidelineNinjasLogo2 = rootView.findViewById(id);
      if (guidelineNinjasLogo2 == null) {
        break missingId;
      }

      id = R.id.guideline_ninjas_logo_3;
      Guideline guidelineNinjasLogo3 = rootView.findViewById(id);
      if (guidelineNinjasLogo3 == null) {
        break missingId;
      }

      id = R.id.guideline_ninjas_logo_4;
      Guideline guidelineNinjasLogo4 = rootView.findViewById(id);
      if (guidelineNinjasLogo4 == null) {
        break missingId;
      }

      id = R.id.guideline_ninjas_logo_5;
      Guideline guidelineNinjasLogo5 = rootView.findViewById(id);
      if (guidelineNinjasLogo5 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.touch_tab;
      View touchTab = rootView.findViewById(id);
      if (touchTab == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type would throw
      // ClassCastException here instead of the missing-view exception.
      return new FragmentCadernetaNinjasBinding((ConstraintLayout) rootView,
          cadernetaNinjasContainer, cromoContainer, empty, guidelineNinjasLogo1,
          guidelineNinjasLogo2, guidelineNinjasLogo3, guidelineNinjasLogo4, guidelineNinjasLogo5,
          progressBar, scrollView2, touchTab);
    }
    // Reached only by a break, with id holding the lookup that failed. getResourceName turns that
    // id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
