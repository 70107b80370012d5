/*
 * Binds the alert_dialog_two_btn_custom layout: inflate builds the tree from a LayoutInflater and
 * hands its root to bind. bind finds two TextViews and a LinearLayout by id and keeps them as
 * public final fields next to the CardView root. If any of the three is absent, bind throws
 * instead of returning, so every instance it creates holds three non-null views.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class AlertDialogTwoBtnCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnBot;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final LinearLayout llTop;

  private AlertDialogTwoBtnCustomBinding(@NonNull CardView rootView, @NonNull TextView btnBot,
      @NonNull TextView btnTop, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.btnBot = btnBot;
    this.btnTop = btnTop;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTwoBtnCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTwoBtnCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching happens by hand on the next
    // lines; attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_two_btn_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTwoBtnCustomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in the order btn_bot, btn_top, llTop. If both btn_top and llTop are missing, the
    // message names only btn_top.
    missingId: {
      id = R.id.btn_bot;
      TextView btnBot = rootView.findViewById(id);
      if (btnBot == null) {
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three lookups pass; a root of any other type
      // throws ClassCastException here.
      return new AlertDialogTwoBtnCustomBinding((CardView) rootView, btnBot, btnTop, llTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
