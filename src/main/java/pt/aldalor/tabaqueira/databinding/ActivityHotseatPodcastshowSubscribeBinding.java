/*
 * Binds the views of one inflated layout to typed fields. inflate creates the tree from its layout
 * resource, adds it to a parent when asked, and passes it to bind. bind looks up nine required
 * children in a fixed order, including a text field with its layout, two progress indicators and
 * the topbar, and throws on the first one absent. Only bind calls the private constructor, so a
 * returned instance never has a null field. The topbar view is held through a TopbarBinding built
 * from it.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatPodcastshowSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout buttonLoaddata;

  @NonNull
  public final Button buttonSendpitch;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final LinearLayout loadFileContainer;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final CircularProgressIndicator progressCircularImg;

  @NonNull
  public final TextInputLayout textContainer;

  @NonNull
  public final TextView textbutton;

  /**
   * Built from the view found under R.id.topbar by passing it to TopbarBinding.bind.
   */
  @NonNull
  public final TopbarBinding topbar;

  /**
   * Called only at the end of bind, once all nine lookups have returned non-null.
   */
  private ActivityHotseatPodcastshowSubscribeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout buttonLoaddata, @NonNull Button buttonSendpitch,
      @NonNull TextInputEditText editText, @NonNull LinearLayout loadFileContainer,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull CircularProgressIndicator progressCircularImg,
      @NonNull TextInputLayout textContainer, @NonNull TextView textbutton,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonLoaddata = buttonLoaddata;
    this.buttonSendpitch = buttonSendpitch;
    this.editText = editText;
    this.loadFileContainer = loadFileContainer;
    this.progressCircular = progressCircular;
    this.progressCircularImg = progressCircularImg;
    this.textContainer = textContainer;
    this.textbutton = textbutton;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and attachment
    // happens in addView so both cases share this path.
    View root = inflater.inflate(R.layout.activity_hotseat_podcastshow_subscribe, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break skips the return and lands on the throw, with id naming the failed lookup.
    missingId: {
      id = R.id.button_loaddata;
      RelativeLayout buttonLoaddata = rootView.findViewById(id);
      if (buttonLoaddata == null) {
        break missingId;
      }

      id = R.id.button_sendpitch;
      Button buttonSendpitch = rootView.findViewById(id);
      if (buttonSendpitch == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.load_file_container;
      LinearLayout loadFileContainer = rootView.findViewById(id);
      if (loadFileContainer == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_circular_img;
      CircularProgressIndicator progressCircularImg = rootView.findViewById(id);
      if (progressCircularImg == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textbutton;
      TextView textbutton = rootView.findViewById(id);
      if (textbutton == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Only the topbar's presence is tested here; the found view is then handed to
      // TopbarBinding.bind.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The view passed to bind must itself be a LinearLayoutCompat, or this cast throws
      // ClassCastException even when every child was found.
      return new ActivityHotseatPodcastshowSubscribeBinding((LinearLayoutCompat) rootView,
          buttonLoaddata, buttonSendpitch, editText, loadFileContainer, progressCircular,
          progressCircularImg, textContainer, textbutton, binding_topbar);
    }
    // For example, if progress_circular_img is absent, the first five lookups pass, id is
    // R.id.progress_circular_img, and the message ends with package:id/progress_circular_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
