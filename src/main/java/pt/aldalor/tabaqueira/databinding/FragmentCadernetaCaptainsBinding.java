/*
 * Inflates the layout R.layout.fragment_caderneta_captains and collects typed, non-null references
 * to its twelve id'd views in one immutable object. inflate creates the tree, optionally adds it
 * to a parent, and passes it to bind. bind finds each view in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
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

/**
 * Only bind creates instances; both inflate methods end by calling it.
 */
public final class FragmentCadernetaCaptainsBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the view bind receives. A layout whose top element is not a
   * ConstraintLayout fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cadernetaCaptainsContainer;

  @NonNull
  public final LinearLayout cromoContainer;

  /**
   * Bound as a TextView, so the element with id empty must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final Guideline guidelineCaptainsLogo1;

  @NonNull
  public final Guideline guidelineCaptainsLogo2;

  @NonNull
  public final Guideline guidelineCaptainsLogo3;

  @NonNull
  public final Guideline guidelineCaptainsLogo4;

  @NonNull
  public final Guideline guidelineCaptainsLogo5;

  @NonNull
  public final ImageView imageView2;

  /**
   * Typed as the Material LinearProgressIndicator rather than the platform ProgressBar, so the
   * layout must use that component for this id.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View touchTab;

  /**
   * Private and fed only by bind, after every argument has been checked for null. The argument
   * order in bind must follow this parameter list.
   */
  private FragmentCadernetaCaptainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cadernetaCaptainsContainer, @NonNull LinearLayout cromoContainer,
      @NonNull TextView empty, @NonNull Guideline guidelineCaptainsLogo1,
      @NonNull Guideline guidelineCaptainsLogo2, @NonNull Guideline guidelineCaptainsLogo3,
      @NonNull Guideline guidelineCaptainsLogo4, @NonNull Guideline guidelineCaptainsLogo5,
      @NonNull ImageView imageView2, @NonNull LinearProgressIndicator progressBar,
      @NonNull ScrollView scrollView2, @NonNull View touchTab) {
    this.rootView = rootView;
    this.cadernetaCaptainsContainer = cadernetaCaptainsContainer;
    this.cromoContainer = cromoContainer;
    this.empty = empty;
    this.guidelineCaptainsLogo1 = guidelineCaptainsLogo1;
    this.guidelineCaptainsLogo2 = guidelineCaptainsLogo2;
    this.guidelineCaptainsLogo3 = guidelineCaptainsLogo3;
    this.guidelineCaptainsLogo4 = guidelineCaptainsLogo4;
    this.guidelineCaptainsLogo5 = guidelineCaptainsLogo5;
    this.imageView2 = imageView2;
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
  public static FragmentCadernetaCaptainsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container, and the
    // caller is left to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaCaptainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for it. Attaching is done
    // separately below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_caderneta_captains, parent, false);
    // A true flag with a null parent would fail here, because parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so when a view is null the break leaves id naming exactly
   * that view.
   */
  @NonNull
  public static FragmentCadernetaCaptainsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run from caderneta_captains_container down to touch_tab. If both scrollView2 and
    // touch_tab were absent, only scrollView2 would be reported, because the block exits at the
    // first failure.
    missingId: {
      id = R.id.caderneta_captains_container;
      MaterialCardView cadernetaCaptainsContainer = rootView.findViewById(id);
      if (cadernetaCaptainsContainer == null) {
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

      id = R.id.guideline_captains_logo_1;
      Guideline guidelineCaptainsLogo1 = rootView.findViewById(id);
      if (guidelineCaptainsLogo1 == null) {
        break missingId;
      }

      id = R.id.guideline_captains_logo_2;
      Guideline guidelineCaptainsLogo2 = rootView.findViewById(id);
      if (guidelineCaptainsLogo2 == null) {
        break missingId;
      }

      id = R.id.guideline_captains_logo_3;
      Guideline guidelineCaptainsLogo3 = rootView.findViewById(id);
      if (guidelineCaptainsLogo3 == null) {
        break missingId;
      }

      id = R.id.guideline_captains_logo_4;
      Guideline guidelineCaptainsLogo4 = rootView.findViewById(id);
      if (guidelineCaptainsLogo4 == null) {
        break missingId;
      }

      id = R.id.guideline_captains_logo_5;
      Guideline guidelineCaptainsLogo5 = rootView.findViewById(id);
      if (guidelineCaptainsLogo5 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      // Reached only when all twelve views were found. rootView is cast here to match the field
      // type.
      return new FragmentCadernetaCaptainsBinding((ConstraintLayout) rootView,
          cadernetaCaptainsContainer, cromoContainer, empty, guidelineCaptainsLogo1,
          guidelineCaptainsLogo2, guidelineCaptainsLogo3, guidelineCaptainsLogo4,
          guidelineCaptainsLogo5, imageView2, progressBar, scrollView2, touchTab);
    }
    // Converts the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
