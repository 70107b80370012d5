/*
 * Binds the new-post form under a RelativeLayout root: a card, an EditText, two TextViews, an
 * image view, a send button, an upload button and two progress indicators under separate IDs. Both
 * inflate overloads route to bind. bind resolves nine IDs in a fixed order and builds the object
 * only when all of them are present. The first absent ID aborts binding with a
 * NullPointerException that names it.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentPostitNewPostBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so callers can use RelativeLayout methods
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final TextView postText;

  /**
   * Two indicators of the same class are held in separate fields, so each can be shown, hidden or
   * updated on its own.
   */
  @NonNull
  public final CircularProgressIndicator progressCircularImg;

  @NonNull
  public final CircularProgressIndicator progressCircularPost;

  @NonNull
  public final Button sendPost;

  @NonNull
  public final TextView totalChars;

  @NonNull
  public final Button uploadImage;

  /**
   * Private; bind calls it only after all nine lookups pass their null checks, so every public
   * field is non-null.
   */
  private FragmentPostitNewPostBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull EditText commentText, @NonNull ImageView dottedLine, @NonNull TextView postText,
      @NonNull CircularProgressIndicator progressCircularImg,
      @NonNull CircularProgressIndicator progressCircularPost, @NonNull Button sendPost,
      @NonNull TextView totalChars, @NonNull Button uploadImage) {
    this.rootView = rootView;
    this.card = card;
    this.commentText = commentText;
    this.dottedLine = dottedLine;
    this.postText = postText;
    this.progressCircularImg = progressCircularImg;
    this.progressCircularPost = progressCircularPost;
    this.sendPost = sendPost;
    this.totalChars = totalChars;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostitNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostitNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because false is passed; attaching happens
    // in addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_postit_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostitNewPostBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // The only way past this block is a break, and each break assigns id before it, so the throw
    // always has an ID to name.
    missingId: {
      CardView card = rootView.findViewById(R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      EditText commentText = rootView.findViewById(R.id.comment_text);
      if (commentText == null) {
        id = R.id.comment_text;
        break missingId;
      }

      ImageView dottedLine = rootView.findViewById(R.id.dotted_line);
      if (dottedLine == null) {
        id = R.id.dotted_line;
        break missingId;
      }

      TextView postText = rootView.findViewById(R.id.post_text);
      if (postText == null) {
        id = R.id.post_text;
        break missingId;
      }

      // The two indicator lookups differ only in ID. Swapping those IDs in the layout would
      // silently swap the fields, because both views have the same type and pass the cast.
      CircularProgressIndicator progressCircularImg = rootView.findViewById(R.id.progress_circular_img);
      if (progressCircularImg == null) {
        id = R.id.progress_circular_img;
        break missingId;
      }

      CircularProgressIndicator progressCircularPost = rootView.findViewById(R.id.progress_circular_post);
      if (progressCircularPost == null) {
        id = R.id.progress_circular_post;
        break missingId;
      }

      Button sendPost = rootView.findViewById(R.id.send_post);
      if (sendPost == null) {
        id = R.id.send_post;
        break missingId;
      }

      TextView totalChars = rootView.findViewById(R.id.total_chars);
      if (totalChars == null) {
        id = R.id.total_chars;
        break missingId;
      }

      Button uploadImage = rootView.findViewById(R.id.upload_image);
      if (uploadImage == null) {
        id = R.id.upload_image;
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other top element throws ClassCastException at
      // this point.
      return new FragmentPostitNewPostBinding((RelativeLayout) rootView, card, commentText,
          dottedLine, postText, progressCircularImg, progressCircularPost, sendPost, totalChars,
          uploadImage);
    }
    // Only the first missing ID is named. For example, if both card and send_post are absent, the
    // message names card, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
