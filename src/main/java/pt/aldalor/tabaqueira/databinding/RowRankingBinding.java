/*
 * Turns a row_ranking view tree into one object whose fields point straight at its children.
 * inflate creates the tree and always finishes in bind, which resolves the ids from nome through
 * top in field order, breaks out on the first null and throws with that id's resource name. As a
 * result, the private constructor only ever receives non-null views. The ids nome, photo and
 * photo_container come from the app-wide R.id class, so they are the same constants other row
 * layouts use.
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

/**
 * Binding for row_ranking: a CardView root with the place, name, photo and its container, three
 * divider views and two score texts, all required.
 */
public final class RowRankingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  /**
   * pipe1 to pipe3 are held as plain View, so a view of any class with these ids passes the
   * lookup.
   */
  @NonNull
  public final View pipe1;

  @NonNull
  public final View pipe2;

  @NonNull
  public final View pipe3;

  @NonNull
  public final TextView scoreMonth;

  @NonNull
  public final TextView scoreTotal;

  @NonNull
  public final TextView top;

  private RowRankingBinding(@NonNull CardView rootView, @NonNull TextView nome,
      @NonNull ImageView photo, @NonNull CardView photoContainer, @NonNull View pipe1,
      @NonNull View pipe2, @NonNull View pipe3, @NonNull TextView scoreMonth,
      @NonNull TextView scoreTotal, @NonNull TextView top) {
    this.rootView = rootView;
    this.nome = nome;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.pipe1 = pipe1;
    this.pipe2 = pipe2;
    this.pipe3 = pipe3;
    this.scoreMonth = scoreMonth;
    this.scoreTotal = scoreTotal;
    this.top = top;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and is applied by hand, so the value passed to bind is the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.row_ranking, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRankingBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; after a break, it is the first id that was not
    // found.
    int id;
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

      // The three pipes are checked one after another, so if only pipe2 is missing, the message
      // names pipe2 even though pipe1 was found.
      id = R.id.pipe1;
      View pipe1 = rootView.findViewById(id);
      if (pipe1 == null) {
        break missingId;
      }

      id = R.id.pipe2;
      View pipe2 = rootView.findViewById(id);
      if (pipe2 == null) {
        break missingId;
      }

      id = R.id.pipe3;
      View pipe3 = rootView.findViewById(id);
      if (pipe3 == null) {
        break missingId;
      }

      id = R.id.score_month;
      TextView scoreMonth = rootView.findViewById(id);
      if (scoreMonth == null) {
        break missingId;
      }

      id = R.id.score_total;
      TextView scoreTotal = rootView.findViewById(id);
      if (scoreTotal == null) {
        break missingId;
      }

      // top is checked last, so with both top and score_month missing, the error names
      // score_month.
      id = R.id.top;
      TextView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if bind is given a root of another class.
      return new RowRankingBinding((CardView) rootView, nome, photo, photoContainer, pipe1, pipe2,
          pipe3, scoreMonth, scoreTotal, top);
    }
    // For a missing score_total, the message ends in :id/score_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
