/*
 * Gives typed references to the views of the fragment_login layout: two EditText fields, the
 * button_entrar button, an error TextView, two images and a circular progress indicator. The
 * inflate overloads build the tree and call bind. bind looks up each id in a fixed order, throws
 * NullPointerException naming the first one missing, and otherwise passes the views to the private
 * constructor. The root has to be a LinearLayoutCompat, or the cast in bind fails.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a TextView even though its id starts with bt; the binding finds it only by id and
   * type.
   */
  @NonNull
  public final TextView btRecoverPassword;

  /**
   * An AppCompatButton, so the layout element for button_entrar has to be that class or a subclass
   * for the field type to hold.
   */
  @NonNull
  public final AppCompatButton buttonEntrar;

  @NonNull
  public final EditText editTextTextEmailAddress;

  /**
   * Only found here; its text and visibility are not touched by the binding.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText password;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * An ImageView bound by id; the binding sets no click behaviour on it or on the password field.
   */
  @NonNull
  public final ImageView showHidePassword;

  private FragmentLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btRecoverPassword, @NonNull AppCompatButton buttonEntrar,
      @NonNull EditText editTextTextEmailAddress, @NonNull TextView error,
      @NonNull ImageView imageView, @NonNull EditText password,
      @NonNull CircularProgressIndicator progressCircular, @NonNull ImageView showHidePassword) {
    this.rootView = rootView;
    this.btRecoverPassword = btRecoverPassword;
    this.buttonEntrar = buttonEntrar;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.error = error;
    this.imageView = imageView;
    this.password = password;
    this.progressCircular = progressCircular;
    this.showHidePassword = showHidePassword;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves the block it names the view
    // that was not found.
    missingId: {
      id = R.id.bt_recover_password;
      TextView btRecoverPassword = rootView.findViewById(id);
      if (btRecoverPassword == null) {
        break missingId;
      }

      id = R.id.button_entrar;
      AppCompatButton buttonEntrar = rootView.findViewById(id);
      if (buttonEntrar == null) {
        break missingId;
      }

      id = R.id.editTextTextEmailAddress;
      EditText editTextTextEmailAddress = rootView.findViewById(id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.show_hide_password;
      ImageView showHidePassword = rootView.findViewById(id);
      if (showHidePassword == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the root cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentLoginBinding((LinearLayoutCompat) rootView, btRecoverPassword,
          buttonEntrar, editTextTextEmailAddress, error, imageView, password, progressCircular,
          showHidePassword);
    }
    // Example: if bt_recover_password and button_entrar are found but editTextTextEmailAddress is
    // not, the message names editTextTextEmailAddress, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
