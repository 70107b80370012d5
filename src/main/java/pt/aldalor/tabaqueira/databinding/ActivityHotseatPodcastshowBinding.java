/*
 * Binds the views of one inflated layout to typed fields. inflate builds the tree from its layout
 * resource, optionally adds it to a parent, and calls bind, which requires two buttons, four text
 * views and the topbar. Lookups run in a fixed order and the first missing child ends binding with
 * an exception, so a returned instance always has every field set. The topbar view is stored as a
 * TopbarBinding built from it.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatPodcastshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonInscrever;

  @NonNull
  public final Button buttonSugerir;

  @NonNull
  public final TextView textDays;

  @NonNull
  public final TextView textHours;

  @NonNull
  public final TextView textMin;

  @NonNull
  public final TextView textSeg;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityHotseatPodcastshowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonInscrever, @NonNull Button buttonSugerir, @NonNull TextView textDays,
      @NonNull TextView textHours, @NonNull TextView textMin, @NonNull TextView textSeg,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonInscrever = buttonInscrever;
    this.buttonSugerir = buttonSugerir;
    this.textDays = textDays;
    this.textHours = textHours;
    this.textMin = textMin;
    this.textSeg = textSeg;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatPodcastshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatPodcastshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only provides layout params here, and
    // addView attaches afterwards.
    View root = inflater.inflate(R.layout.activity_hotseat_podcastshow, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatPodcastshowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every break exits this block to the throw; only a full pass reaches the return.
    missingId: {
      id = R.id.button_inscrever;
      Button buttonInscrever = rootView.findViewById(id);
      if (buttonInscrever == null) {
        break missingId;
      }

      id = R.id.button_sugerir;
      Button buttonSugerir = rootView.findViewById(id);
      if (buttonSugerir == null) {
        break missingId;
      }

      id = R.id.text_days;
      TextView textDays = rootView.findViewById(id);
      if (textDays == null) {
        break missingId;
      }

      id = R.id.text_hours;
      TextView textHours = rootView.findViewById(id);
      if (textHours == null) {
        break missingId;
      }

      id = R.id.text_min;
      TextView textMin = rootView.findViewById(id);
      if (textMin == null) {
        break missingId;
      }

      id = R.id.text_seg;
      TextView textSeg = rootView.findViewById(id);
      if (textSeg == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The raw topbar view is replaced by the binding TopbarBinding.bind makes from it.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast requires the root passed to bind to be a LinearLayoutCompat; a different root
      // type throws ClassCastException.
      return new ActivityHotseatPodcastshowBinding((LinearLayoutCompat) rootView, buttonInscrever,
          buttonSugerir, textDays, textHours, textMin, textSeg, binding_topbar);
    }
    // id still holds the failed lookup. For example, if text_min is absent, both buttons,
    // text_days and text_hours pass, id is R.id.text_min, and the message ends in
    // package:id/text_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
