/*
 * Binds the cromo_border_icons_fullscreen layout: a LinearLayout root holding four ImageViews with
 * ids dotted_line1 to dotted_line4. It shares these dotted-line ids with the big and small border
 * bindings but has none of their text, container or icon views, so bind checks only these four.
 * inflate builds the tree and defers to bind, which either returns a binding with all fields set
 * or throws naming the first missing id.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class CromoBorderIconsFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dottedLine1;

  @NonNull
  public final ImageView dottedLine2;

  @NonNull
  public final ImageView dottedLine3;

  @NonNull
  public final ImageView dottedLine4;

  private CromoBorderIconsFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dottedLine1, @NonNull ImageView dottedLine2,
      @NonNull ImageView dottedLine3, @NonNull ImageView dottedLine4) {
    this.rootView = rootView;
    this.dottedLine1 = dottedLine1;
    this.dottedLine2 = dottedLine2;
    this.dottedLine3 = dottedLine3;
    this.dottedLine4 = dottedLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CromoBorderIconsFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoBorderIconsFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is done by hand below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.cromo_border_icons_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoBorderIconsFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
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

      // The root is cast only after the four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new CromoBorderIconsFullscreenBinding((LinearLayout) rootView, dottedLine1,
          dottedLine2, dottedLine3, dottedLine4);
    }
    // The numeric id is resolved to its resource name for the message only when a lookup has
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
