/*
 * Binds the fragment_send_request layout to one immutable object of typed references. The layout
 * has a ConstraintLayout root holding two CardView photo holders, three ImageViews, two
 * LinearLayout containers, one Button and twenty Guideline anchors. The inflate overloads build
 * the tree and delegate to bind. bind checks twenty-eight ids in a fixed sequence and either
 * builds the binding from all of them or throws for the first id with no view. Guidelines are
 * required just like visible views, so a layout edit that drops any of them makes bind throw,
 * whether or not the field is used.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class FragmentSendRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a ConstraintLayout positioning anchor with no drawn content; bind still
     * requires each of the twenty to be present under its id.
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
     * These two LinearLayouts and the two CardViews are ViewGroups, so children can be added to
     * them or read from them through these references.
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

    /**
     * Each CardView has an ImageView with a matching name; the binding only stores both and does
     * not check that one sits inside the other.
     */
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
    public final Guideline scrollviewGuideline1;

    @NonNull
    public final Guideline scrollviewGuideline2;

    /**
     * The only Button in this binding; the lookups run in id order, so it is checked after both
     * scrollview guidelines and before the two sendrequest guidelines.
     */
    @NonNull
    public final Button sendrequest;

    @NonNull
    public final Guideline sendrequestGuideline1;

    @NonNull
    public final Guideline sendrequestGuideline2;

    @NonNull
    public final Guideline textGuideline1;

    @NonNull
    public final Guideline textGuideline2;

    /**
     * Private and called only from bind once every view is known to be non-null. The argument
     * order must match the call in bind exactly: most parameters are Guideline, so swapping two of
     * them would still compile but would bind the wrong views.
     */
    private FragmentSendRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline buttonGuideline1,
            @NonNull Guideline buttonGuideline2, @NonNull Guideline buttonGuideline3,
            @NonNull Guideline cromoGuideline1, @NonNull Guideline cromoGuideline2,
            @NonNull Guideline cromoGuideline3, @NonNull Guideline cromoGuideline4,
            @NonNull LinearLayout cromoToReceiveContainer, @NonNull LinearLayout cromoToSendContainer,
            @NonNull ImageView imageView5, @NonNull Guideline imgMid, @NonNull Guideline middleGuideline,
            @NonNull CardView photoContainerUser, @NonNull CardView photoContainerUserToTrade,
            @NonNull Guideline photoTopGuideline1, @NonNull ImageView photoUser,
            @NonNull ImageView photoUserToTrade, @NonNull Guideline photoVerticalGuideline1,
            @NonNull Guideline photoVerticalGuideline2, @NonNull Guideline photoVerticalGuideline3,
            @NonNull Guideline photoVerticalGuideline4, @NonNull Guideline scrollviewGuideline1,
            @NonNull Guideline scrollviewGuideline2, @NonNull Button sendrequest,
            @NonNull Guideline sendrequestGuideline1, @NonNull Guideline sendrequestGuideline2,
            @NonNull Guideline textGuideline1, @NonNull Guideline textGuideline2) {
        this.rootView = rootView;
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
        this.scrollviewGuideline1 = scrollviewGuideline1;
        this.scrollviewGuideline2 = scrollviewGuideline2;
        this.sendrequest = sendrequest;
        this.sendrequestGuideline1 = sendrequestGuideline1;
        this.sendrequestGuideline2 = sendrequestGuideline2;
        this.textGuideline1 = textGuideline1;
        this.textGuideline2 = textGuideline2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind was given; it is the root of the inflated layout.
        return rootView;
    }

    @NonNull
    public static FragmentSendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no parent layout params and stays detached until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only lends layout params and the
        // addView below performs the attach; inflate therefore returns the layout's own root, not
        // the parent.
        View root = inflater.inflate(R.layout.fragment_send_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSendRequestBinding bind(@NonNull View rootView) {
        // The first view that is not found leaves the block with its id kept for the error message.
        int id;
        // For example, with cromo_guideline_3 absent, the first five lookups pass and the block
        // exits holding R.id.cromo_guideline_3.
        missingId: {
            id = R.id.button_guideline_1;
            // findViewById searches rootView and its descendants and returns the first match, so
            // if an id appeared twice the binding would hold whichever view the search meets
            // first.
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

            // The generic result of findViewById is cast on assignment, so a view of the wrong
            // type under this id fails with ClassCastException instead of the missing-id message.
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

            // The four vertical photo guidelines are checked in order; if the second is missing,
            // the block exits holding photo_vertical_guideline_2 and none of the later lookups
            // run.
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

            id = R.id.sendrequest;
            Button sendrequest = rootView.findViewById(id);
            if (sendrequest == null) {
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

            // All twenty-eight views are non-null here; the cast additionally requires the root to
            // be a ConstraintLayout, and any other root type throws ClassCastException.
            return new FragmentSendRequestBinding((ConstraintLayout) rootView, buttonGuideline1, buttonGuideline2,
                    buttonGuideline3, cromoGuideline1, cromoGuideline2, cromoGuideline3, cromoGuideline4,
                    cromoToReceiveContainer, cromoToSendContainer, imageView5, imgMid, middleGuideline,
                    photoContainerUser, photoContainerUserToTrade, photoTopGuideline1, photoUser,
                    photoUserToTrade, photoVerticalGuideline1, photoVerticalGuideline2, photoVerticalGuideline3,
                    photoVerticalGuideline4, scrollviewGuideline1, scrollviewGuideline2, sendrequest,
                    sendrequestGuideline1, sendrequestGuideline2, textGuideline1, textGuideline2);
        }
        // Reached only through a break; getResourceName turns the int into a string of the form
        // package:id/name, for example ending in id/sendrequest.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly filled binding ever leaves bind; the caller gets either all @NonNull fields
        // set or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
