/*
 * Wraps an inflated row_participante view: a CardView root with a nome TextView, a photo ImageView
 * and the CardView container around that photo. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing root to bind. Both paths end in the same chain of id
 * lookups, so the constructor only ever receives non-null views.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowParticipanteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  private RowParticipanteBinding(@NonNull CardView rootView, @NonNull TextView nome,
      @NonNull ImageView photo, @NonNull CardView photoContainer) {
    this.rootView = rootView;
    this.nome = nome;
    this.photo = photo;
    this.photoContainer = photoContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowParticipanteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowParticipanteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the row root; the parent, if one is
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.row_participante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowParticipanteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id values are app-wide, so nome and photo resolve to the same ids used in other row
      // layouts; findViewById limits the search to this root's subtree.
      id = R.id.nome;
      TextView nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      CardView photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      return new RowParticipanteBinding((CardView) rootView, nome, photo, photoContainer);
    }
    // Reached only through a break. At that point id holds the one id that was not found, for
    // example R.id.photo if the nome text exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
