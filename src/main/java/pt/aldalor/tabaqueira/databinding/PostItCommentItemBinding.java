/*
 * Binds one post_it_comment_item row: a RelativeLayout root holding three TextViews (appUserName,
 * date, text), an ImageView and a CardView. Both inflate overloads route to bind. bind checks the
 * five ids in the order appUserName, date, photo, photo_container, text, and runs the private
 * constructor only after all are found, so every field is non-null on success. A failed lookup
 * ends in a NullPointerException naming the first absent id.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class PostItCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appUserName;

  @NonNull
  public final TextView date;

  /**
   * findViewById's generic return is cast on assignment. A view with this id that is not an
   * ImageView throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final TextView text;

  /**
   * Private, so rows are bound only through bind and never with a null view.
   */
  private PostItCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appUserName, @NonNull TextView date, @NonNull ImageView photo,
      @NonNull CardView photoContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.appUserName = appUserName;
    this.date = date;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's root layout_* attributes are not applied. This suits callers that
    // attach the row themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, so bind always receives the row root rather than the parent. When
    // attachToParent is true, the row is added right after.
    View root = inflater.inflate(R.layout.post_it_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItCommentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If date and text are both missing, one lookup succeeds, the break comes at date, and text is
    // never checked.
    missingId: {
      id = R.id.appUserName;
      TextView appUserName = rootView.findViewById(id);
      if (appUserName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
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

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and throws ClassCastException otherwise, even after
      // all five children were found.
      return new PostItCommentItemBinding((RelativeLayout) rootView, appUserName, date, photo,
          photoContainer, text);
    }
    // Reached only by a break, so id is the first lookup that returned null. getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
