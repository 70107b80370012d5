/*
 * Binds the topbar layout's title text and two image views, looked up by id under its root. The
 * inflate methods build the tree from the layout and hand the root to bind. Bind either returns a
 * binding holding all three references or throws, naming the first id it could not find.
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

/**
 * Binding for the topbar layout. Its root is a plain LinearLayout, so getRoot returns that type.
 */
public final class TopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topbarArrow;

  @NonNull
  public final ImageView topbarHome;

  private TopbarBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView topbarArrow, @NonNull ImageView topbarHome) {
    this.rootView = rootView;
    this.title = title;
    this.topbarArrow = topbarArrow;
    this.topbarHome = topbarHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes the inflater return the root itself, which bind needs, while the parent still
    // supplies layout params. With attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Lookups go title, topbar_arrow, topbar_home. If both image views are missing, the message
    // names topbar_arrow.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topbar_arrow;
      ImageView topbarArrow = rootView.findViewById(id);
      if (topbarArrow == null) {
        break missingId;
      }

      id = R.id.topbar_home;
      ImageView topbarHome = rootView.findViewById(id);
      if (topbarHome == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout throws ClassCastException here even though all
      // three children were found.
      return new TopbarBinding((LinearLayout) rootView, title, topbarArrow, topbarHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
