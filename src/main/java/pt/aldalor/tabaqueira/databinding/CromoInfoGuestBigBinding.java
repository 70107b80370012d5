/*
 * Binds the big guest info section: a ConstraintLayout root holding a name and job container and
 * two text views, nome and team. inflate builds the tree from R.layout.cromo_info_guest_big and
 * hands it to bind. bind can also be called on a view that already exists. Either way, every
 * required id is checked in turn, and the first one that is absent ends the call with an exception
 * naming it.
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

public final class CromoInfoGuestBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nameJobContainer;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView team;

  private CromoInfoGuestBigBinding(@NonNull ConstraintLayout rootView,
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
  public static CromoInfoGuestBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoInfoGuestBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cromo_info_guest_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoInfoGuestBigBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order name_job_container, nome, team, and id is set before each, so a
    // break always carries the id of the view that was not found.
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

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new CromoInfoGuestBigBinding((ConstraintLayout) rootView, nameJobContainer, nome, team);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
