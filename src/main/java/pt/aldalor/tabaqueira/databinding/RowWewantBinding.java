/*
 * Binds the row_wewant layout: one button, one card, one image, three text views and a
 * RecyclerView under a LinearLayoutCompat root. The inflate methods build the tree from the layout
 * and pass the root to bind. Bind resolves the seven children by id in a fixed order and throws on
 * the first one missing. Otherwise it returns a binding that holds all seven references.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class RowWewantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonInscrever;

  @NonNull
  public final CardView cardUserPhoto;

  @NonNull
  public final TextView descricao;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlestars;

  @NonNull
  public final RecyclerView wewantList;

  private RowWewantBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button buttonInscrever,
      @NonNull CardView cardUserPhoto, @NonNull TextView descricao, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView titlestars, @NonNull RecyclerView wewantList) {
    this.rootView = rootView;
    this.buttonInscrever = buttonInscrever;
    this.cardUserPhoto = cardUserPhoto;
    this.descricao = descricao;
    this.icon = icon;
    this.title = title;
    this.titlestars = titlestars;
    this.wewantList = wewantList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWewantBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and with a null parent it gets no layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWewantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the inflated root instead of the parent, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.row_wewant, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWewantBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // The lookups run in declaration order and stop at the first failure. If both titlestars and
    // wewant_list are absent, the error names titlestars.
    missingId: {
      id = R.id.button_inscrever;
      Button buttonInscrever = rootView.findViewById(id);
      if (buttonInscrever == null) {
        break missingId;
      }

      id = R.id.card_user_photo;
      CardView cardUserPhoto = rootView.findViewById(id);
      if (cardUserPhoto == null) {
        break missingId;
      }

      id = R.id.descricao;
      TextView descricao = rootView.findViewById(id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlestars;
      TextView titlestars = rootView.findViewById(id);
      if (titlestars == null) {
        break missingId;
      }

      id = R.id.wewant_list;
      // The lookup only checks the id. A view with this id that is not a RecyclerView throws
      // ClassCastException instead of the missing-view error.
      RecyclerView wewantList = rootView.findViewById(id);
      if (wewantList == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with another root class fails here
      // even when every child was found.
      return new RowWewantBinding((LinearLayoutCompat) rootView, buttonInscrever, cardUserPhoto,
          descricao, icon, title, titlestars, wewantList);
    }
    // Resolves the id left by the break to its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
