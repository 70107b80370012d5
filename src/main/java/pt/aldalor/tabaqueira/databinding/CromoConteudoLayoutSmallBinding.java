/*
 * Binds the cromo_conteudo_layout_small layout. Its fields mirror the big content binding, except
 * that the cromo_border view is bound through CromoBorderIconsSmallBinding. bind checks the card,
 * the grey layer, the two image views and the border subtree under the LinearLayout root. The
 * nested bind also checks the border's nine children, including play_icon, so one call validates
 * both layers and returns a binding only if every required view exists.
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

import com.google.android.material.card.MaterialCardView;

import pt.aldalor.tabaqueira.R;

public final class CromoConteudoLayoutSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  /**
   * Holds the same LinearLayout as rootView; bind assigns it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout cromo;

  @NonNull
  public final CromoBorderIconsSmallBinding cromoBorder;

  @NonNull
  public final View greyLayer;

  @NonNull
  public final ImageView jaFosteView;

  @NonNull
  public final ImageView userPhoto;

  private CromoConteudoLayoutSmallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout cromo,
      @NonNull CromoBorderIconsSmallBinding cromoBorder, @NonNull View greyLayer,
      @NonNull ImageView jaFosteView, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cromo = cromo;
    this.cromoBorder = cromoBorder;
    this.greyLayer = greyLayer;
    this.jaFosteView = jaFosteView;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CromoConteudoLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoConteudoLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching happens by hand below;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.cromo_conteudo_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoConteudoLayoutSmallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      // The root doubles as the cromo view, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here, after cardview has already been found.
      LinearLayout cromo = (LinearLayout) rootView;

      id = R.id.cromo_border;
      View cromoBorder = rootView.findViewById(id);
      if (cromoBorder == null) {
        break missingId;
      }
      // The nested bind checks nine border children. If one is missing, the exception comes from
      // CromoConteudoLayoutSmallBinding's nested class and names that child, and grey_layer,
      // ja_foste_view and user_photo are never looked up.
      CromoBorderIconsSmallBinding binding_cromoBorder = CromoBorderIconsSmallBinding.bind(cromoBorder);

      id = R.id.grey_layer;
      View greyLayer = rootView.findViewById(id);
      if (greyLayer == null) {
        break missingId;
      }

      id = R.id.ja_foste_view;
      ImageView jaFosteView = rootView.findViewById(id);
      if (jaFosteView == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      return new CromoConteudoLayoutSmallBinding((LinearLayout) rootView, cardview, cromo,
          binding_cromoBorder, greyLayer, jaFosteView, userPhoto);
    }
    // Only ids checked directly in this method reach here; a missing border child has already
    // thrown inside the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
