/*
 * Gives typed references to the views of fragment_cromo_conteudo: a card, a play button, a
 * progress indicator and a WebView, all under a LinearLayout root. inflate builds the tree and
 * calls bind. bind checks each required child and throws on the first one missing, then passes the
 * views to the private constructor.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentCromoConteudoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  /**
   * Refers to the same object as rootView; it is the root of the layout, not a child.
   */
  @NonNull
  public final LinearLayout cromo;

  @NonNull
  public final Button play;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final WebView webview;

  private FragmentCromoConteudoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout cromo, @NonNull Button play,
      @NonNull LinearProgressIndicator progressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cromo = cromo;
    this.play = play;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCromoConteudoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCromoConteudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own, then adds it by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_cromo_conteudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCromoConteudoBinding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the id that failed, and the code drops to the throw below.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      // The root itself is used here, so no lookup or null check is needed, but the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout cromo = (LinearLayout) rootView;

      id = R.id.play;
      Button play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentCromoConteudoBinding((LinearLayout) rootView, cardview, cromo, play,
          progressBar, webview);
    }
    // Example: if cardview and play are found but progress_bar is not, the message names
    // progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
