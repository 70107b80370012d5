/*
 * Binds the registration form under a LinearLayoutCompat root: three EditTexts, an error text,
 * three image views, a switch, a link text, a button and a progress indicator. Both inflate
 * overloads hand the new tree to bind. bind resolves eleven IDs in field order and builds the
 * object only when every one is found. The first missing ID aborts binding with a
 * NullPointerException whose message carries that ID's resource name.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentRegistoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatButton, so the layout element must be that class or a subclass for the cast
   * at lookup to succeed.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordCheck;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final ImageView showHidePassword;

  @NonNull
  public final ImageView showHidePasswordCheck;

  /**
   * Typed as SwitchCompat; a view of an unrelated switch class under this ID would fail the cast
   * in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat termsConditions;

  @NonNull
  public final TextView termsLink;

  /**
   * Private; bind is the only caller and passes each view after its null check, which keeps every
   * public field non-null.
   */
  private FragmentRegistoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton button, @NonNull EditText editTextTextEmailAddress,
      @NonNull TextView error, @NonNull ImageView imageView, @NonNull EditText password,
      @NonNull EditText passwordCheck, @NonNull CircularProgressIndicator progressCircular,
      @NonNull ImageView showHidePassword, @NonNull ImageView showHidePasswordCheck,
      @NonNull SwitchCompat termsConditions, @NonNull TextView termsLink) {
    this.rootView = rootView;
    this.button = button;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.error = error;
    this.imageView = imageView;
    this.password = password;
    this.passwordCheck = passwordCheck;
    this.progressCircular = progressCircular;
    this.showHidePassword = showHidePassword;
    this.showHidePasswordCheck = showHidePasswordCheck;
    this.termsConditions = termsConditions;
    this.termsLink = termsLink;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size layout params for it without attaching.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // Every break sets id before leaving, so the code after this block always reads an assigned
    // ID.
    missingId: {
      AppCompatButton button = rootView.findViewById(R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      EditText editTextTextEmailAddress = rootView.findViewById(R.id.editTextTextEmailAddress);
      if (editTextTextEmailAddress == null) {
        id = R.id.editTextTextEmailAddress;
        break missingId;
      }

      TextView error = rootView.findViewById(R.id.error);
      if (error == null) {
        id = R.id.error;
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      EditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        id = R.id.password;
        break missingId;
      }

      EditText passwordCheck = rootView.findViewById(R.id.passwordCheck);
      if (passwordCheck == null) {
        id = R.id.passwordCheck;
        break missingId;
      }

      CircularProgressIndicator progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        id = R.id.progress_circular;
        break missingId;
      }

      // The two toggle images use IDs that differ in case and suffix, show_hide_password and
      // show_hide_PasswordCheck. Each field is tied to its own exact ID, so renaming one in the
      // layout breaks only that lookup.
      ImageView showHidePassword = rootView.findViewById(R.id.show_hide_password);
      if (showHidePassword == null) {
        id = R.id.show_hide_password;
        break missingId;
      }

      ImageView showHidePasswordCheck = rootView.findViewById(R.id.show_hide_PasswordCheck);
      if (showHidePasswordCheck == null) {
        id = R.id.show_hide_PasswordCheck;
        break missingId;
      }

      SwitchCompat termsConditions = rootView.findViewById(R.id.terms_conditions);
      if (termsConditions == null) {
        id = R.id.terms_conditions;
        break missingId;
      }

      TextView termsLink = rootView.findViewById(R.id.terms_link);
      if (termsLink == null) {
        id = R.id.terms_link;
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, which fails with ClassCastException if the
      // layout's top element is another type, even after every lookup has succeeded.
      return new FragmentRegistoBinding((LinearLayoutCompat) rootView, button,
          editTextTextEmailAddress, error, imageView, password, passwordCheck, progressCircular,
          showHidePassword, showHidePasswordCheck, termsConditions, termsLink);
    }
    // Message reads like "Missing required view with ID: pt.aldalor.tabaqueira:id/terms_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
