/*
 * Binds the activity_hotseat_antiroast layout to typed fields for its suggestion button and its
 * topbar include, with a RelativeLayout as the root. The inflate overloads build the layout and
 * pass its root to bind. bind finds the button and then the topbar, wraps the topbar in a
 * TopbarBinding and builds the holder. If either view is missing, it throws a NullPointerException
 * naming that ID.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatAntiroastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSugerir;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityHotseatAntiroastBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSugerir, @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonSugerir = buttonSugerir;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatAntiroastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatAntiroastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added only when attachToParent is true, so the
    // method returns the layout root either way.
    View root = inflater.inflate(R.layout.activity_hotseat_antiroast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatAntiroastBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the topbar, so if both are missing, only button_sugerir is
    // reported.
    missingId: {
      id = R.id.button_sugerir;
      Button buttonSugerir = rootView.findViewById(id);
      if (buttonSugerir == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The topbar is bound only after its view has been found.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The root must be a RelativeLayout for this cast.
      return new ActivityHotseatAntiroastBinding((RelativeLayout) rootView, buttonSugerir,
          binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
