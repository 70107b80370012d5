/*
 * Binds the activity_troca layout: a ConstraintLayout root holding a guideline, a fragment
 * container and an included top bar. inflate builds the view tree and then calls bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one that is
 * missing. The top bar is exposed as a nested TopbarBinding, while the other two are stored as
 * views.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityTrocaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline, which only serves as an anchor for constraints and draws nothing
   * itself.
   */
  @NonNull
  public final Guideline expandedCaderneta;

  /**
   * A FragmentContainerView; fragments are hosted inside this view rather than inside the root.
   */
  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityTrocaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline expandedCaderneta, @NonNull FragmentContainerView fragContainer,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.expandedCaderneta = expandedCaderneta;
    this.fragContainer = fragContainer;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrocaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrocaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the layout root. A parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_troca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrocaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check breaks here with id set to the failed id, so the order below decides which
    // view is reported when several are missing.
    missingId: {
      id = R.id.expanded_caderneta;
      Guideline expandedCaderneta = rootView.findViewById(id);
      if (expandedCaderneta == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FragmentContainerView fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Looked up as a plain View and then wrapped in its own binding, not stored directly.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // Created only when all lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityTrocaBinding((ConstraintLayout) rootView, expandedCaderneta, fragContainer,
          binding_topbar);
    }
    // getResourceName turns the numeric id into a readable name, for example
    // "pt.aldalor.tabaqueira:id/frag_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
