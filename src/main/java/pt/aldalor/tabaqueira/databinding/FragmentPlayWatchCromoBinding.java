/*
 * Wraps the play/watch card layout in an object that holds direct references to its views, so
 * callers look each view up once instead of by ID. Both inflate overloads end in bind. bind checks
 * each required ID in a fixed order and either builds the object or throws, naming the first ID it
 * cannot find. The root must be a LinearLayout, and the same object also serves as the cromo
 * field. Every reference is final and is set once, in the private constructor.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import pt.aldalor.tabaqueira.R;

public final class FragmentPlayWatchCromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout cromo;

  @NonNull
  public final LinearLayout cromoContainer;

  @NonNull
  public final LinearLayout cromoDesc;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button play;

  @NonNull
  public final Button watch;

  /**
   * Private, so instances come only from bind, after every looked-up reference has passed its null
   * check.
   */
  private FragmentPlayWatchCromoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout cromo,
      @NonNull LinearLayout cromoContainer, @NonNull LinearLayout cromoDesc,
      @NonNull LinearLayout descContainer, @NonNull TextView descTitle,
      @NonNull TextView description, @NonNull Button play, @NonNull Button watch) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cromo = cromo;
    this.cromoContainer = cromoContainer;
    this.cromoDesc = cromoDesc;
    this.descContainer = descContainer;
    this.descTitle = descTitle;
    this.description = description;
    this.play = play;
    this.watch = watch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWatchCromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached; the caller
    // adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWatchCromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout params
    // and addView below does the attaching. With attachToParent true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_play_watch_cromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayWatchCromoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // Code after this block runs only through a break, and every break assigns id first, so the
    // throw below always has a defined ID.
    missingId: {
      // findViewById searches the root and all its descendants, so a matching view anywhere in the
      // tree passes the check.
      MaterialCardView cardview = rootView.findViewById(R.id.cardview);
      if (cardview == null) {
        id = R.id.cardview;
        break missingId;
      }

      // Has no lookup and no null check: the root is cast directly, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view message.
      LinearLayout cromo = (LinearLayout) rootView;

      LinearLayout cromoContainer = rootView.findViewById(R.id.cromo_container);
      if (cromoContainer == null) {
        id = R.id.cromo_container;
        break missingId;
      }

      LinearLayout cromoDesc = rootView.findViewById(R.id.cromo_desc);
      if (cromoDesc == null) {
        id = R.id.cromo_desc;
        break missingId;
      }

      LinearLayout descContainer = rootView.findViewById(R.id.desc_container);
      if (descContainer == null) {
        id = R.id.desc_container;
        break missingId;
      }

      TextView descTitle = rootView.findViewById(R.id.desc_title);
      if (descTitle == null) {
        id = R.id.desc_title;
        break missingId;
      }

      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      Button play = rootView.findViewById(R.id.play);
      if (play == null) {
        id = R.id.play;
        break missingId;
      }

      Button watch = rootView.findViewById(R.id.watch);
      if (watch == null) {
        id = R.id.watch;
        break missingId;
      }

      return new FragmentPlayWatchCromoBinding((LinearLayout) rootView, cardview, cromo,
          cromoContainer, cromoDesc, descContainer, descTitle, description, play, watch);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "pt.aldalor.tabaqueira:id/play",
    // so the message names the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
