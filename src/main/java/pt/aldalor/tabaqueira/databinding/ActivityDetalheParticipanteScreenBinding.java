/*
 * Binds the eleven views of the activity_detalhe_participante_screen layout, plus its topbar
 * include, to typed final fields. The inflate overloads build the layout and pass its root to
 * bind. bind looks up each view in order, wraps the topbar view in a TopbarBinding partway
 * through, and passes everything to the private constructor. The first view that cannot be found
 * ends the lookups with a NullPointerException naming its resource, and no partial binding is
 * returned.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityDetalheParticipanteScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout buttonPhoto;

  @NonNull
  public final CardView cardUserPhoto;

  @NonNull
  public final TextView cromoText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nome;

  @NonNull
  public final Button score;

  @NonNull
  public final TextView task;

  @NonNull
  public final TextView team;

  @NonNull
  public final TopbarBinding topbar;

  @NonNull
  public final ImageButton userIcon;

  @NonNull
  public final ImageView userPhoto;

  /**
   * Parameter order follows the alphabetical order of the view IDs used in bind, with the binding
   * root first; callers never see this order because only bind calls it.
   */
  private ActivityDetalheParticipanteScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout buttonPhoto, @NonNull CardView cardUserPhoto,
      @NonNull TextView cromoText, @NonNull TextView nickname, @NonNull TextView nome,
      @NonNull Button score, @NonNull TextView task, @NonNull TextView team,
      @NonNull TopbarBinding topbar, @NonNull ImageButton userIcon, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.buttonPhoto = buttonPhoto;
    this.cardUserPhoto = cardUserPhoto;
    this.cromoText = cromoText;
    this.nickname = nickname;
    this.nome = nome;
    this.score = score;
    this.task = task;
    this.team = team;
    this.topbar = topbar;
    this.userIcon = userIcon;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalheParticipanteScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalheParticipanteScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and attached manually, so the returned binding always wraps
    // the layout root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_detalhe_participante_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalheParticipanteScreenBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: every null check breaks to the single error path below,
    // and id still holds the ID that failed.
    missingId: {
      id = R.id.button_photo;
      FrameLayout buttonPhoto = rootView.findViewById(id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.card_user_photo;
      CardView cardUserPhoto = rootView.findViewById(id);
      if (cardUserPhoto == null) {
        break missingId;
      }

      id = R.id.cromo_text;
      TextView cromoText = rootView.findViewById(id);
      if (cromoText == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.score;
      Button score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.task;
      TextView task = rootView.findViewById(id);
      if (task == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = rootView.findViewById(id);
      if (team == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // TopbarBinding.bind runs here, before user_icon and user_photo are checked, so if either of
      // those is missing the topbar has already been bound when the exception is thrown.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      id = R.id.user_icon;
      ImageButton userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's top-level element has to be of
      // that type.
      return new ActivityDetalheParticipanteScreenBinding((LinearLayoutCompat) rootView, buttonPhoto,
          cardUserPhoto, cromoText, nickname, nome, score, task, team, binding_topbar, userIcon,
          userPhoto);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
