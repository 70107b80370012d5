/*
 * Inflates the layout R.layout.fragment_accept_deny_cancel_trade and holds typed, non-null
 * references to each view in it that has an id, so callers reach the buttons, progress bars,
 * containers, photos and guidelines without looking them up. Control runs from inflate to bind.
 * inflate builds the view tree and can add it to a parent. bind then finds every id in a fixed
 * order and passes the results to the private constructor. A binding never changes once built, and
 * if any id is absent bind throws a NullPointerException naming that id, so no partly filled
 * binding is ever returned.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class FragmentAcceptDenyCancelTradeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a layout
   * whose top element has another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a view found by id under rootView. All are final and already
   * non-null when the binding exists, so callers need no null checks.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  /**
   * The Guideline fields are required in the same way as visible views. Editing the layout to drop
   * any one of them makes bind throw.
   */
  @NonNull
  public final Guideline buttonGuideline1;

  @NonNull
  public final Guideline buttonGuideline2;

  @NonNull
  public final Guideline buttonGuideline3;

  @NonNull
  public final Guideline cromoGuideline1;

  @NonNull
  public final Guideline cromoGuideline2;

  @NonNull
  public final Guideline cromoGuideline3;

  @NonNull
  public final Guideline cromoGuideline4;

  /**
   * The declared type must match the layout element. If the element with this id changes to
   * another class, the assignment in bind fails at runtime with a ClassCastException.
   */
  @NonNull
  public final LinearLayout cromoToReceiveContainer;

  @NonNull
  public final LinearLayout cromoToSendContainer;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Guideline imgMid;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final CardView photoContainerUser;

  @NonNull
  public final CardView photoContainerUserToTrade;

  @NonNull
  public final Guideline photoTopGuideline1;

  @NonNull
  public final ImageView photoUser;

  @NonNull
  public final ImageView photoUserToTrade;

  @NonNull
  public final Guideline photoVerticalGuideline1;

  @NonNull
  public final Guideline photoVerticalGuideline2;

  @NonNull
  public final Guideline photoVerticalGuideline3;

  @NonNull
  public final Guideline photoVerticalGuideline4;

  @NonNull
  public final ProgressBar progressBarBtn1;

  @NonNull
  public final ProgressBar progressBarBtn2;

  @NonNull
  public final Guideline scrollviewGuideline1;

  @NonNull
  public final Guideline scrollviewGuideline2;

  @NonNull
  public final Guideline sendrequestGuideline1;

  @NonNull
  public final Guideline sendrequestGuideline2;

  @NonNull
  public final Guideline sendrequestGuideline3;

  @NonNull
  public final Guideline textGuideline1;

  @NonNull
  public final Guideline textGuideline2;

  /**
   * Private, so only bind can create instances, after it has null-checked every view. The
   * parameter order must match the argument list in bind. Many parameters share the type
   * Guideline, so two swapped guidelines would still compile.
   */
  private FragmentAcceptDenyCancelTradeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Guideline buttonGuideline1, @NonNull Guideline buttonGuideline2,
      @NonNull Guideline buttonGuideline3, @NonNull Guideline cromoGuideline1,
      @NonNull Guideline cromoGuideline2, @NonNull Guideline cromoGuideline3,
      @NonNull Guideline cromoGuideline4, @NonNull LinearLayout cromoToReceiveContainer,
      @NonNull LinearLayout cromoToSendContainer, @NonNull ImageView imageView5,
      @NonNull Guideline imgMid, @NonNull Guideline middleGuideline,
      @NonNull CardView photoContainerUser, @NonNull CardView photoContainerUserToTrade,
      @NonNull Guideline photoTopGuideline1, @NonNull ImageView photoUser,
      @NonNull ImageView photoUserToTrade, @NonNull Guideline photoVerticalGuideline1,
      @NonNull Guideline photoVerticalGuideline2, @NonNull Guideline photoVerticalGuideline3,
      @NonNull Guideline photoVerticalGuideline4, @NonNull ProgressBar progressBarBtn1,
      @NonNull ProgressBar progressBarBtn2, @NonNull Guideline scrollviewGuideline1,
      @NonNull Guideline scrollviewGuideline2, @NonNull Guideline sendrequestGuideline1,
      @NonNull Guideline sendrequestGuideline2, @NonNull Guideline sendrequestGuideline3,
      @NonNull Guideline textGuideline1, @NonNull Guideline textGuideline2) {
    // Plain field copies; no view is read or configured here.
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.buttonGuideline1 = buttonGuideline1;
    this.buttonGuideline2 = buttonGuideline2;
    this.buttonGuideline3 = buttonGuideline3;
    this.cromoGuideline1 = cromoGuideline1;
    this.cromoGuideline2 = cromoGuideline2;
    this.cromoGuideline3 = cromoGuideline3;
    this.cromoGuideline4 = cromoGuideline4;
    this.cromoToReceiveContainer = cromoToReceiveContainer;
    this.cromoToSendContainer = cromoToSendContainer;
    this.imageView5 = imageView5;
    this.imgMid = imgMid;
    this.middleGuideline = middleGuideline;
    this.photoContainerUser = photoContainerUser;
    this.photoContainerUserToTrade = photoContainerUserToTrade;
    this.photoTopGuideline1 = photoTopGuideline1;
    this.photoUser = photoUser;
    this.photoUserToTrade = photoUserToTrade;
    this.photoVerticalGuideline1 = photoVerticalGuideline1;
    this.photoVerticalGuideline2 = photoVerticalGuideline2;
    this.photoVerticalGuideline3 = photoVerticalGuideline3;
    this.photoVerticalGuideline4 = photoVerticalGuideline4;
    this.progressBarBtn1 = progressBarBtn1;
    this.progressBarBtn2 = progressBarBtn2;
    this.scrollviewGuideline1 = scrollviewGuideline1;
    this.scrollviewGuideline2 = scrollviewGuideline2;
    this.sendrequestGuideline1 = sendrequestGuideline1;
    this.sendrequestGuideline2 = sendrequestGuideline2;
    this.sendrequestGuideline3 = sendrequestGuideline3;
    this.textGuideline1 = textGuideline1;
    this.textGuideline2 = textGuideline2;
  }

  /**
   * Returns the same ConstraintLayout that bind received, unchanged, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater cannot build layout
   * params for the root against any container, so the caller must attach the root itself.
   */
  @NonNull
  public static FragmentAcceptDenyCancelTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptDenyCancelTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build the root's layout params for that parent's type, and the returned
    // view is the layout's own top element rather than the parent.
    View root = inflater.inflate(R.layout.fragment_accept_deny_cancel_trade, parent, false);
    // attachToParent true needs a non-null parent, because parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a binding made through inflate and one made by calling bind
    // on the same tree come out the same.
    return bind(root);
  }

  /**
   * Resolves views in a tree that is already inflated, searching rootView and its descendants by
   * id. Before each lookup the id is stored in the local id, so a failed check leaves the labeled
   * block with that id still naming the missing view.
   */
  @NonNull
  public static FragmentAcceptDenyCancelTradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if btn1 is found but
    // btn2 is not, id still holds R.id.btn2 at the break, the message names btn2, and the views
    // after it are never looked up.
    missingId: {
      id = R.id.btn1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.button_guideline_1;
      Guideline buttonGuideline1 = rootView.findViewById(id);
      if (buttonGuideline1 == null) {
        break missingId;
      }

      id = R.id.button_guideline_2;
      Guideline buttonGuideline2 = rootView.findViewById(id);
      if (buttonGuideline2 == null) {
        break missingId;
      }

      id = R.id.button_guideline_3;
      Guideline buttonGuideline3 = rootView.findViewById(id);
      if (buttonGuideline3 == null) {
        break missingId;
      }

      id = R.id.cromo_guideline_1;
      Guideline cromoGuideline1 = rootView.findViewById(id);
      if (cromoGuideline1 == null) {
        break missingId;
      }

      id = R.id.cromo_guideline_2;
      Guideline cromoGuideline2 = rootView.findViewById(id);
      if (cromoGuideline2 == null) {
        break missingId;
      }

      id = R.id.cromo_guideline_3;
      Guideline cromoGuideline3 = rootView.findViewById(id);
      if (cromoGuideline3 == null) {
        break missingId;
      }

      id = R.id.cromo_guideline_4;
      Guideline cromoGuideline4 = rootView.findViewById(id);
      if (cromoGuideline4 == null) {
        break missingId;
      }

      id = R.id.cromo_to_receive_container;
      LinearLayout cromoToReceiveContainer = rootView.findViewById(id);
      if (cromoToReceiveContainer == null) {
        break missingId;
      }

      id = R.id.cromo_to_send_container;
      LinearLayout cromoToSendContainer = rootView.findViewById(id);
      if (cromoToSendContainer == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.img_mid;
      Guideline imgMid = rootView.findViewById(id);
      if (imgMid == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.photo_container_user;
      CardView photoContainerUser = rootView.findViewById(id);
      if (photoContainerUser == null) {
        break missingId;
      }

      id = R.id.photo_container_userToTrade;
      CardView photoContainerUserToTrade = rootView.findViewById(id);
      if (photoContainerUserToTrade == null) {
        break missingId;
      }

      id = R.id.photo_top_guideline_1;
      Guideline photoTopGuideline1 = rootView.findViewById(id);
      if (photoTopGuideline1 == null) {
        break missingId;
      }

      id = R.id.photo_user;
      ImageView photoUser = rootView.findViewById(id);
      if (photoUser == null) {
        break missingId;
      }

      id = R.id.photo_userToTrade;
      ImageView photoUserToTrade = rootView.findViewById(id);
      if (photoUserToTrade == null) {
        break missingId;
      }

      id = R.id.photo_vertical_guideline_1;
      Guideline photoVerticalGuideline1 = rootView.findViewById(id);
      if (photoVerticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.photo_vertical_guideline_2;
      Guideline photoVerticalGuideline2 = rootView.findViewById(id);
      if (photoVerticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.photo_vertical_guideline_3;
      Guideline photoVerticalGuideline3 = rootView.findViewById(id);
      if (photoVerticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.photo_vertical_guideline_4;
      Guideline photoVerticalGuideline4 = rootView.findViewById(id);
      if (photoVerticalGuideline4 == null) {
        break missingId;
      }

      id = R.id.progress_bar_btn1;
      ProgressBar progressBarBtn1 = rootView.findViewById(id);
      if (progressBarBtn1 == null) {
        break missingId;
      }

      id = R.id.progress_bar_btn2;
      ProgressBar progressBarBtn2 = rootView.findViewById(id);
      if (progressBarBtn2 == null) {
        break missingId;
      }

      id = R.id.scrollview_guideline_1;
      Guideline scrollviewGuideline1 = rootView.findViewById(id);
      if (scrollviewGuideline1 == null) {
        break missingId;
      }

      id = R.id.scrollview_guideline_2;
      Guideline scrollviewGuideline2 = rootView.findViewById(id);
      if (scrollviewGuideline2 == null) {
        break missingId;
      }

      id = R.id.sendrequest_guideline_1;
      Guideline sendrequestGuideline1 = rootView.findViewById(id);
      if (sendrequestGuideline1 == null) {
        break missingId;
      }

      id = R.id.sendrequest_guideline_2;
      Guideline sendrequestGuideline2 = rootView.findViewById(id);
      if (sendrequestGuideline2 == null) {
        break missingId;
      }

      id = R.id.sendrequest_guideline_3;
      Guideline sendrequestGuideline3 = rootView.findViewById(id);
      if (sendrequestGuideline3 == null) {
        break missingId;
      }

      id = R.id.text_guideline_1;
      Guideline textGuideline1 = rootView.findViewById(id);
      if (textGuideline1 == null) {
        break missingId;
      }

      id = R.id.text_guideline_2;
      Guideline textGuideline2 = rootView.findViewById(id);
      if (textGuideline2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the NullPointerException below.
      return new FragmentAcceptDenyCancelTradeBinding((ConstraintLayout) rootView, btn1, btn2,
          buttonGuideline1, buttonGuideline2, buttonGuideline3, cromoGuideline1, cromoGuideline2,
          cromoGuideline3, cromoGuideline4, cromoToReceiveContainer, cromoToSendContainer, imageView5,
          imgMid, middleGuideline, photoContainerUser, photoContainerUserToTrade,
          photoTopGuideline1, photoUser, photoUserToTrade, photoVerticalGuideline1,
          photoVerticalGuideline2, photoVerticalGuideline3, photoVerticalGuideline4,
          progressBarBtn1, progressBarBtn2, scrollviewGuideline1, scrollviewGuideline2,
          sendrequestGuideline1, sendrequestGuideline2, sendrequestGuideline3, textGuideline1,
          textGuideline2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract. Callers get no
    // binding at all for an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
