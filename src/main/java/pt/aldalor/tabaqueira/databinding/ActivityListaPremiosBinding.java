/*
 * Binds the activity_lista_premios layout, rooted in a RelativeLayout, into a binding with one
 * final field per required child. Both inflate overloads delegate to bind on the inflated root.
 * bind looks up card_list, empty, image_prize, progress_circular and topbar in that order, and
 * wraps empty and topbar in their own binding classes. A missing child stops the process with an
 * exception naming it, so the constructor only ever receives non-null values.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class ActivityListaPremiosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  /**
   * The nested binding for the view with id empty, stored in place of the view.
   */
  @NonNull
  public final LayoutNoContentAvailableBinding empty;

  @NonNull
  public final ImageView imagePrize;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityListaPremiosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardList, @NonNull LayoutNoContentAvailableBinding empty,
      @NonNull ImageView imagePrize, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.empty = empty;
    this.imagePrize = imagePrize;
    this.progressCircular = progressCircular;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaPremiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is supplied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaPremiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here, only optionally by addView below. parent is
    // passed so the root's LayoutParams match that container.
    View root = inflater.inflate(R.layout.activity_lista_premios, parent, false);
    // If this flag is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaPremiosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first lookup to return null breaks out of this block, skipping all remaining lookups and
    // the constructor.
    missingId: {
      id = R.id.card_list;
      RecyclerView cardList = rootView.findViewById(id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The empty child is bound as soon as it is found, before image_prize and the later views
      // are checked.
      LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

      id = R.id.image_prize;
      ImageView imagePrize = rootView.findViewById(id);
      if (imagePrize == null) {
        break missingId;
      }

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
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // Works only when the layout root is a RelativeLayout; any other root type throws
      // ClassCastException on this cast.
      return new ActivityListaPremiosBinding((RelativeLayout) rootView, cardList, binding_empty,
          imagePrize, progressCircular, binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the earliest missing id. With image_prize and topbar both absent,
    // the message reports image_prize.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
