/*
 * Wraps the small user card layout: a card view, a photo, an overlay, and nested border and info
 * sections. inflate builds the tree from R.layout.cromo_user_layout_small and hands it to bind,
 * which can also be called on a view that already exists. bind looks up each required child, binds
 * cromo_border with CromoBorderIconsSmallBinding and cromo_info with CromoInfoUserSmallBinding,
 * and returns one object holding all the references. A missing required id throws a
 * NullPointerException naming it, so no field is left null.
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

public final class CromoUserLayoutSmallBinding implements ViewBinding {
  /**
   * Private and returned by getRoot(); bind stores the same view in cromo as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout cromo;

  @NonNull
  public final CromoBorderIconsSmallBinding cromoBorder;

  /**
   * The nested binding also checked for guideline2 inside cromo_info, so this card fails to bind
   * if that guideline is missing.
   */
  @NonNull
  public final CromoInfoUserSmallBinding cromoInfo;

  @NonNull
  public final View greyLayer;

  @NonNull
  public final ImageView jaFosteView;

  @NonNull
  public final ImageView userPhoto;

  private CromoUserLayoutSmallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout cromo,
      @NonNull CromoBorderIconsSmallBinding cromoBorder,
      @NonNull CromoInfoUserSmallBinding cromoInfo, @NonNull View greyLayer,
      @NonNull ImageView jaFosteView, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cromo = cromo;
    this.cromoBorder = cromoBorder;
    this.cromoInfo = cromoInfo;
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
  public static CromoUserLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoUserLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but joins it only when attachToParent is true; a
    // null parent with true fails at addView.
    View root = inflater.inflate(R.layout.cromo_user_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoUserLayoutSmallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = rootView.findViewById(R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      // The root itself is stored as cromo without any lookup; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout cromo = (LinearLayout) rootView;

      id = R.id.cromo_border;
      View cromoBorder = rootView.findViewById(R.id.cromo_border);
      if (cromoBorder == null) {
        break missingId;
      }
      // The border subtree is bound before cromo_info is looked up, so its own missing-view error
      // takes precedence over anything later.
      CromoBorderIconsSmallBinding binding_cromoBorder = CromoBorderIconsSmallBinding.bind(cromoBorder);

      id = R.id.cromo_info;
      View cromoInfo = rootView.findViewById(R.id.cromo_info);
      if (cromoInfo == null) {
        break missingId;
      }
      // CromoInfoUserSmallBinding.bind throws for any of its five required children, checking
      // guideline2 first, before this card reaches grey_layer.
      CromoInfoUserSmallBinding binding_cromoInfo = CromoInfoUserSmallBinding.bind(cromoInfo);

      id = R.id.grey_layer;
      View greyLayer = rootView.findViewById(R.id.grey_layer);
      if (greyLayer == null) {
        break missingId;
      }

      id = R.id.ja_foste_view;
      ImageView jaFosteView = rootView.findViewById(R.id.ja_foste_view);
      if (jaFosteView == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = rootView.findViewById(R.id.user_photo);
      if (userPhoto == null) {
        break missingId;
      }

      // All lookups returned non-null views by now, so every @NonNull field of the new binding is
      // set.
      return new CromoUserLayoutSmallBinding((LinearLayout) rootView, cardview, cromo, binding_cromoBorder,
          binding_cromoInfo, greyLayer, jaFosteView, userPhoto);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
