/*
 * Binds the small user info section: a ConstraintLayout holding a Guideline, a name and job
 * container, and the nickname, nome and team text views. CromoUserLayoutSmallBinding calls bind on
 * its cromo_info subtree, and inflate builds the section alone from
 * R.layout.cromo_info_user_small. bind checks all five children in order and throws on the first
 * that is absent, naming its id. As a result, every field of a returned binding is set.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class CromoInfoUserSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is required too: a layout without guideline2 fails bind, even though no text is
   * shown through it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout nameJobContainer;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView team;

  private CromoInfoUserSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull LinearLayout nameJobContainer,
      @NonNull TextView nickname, @NonNull TextView nome, @NonNull TextView team) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.nameJobContainer = nameJobContainer;
    this.nickname = nickname;
    this.nome = nome;
    this.team = team;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CromoInfoUserSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoInfoUserSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; it is added only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cromo_info_user_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoInfoUserSmallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // guideline2 is checked first, then name_job_container, nickname, nome and team; id tracks the
    // current lookup, so the exception names the earliest absent view.
    missingId: {
      id = R.id.guideline2;
      // findViewById searches this view and its descendants, so this one call finds guideline2 at
      // any depth under the section root.
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.name_job_container;
      LinearLayout nameJobContainer = rootView.findViewById(R.id.name_job_container);
      if (nameJobContainer == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = rootView.findViewById(R.id.nome);
      if (nome == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = rootView.findViewById(R.id.team);
      if (team == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; the root cast is unchecked, so a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new CromoInfoUserSmallBinding((ConstraintLayout) rootView, guideline2, nameJobContainer,
          nickname, nome, team);
    }
    // The failed id is resolved to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
