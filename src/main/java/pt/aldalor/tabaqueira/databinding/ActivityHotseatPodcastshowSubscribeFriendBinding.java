/*
 * Binds the views of one inflated layout to typed fields. inflate builds the tree from its layout
 * resource, adds it to a parent if asked, and hands it to bind. bind looks up twelve required
 * children in a fixed order, among them a photo inside a card, a name label, a text field and two
 * progress indicators, and throws on the first absent. Instances come only from bind through the
 * private constructor, so every field is non-null and from the same tree. The topbar child is kept
 * as a TopbarBinding.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatPodcastshowSubscribeFriendBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLoaddata;

  @NonNull
  public final Button buttonSendpitch;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final LinearLayout loadFileContainer;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final CircularProgressIndicator progressCircularImg;

  @NonNull
  public final TextInputLayout textContainer;

  @NonNull
  public final TextView textbutton;

  /**
   * Binding made by TopbarBinding.bind from the view under R.id.topbar, giving access to the
   * included layout's children.
   */
  @NonNull
  public final TopbarBinding topbar;

  /**
   * Reached only from bind once all twelve lookups have succeeded.
   */
  private ActivityHotseatPodcastshowSubscribeFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLoaddata, @NonNull Button buttonSendpitch,
      @NonNull TextInputEditText editText, @NonNull LinearLayout loadFileContainer,
      @NonNull TextView nome, @NonNull ImageView photo, @NonNull CardView photoContainer,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull CircularProgressIndicator progressCircularImg,
      @NonNull TextInputLayout textContainer, @NonNull TextView textbutton,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.buttonLoaddata = buttonLoaddata;
    this.buttonSendpitch = buttonSendpitch;
    this.editText = editText;
    this.loadFileContainer = loadFileContainer;
    this.nome = nome;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.progressCircular = progressCircular;
    this.progressCircularImg = progressCircularImg;
    this.textContainer = textContainer;
    this.textbutton = textbutton;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeFriendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; a parent supplies layout params here and addView
    // attaches it after inflation.
    View root = inflater.inflate(R.layout.activity_hotseat_podcastshow_subscribe_friend, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the subtree under root, so attachment does not affect which views are
    // found.
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSubscribeFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break exits this block to the throw below; the return is the only normal exit.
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

      id = R.id.nome;
      TextView nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      CardView photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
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
      // The found topbar view is replaced by the binding TopbarBinding.bind makes from it.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast needs the view passed to bind to be a RelativeLayout itself; any other root type
      // throws ClassCastException even with all children present.
      return new ActivityHotseatPodcastshowSubscribeFriendBinding((RelativeLayout) rootView,
          buttonLoaddata, buttonSendpitch, editText, loadFileContainer, nome, photo, photoContainer,
          progressCircular, progressCircularImg, textContainer, textbutton, binding_topbar);
    }
    // Reached only after a break, with id holding the failed lookup. For example, if photo is
    // absent, the five lookups before it pass, id is R.id.photo, and the message ends with a
    // resource name of the form package:id/photo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is treated as a hard error rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
