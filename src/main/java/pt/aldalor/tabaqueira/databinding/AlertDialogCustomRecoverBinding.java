/*
 * Binds the alert_dialog_custom_recover layout, which has an email field, a button, a circular
 * progress indicator, a text view and a container under a CardView root. inflate builds the view
 * tree and then calls bind. bind resolves the five ids in a fixed order, and the first one that is
 * missing ends the lookup with a NullPointerException naming it. The text_alert and texto ids
 * share names with those in AlertDialogCustomBinding, but each bind searches only its own root.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class AlertDialogCustomRecoverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An AppCompatButton, so the AppCompat version of the button is what callers get here.
   */
  @NonNull
  public final AppCompatButton buttonRecoverPass;

  /**
   * An EditText, so the text typed into it can be read back through this field.
   */
  @NonNull
  public final EditText emailRecover;

  /**
   * A Material CircularProgressIndicator, controlled through the Material library's API.
   */
  @NonNull
  public final CircularProgressIndicator progressCircularEmailRecover;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final RelativeLayout texto;

  private AlertDialogCustomRecoverBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonRecoverPass, @NonNull EditText emailRecover,
      @NonNull CircularProgressIndicator progressCircularEmailRecover,
      @NonNull TextView textAlert, @NonNull RelativeLayout texto) {
    this.rootView = rootView;
    this.buttonRecoverPass = buttonRecoverPass;
    this.emailRecover = emailRecover;
    this.progressCircularEmailRecover = progressCircularEmailRecover;
    this.textAlert = textAlert;
    this.texto = texto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogCustomRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogCustomRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating, so bind always gets the CardView root. A parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_custom_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogCustomRecoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out here with id still set to the id that failed. button_recover_pass
    // is checked first, so it is the one reported if several views are missing.
    missingId: {
      id = R.id.button_recover_pass;
      AppCompatButton buttonRecoverPass = rootView.findViewById(id);
      if (buttonRecoverPass == null) {
        break missingId;
      }

      id = R.id.email_recover;
      EditText emailRecover = rootView.findViewById(id);
      if (emailRecover == null) {
        break missingId;
      }

      id = R.id.progress_circular_email_recover;
      CircularProgressIndicator progressCircularEmailRecover = rootView.findViewById(id);
      if (progressCircularEmailRecover == null) {
        break missingId;
      }

      // Resolved within this dialog's own tree, so the same id used in another layout does not
      // clash.
      id = R.id.text_alert;
      TextView textAlert = rootView.findViewById(id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.texto;
      RelativeLayout texto = rootView.findViewById(id);
      if (texto == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CardView, and it runs only after
      // all five lookups succeed.
      return new AlertDialogCustomRecoverBinding((CardView) rootView, buttonRecoverPass, emailRecover,
          progressCircularEmailRecover, textAlert, texto);
    }
    // The failed numeric id becomes a full name, for example
    // "pt.aldalor.tabaqueira:id/email_recover", for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
