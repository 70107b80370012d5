/*
 * Binds the screen that shows one post and its comments: photo, text, date, like controls, a
 * comment list, a comment entry box with a send button, a character counter, a progress indicator
 * and a pull-to-refresh view. Both inflate overloads delegate to bind. bind resolves eighteen IDs
 * in the same order as the fields and builds the object only when every one is found. The first
 * absent view aborts the whole bind with a NullPointerException naming its ID, and the IDs after
 * it are not checked. The root must be a LinearLayout and is held privately behind getRoot.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;
import pt.aldalor.tabaqueira._libs.SwipeRefreshCustom;

public final class FragmentPostitCheckAllCommentsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose override returns the narrower LinearLayout
   * type so no cast is needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final LinearLayout likeBtnContainer;

  @NonNull
  public final LinearLayout likeDateContainer;

  @NonNull
  public final TextView likeNs;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView postText;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView rejected;

  @NonNull
  public final Button sendComment;

  /**
   * Typed as SwipeRefreshCustom, so the layout element under this ID must be that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshCustom swipeRefresh;

  @NonNull
  public final TextView totalChars;

  @NonNull
  public final TextView userName;

  /**
   * Private, and bind is its only caller. bind passes each view only after its null check, which
   * is what makes every public field non-null.
   */
  private FragmentPostitCheckAllCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentList, @NonNull EditText commentText,
      @NonNull ImageView dottedLine, @NonNull LinearLayout imageContainer,
      @NonNull ImageView likeBtn, @NonNull LinearLayout likeBtnContainer,
      @NonNull LinearLayout likeDateContainer, @NonNull TextView likeNs, @NonNull ImageView photo,
      @NonNull CardView photoContainer, @NonNull TextView postDate, @NonNull TextView postText,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TextView rejected,
      @NonNull Button sendComment, @NonNull SwipeRefreshCustom swipeRefresh,
      @NonNull TextView totalChars, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentText = commentText;
    this.dottedLine = dottedLine;
    this.imageContainer = imageContainer;
    this.likeBtn = likeBtn;
    this.likeBtnContainer = likeBtnContainer;
    this.likeDateContainer = likeDateContainer;
    this.likeNs = likeNs;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.postDate = postDate;
    this.postText = postText;
    this.progressCircular = progressCircular;
    this.rejected = rejected;
    this.sendComment = sendComment;
    this.swipeRefresh = swipeRefresh;
    this.totalChars = totalChars;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostitCheckAllCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostitCheckAllCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params without attaching.
    // Attaching happens only in the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_postit_check_all_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostitCheckAllCommentsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // The block ends in a return, so control reaches the throw below only through a break, and
    // each break follows an id assignment.
    missingId: {
      // The lookup order matters only for reporting. For example, if both comment_list and
      // like_btn are absent, only comment_list is named, because the first failure ends the block.
      RecyclerView commentList = rootView.findViewById(R.id.comment_list);
      if (commentList == null) {
        id = R.id.comment_list;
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

      LinearLayout imageContainer = rootView.findViewById(R.id.image_container);
      if (imageContainer == null) {
        id = R.id.image_container;
        break missingId;
      }

      ImageView likeBtn = rootView.findViewById(R.id.like_btn);
      if (likeBtn == null) {
        id = R.id.like_btn;
        break missingId;
      }

      LinearLayout likeBtnContainer = rootView.findViewById(R.id.like_btn_container);
      if (likeBtnContainer == null) {
        id = R.id.like_btn_container;
        break missingId;
      }

      LinearLayout likeDateContainer = rootView.findViewById(R.id.like_date_container);
      if (likeDateContainer == null) {
        id = R.id.like_date_container;
        break missingId;
      }

      TextView likeNs = rootView.findViewById(R.id.like_ns);
      if (likeNs == null) {
        id = R.id.like_ns;
        break missingId;
      }

      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        id = R.id.photo;
        break missingId;
      }

      CardView photoContainer = rootView.findViewById(R.id.photo_container);
      if (photoContainer == null) {
        id = R.id.photo_container;
        break missingId;
      }

      TextView postDate = rootView.findViewById(R.id.post_date);
      if (postDate == null) {
        id = R.id.post_date;
        break missingId;
      }

      TextView postText = rootView.findViewById(R.id.post_text);
      if (postText == null) {
        id = R.id.post_text;
        break missingId;
      }

      CircularProgressIndicator progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        id = R.id.progress_circular;
        break missingId;
      }

      TextView rejected = rootView.findViewById(R.id.rejected);
      if (rejected == null) {
        id = R.id.rejected;
        break missingId;
      }

      Button sendComment = rootView.findViewById(R.id.send_comment);
      if (sendComment == null) {
        id = R.id.send_comment;
        break missingId;
      }

      // findViewById's generic result is cast at this assignment, so a different view class under
      // swipe_refresh fails with ClassCastException here rather than with the missing-view
      // message.
      SwipeRefreshCustom swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.swipe_refresh;
        break missingId;
      }

      TextView totalChars = rootView.findViewById(R.id.total_chars);
      if (totalChars == null) {
        id = R.id.total_chars;
        break missingId;
      }

      TextView userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        id = R.id.userName;
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException even after
      // all eighteen lookups succeed.
      return new FragmentPostitCheckAllCommentsBinding((LinearLayout) rootView, commentList,
          commentText, dottedLine, imageContainer, likeBtn, likeBtnContainer, likeDateContainer,
          likeNs, photo, photoContainer, postDate, postText, progressCircular, rejected,
          sendComment, swipeRefresh, totalChars, userName);
    }
    // Message reads like "Missing required view with ID: pt.aldalor.tabaqueira:id/like_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
