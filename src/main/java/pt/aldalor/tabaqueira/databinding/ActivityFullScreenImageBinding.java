/*
 * Binds the activity_full_screen_image layout to a holder with a single zoomable ImageViewTouch
 * field. The inflate overloads build the layout and pass its root to bind. bind finds the image
 * view and wraps it with the FrameLayout root, or throws a NullPointerException naming the missing
 * ID.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import pt.aldalor.tabaqueira.R;

public final class ActivityFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewTouch imageViewTouch;

  private ActivityFullScreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewTouch imageViewTouch) {
    this.rootView = rootView;
    this.imageViewTouch = imageViewTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; it is added to the parent only when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenImageBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path can only report imageViewTouch.
    missingId: {
      id = R.id.imageViewTouch;
      ImageViewTouch imageViewTouch = rootView.findViewById(id);
      if (imageViewTouch == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ActivityFullScreenImageBinding((FrameLayout) rootView, imageViewTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
