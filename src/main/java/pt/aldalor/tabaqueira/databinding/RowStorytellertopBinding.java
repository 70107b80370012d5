/*
 * Binds the row_storytellertop layout to eleven typed child views plus its LinearLayoutCompat
 * root. The inflate methods build the tree from the layout and pass the root to bind. Bind looks
 * up each child by id in a fixed order and throws on the first one absent. The resulting object
 * only holds these references for callers to read.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowStorytellertopBinding implements ViewBinding {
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
  public final LinearLayout imgContainer;

  @NonNull
  public final ImageView imgHost;

  @NonNull
  public final TextView mes;

  @NonNull
  public final TextView nameHost;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView presenter;

  @NonNull
  public final ImageView thumbVideo;

  /**
   * Private, so every instance comes from bind, which passes only views it actually found.
   */
  private RowStorytellertopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardUserPhoto, @NonNull TextView descricao, @NonNull TextView duracao,
      @NonNull ImageButton iconPlay, @NonNull LinearLayout imgContainer,
      @NonNull ImageView imgHost, @NonNull TextView mes, @NonNull TextView nameHost,
      @NonNull TextView nome, @NonNull TextView presenter, @NonNull ImageView thumbVideo) {
    this.rootView = rootView;
    this.cardUserPhoto = cardUserPhoto;
    this.descricao = descricao;
    this.duracao = duracao;
    this.iconPlay = iconPlay;
    this.imgContainer = imgContainer;
    this.imgHost = imgHost;
    this.mes = mes;
    this.nameHost = nameHost;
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
  public static RowStorytellertopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the size attributes
    // on the layout's root element take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStorytellertopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return the parent rather than the inflated root.
    // Bind needs the root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.row_storytellertop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStorytellertopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming that view and skips the
    // rest. A layout lacking both descricao and nome therefore reports descricao.
    missingId: {
      id = R.id.card_user_photo;
      // findViewById searches rootView and all its descendants. A view that has this id but is not
      // a CardView fails with ClassCastException rather than the missing-view error.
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

      id = R.id.icon_play;
      ImageButton iconPlay = rootView.findViewById(id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.img_container;
      LinearLayout imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_host;
      ImageView imgHost = rootView.findViewById(id);
      if (imgHost == null) {
        break missingId;
      }

      id = R.id.mes;
      TextView mes = rootView.findViewById(id);
      if (mes == null) {
        break missingId;
      }

      id = R.id.name_host;
      TextView nameHost = rootView.findViewById(id);
      if (nameHost == null) {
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

      // Assumes the layout's root element is a LinearLayoutCompat; any other root class throws
      // ClassCastException here.
      return new RowStorytellertopBinding((LinearLayoutCompat) rootView, cardUserPhoto, descricao,
          duracao, iconPlay, imgContainer, imgHost, mes, nameHost, nome, presenter, thumbVideo);
    }
    // getResourceName turns the integer id into its resource name, so the message says which view
    // is missing instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
