/*
 * Wraps the small guest card layout so callers get typed references instead of repeated id
 * lookups. inflate builds the view tree from R.layout.cromo_guest_layout_small and passes it to
 * bind. bind finds each required child by id, hands the border and info subtrees to their own
 * binding classes, and returns one object holding every reference. Both entry points end in the
 * same checks, so a layout that lacks any required id fails with a NullPointerException naming
 * that id instead of leaving a field null.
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

public final class CromoGuestLayoutSmallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(); it is the same object that bind also stores in
   * cromo.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout cromo;

  /**
   * Nested bindings over the cromo_border and cromo_info subtrees, so their children are reached
   * as cromoBorder.x or cromoInfo.nome without further lookups.
   */
  @NonNull
  public final CromoBorderIconsSmallBinding cromoBorder;

  @NonNull
  public final CromoInfoGuestSmallBinding cromoInfo;

  @NonNull
  public final View greyLayer;

  @NonNull
  public final ImageView jaFosteView;

  @NonNull
  public final ImageView userPhoto;

  private CromoGuestLayoutSmallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout cromo,
      @NonNull CromoBorderIconsSmallBinding cromoBorder,
      @NonNull CromoInfoGuestSmallBinding cromoInfo, @NonNull View greyLayer,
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
  public static CromoGuestLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CromoGuestLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. Adding is done next, and only when asked; with attachToParent
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cromo_guest_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CromoGuestLayoutSmallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = rootView.findViewById(R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so no id is checked and cromo is the same view as
      // rootView; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout cromo = (LinearLayout) rootView;

      id = R.id.cromo_border;
      View cromoBorder = rootView.findViewById(R.id.cromo_border);
      if (cromoBorder == null) {
        break missingId;
      }
      // The border subtree is bound at this point, so a required view missing inside it is
      // reported by that binding before the lookups below run.
      CromoBorderIconsSmallBinding binding_cromoBorder = CromoBorderIconsSmallBinding.bind(cromoBorder);

      id = R.id.cromo_info;
      View cromoInfo = rootView.findViewById(R.id.cromo_info);
      if (cromoInfo == null) {
        break missingId;
      }
      // CromoInfoGuestSmallBinding.bind searches only under cromo_info and throws for a missing
      // name_job_container, nome or team, so that error comes before a missing grey_layer would be
      // noticed.
      CromoInfoGuestSmallBinding binding_cromoInfo = CromoInfoGuestSmallBinding.bind(cromoInfo);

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

      return new CromoGuestLayoutSmallBinding((LinearLayout) rootView, cardview, cromo,
          binding_cromoBorder, binding_cromoInfo, greyLayer, jaFosteView, userPhoto);
    }
    // id holds the last value assigned before the break; for example, if grey_layer is absent, the
    // message names grey_layer and not user_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
