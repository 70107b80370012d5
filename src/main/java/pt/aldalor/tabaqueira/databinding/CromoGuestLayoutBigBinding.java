/*
 * Binds the cromo_guest_layout_big layout. It has the same card, root, border, grey layer and
 * image fields as the big content binding, plus a second nested binding built by
 * CromoInfoGuestBigBinding.bind from the cromo_info view. bind works in a fixed order: cardview,
 * the root cast, cromo_border, cromo_info, grey_layer, ja_foste_view, user_photo. It stops at the
 * first failure, whether that is a missing id here or an exception from a nested bind.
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

public final class CromoGuestLayoutBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  /**
   * The same LinearLayout as rootView; bind assigns it from the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout cromo;

  @NonNull
  public final CromoBorderIconsBigBinding cromoBorder;

  @NonNull
  public final CromoInfoGuestBigBinding cromoInfo;

  @NonNull
  public final View greyLayer;

  @NonNull
  public final ImageView jaFosteView;

  @NonNull
  public final ImageView userPhoto;

  private CromoGuestLayoutBigBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout cromo,
      @NonNull CromoBorderIconsBigBinding cromoBorder, @NonNull CromoInfoGuestBigBinding cromoInfo,
      @NonNull View greyLayer, @NonNull ImageView jaFosteView, @NonNull ImageView userPhoto) {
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
  public static CromoGuestLayoutBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoGuestLayoutBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching happens by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.cromo_guest_layout_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoGuestLayoutBigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      // The root doubles as the cromo view, so it needs no null check. If the root is not a
      // LinearLayout, this throws ClassCastException before cromo_border is looked up.
      LinearLayout cromo = (LinearLayout) rootView;

      id = R.id.cromo_border;
      View cromoBorder = rootView.findViewById(id);
      if (cromoBorder == null) {
        break missingId;
      }
      // If this nested bind throws for a missing border child, cromo_info is never looked up or
      // bound.
      CromoBorderIconsBigBinding binding_cromoBorder = CromoBorderIconsBigBinding.bind(cromoBorder);

      id = R.id.cromo_info;
      View cromoInfo = rootView.findViewById(id);
      if (cromoInfo == null) {
        break missingId;
      }
      // Only the nested binding returned here is stored; the raw cromo_info view is not kept in
      // any field of this class.
      CromoInfoGuestBigBinding binding_cromoInfo = CromoInfoGuestBigBinding.bind(cromoInfo);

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

      return new CromoGuestLayoutBigBinding((LinearLayout) rootView, cardview, cromo,
          binding_cromoBorder, binding_cromoInfo, greyLayer, jaFosteView, userPhoto);
    }
    // The name reported is always one of the ids checked in this method, because failures inside
    // the nested binds throw before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
