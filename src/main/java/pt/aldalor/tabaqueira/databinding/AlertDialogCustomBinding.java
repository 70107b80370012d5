/*
 * Binds the alert_dialog_custom layout, whose root is a CardView holding two clickable TextViews,
 * a text view, and two containers. inflate builds the view tree and delegates to bind. bind
 * resolves the five ids in order and builds the binding only when none is missing. The ids mix
 * naming styles (btnCancel and llTop beside dismiss_btn and text_alert), and each field keeps the
 * id exactly as it appears in R.id.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

/**
 * All five views, and the CardView root, are fixed when bind creates the instance.
 */
public final class AlertDialogCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Both actions are typed as TextView, not Button, so only TextView members are available on them
   * without a cast.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView textAlert;

  /**
   * A RelativeLayout container, not a text view; the message text itself is in textAlert.
   */
  @NonNull
  public final RelativeLayout texto;

  private AlertDialogCustomBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView dismissBtn, @NonNull LinearLayout llTop, @NonNull TextView textAlert,
      @NonNull RelativeLayout texto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dismissBtn = dismissBtn;
    this.llTop = llTop;
    this.textAlert = textAlert;
    this.texto = texto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; bind receives the CardView root. When attaching,
    // parent must not be null.
    View root = inflater.inflate(R.layout.alert_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id set to the first missing view in the order below; for example, if
    // btnCancel is missing, the later views are not looked up.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dismiss_btn;
      TextView dismissBtn = rootView.findViewById(id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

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

      // The cast requires the root to be a CardView, and it runs only after all five lookups
      // succeed.
      return new AlertDialogCustomBinding((CardView) rootView, btnCancel, dismissBtn, llTop,
          textAlert, texto);
    }
    // getResourceName gives a name such as "pt.aldalor.tabaqueira:id/dismiss_btn" for the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
