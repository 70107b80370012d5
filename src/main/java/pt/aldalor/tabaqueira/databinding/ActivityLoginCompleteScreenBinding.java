/*
 * Collects typed references to the fourteen required views of activity_login_complete_screen in
 * one object, including an editable nickname field, a circular progress indicator and the user
 * photo. inflate creates the layout and passes its root to bind. bind finds each view by id in a
 * fixed order and calls the private constructor only after that, so a returned binding never holds
 * a null field. If any view is absent, bind throws instead of returning.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

/**
 * There is no public constructor, so bind is the only way to get an instance and its checks cover
 * every field.
 */
public final class ActivityLoginCompleteScreenBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat to match the cast in bind, so getRoot can return this narrower
   * type instead of View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout buttonPhoto;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CardView cardUserPhoto;

  @NonNull
  public final TextView cromoText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final TextView nome;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final Button score;

  @NonNull
  public final TextView task;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView topText;

  @NonNull
  public final ImageButton userIcon;

  @NonNull
  public final ImageView userPhoto;

  private ActivityLoginCompleteScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout buttonPhoto, @NonNull Button buttonSave, @NonNull CardView cardUserPhoto,
      @NonNull TextView cromoText, @NonNull TextView nickname, @NonNull EditText nicknameEdit,
      @NonNull TextView nome, @NonNull CircularProgressIndicator progressCircular,
      @NonNull Button score, @NonNull TextView task, @NonNull TextView team,
      @NonNull TextView topText, @NonNull ImageButton userIcon, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.buttonPhoto = buttonPhoto;
    this.buttonSave = buttonSave;
    this.cardUserPhoto = cardUserPhoto;
    this.cromoText = cromoText;
    this.nickname = nickname;
    this.nicknameEdit = nicknameEdit;
    this.nome = nome;
    this.progressCircular = progressCircular;
    this.score = score;
    this.task = task;
    this.team = team;
    this.topText = topText;
    this.userIcon = userIcon;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCompleteScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCompleteScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The manual addView below keeps attaching and
    // binding as separate steps, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_complete_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCompleteScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup, so after a break it still holds the failing id. With
    // nickname_edit missing, the first five views are found and then discarded, and the exception
    // names nickname_edit.
    missingId: {
      id = R.id.button_photo;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type. A widget of another class under this id therefore fails with ClassCastException
      // rather than taking the missing-view path.
      FrameLayout buttonPhoto = rootView.findViewById(id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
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

      id = R.id.nickname_edit;
      EditText nicknameEdit = rootView.findViewById(id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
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

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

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

      // The cast relies on the layout's root being a LinearLayoutCompat, which matches the return
      // type of getRoot.
      return new ActivityLoginCompleteScreenBinding((LinearLayoutCompat) rootView, buttonPhoto,
          buttonSave, cardUserPhoto, cromoText, nickname, nicknameEdit, nome, progressCircular,
          score, task, team, topText, userIcon, userPhoto);
    }
    // getResourceName gives the full package:type/entry form, for example
    // pt.aldalor.tabaqueira:id/user_photo.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the full resource name
    // built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
