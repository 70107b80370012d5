/*
 * Binds the big user info section, which holds nickname in addition to the nome and team fields of
 * the guest variant. CromoUserLayoutBigBinding calls bind on its cromo_info subtree, and inflate
 * builds the section alone from R.layout.cromo_info_user_big. bind looks up the four required
 * children in a fixed order and returns them together. If any is absent, it throws a
 * NullPointerException naming the first missing id, so no field of a returned binding is null.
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

public final class CromoInfoUserBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nameJobContainer;

  /**
   * Required like the other children: a cromo_info layout without a nickname view makes bind
   * throw, even though the guest info bindings do without one.
   */
  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView team;

  private CromoInfoUserBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nameJobContainer, @NonNull TextView nickname, @NonNull TextView nome,
      @NonNull TextView team) {
    this.rootView = rootView;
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
  public static CromoInfoUserBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoInfoUserBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the root gets the parent's
    // layout params either way, but joins the parent only on request.
    View root = inflater.inflate(R.layout.cromo_info_user_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoInfoUserBigBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order is name_job_container, nickname, nome, team; for example, if both nickname and
    // team are absent, the message names nickname.
    missingId: {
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

      // The root cast is unchecked; a root of another type throws ClassCastException instead of
      // the missing-view error.
      return new CromoInfoUserBigBinding((ConstraintLayout) rootView, nameJobContainer, nickname,
          nome, team);
    }
    // Converts the int id from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
