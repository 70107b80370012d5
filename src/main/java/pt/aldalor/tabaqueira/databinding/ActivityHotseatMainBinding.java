/*
 * Binds the views of another inflated layout to typed fields. inflate creates the tree from its
 * layout resource and passes it to bind, which checks five required children in order: three
 * CardView buttons, an ImageView and the topbar. The topbar view is wrapped in a TopbarBinding,
 * and the binding is only created once all five are present.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView buttonAntiRoast;

  @NonNull
  public final CardView buttonPodCast;

  @NonNull
  public final CardView buttonWewant;

  @NonNull
  public final ImageView flames;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityHotseatMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView buttonAntiRoast, @NonNull CardView buttonPodCast,
      @NonNull CardView buttonWewant, @NonNull ImageView flames, @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonAntiRoast = buttonAntiRoast;
    this.buttonPodCast = buttonPodCast;
    this.buttonWewant = buttonWewant;
    this.flames = flames;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the parent only lends layout params during inflation; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hotseat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break jumps past the return to the throw, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.button_antiRoast;
      CardView buttonAntiRoast = rootView.findViewById(id);
      if (buttonAntiRoast == null) {
        break missingId;
      }

      id = R.id.button_podCast;
      CardView buttonPodCast = rootView.findViewById(id);
      if (buttonPodCast == null) {
        break missingId;
      }

      id = R.id.button_wewant;
      CardView buttonWewant = rootView.findViewById(id);
      if (buttonWewant == null) {
        break missingId;
      }

      id = R.id.flames;
      ImageView flames = rootView.findViewById(id);
      if (flames == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The root passed to bind must itself be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new ActivityHotseatMainBinding((LinearLayoutCompat) rootView, buttonAntiRoast,
          buttonPodCast, buttonWewant, flames, binding_topbar);
    }
    // For example, if flames is absent after the three buttons are found, id is R.id.flames and
    // the message names that resource as package:id/flames.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
