/*
 * Holds typed references to the twenty-four views that the activity_perfil_screen layout must
 * contain, so callers can use them without repeated lookups. Callers get an instance through
 * inflate, which builds the layout and then hands the result to bind, or by calling bind on a view
 * tree that is already inflated. bind resolves each id in a fixed order and creates the object
 * only after all of them are found, so no public field is ever null. The root must be a
 * LinearLayoutCompat, and the included top bar is exposed as a nested TopbarBinding instead of a
 * plain View.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

/**
 * Instances cannot change after creation: every field is final and is assigned once in the private
 * constructor, so each reference points to the same view object for the life of the binding.
 */
public final class ActivityPerfilScreenBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayoutCompat, so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btEditar;

  @NonNull
  public final Button btLogout;

  @NonNull
  public final Button buttonParticipantes;

  /**
   * Typed as a FrameLayout rather than a Button, so only FrameLayout members are available on it
   * without a cast.
   */
  @NonNull
  public final FrameLayout buttonPhoto;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button carregarFoto;

  @NonNull
  public final TextView cromoText;

  /**
   * These three containers are LinearLayoutCompat instances, so they can be shown or hidden as
   * whole groups through the usual View methods.
   */
  @NonNull
  public final LinearLayoutCompat layoutConfirmPassword;

  @NonNull
  public final LinearLayoutCompat layoutNickname;

  @NonNull
  public final LinearLayoutCompat layoutPassword;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final TextView nome;

  @NonNull
  public final EditText passwordConfirmEdit;

  @NonNull
  public final EditText passwordEdit;

  /**
   * A Material CircularProgressIndicator, not the platform ProgressBar, so use the Material
   * library's API to control it.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final Button score;

  @NonNull
  public final ImageView showHidePassword;

  @NonNull
  public final ImageView showHidePasswordConfirm;

  @NonNull
  public final TextView task;

  @NonNull
  public final TextView team;

  /**
   * A nested binding, not a View: reach the top bar's children through this object instead of
   * calling findViewById on this layout's root.
   */
  @NonNull
  public final TopbarBinding topbar;

  @NonNull
  public final ImageButton userIcon;

  @NonNull
  public final ImageView userPhoto;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed the null
   * checks done there.
   */
  private ActivityPerfilScreenBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btEditar,
      @NonNull Button btLogout, @NonNull Button buttonParticipantes, @NonNull FrameLayout buttonPhoto,
      @NonNull Button buttonSave, @NonNull Button carregarFoto, @NonNull TextView cromoText,
      @NonNull LinearLayoutCompat layoutConfirmPassword, @NonNull LinearLayoutCompat layoutNickname,
      @NonNull LinearLayoutCompat layoutPassword, @NonNull TextView nickname,
      @NonNull EditText nicknameEdit, @NonNull TextView nome, @NonNull EditText passwordConfirmEdit,
      @NonNull EditText passwordEdit, @NonNull CircularProgressIndicator progressCircular,
      @NonNull Button score, @NonNull ImageView showHidePassword,
      @NonNull ImageView showHidePasswordConfirm, @NonNull TextView task, @NonNull TextView team,
      @NonNull TopbarBinding topbar, @NonNull ImageButton userIcon, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.btEditar = btEditar;
    this.btLogout = btLogout;
    this.buttonParticipantes = buttonParticipantes;
    this.buttonPhoto = buttonPhoto;
    this.buttonSave = buttonSave;
    this.carregarFoto = carregarFoto;
    this.cromoText = cromoText;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutNickname = layoutNickname;
    this.layoutPassword = layoutPassword;
    this.nickname = nickname;
    this.nicknameEdit = nicknameEdit;
    this.nome = nome;
    this.passwordConfirmEdit = passwordConfirmEdit;
    this.passwordEdit = passwordEdit;
    this.progressCircular = progressCircular;
    this.score = score;
    this.showHidePassword = showHidePassword;
    this.showHidePasswordConfirm = showHidePasswordConfirm;
    this.task = task;
    this.team = team;
    this.topbar = topbar;
    this.userIcon = userIcon;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the exact view passed to bind, not a copy. It is the LinearLayoutCompat root of the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityPerfilScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and its own layout
    // parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfilScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false here. The parent only supplies
    // layout parameters, and attaching is done separately below, so bind always gets the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.activity_perfil_screen, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup and checks run whether the tree was just inflated here or bind is called
    // directly.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_perfil_screen tree: findViewById searches only
   * rootView and its descendants, and the cast at the end needs a LinearLayoutCompat.
   */
  @NonNull
  public static ActivityPerfilScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor and leaves id
    // holding the failed id. Lookups run in the order written, so only the first missing view is
    // reported: if both nickname and team are absent, the message names nickname.
    missingId: {
      id = R.id.bt_editar;
      Button btEditar = rootView.findViewById(id);
      if (btEditar == null) {
        break missingId;
      }

      id = R.id.bt_logout;
      Button btLogout = rootView.findViewById(id);
      if (btLogout == null) {
        break missingId;
      }

      id = R.id.button_participantes;
      Button buttonParticipantes = rootView.findViewById(id);
      if (buttonParticipantes == null) {
        break missingId;
      }

      id = R.id.button_photo;
      FrameLayout buttonPhoto = rootView.findViewById(id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.carregar_foto;
      Button carregarFoto = rootView.findViewById(id);
      if (carregarFoto == null) {
        break missingId;
      }

      id = R.id.cromo_text;
      TextView cromoText = rootView.findViewById(id);
      if (cromoText == null) {
        break missingId;
      }

      id = R.id.layout_confirm_password;
      LinearLayoutCompat layoutConfirmPassword = rootView.findViewById(id);
      if (layoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      LinearLayoutCompat layoutNickname = rootView.findViewById(id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayoutCompat layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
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

      id = R.id.password_confirm_edit;
      EditText passwordConfirmEdit = rootView.findViewById(id);
      if (passwordConfirmEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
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

      id = R.id.show_hide_password;
      ImageView showHidePassword = rootView.findViewById(id);
      if (showHidePassword == null) {
        break missingId;
      }

      id = R.id.show_hide_password_confirm;
      ImageView showHidePasswordConfirm = rootView.findViewById(id);
      if (showHidePasswordConfirm == null) {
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
      // Found as a plain View, because the included top bar is wrapped in its own binding type
      // instead of being stored directly.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar is wrapped as soon as it is found, before the user_icon and user_photo lookups
      // run.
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

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when
      // every id was found.
      return new ActivityPerfilScreenBinding((LinearLayoutCompat) rootView, btEditar, btLogout,
          buttonParticipantes, buttonPhoto, buttonSave, carregarFoto, cromoText,
          layoutConfirmPassword, layoutNickname, layoutPassword, nickname, nicknameEdit, nome,
          passwordConfirmEdit, passwordEdit, progressCircular, score, showHidePassword,
          showHidePasswordConfirm, task, team, binding_topbar, userIcon, userPhoto);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, for
    // example "pt.aldalor.tabaqueira:id/bt_editar" when bt_editar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is an error, not a null result: the NullPointerException stops the caller
    // instead of letting it handle a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
