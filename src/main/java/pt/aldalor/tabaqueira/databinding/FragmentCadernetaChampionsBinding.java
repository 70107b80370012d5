/*
 * Inflates the layout R.layout.fragment_caderneta_champions and wraps its id'd views in an
 * immutable set of typed, non-null fields. It follows the same path as the captains binding,
 * inflate then bind then the private constructor, but binds no ImageView. bind looks views up in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding always has every field filled.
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

/**
 * Instances come only from bind, which both inflate methods call last.
 */
public final class FragmentCadernetaChampionsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after casting it to ConstraintLayout. A root of any other type
   * fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cadernetaChampionsContainer;

  @NonNull
  public final LinearLayout cromoContainer;

  @NonNull
  public final TextView empty;

  /**
   * The five guidelines are each required. Removing one from the layout makes bind fail even
   * though nothing visible refers to it through this class.
   */
  @NonNull
  public final Guideline guidelineChampionsLogo1;

  @NonNull
  public final Guideline guidelineChampionsLogo2;

  @NonNull
  public final Guideline guidelineChampionsLogo3;

  @NonNull
  public final Guideline guidelineChampionsLogo4;

  @NonNull
  public final Guideline guidelineChampionsLogo5;

  /**
   * Must be the Material LinearProgressIndicator in the layout. A platform ProgressBar with this
   * id would fail the typed assignment in bind.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Typed as plain View, so the layout may use any view class for touch_tab.
   */
  @NonNull
  public final View touchTab;

  /**
   * Private, so all arguments arrive from bind already non-null. Their order must match the
   * argument list there.
   */
  private FragmentCadernetaChampionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cadernetaChampionsContainer, @NonNull LinearLayout cromoContainer,
      @NonNull TextView empty, @NonNull Guideline guidelineChampionsLogo1,
      @NonNull Guideline guidelineChampionsLogo2, @NonNull Guideline guidelineChampionsLogo3,
      @NonNull Guideline guidelineChampionsLogo4, @NonNull Guideline guidelineChampionsLogo5,
      @NonNull LinearProgressIndicator progressBar, @NonNull ScrollView scrollView2,
      @NonNull View touchTab) {
    this.rootView = rootView;
    this.cadernetaChampionsContainer = cadernetaChampionsContainer;
    this.cromoContainer = cromoContainer;
    this.empty = empty;
    this.guidelineChampionsLogo1 = guidelineChampionsLogo1;
    this.guidelineChampionsLogo2 = guidelineChampionsLogo2;
    this.guidelineChampionsLogo3 = guidelineChampionsLogo3;
    this.guidelineChampionsLogo4 = guidelineChampionsLogo4;
    this.guidelineChampionsLogo5 = guidelineChampionsLogo5;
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
  public static FragmentCadernetaChampionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container,
    // and attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaChampionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout root, not the parent, is what
    // bind receives. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_caderneta_champions, parent, false);
    // attachToParent true requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds views anywhere below rootView by id. Storing each id before its lookup is what lets the
   * code after the block report the one that failed.
   */
  @NonNull
  public static FragmentCadernetaChampionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first missing view. For example, if cromo_container is absent, id holds
    // R.id.cromo_container at the break, and empty and the later views are never searched.
    missingId: {
      id = R.id.caderneta_champions_container;
      MaterialCardView cadernetaChampionsContainer = rootView.findViewById(id);
      if (cadernetaChampionsContainer == null) {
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

      id = R.id.guideline_champions_logo_1;
      Guideline guidelineChampionsLogo1 = rootView.findViewById(id);
      if (guidelineChampionsLogo1 == null) {
        break missingId;
      }

      id = R.id.guideline_champions_logo_2;
      Guideline guidelineChampionsLogo2 = rootView.findViewById(id);
      if (guidelineChampionsLogo2 == null) {
        break missingId;
      }

      id = R.id.guideline_champions_logo_3;
      Guideline guidelineChampionsLogo3 = rootView.findViewById(id);
      if (guidelineChampionsLogo3 == null) {
        break missingId;
      }

      id = R.id.guideline_champions_logo_4;
      Guideline guidelineChampionsLogo4 = rootView.findViewById(id);
      if (guidelineChampionsLogo4 == null) {
        break missingId;
      }

      id = R.id.guideline_champions_logo_5;
      Guideline guidelineChampionsLogo5 = rootView.findViewById(id);
      if (guidelineChampionsLogo5 == null) {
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

      // Runs only after all eleven lookups succeed. The cast gives the root field its
      // ConstraintLayout type.
      return new FragmentCadernetaChampionsBinding((ConstraintLayout) rootView,
          cadernetaChampionsContainer, cromoContainer, empty, guidelineChampionsLogo1,
          guidelineChampionsLogo2, guidelineChampionsLogo3, guidelineChampionsLogo4,
          guidelineChampionsLogo5, progressBar, scrollView2, touchTab);
    }
    // Turns the failing numeric id into its resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
