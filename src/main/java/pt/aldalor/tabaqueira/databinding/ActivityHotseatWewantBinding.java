/*
 * Wraps the activity_hotseat_wewant layout, rooted in a LinearLayoutCompat, in a binding whose
 * public final fields point at its required children. inflate creates the tree and delegates to
 * bind. bind looks up each child in a fixed order, binds the empty and topbar children through
 * their own binding classes, and constructs the object only when nothing is missing. A missing
 * view ends binding with an exception instead of leaving a null field.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class ActivityHotseatWewantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding for the view with id empty; the view is reached through it rather than stored
   * here.
   */
  @NonNull
  public final LayoutNoContentAvailableBinding empty;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TopbarBinding topbar;

  @NonNull
  public final RecyclerView wewantList;

  private ActivityHotseatWewantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutNoContentAvailableBinding empty, @NonNull ImageView logo,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TopbarBinding topbar,
      @NonNull RecyclerView wewantList) {
    this.rootView = rootView;
    this.empty = empty;
    this.logo = logo;
    this.progressCircular = progressCircular;
    this.topbar = topbar;
    this.wewantList = wewantList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotseatWewantBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a container, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotseatWewantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself here. Passing parent only shapes the root's
    // LayoutParams, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_hotseat_wewant, parent, false);
    // parent must not be null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotseatWewantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, so when several views are absent only the earliest one checked is
    // reported. For example, with logo and wewant_list both missing, the error names logo.
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The child is wrapped immediately, before the remaining lookups, so this nested bind runs
      // even if a later view turns out to be missing.
      LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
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

      id = R.id.wewant_list;
      RecyclerView wewantList = rootView.findViewById(id);
      if (wewantList == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayoutCompat; a different root type throws
      // ClassCastException.
      return new ActivityHotseatWewantBinding((LinearLayoutCompat) rootView, binding_empty, logo,
          progressCircular, binding_topbar, wewantList);
    }
    // The id left in id after a break names the absent view. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
