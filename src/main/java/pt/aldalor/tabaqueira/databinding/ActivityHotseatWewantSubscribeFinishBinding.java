/*
 * Exposes the button_back and topbar children of the activity_hotseat_wewant_subscribe_finish
 * layout through a binding object. inflate builds the LinearLayoutCompat-rooted tree and passes it
 * to bind. bind checks button_back before topbar, wraps topbar in TopbarBinding, and throws naming
 * the first id that is not found.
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

public final class ActivityHotseatWewantSubscribeFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonBack;

  /**
   * Stores the nested binding for the view with id topbar rather than the raw view.
   */
  @NonNull
  public final TopbarBinding topbar;

  private ActivityHotseatWewantSubscribeFinishBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityHotseatWewantSubscribeFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no container supplying LayoutParams to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatWewantSubscribeFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hotseat_wewant_subscribe_finish, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatWewantSubscribeFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still set to the view that was not found.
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
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast holds only while the layout root is a LinearLayoutCompat.
      return new ActivityHotseatWewantSubscribeFinishBinding((LinearLayoutCompat) rootView,
          buttonBack, binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks button_back, the message ends with a name of the form
    // package:id/button_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
