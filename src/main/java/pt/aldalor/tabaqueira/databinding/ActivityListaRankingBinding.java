/*
 * Binds the activity_lista_ranking layout to fourteen public final fields. These cover a prize
 * button, a list, nested empty and topbar bindings, a label card, name, score and rank text views,
 * a photo, three plain views named pipe1 to pipe3, and a progress indicator. inflate creates the
 * RelativeLayout-rooted tree and calls bind. bind fetches every child by id in a fixed order and
 * wraps empty and topbar in their own bindings. It calls the constructor only once all fourteen
 * lookups have succeeded, so no field is ever null.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class ActivityListaRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMonthPrize;

  @NonNull
  public final RecyclerView cardList;

  /**
   * A nested binding around the view with id empty, kept instead of the view.
   */
  @NonNull
  public final LayoutNoContentAvailableBinding empty;

  @NonNull
  public final CardView label;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ImageView photo;

  /**
   * Typed as plain View, so the lookup accepts any view class under id pipe1. The same holds for
   * pipe2 and pipe3.
   */
  @NonNull
  public final View pipe1;

  @NonNull
  public final View pipe2;

  @NonNull
  public final View pipe3;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView scoreMonth;

  @NonNull
  public final TextView scoreTotal;

  @NonNull
  public final TextView top;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityListaRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMonthPrize, @NonNull RecyclerView cardList,
      @NonNull LayoutNoContentAvailableBinding empty, @NonNull CardView label,
      @NonNull TextView nome, @NonNull ImageView photo, @NonNull View pipe1, @NonNull View pipe2,
      @NonNull View pipe3, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView scoreMonth, @NonNull TextView scoreTotal, @NonNull TextView top,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.btMonthPrize = btMonthPrize;
    this.cardList = cardList;
    this.empty = empty;
    this.label = label;
    this.nome = nome;
    this.photo = photo;
    this.pipe1 = pipe1;
    this.pipe2 = pipe2;
    this.pipe3 = pipe3;
    this.progressCircular = progressCircular;
    this.scoreMonth = scoreMonth;
    this.scoreTotal = scoreTotal;
    this.top = top;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a container and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the optional attach is done by hand afterwards. parent,
    // when given, still determines the root's LayoutParams type.
    View root = inflater.inflate(R.layout.activity_lista_ranking, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow the order of the fields, and each one either continues or breaks to the throw
    // below. The order decides which id is reported: if nome and top are both absent, nome is
    // checked first and named.
    missingId: {
      id = R.id.bt_month_prize;
      Button btMonthPrize = rootView.findViewById(id);
      if (btMonthPrize == null) {
        break missingId;
      }

      id = R.id.card_list;
      RecyclerView cardList = rootView.findViewById(id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // Binding empty here happens before label and the later lookups. It therefore runs even when
      // one of those later views is missing.
      LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

      id = R.id.label;
      CardView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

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

      // pipe1, pipe2 and pipe3 are fetched without a narrower type. Only their presence is
      // checked, not their class.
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

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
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

      id = R.id.top;
      TextView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The argument order here must match the private constructor's parameter list, because many
      // parameters share the types TextView or View. Swapped arguments of the same type would
      // still compile and bind the wrong views. The cast requires a RelativeLayout root.
      return new ActivityListaRankingBinding((RelativeLayout) rootView, btMonthPrize, cardList,
          binding_empty, label, nome, photo, pipe1, pipe2, pipe3, progressCircular, scoreMonth,
          scoreTotal, top, binding_topbar);
    }
    // id still holds the lookup that failed. If only score_total were missing, the message would
    // end with a name of the form package:id/score_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
