/*
 * Binds the views of the activity_cadernetas layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind finds the guideline, the fragment container and the topbar include, wraps the
 * topbar in its own TopbarBinding and builds the holder. If any of those views is missing, it
 * throws a NullPointerException that names the missing ID.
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

public final class ActivityCadernetasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline expandedCaderneta;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final TopbarBinding topbar;

  /**
   * The constructor is private, so only bind creates instances, and each field comes from a lookup
   * that succeeded.
   */
  private ActivityCadernetasBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCadernetasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadernetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand, which applies the parent's
    // layout params and still returns the layout root rather than the parent; passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cadernetas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadernetasBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out of the block reports the first view,
    // in this order, that was not found.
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
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast assumes the layout root is a ConstraintLayout, and throws ClassCastException
      // otherwise.
      return new ActivityCadernetasBinding((ConstraintLayout) rootView, expandedCaderneta,
          fragContainer, binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
