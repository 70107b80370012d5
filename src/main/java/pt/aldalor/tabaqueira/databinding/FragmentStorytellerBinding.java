/*
 * Binds the fragment_storyteller layout to typed references for two RecyclerView lists, a circular
 * progress indicator and a nested empty-state binding, under a LinearLayoutCompat root. inflate
 * builds the tree and calls bind, which checks four ids in order and throws naming the first
 * missing one. These are the same ids the roast binding checks, apart from bt_sugere.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentStorytellerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LayoutNoContentAvailableBinding empty;

    @NonNull
    public final RecyclerView podcastList;

    @NonNull
    public final RecyclerView podcastTopList;

    @NonNull
    public final CircularProgressIndicator progressCircular;

    private FragmentStorytellerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LayoutNoContentAvailableBinding empty, @NonNull RecyclerView podcastList,
            @NonNull RecyclerView podcastTopList, @NonNull CircularProgressIndicator progressCircular) {
        this.rootView = rootView;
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
    public static FragmentStorytellerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStorytellerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; the addView below attaches it when
        // asked.
        View root = inflater.inflate(R.layout.fragment_storyteller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStorytellerBinding bind(@NonNull View rootView) {
        // The first view that is not found leaves the block with its id kept for the error message.
        int id;
        // For example, with only progress_circular missing, three lookups pass and the block exits
        // with id equal to R.id.progress_circular.
        missingId: {
            id = R.id.empty;
            View empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }
            // Runs only after the empty view was found, so the nested bind never gets null;
            // anything it throws propagates before podcast_list is checked.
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

            // The cast requires a LinearLayoutCompat root; any other root type throws
            // ClassCastException even though all four lookups passed.
            return new FragmentStorytellerBinding((LinearLayoutCompat) rootView, binding_empty, podcastList,
                    podcastTopList, progressCircular);
        }
        // Reached only through a break; it turns the kept id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
