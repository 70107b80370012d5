/*
 * Binds the views of the activity_hotseat_podcastshow_sugest layout to typed final fields. The
 * root of that layout is a RelativeLayout. Both inflate overloads build the view tree and hand its
 * root to bind. bind resolves each required child by id and wraps the empty and topbar children in
 * their own binding classes. Only then does it call the private constructor, so an instance exists
 * only when every lookup succeeded.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatPodcastshowSugestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  /**
   * Holds the binding built around the view with id empty, not that view itself.
   */
  @NonNull
  public final LayoutNoContentAvailableBinding empty;

  @NonNull
  public final SearchView nameSearch;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final CardView search;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityHotseatPodcastshowSugestBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardList, @NonNull LayoutNoContentAvailableBinding empty,
      @NonNull SearchView nameSearch, @NonNull CircularProgressIndicator progressCircular,
      @NonNull CardView search, @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.empty = empty;
    this.nameSearch = nameSearch;
    this.progressCircular = progressCircular;
    this.search = search;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatPodcastshowSugestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSugestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and the root is added by hand below. A non-null parent
    // still lets the inflater give the root LayoutParams that fit that container.
    View root = inflater.inflate(R.layout.activity_hotseat_podcastshow_sugest, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatPodcastshowSugestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks straight out of this labelled block to the error path after it.
    // Reaching the return means every listed view was found.
    missingId: {
      id = R.id.card_list;
      RecyclerView cardList = rootView.findViewById(id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.empty;
      // Fetched as a plain View because it is only handed to LayoutNoContentAvailableBinding.bind.
      // The resulting binding is what gets stored.
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

      id = R.id.name_search;
      SearchView nameSearch = rootView.findViewById(id);
      if (nameSearch == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.search;
      CardView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast relies on the layout root being a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityHotseatPodcastshowSugestBinding((RelativeLayout) rootView, cardList,
          binding_empty, nameSearch, progressCircular, search, binding_topbar);
    }
    // Reached only through a break, so id holds the first absent view. If only search were
    // missing, the message would end with a name of the form package:id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
