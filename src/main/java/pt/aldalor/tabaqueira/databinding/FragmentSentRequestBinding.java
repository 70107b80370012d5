/*
 * Binds the fragment_sent_request layout to typed references for a back button, a material card, a
 * description block with a title and a text view, and six guidelines. inflate builds the tree and
 * calls bind, which checks eleven ids in order and throws for the first one that is missing. The
 * cromo field is never looked up; it is the root view itself. The binding never changes once
 * built.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import pt.aldalor.tabaqueira.R;

public final class FragmentSentRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button back;

    @NonNull
    public final MaterialCardView cardview;

    /**
     * Holds the same object as rootView, so any change made through one reference is seen through
     * the other.
     */
    @NonNull
    public final ConstraintLayout cromo;

    @NonNull
    public final RelativeLayout descContainer;

    @NonNull
    public final TextView descTitle;

    @NonNull
    public final TextView description;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    /**
     * Private; bind passes the root twice, once as rootView and once as cromo.
     */
    private FragmentSentRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Button back,
            @NonNull MaterialCardView cardview, @NonNull ConstraintLayout cromo,
            @NonNull RelativeLayout descContainer, @NonNull TextView descTitle, @NonNull TextView description,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6) {
        this.rootView = rootView;
        this.back = back;
        this.cardview = cardview;
        this.cromo = cromo;
        this.descContainer = descContainer;
        this.descTitle = descTitle;
        this.description = description;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSentRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_sent_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSentRequestBinding bind(@NonNull View rootView) {
        // The first view that is not found leaves the block with its id kept for the error message.
        int id;
        // For example, if desc_title is missing, back, cardview and desc_container pass and id
        // holds R.id.desc_title at the break.
        missingId: {
            id = R.id.back;
            Button back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cardview;
            MaterialCardView cardview = rootView.findViewById(id);
            if (cardview == null) {
                break missingId;
            }

            // No lookup and no id assignment: the root is cast directly. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining ids are
            // checked.
            ConstraintLayout cromo = (ConstraintLayout) rootView;

            id = R.id.desc_container;
            RelativeLayout descContainer = rootView.findViewById(id);
            if (descContainer == null) {
                break missingId;
            }

            id = R.id.desc_title;
            TextView descTitle = rootView.findViewById(id);
            if (descTitle == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            // The six guidelines are checked in numeric order, and bind fails on the first one
            // absent.
            id = R.id.guideline_1;
            Guideline guideline1 = rootView.findViewById(id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline_2;
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline_3;
            Guideline guideline3 = rootView.findViewById(id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline_4;
            Guideline guideline4 = rootView.findViewById(id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline_5;
            Guideline guideline5 = rootView.findViewById(id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline_6;
            Guideline guideline6 = rootView.findViewById(id);
            if (guideline6 == null) {
                break missingId;
            }

            // rootView is cast again for the first argument; since the cromo cast already
            // succeeded, both arguments are the same ConstraintLayout.
            return new FragmentSentRequestBinding((ConstraintLayout) rootView, back, cardview, cromo, descContainer,
                    descTitle, description, guideline1, guideline2, guideline3, guideline4, guideline5,
                    guideline6);
        }
        // Reached only through a break; it converts the kept id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
