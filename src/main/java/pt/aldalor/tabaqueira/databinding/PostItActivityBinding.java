/*
 * Binds the post_it_activity layout: a ConstraintLayout root with a Guideline, a
 * FragmentContainerView and an included top bar. bind looks up the three ids in order. The top bar
 * is found as a plain View and handed to TopbarBinding.bind, so its children are reached through
 * the nested topbar field instead of as direct fields here. A missing id among the three ends in a
 * NullPointerException naming it.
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

public final class PostItActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline expandedCaderneta;

  @NonNull
  public final FragmentContainerView fragContainer;

  /**
   * A nested binding rather than a view. Its contents come from TopbarBinding, not from lookups in
   * this class.
   */
  @NonNull
  public final TopbarBinding topbar;

  /**
   * Private, so instances exist only after bind has found all three ids and built the nested
   * binding.
   */
  private PostItActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static PostItActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind needs. The parent, when
    // given, only shapes the root's LayoutParams until the manual addView below.
    View root = inflater.inflate(R.layout.post_it_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in order expanded_caderneta, frag_container, topbar. With both frag_container and
    // topbar missing, the break comes at frag_container and topbar is not checked.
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
      // Typed as View because only the nested binding needs the concrete type. This line checks
      // only that the id exists; anything more TopbarBinding.bind requires is checked there.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Runs before the constructor, so any exception from TopbarBinding.bind leaves this bind
      // call without creating a PostItActivityBinding.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PostItActivityBinding((ConstraintLayout) rootView, expandedCaderneta,
          fragContainer, binding_topbar);
    }
    // id still holds the failing lookup here, and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
