/*
 * Binds the fragment_roast layout to typed references: a suggestion button, two RecyclerView
 * lists, a circular progress indicator and a nested empty-state binding. Callers get these views
 * without doing their own lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves five ids in a fixed order and either returns a binding with every field set or
 * throws, naming the first id that has no view. The fields never change after construction, and
 * getRoot returns the same LinearLayoutCompat that bind received.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentRoastBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Button btSugere;

    @NonNull
    public final LayoutNoContentAvailableBinding empty;

    @NonNull
    public final RecyclerView podcastList;

    @NonNull
    public final RecyclerView podcastTopList;

    @NonNull
    public final CircularProgressIndicator progressCircular;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentRoastBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btSugere,
            @NonNull LayoutNoContentAvailableBinding empty, @NonNull RecyclerView podcastList,
            @NonNull RecyclerView podcastTopList, @NonNull CircularProgressIndicator progressCircular) {
        this.rootView = rootView;
        this.btSugere = btSugere;
        this.empty = empty;
        this.podcastList = podcastList;
        this.podcastTopList = podcastTopList;
        this.progressCircular = progressCircular;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoastBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the addView below does the attaching; a given
        // parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_roast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoastBinding bind(@NonNull View rootView) {
        // The first view that is not found leaves the block with its id kept for the error message.
        int id;
        // For example, if podcast_list is absent, the empty view and the button pass and the block
        // exits holding R.id.podcast_list.
        missingId: {
            id = R.id.bt_sugere;
            Button btSugere = rootView.findViewById(id);
            if (btSugere == null) {
                break missingId;
            }

            id = R.id.empty;
            View empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }
            // Reached only when the empty view exists, so the nested binding's bind is never
            // handed null.
            LayoutNoContentAvailableBinding binding_empty = LayoutNoContentAvailableBinding.bind(empty);

            id = R.id.podcast_list;
            RecyclerView podcastList = rootView.findViewById(id);
            if (podcastList == null) {
                break missingId;
            }

            id = R.id.podcastTop_list;
            RecyclerView podcastTopList = rootView.findViewById(id);
            if (podcastTopList == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            CircularProgressIndicator progressCircular = rootView.findViewById(id);
            if (progressCircular == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayoutCompat; any other root type
            // fails here with ClassCastException, even after all lookups succeeded.
            return new FragmentRoastBinding((LinearLayoutCompat) rootView, btSugere, binding_empty, podcastList,
                    podcastTopList, progressCircular);
        }
        // Reached only through a break; it turns the kept int id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
