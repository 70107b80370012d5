/*
 * Binds the trade_dialog layout, which has one required child, the close_btn card, under a
 * LinearLayout root. The inflate methods build the tree and pass its root to bind, which checks
 * for that card.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class TradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView closeBtn;

  private TradeDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than the parent. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block. The id is written directly into both the
    // lookup and the error message.
    CardView closeBtn = rootView.findViewById(R.id.close_btn);
    if (closeBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.close_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new TradeDialogBinding((LinearLayout) rootView, closeBtn);
  }
}
