/*
 * Holds references to the nine required children of the row_premio layout under a LinearLayout
 * root: the arrow_left and arrow_right buttons, a FrameLayout button_photo, a card_user_photo
 * card, a user_photo image, and the title, subtitle, title_premio and descricao_premio texts. A
 * caller obtains an instance only from inflate or bind. inflate creates the views and delegates to
 * bind, which checks each id in order and either throws for the first one missing or builds the
 * binding with all nine. Nothing here attaches listeners or sets content; the views are only
 * exposed.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowPremioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton arrowLeft;

  @NonNull
  public final ImageButton arrowRight;

  @NonNull
  public final FrameLayout buttonPhoto;

  @NonNull
  public final CardView cardUserPhoto;

  @NonNull
  public final TextView descricaoPremio;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePremio;

  @NonNull
  public final ImageView userPhoto;

  private RowPremioBinding(@NonNull LinearLayout rootView, @NonNull ImageButton arrowLeft,
      @NonNull ImageButton arrowRight, @NonNull FrameLayout buttonPhoto,
      @NonNull CardView cardUserPhoto, @NonNull TextView descricaoPremio,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView titlePremio,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.buttonPhoto = buttonPhoto;
    this.cardUserPhoto = cardUserPhoto;
    this.descricaoPremio = descricaoPremio;
    this.subtitle = subtitle;
    this.title = title;
    this.titlePremio = titlePremio;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPremioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not convert the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPremioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the row root itself.
    View root = inflater.inflate(R.layout.row_premio, parent, false);
    // Passing true together with a null parent fails at addView, so callers that want the row
    // attached must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPremioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block; the id variable then still holds
    // that lookup's id for the message.
    missingId: {
      id = R.id.arrow_left;
      // findViewById infers ImageButton from the assignment, so a view with this id but of another
      // class throws ClassCastException rather than reaching the break.
      ImageButton arrowLeft = rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageButton arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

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

      id = R.id.descricao_premio;
      TextView descricaoPremio = rootView.findViewById(id);
      if (descricaoPremio == null) {
        break missingId;
      }

      // subtitle and title are checked between descricao_premio and title_premio, so with both
      // title and title_premio missing, the error names title.
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_premio;
      TextView titlePremio = rootView.findViewById(id);
      if (titlePremio == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      // The LinearLayout cast means bind must be given the row root, not one of its children.
      return new RowPremioBinding((LinearLayout) rootView, arrowLeft, arrowRight, buttonPhoto,
          cardUserPhoto, descricaoPremio, subtitle, title, titlePremio, userPhoto);
    }
    // For example, when user_photo is absent the message ends in :id/user_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
