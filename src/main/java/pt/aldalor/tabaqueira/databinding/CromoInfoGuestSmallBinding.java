/*
 * Binds the small guest info section: a ConstraintLayout with a name and job container and the
 * nome and team text views. CromoGuestLayoutSmallBinding calls bind on the view it found as
 * cromo_info, so these ids are searched only inside that subtree. inflate offers the same result
 * from R.layout.cromo_info_guest_small when the section is used on its own. A missing required
 * view ends bind with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class CromoInfoGuestSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nameJobContainer;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView team;

  private CromoInfoGuestSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nameJobContainer, @NonNull TextView nome, @NonNull TextView team) {
    this.rootView = rootView;
    this.nameJobContainer = nameJobContainer;
    this.nome = nome;
    this.team = team;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CromoInfoGuestSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoInfoGuestSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.cromo_info_guest_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoInfoGuestSmallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checked in the order name_job_container, nome, team; when several are absent, only the first
    // one is reported.
    missingId: {
      id = R.id.name_job_container;
      LinearLayout nameJobContainer = rootView.findViewById(R.id.name_job_container);
      if (nameJobContainer == null) {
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

      // Reaching this line means all three lookups returned non-null views, which is what the
      // @NonNull fields promise.
      return new CromoInfoGuestSmallBinding((ConstraintLayout) rootView, nameJobContainer, nome,
          team);
    }
    // The int id is turned into its resource name so the exception text names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
