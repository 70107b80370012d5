/*
 * Shows a feed of posts in a RecyclerView with pull-to-refresh and endless scrolling. onCreateView
 * wires the views, listeners and adapter, then onResume triggers a refresh when this fragment's
 * back-stack entry is on top. A refresh resets paging, fetches page 0 and replaces the contents of
 * the posts list given to the adapter. The scroll listener fetches later pages and appends them
 * through the adapter. Both paths share page and over, so a refresh restarts paging even after the
 * end was reached.
 */
package pt.aldalor.tabaqueira.post_it.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._libs.SwipeRefreshCustom
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.post_it.PostItActivity
import pt.aldalor.tabaqueira.post_it.adapters.PostAdapter

class SeeAllPostsFragment: Fragment() {

    private lateinit var rootView: View
    private lateinit var swipe_refresh: SwipeRefreshCustom
    private lateinit var post_list: RecyclerView
    private lateinit var create_post: Button


    private val preferences = App.getInstance().preferences
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set once a later page comes back empty; blocks further page requests until a refresh clears
     * it.
     */
    private var over = false
    /**
     * Zero-based index of the last page requested; the scroll path raises it before a request and
     * lowers it again if the request fails.
     */
    private var page = 0

    /**
     * Only the refresh path changes this list directly, clearing and refilling it; later pages go
     * through postAdapter.addItems.
     */
    private val posts = mutableListOf<APIInterface.GetFeedPostsResponse>()
    private lateinit var postAdapter: PostAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_postit_check_all_posts, null)
        linearLayoutManager = LinearLayoutManager(requireActivity())

        swipe_refresh = rootView.findViewById(R.id.swipe_refresh)
        post_list = rootView.findViewById(R.id.post_list)
        swipe_refresh.setMyScrollableView(post_list)

        create_post = rootView.findViewById(R.id.create_post)
        swipe_refresh.setOnRefreshListener(postRefreshListener)

        post_list.addOnScrollListener(postPaginator)
        post_list.layoutManager = linearLayoutManager

        postAdapter = PostAdapter(requireActivity(), this, posts)
        post_list.adapter = postAdapter

        create_post.setOnClickListener {
            PostItActivity.instance.startNewPostFragment()
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Checks the topmost back-stack entry so the title change and reload happen only when this
        // fragment's entry is the current one.
        val index = parentFragmentManager.backStackEntryCount - 1
        val backEntry = parentFragmentManager.getBackStackEntryAt(index)
        if (backEntry.name == "seeallposts") {
            Utils.changeTopBarTitle(PostItActivity.instance, resources.getString(R.string.post_it))

            // Posting to the view's queue defers showing the spinner and loading until the view is
            // attached.
            rootView.findViewById<SwipeRefreshCustom>(R.id.swipe_refresh).post {
                rootView.findViewById<SwipeRefreshCustom>(R.id.swipe_refresh).isRefreshing = true
                postRefreshListener.onRefresh()
            }
        }
    }

    /**
     * When offline, it shows a toast and stops the spinner; when online, it resets paging and
     * requests page 0 for the stored idUser, which defaults to 0.
     */
    val postRefreshListener = SwipeRefreshLayout.OnRefreshListener {

        Log.d("Refresh", "Going to refresh")
        if (Utils.isOnline(requireActivity())) {
            page = 0
            over = false

            BackOffice().getFeedPosts(page, preferences.getInt("idUser", 0), object : Listener<Any> {
                override fun onResponse(response: Any?) {
                    // The reply can arrive after the fragment is detached, when requireActivity
                    // would throw, so it is ignored then.
                    if (isAdded) {
                        // A String reply is treated as an error; any other reply is cast to an
                        // array of posts.
                        if (response !is String && isAdded) {
                            swipe_refresh.isRefreshing = false
                            posts.clear()
                            posts.addAll(response as Array<APIInterface.GetFeedPostsResponse>)
                            postAdapter.notifyDataSetChanged()
                        } else {
                            swipe_refresh.isRefreshing = false
                            Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            swipe_refresh.isRefreshing = false
        }
    }

    // Loads the next page once the last item is fully visible
    val postPaginator = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Does nothing while postAdapter.isLoading() is true.
            if (!postAdapter.isLoading()) {
                Log.d("endlessscroll", "last visible position: ${linearLayoutManager.findLastCompletelyVisibleItemPosition()}, total count: ${linearLayoutManager.itemCount}")
                // With 20 items, this fires once position 19 is fully visible; with no items, the
                // position is -1 (NO_POSITION) and -1 >= -1, so a load starts.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.itemCount - 1) {
                    if(!over) {
                        // Deferred with post because RecyclerView rejects adapter changes made
                        // inside a scroll callback.
                        post_list.post {
                            postAdapter.addFooter()
                        }

                        // After a refresh leaves page at 0, the first scroll to the end requests
                        // page 1.
                        page++
                        BackOffice().getFeedPosts(page, preferences.getInt("idUser", 0), object : Listener<Any> {
                            override fun onResponse(response: Any?) {
                                if (isAdded) {
                                    if (response !is String) {
                                        // The footer is removed before new items are appended, so
                                        // it does not sit between pages.
                                        postAdapter.removeFooter()
                                        val list = response as Array<APIInterface.GetFeedPostsResponse>
                                        if (list.isNotEmpty()) {
                                            postAdapter.addItems(list)
                                        } else {
                                            // An empty page marks the end of the feed; later
                                            // scrolls stop requesting.
                                            over = true
                                        }
                                    } else {
                                        // The page is asked again on the next scroll.
                                        postAdapter.removeFooter()
                                        page--
                                        Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
