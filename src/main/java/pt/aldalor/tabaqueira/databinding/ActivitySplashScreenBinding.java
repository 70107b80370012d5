/*
 * Binds the activity_splash_screen layout, which has three ImageViews under a RelativeLayout root.
 * inflate builds the view tree and passes it to bind. bind looks up image, tabaqueira_logo and
 * wow_logo in that order and throws on the first one that is missing, so an instance always holds
 * three non-null views.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView tabaqueiraLogo;

  @NonNull
  public final ImageView wowLogo;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView tabaqueiraLogo, @NonNull ImageView wowLogo) {
    this.rootView = rootView;
    this.image = image;
    this.tabaqueiraLogo = tabaqueiraLogo;
    this.wowLogo = wowLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating so that bind always gets the layout root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id set to the failed id. If both tabaqueira_logo and wow_logo are
    // missing, only tabaqueira_logo is named.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tabaqueira_logo;
      ImageView tabaqueiraLogo = rootView.findViewById(id);
      if (tabaqueiraLogo == null) {
        break missingId;
      }

      id = R.id.wow_logo;
      ImageView wowLogo = rootView.findViewById(id);
      if (wowLogo == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, image, tabaqueiraLogo,
          wowLogo);
    }
    // The numeric id is turned into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
