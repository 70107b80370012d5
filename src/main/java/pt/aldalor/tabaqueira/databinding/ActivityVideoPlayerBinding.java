/*
 * Binds the activity_video_player layout: a VideoView, a circular progress indicator and an
 * included top bar, under a RelativeLayout root. inflate builds the view tree and then calls bind.
 * bind checks progress_circular, then topbar, then videoView, and throws on the first one that is
 * missing. So an instance exists only when all three were found.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TopbarBinding topbar;

  /**
   * The id is the camel-case R.id.videoView, unlike the snake-case ids used for the other fields.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TopbarBinding topbar,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.topbar = topbar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToParent false so the returned view is the layout root.
    // Attaching to the parent, which must then be non-null, happens below.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id unchanged since the failure, and the constructor below is
    // skipped.
    missingId: {
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar is wrapped before the videoView lookup, so this wrapping still runs when the
      // VideoView later turns out to be missing.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, progressCircular,
          binding_topbar, videoView);
    }
    // The message carries the full resource name, for example
    // "pt.aldalor.tabaqueira:id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
