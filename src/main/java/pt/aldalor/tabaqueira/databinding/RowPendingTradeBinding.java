/*
 * Gives typed access to the five required children of row_pending_trade under a CardView root: a
 * nome text, a photo with its card container, and a trade arrow image with its own card container.
 * inflate builds the tree and forwards it to bind, which resolves each id in field order and
 * throws a NullPointerException naming the first missing one. Only a complete set of views reaches
 * the private constructor.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowPendingTradeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final ImageView tradeArrow;

  @NonNull
  public final CardView tradeArrowContainer;

  private RowPendingTradeBinding(@NonNull CardView rootView, @NonNull TextView nome,
      @NonNull ImageView photo, @NonNull CardView photoContainer, @NonNull ImageView tradeArrow,
      @NonNull CardView tradeArrowContainer) {
    this.rootView = rootView;
    this.nome = nome;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.tradeArrow = tradeArrow;
    this.tradeArrowContainer = tradeArrowContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPendingTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false. Attach must stay false on this path, because
    // with true, addView would be called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPendingTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation rather than by the inflater, so the value handed to
    // bind is always the inflated row.
    View root = inflater.inflate(R.layout.row_pending_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPendingTradeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports whichever of the five ids failed.
    int id;
    missingId: {
      id = R.id.nome;
      TextView nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      CardView photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      // The trade arrow and its container are checked last; if the row lacks both, the error names
      // trade_arrow, the first of the two.
      id = R.id.trade_arrow;
      ImageView tradeArrow = rootView.findViewById(id);
      if (tradeArrow == null) {
        break missingId;
      }

      id = R.id.trade_arrow_container;
      CardView tradeArrowContainer = rootView.findViewById(id);
      if (tradeArrowContainer == null) {
        break missingId;
      }

      // The cast to CardView ties bind to a root of that class.
      return new RowPendingTradeBinding((CardView) rootView, nome, photo, photoContainer,
          tradeArrow, tradeArrowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
