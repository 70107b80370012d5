/*
 * Caches the eight required children of row_podcasttop under a LinearLayoutCompat root: a
 * card_user_photo card, the descricao, duracao, mes, nome and presenter texts, an icon_play button
 * and a thumb_video image. inflate produces the view tree and passes it to bind. bind walks the
 * ids in field order, stops at the first absent view and turns its id into the exception message;
 * otherwise it hands every view to the private constructor. The fields are final, so a binding
 * points at the same views for its whole life.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowPodcasttopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardUserPhoto;

  @NonNull
  public final TextView descricao;

  @NonNull
  public final TextView duracao;

  @NonNull
  public final ImageButton iconPlay;

  @NonNull
  public final TextView mes;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView presenter;

  @NonNull
  public final ImageView thumbVideo;

  private RowPodcasttopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardUserPhoto, @NonNull TextView descricao, @NonNull TextView duracao,
      @NonNull ImageButton iconPlay, @NonNull TextView mes, @NonNull TextView nome,
      @NonNull TextView presenter, @NonNull ImageView thumbVideo) {
    this.rootView = rootView;
    this.cardUserPhoto = cardUserPhoto;
    this.descricao = descricao;
    this.duracao = duracao;
    this.iconPlay = iconPlay;
    this.mes = mes;
    this.nome = nome;
    this.presenter = presenter;
    this.thumbVideo = thumbVideo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPodcasttopBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPodcasttopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens below, so the return value stays the
    // row root. Passing parent still lets the root's layout_ attributes be applied.
    View root = inflater.inflate(R.layout.row_podcasttop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPodcasttopBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the throw can name it.
    int id;
    missingId: {
      id = R.id.card_user_photo;
      CardView cardUserPhoto = rootView.findViewById(id);
      if (cardUserPhoto == null) {
        break missingId;
      }

      id = R.id.descricao;
      TextView descricao = rootView.findViewById(id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.duracao;
      TextView duracao = rootView.findViewById(id);
      if (duracao == null) {
        break missingId;
      }

      // The result is assigned to ImageButton, so a view with this id but of another class fails
      // with ClassCastException instead of the missing-view exception.
      id = R.id.icon_play;
      ImageButton iconPlay = rootView.findViewById(id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.mes;
      TextView mes = rootView.findViewById(id);
      if (mes == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.presenter;
      TextView presenter = rootView.findViewById(id);
      if (presenter == null) {
        break missingId;
      }

      id = R.id.thumb_video;
      ImageView thumbVideo = rootView.findViewById(id);
      if (thumbVideo == null) {
        break missingId;
      }

      // Reached only once all eight lookups have found a view; the root cast requires a
      // LinearLayoutCompat.
      return new RowPodcasttopBinding((LinearLayoutCompat) rootView, cardUserPhoto, descricao,
          duracao, iconPlay, mes, nome, presenter, thumbVideo);
    }
    // For a missing thumb_video, the message ends in :id/thumb_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
