/*
 * Binds the row_colegas layout into one object with typed final fields: a CardView root holding a
 * nome text, a photo, and the CardView around that photo. The inflate overloads create the views
 * and hand the root to bind, which checks the three ids in order and throws, naming the first one
 * that is absent. The private constructor runs only after all three views are found.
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

public final class RowColegasBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  private RowColegasBinding(@NonNull CardView rootView, @NonNull TextView nome,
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
  public static RowColegasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowColegasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the method returns the row root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_colegas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowColegasBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here and reaches the throw, with id still holding the id of the
    // missing view.
    missingId: {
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

      // The root is cast to CardView, so bind accepts only a view of that class as the root.
      return new RowColegasBinding((CardView) rootView, nome, photo, photoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
