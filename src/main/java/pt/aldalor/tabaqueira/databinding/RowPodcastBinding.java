/*
 * Maps the row_podcast layout onto typed fields: a LinearLayoutCompat root with a bottom divider,
 * date, duration and name texts, and a photo. Both inflate methods end in bind, which looks up the
 * five ids in order and throws on the first one missing. A binding that is returned successfully
 * therefore has every field set.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so the divider in the layout can be any view class without the lookup's
   * implied cast failing.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  private RowPodcastBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bottomLine,
      @NonNull TextView date, @NonNull TextView duration, @NonNull TextView name,
      @NonNull ImageView photo) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.date = date;
    this.duration = duration;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the root by hand makes the method return
    // the row root in both cases; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPodcastBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break out of the labeled block, it names the
    // missing view.
    int id;
    missingId: {
      // bottom_line is looked up as View, so this check fails only when no view with that id
      // exists in the subtree.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // The cast is to LinearLayoutCompat; a root of another class passed to bind throws
      // ClassCastException here.
      return new RowPodcastBinding((LinearLayoutCompat) rootView, bottomLine, date, duration, name,
          photo);
    }
    // Builds the message from the full resource name; for example, when only the duration text is
    // missing, the message ends in :id/duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
