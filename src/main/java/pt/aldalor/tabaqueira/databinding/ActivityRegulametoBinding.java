/*
 * Binds the activity_regulameto layout: a WebView, a linear progress indicator and its container,
 * an included top bar, and an included empty-state layout. inflate builds the view tree and then
 * delegates to bind, and bind checks all five ids in order before it builds the instance. The two
 * included layouts are exposed as nested bindings, so their children are reached through those
 * objects. The root must be a LinearLayout.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class ActivityRegulametoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included empty-state layout, not a View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutNoContentAvailableBinding empty;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * This container and the indicator inside it are separate fields, so they can be shown or hidden
   * on their own.
   */
  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final WebView regulamentoWebview;

  @NonNull
  public final TopbarBinding topbar;

  private ActivityRegulametoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoContentAvailableBinding empty, @NonNull LinearProgressIndicator progressBar,
      @NonNull LinearLayout progressBarContainer, @NonNull WebView regulamentoWebview,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.regulamentoWebview = regulamentoWebview;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegulametoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegulametoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_regulameto, parent, false);
    // A null parent combined with attachToParent true makes this call fail, so pass a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegulametoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the constructor with id still set to the id that failed. The
    // empty layout is checked first, so it is the one reported when several views are missing.
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The empty layout is wrapped right away, before any of the later lookups run.
      LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      LinearLayout progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.regulamento_webview;
      WebView regulamentoWebview = rootView.findViewById(id);
      if (regulamentoWebview == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      // The cast requires a LinearLayout root, and it runs only after all five lookups have
      // succeeded.
      return new ActivityRegulametoBinding((LinearLayout) rootView, binding_empty, progressBar,
          progressBarContainer, regulamentoWebview, binding_topbar);
    }
    // getResourceName gives the full id name, for example
    // "pt.aldalor.tabaqueira:id/regulamento_webview", for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
