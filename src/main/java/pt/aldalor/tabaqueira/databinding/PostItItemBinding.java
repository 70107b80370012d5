/*
 * Holds direct references to the fourteen required child views of the post_it_item layout, which
 * has a LinearLayout root, so callers don't have to repeat findViewById calls. Both inflate
 * overloads build the view tree and then hand it to bind. bind looks up every child by id and
 * fails on the first one that is absent; only after every lookup succeeds does it call the private
 * constructor. Instances therefore come only from inflate or bind, and once built every public
 * field is final and set.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class PostItItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView menu;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView rejected;

  @NonNull
  public final TextView seeAllComments;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance comes out of bind after all fourteen lookups have succeeded; it
   * only stores the references it is given.
   */
  private PostItItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dottedLine,
      @NonNull LinearLayout imageContainer, @NonNull ImageView likeBtn,
      @NonNull LinearLayout likeBtnContainer, @NonNull LinearLayout likeDateContainer,
      @NonNull TextView likeNs, @NonNull TextView menu, @NonNull ImageView photo,
      @NonNull CardView photoContainer, @NonNull TextView postDate, @NonNull TextView postText,
      @NonNull TextView rejected, @NonNull TextView seeAllComments, @NonNull TextView userName) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.imageContainer = imageContainer;
    this.likeBtn = likeBtn;
    this.likeBtnContainer = likeBtnContainer;
    this.likeDateContainer = likeDateContainer;
    this.likeNs = likeNs;
    this.menu = menu;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.postDate = postDate;
    this.postText = postText;
    this.rejected = rejected;
    this.seeAllComments = seeAllComments;
    this.userName = userName;
  }

  /**
   * Returns the same root instance on every call, namely the view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the layout_
   * attributes on the root element are not turned into layout params.
   */
  @NonNull
  public static PostItItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is always false here and is done by hand below, so the returned root is the inflated layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.post_it_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PostItItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. The block can never finish normally because it ends in a return.
    missingId: {
      id = R.id.dotted_line;
      ImageView dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeBtn = rootView.findViewById(id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_btn_container;
      LinearLayout likeBtnContainer = rootView.findViewById(id);
      if (likeBtnContainer == null) {
        break missingId;
      }

      id = R.id.like_date_container;
      LinearLayout likeDateContainer = rootView.findViewById(id);
      if (likeDateContainer == null) {
        break missingId;
      }

      id = R.id.like_ns;
      TextView likeNs = rootView.findViewById(id);
      if (likeNs == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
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

      id = R.id.post_date;
      TextView postDate = rootView.findViewById(id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.rejected;
      TextView rejected = rootView.findViewById(id);
      if (rejected == null) {
        break missingId;
      }

      id = R.id.see_all_comments;
      TextView seeAllComments = rootView.findViewById(id);
      if (seeAllComments == null) {
        break missingId;
      }

      // userName is checked last. The order of the checks decides which id is reported when
      // several are missing: with both like_btn and menu absent, the error names like_btn.
      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another class passed to bind
      // fails here with ClassCastException, after all the child lookups have succeeded.
      return new PostItItemBinding((LinearLayout) rootView, dottedLine, imageContainer, likeBtn,
          likeBtnContainer, likeDateContainer, likeNs, menu, photo, photoContainer, postDate,
          postText, rejected, seeAllComments, userName);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like :id/dotted_line when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
