/*
 * Gives typed access to the podcast screen's views: a button, two RecyclerViews, a circular
 * progress indicator and an included empty-state layout. Both inflate overloads hand the new tree
 * to bind. bind resolves the IDs in a fixed order and throws on the first one that is absent. The
 * empty-state entry is the only field that is itself a binding, built from the included layout's
 * root view.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btParticipa;

  /**
   * Holds a nested binding, not a View, so the included layout's widgets are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutNoContentAvailableBinding empty;

  @NonNull
  public final RecyclerView podcastList;

  @NonNull
  public final RecyclerView podcastTopList;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  private FragmentPodcastBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btParticipa, @NonNull LayoutNoContentAvailableBinding empty,
      @NonNull RecyclerView podcastList, @NonNull RecyclerView podcastTopList,
      @NonNull CircularProgressIndicator progressCircular) {
    this.rootView = rootView;
    this.btParticipa = btParticipa;
    this.empty = empty;
    this.podcastList = podcastList;
    this.podcastTopList = podcastTopList;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and passes parent only for layout params. addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // Every break sets id first, so the statements after this block always see an assigned ID.
    missingId: {
      Button btParticipa = rootView.findViewById(R.id.bt_participa);
      if (btParticipa == null) {
        id = R.id.bt_participa;
        break missingId;
      }

      // Looked up as a plain View because this ID marks the included layout's root. The null check
      // here guards the nested bind call that follows.
      View empty = rootView.findViewById(R.id.empty);
      if (empty == null) {
        id = R.id.empty;
        break missingId;
      }
      // Runs only after the null check above, so a missing include is reported under the empty ID
      // by this method's own throw.
      LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

      RecyclerView podcastList = rootView.findViewById(R.id.podcast_list);
      if (podcastList == null) {
        id = R.id.podcast_list;
        break missingId;
      }

      RecyclerView podcastTopList = rootView.findViewById(R.id.podcastTop_list);
      if (podcastTopList == null) {
        id = R.id.podcastTop_list;
        break missingId;
      }

      CircularProgressIndicator progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        id = R.id.progress_circular;
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, which throws ClassCastException if the layout's
      // top element is another type.
      return new FragmentPodcastBinding((LinearLayoutCompat) rootView, btParticipa, binding_empty,
          podcastList, podcastTopList, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view instead of giving a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
