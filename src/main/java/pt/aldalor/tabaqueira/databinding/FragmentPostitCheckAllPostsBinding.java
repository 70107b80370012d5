/*
 * Binds the post-list screen under a LinearLayout root: a create-post button, a RecyclerView and a
 * SwipeRefreshCustom view. Both inflate overloads end in bind. bind looks the three IDs up in turn
 * and throws a NullPointerException naming the first one it cannot find.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;
import pt.aldalor.tabaqueira._libs.SwipeRefreshCustom;

public final class FragmentPostitCheckAllPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createPost;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final SwipeRefreshCustom swipeRefresh;

  private FragmentPostitCheckAllPostsBinding(@NonNull LinearLayout rootView,
      @NonNull Button createPost, @NonNull RecyclerView postList,
      @NonNull SwipeRefreshCustom swipeRefresh) {
    this.rootView = rootView;
    this.createPost = createPost;
    this.postList = postList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostitCheckAllPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no parent layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostitCheckAllPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_postit_check_all_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostitCheckAllPostsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // Each break sets id first, so the code after the block always has the missing view's ID.
    missingId: {
      Button createPost = rootView.findViewById(R.id.create_post);
      if (createPost == null) {
        id = R.id.create_post;
        break missingId;
      }

      RecyclerView postList = rootView.findViewById(R.id.post_list);
      if (postList == null) {
        id = R.id.post_list;
        break missingId;
      }

      // Declared as SwipeRefreshCustom. If another view class holds this ID, the generic
      // findViewById cast throws ClassCastException at this assignment.
      SwipeRefreshCustom swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.swipe_refresh;
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top element fails here even
      // when all three views exist.
      return new FragmentPostitCheckAllPostsBinding((LinearLayout) rootView, createPost, postList,
          swipeRefresh);
    }
    // getResourceName gives the readable resource name for the ID, and the message names only the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
