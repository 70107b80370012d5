/*
 * Binds the activity_hotseat_antiroast_subscribe_finish layout to typed fields for a back button
 * and the topbar include, with a LinearLayoutCompat root. The inflate overloads build the layout
 * and pass its root to bind. bind finds the button and then the topbar, wraps the topbar in a
 * TopbarBinding and returns the holder. If a view is missing, bind throws a NullPointerException
 * naming its ID and returns no binding.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatAntiroastSubscribeFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final TopbarBinding topbar;

  /**
   * Only bind calls this private constructor, after both views have been found.
   */
  private ActivityHotseatAntiroastSubscribeFinishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonBack, @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatAntiroastSubscribeFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatAntiroastSubscribeFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params and returns the layout
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_hotseat_antiroast_subscribe_finish, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatAntiroastSubscribeFinishBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID currently being looked up, so the message after the block names
    // button_back or topbar, whichever was the first missing.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The topbar is bound only after its view has been found.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast requires the layout's top-level element to be a LinearLayoutCompat.
      return new ActivityHotseatAntiroastSubscribeFinishBinding((LinearLayoutCompat) rootView,
          buttonBack, binding_topbar);
    }
    // The missing ID is turned into its resource name, so the exception text shows a readable name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
