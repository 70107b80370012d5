/*
 * Holds typed references to the views of the activity_live_screen layout so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind finds each
 * required view by id, wraps the nested topbar in its own TopbarBinding, and passes everything to
 * the private constructor, so a binding exists only after every view has been found. Callers read
 * the public final fields and use getRoot as the view to display.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

/**
 * Instances cannot change: every field is final and is set only by the private constructor, which
 * is reached only through bind.
 */
public final class ActivityLiveScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout; its type matches the cast in bind, so a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView buttonAntiRoast;

  @NonNull
  public final CardView buttonPodCast;

  @NonNull
  public final CardView buttonStoryTellers;

  @NonNull
  public final TextView liveEpisode;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView textDays;

  @NonNull
  public final TextView textHours;

  @NonNull
  public final TextView textMin;

  @NonNull
  public final TextView textSeg;

  /**
   * Unlike the other fields this is a nested binding rather than a view, so the topbar's own views
   * are reached through its fields.
   */
  @NonNull
  public final TopbarBinding topbar;

  private ActivityLiveScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView buttonAntiRoast, @NonNull CardView buttonPodCast,
      @NonNull CardView buttonStoryTellers, @NonNull TextView liveEpisode,
      @NonNull TextView liveName, @NonNull TextView textDays, @NonNull TextView textHours,
      @NonNull TextView textMin, @NonNull TextView textSeg, @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonAntiRoast = buttonAntiRoast;
    this.buttonPodCast = buttonPodCast;
    this.buttonStoryTellers = buttonStoryTellers;
    this.liveEpisode = liveEpisode;
    this.liveName = liveName;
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
  public static ActivityLiveScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root's layout
    // params are generated from it, and attaching is done separately below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before it searches, so after a break id names the view that failed. For
    // example, a missing live_name leaves id at R.id.live_name, and the four views already found
    // are dropped.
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

      id = R.id.button_storyTellers;
      CardView buttonStoryTellers = rootView.findViewById(id);
      if (buttonStoryTellers == null) {
        break missingId;
      }

      id = R.id.live_episode;
      TextView liveEpisode = rootView.findViewById(id);
      if (liveEpisode == null) {
        break missingId;
      }

      id = R.id.live_name;
      TextView liveName = rootView.findViewById(id);
      if (liveName == null) {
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
      // Looked up as a plain View; it is handed to TopbarBinding.bind, which works with it from
      // there.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // Reached only when all ten lookups succeed.
      return new ActivityLiveScreenBinding((LinearLayoutCompat) rootView, buttonAntiRoast,
          buttonPodCast, buttonStoryTellers, liveEpisode, liveName, textDays, textHours, textMin,
          textSeg, binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
