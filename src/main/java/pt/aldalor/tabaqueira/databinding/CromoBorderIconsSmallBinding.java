/*
 * Binds the cromo_border_icons_small layout, which requires the same eight child ids as the big
 * border binding plus a play_icon ImageView, nine in all. inflate builds the tree and passes it to
 * bind. bind finds each child by id under the LinearLayout root and either returns a binding with
 * every field set or throws naming the first absent id. CromoConteudoLayoutSmallBinding calls this
 * bind on the cromo_border view it finds, so a missing play_icon in that layout surfaces as an
 * exception from this class.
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
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class CromoBorderIconsSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cromoBook;

  @NonNull
  public final LinearLayout cromoDescContainer;

  @NonNull
  public final TextView cromoDescription;

  @NonNull
  public final ImageView dottedLine1;

  @NonNull
  public final ImageView dottedLine2;

  @NonNull
  public final ImageView dottedLine3;

  @NonNull
  public final ImageView dottedLine4;

  @NonNull
  public final ImageView iconCromo;

  @NonNull
  public final ImageView playIcon;

  private CromoBorderIconsSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView cromoBook,
      @NonNull LinearLayout cromoDescContainer, @NonNull TextView cromoDescription,
      @NonNull ImageView dottedLine1, @NonNull ImageView dottedLine2,
      @NonNull ImageView dottedLine3, @NonNull ImageView dottedLine4,
      @NonNull ImageView iconCromo, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.cromoBook = cromoBook;
    this.cromoDescContainer = cromoDescContainer;
    this.cromoDescription = cromoDescription;
    this.dottedLine1 = dottedLine1;
    this.dottedLine2 = dottedLine2;
    this.dottedLine3 = dottedLine3;
    this.dottedLine4 = dottedLine4;
    this.iconCromo = iconCromo;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CromoBorderIconsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoBorderIconsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.cromo_border_icons_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoBorderIconsSmallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups follow field order from cromo_book to play_icon. With cromo_description and
    // dotted_line4 both missing, id stops at cromo_description and only that name is reported.
    missingId: {
      id = R.id.cromo_book;
      TextView cromoBook = rootView.findViewById(id);
      if (cromoBook == null) {
        break missingId;
      }

      id = R.id.cromo_desc_container;
      LinearLayout cromoDescContainer = rootView.findViewById(id);
      if (cromoDescContainer == null) {
        break missingId;
      }

      id = R.id.cromo_description;
      TextView cromoDescription = rootView.findViewById(id);
      if (cromoDescription == null) {
        break missingId;
      }

      id = R.id.dotted_line1;
      ImageView dottedLine1 = rootView.findViewById(id);
      if (dottedLine1 == null) {
        break missingId;
      }

      id = R.id.dotted_line2;
      ImageView dottedLine2 = rootView.findViewById(id);
      if (dottedLine2 == null) {
        break missingId;
      }

      id = R.id.dotted_line3;
      ImageView dottedLine3 = rootView.findViewById(id);
      if (dottedLine3 == null) {
        break missingId;
      }

      id = R.id.dotted_line4;
      ImageView dottedLine4 = rootView.findViewById(id);
      if (dottedLine4 == null) {
        break missingId;
      }

      id = R.id.icon_cromo;
      ImageView iconCromo = rootView.findViewById(id);
      if (iconCromo == null) {
        break missingId;
      }

      // play_icon is checked last, so a tree that lacks only this view passes all eight earlier
      // lookups before failing here.
      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all nine lookups succeed; a root of another type
      // throws ClassCastException instead.
      return new CromoBorderIconsSmallBinding((LinearLayout) rootView, cromoBook,
          cromoDescContainer, cromoDescription, dottedLine1, dottedLine2, dottedLine3, dottedLine4,
          iconCromo, playIcon);
    }
    // The numeric id is resolved to its resource name for the message only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
