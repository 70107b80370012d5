/*
 * Binds the activity_card_won layout to typed fields: a card used as a button, a relative layout,
 * two text views and the included topbar. The inflate overloads build the layout and pass its root
 * to bind. bind looks up each view in a fixed order, wraps the topbar view in a TopbarBinding and
 * stores everything in final fields. If a view is missing, bind stops at it and throws a
 * NullPointerException naming its resource.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityCardWonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView buttonVerCaderneta;

  @NonNull
  public final RelativeLayout relativeId;

  @NonNull
  public final TextView textBold;

  @NonNull
  public final TextView textWow;

  @NonNull
  public final TopbarBinding topbar;

  /**
   * The constructor is private, so instances only come from bind, after every lookup has returned
   * a view.
   */
  private ActivityCardWonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView buttonVerCaderneta, @NonNull RelativeLayout relativeId,
      @NonNull TextView textBold, @NonNull TextView textWow, @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonVerCaderneta = buttonVerCaderneta;
    this.relativeId = relativeId;
    this.textBold = textBold;
    this.textWow = textWow;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardWonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params and then added separately when
    // attachToParent is true; that path needs a non-null parent, and the one-argument overload
    // avoids it by passing null and false.
    View root = inflater.inflate(R.layout.activity_card_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardWonBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById, so when a lookup returns null the break leaves id
    // naming that view; for example, a layout without text_wow is reported as text_wow even though
    // button_verCaderneta and the others were found.
    missingId: {
      id = R.id.button_verCaderneta;
      CardView buttonVerCaderneta = rootView.findViewById(id);
      if (buttonVerCaderneta == null) {
        break missingId;
      }

      id = R.id.relative_id;
      RelativeLayout relativeId = rootView.findViewById(id);
      if (relativeId == null) {
        break missingId;
      }

      id = R.id.text_bold;
      TextView textBold = rootView.findViewById(id);
      if (textBold == null) {
        break missingId;
      }

      id = R.id.text_wow;
      TextView textWow = rootView.findViewById(id);
      if (textWow == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The topbar is first found as a plain View and only then handed to TopbarBinding.bind, so a
      // missing include is reported here as topbar.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityCardWonBinding((LinearLayoutCompat) rootView, buttonVerCaderneta,
          relativeId, textBold, textWow, binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
