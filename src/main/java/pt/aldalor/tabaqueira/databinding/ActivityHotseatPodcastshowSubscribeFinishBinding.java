/*
 * Binds the views of a small layout to typed fields: inflate builds the tree from its layout
 * resource and bind requires a back button and the topbar. The first of the two that is missing
 * stops binding with an exception, and the topbar view is wrapped in a TopbarBinding.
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

public final class ActivityHotseatPodcastshowSubscribeFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityHotseatPodcastshowSubscribeFinishBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityHotseatPodcastshowSubscribeFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a parent only lends layout params, and addView attaches
    // afterwards when asked.
    View root = inflater.inflate(R.layout.activity_hotseat_podcastshow_subscribe_finish, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break falls through to the throw with id set to the failed lookup.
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

      // The root passed to bind must itself be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new ActivityHotseatPodcastshowSubscribeFinishBinding((LinearLayoutCompat) rootView,
          buttonBack, binding_topbar);
    }
    // For example, if button_back is absent, id is R.id.button_back and the message ends with
    // package:id/button_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
