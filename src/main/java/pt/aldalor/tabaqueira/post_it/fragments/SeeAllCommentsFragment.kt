/*
 * Shows one feed post, passed in the arguments under "item", with its author, text, like state,
 * date and first picture, above a paged list of comments and a box for writing a new one. Once the
 * view exists, the refresh listener resets paging and loads page 0 from BackOffice. After that,
 * the scroll listener asks for the next page whenever the last row is fully visible, until a page
 * comes back empty. The like and send buttons also call BackOffice and update the views from the
 * replies. The callbacks share the page counter, the over flag, the comments list and the post
 * object, and they touch views only while the fragment is still added.
 */
package pt.aldalor.tabaqueira.post_it.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.text.SimpleDateFormat

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._libs.FullScreenImage
import pt.aldalor.tabaqueira._libs.SwipeRefreshCustom
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.post_it.adapters.CommentAdapter

class SeeAllCommentsFragment : Fragment() {

    private lateinit var rootView: View
    lateinit var comment_list: RecyclerView
    lateinit var commentAdapter: CommentAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var swipe_refresh: SwipeRefreshCustom
    /**
     * Zero-based index of the last page requested. It goes back to 0 on refresh, is raised
     * before each next-page request and lowered again when that request fails.
     */
    private var page = 0
    /**
     * Set to true when a next-page request returns no items, which stops further page requests.
     * Only the refresh listener sets it back to false.
     */
    var over = false
    /**
     * Read from the arguments in onCreateView. Its likes and appUserLiked fields are overwritten
     * by each like reply, so the object keeps the server's latest values.
     */
    lateinit var post: APIInterface.GetFeedPostsResponse

    /**
     * The same list instance is handed to CommentAdapter. The refresh listener clears and refills
     * it in place, then calls notifyDataSetChanged.
     */
    val comments: MutableList<APIInterface.Comments> = mutableListOf()

    /**
     * Parses post.createdAt as local date-time text with milliseconds and no zone. Both formatters
     * use the default locale and time zone.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
    /**
     * Renders the parsed time as hours and minutes followed by month and day.
     */
    val sdfFormater = SimpleDateFormat("HH:mm MM-dd")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The !! throws if the fragment was created without a parcelable stored under "item".
        post = arguments?.getParcelable<APIInterface.GetFeedPostsResponse>("item")!!

        // Because no parent is passed, the root's layout_* attributes are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_postit_check_all_comments, null)
        linearLayoutManager = LinearLayoutManager(requireActivity())

        swipe_refresh = rootView.findViewById(R.id.swipe_refresh)
        comment_list = rootView.findViewById(R.id.comment_list)
        swipe_refresh.setMyScrollableView(comment_list)

        // Both listeners are property initializers, so they already exist here. They read post
        // only when they run, after it has been set above.
        swipe_refresh.setOnRefreshListener(commentRefreshListener)
        comment_list.addOnScrollListener(commentPaginator)
        comment_list.layoutManager = linearLayoutManager

        // The adapter is built on the shared comments list that a refresh rewrites.
        commentAdapter = CommentAdapter(requireActivity(), comments)
        comment_list.adapter = commentAdapter

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the call until the view is attached, so the spinner can appear. The
        // listener is then called directly, because setting isRefreshing to true does not fire
        // OnRefreshListener.
        view.findViewById<SwipeRefreshCustom>(R.id.swipe_refresh).post {
            view.findViewById<SwipeRefreshCustom>(R.id.swipe_refresh).isRefreshing = true
            commentRefreshListener.onRefresh()
        }

        val photo = view.findViewById<ImageView>(R.id.photo)
        val userName = view.findViewById<TextView>(R.id.userName)
        val rejected = view.findViewById<TextView>(R.id.rejected)
        val postText = view.findViewById<TextView>(R.id.post_text)
        val likeBtnContainer = view.findViewById<LinearLayout>(R.id.like_btn_container)
        val likeBtn = view.findViewById<ImageView>(R.id.like_btn)
        val likeNs = view.findViewById<TextView>(R.id.like_ns)
        val postDate = view.findViewById<TextView>(R.id.post_date)
        val imageContainer = view.findViewById<LinearLayout>(R.id.image_container)
        val commentText = view.findViewById<EditText>(R.id.comment_text)
        val totalChars = view.findViewById<TextView>(R.id.total_chars)
        val sendComment = view.findViewById<Button>(R.id.send_comment)
        val progressCircular = view.findViewById<CircularProgressIndicator>(R.id.progress_circular)

        userName.text = "${post.appUserName} ${post.appUserSurname}"
        // A deleted post shows the rejected label; otherwise the label is blank.
        rejected.text = if(post.deleted) resources.getString(R.string.rejected) else ""
        postText.text = post.text

        likeNs.text = post.likes.toString()
        // The starting icon comes from the post's own like state. After that, only server replies
        // change it.
        if (post.appUserLiked) {
            likeBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.liked,
                    null
                )
            )
        } else {
            likeBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.not_liked,
                    null
                )
            )
        }
        // Each tap sends one request with the stored "idUser", or 0 if that key is missing. The
        // icon and count are not toggled locally; the reply's isLike and totalLikes decide them.
        likeBtnContainer.setOnClickListener {
            BackOffice().postLikeDislike(
                App.instance.preferences.getInt("idUser", 0),
                post.id!!,
                object : Listener<Any?> {
                    override fun onResponse(response: Any?) {
                        // The reply can arrive after the fragment is detached, and requireContext
                        // would throw then, so a late reply is dropped.
                        if (isAdded) {
                            response.let {
                                // Any reply that is not a PostLikeDislikeResponse, null included,
                                // shows the generic error and leaves the views unchanged.
                                if (it is APIInterface.PostLikeDislikeResponse) {
                                    if (it.isLike) {
                                        likeBtn.setImageDrawable(
                                            ResourcesCompat.getDrawable(
                                                requireContext().resources,
                                                R.drawable.liked,
                                                null
                                            )
                                        )
                                    } else {
                                        likeBtn.setImageDrawable(
                                            ResourcesCompat.getDrawable(
                                                requireContext().resources,
                                                R.drawable.not_liked,
                                                null
                                            )
                                        )
                                    }
                                    likeNs.text = it.totalLikes.toString()
                                    post.likes = it.totalLikes
                                    post.appUserLiked = it.isLike
                                } else {
                                    Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            )
        }

        // Both !! operators throw on a missing value, and parse throws ParseException if the text
        // does not match the pattern.
        val date = sdf.parse(post.createdAt!!)
        postDate.text = sdfFormater.format(date!!)

        // Without a picture URL the photo view keeps whatever the layout gives it.
        if(post.appUserPicture != null) {
            // A spinning drawable serves as Glide's placeholder until the image has loaded.
            val circularProgressDrawable = CircularProgressDrawable(requireContext()).apply {
                setColorSchemeColors(
                    R.color.caderneta_wow_bg,
                    R.color.caderneta_wow_bg,
                    R.color.white
                )
                centerRadius = 30f
                strokeWidth = 5f
                start()
            }

            Glide.with(requireContext()).load(
                post.appUserPicture
            ).placeholder(
                circularProgressDrawable
            ).into(
                photo
            )
        }

        // The container is emptied first so that only the image added below is shown.
        imageContainer.removeAllViews()

        // Only the first picture is shown, cropped to full width and 400 px high. Tapping it opens
        // FullScreenImage with that picture's URL under "ImagePath".
        if(post.pictures.isNotEmpty()) {
            val circularProgressDrawable = CircularProgressDrawable(requireContext()).apply {
                setColorSchemeColors(
                    R.color.caderneta_wow_bg,
                    R.color.caderneta_wow_bg,
                    R.color.white
                )
                centerRadius = 30f
                strokeWidth = 5f
                start()
            }
            val image = ImageView(requireContext())

            val imageParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )

            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = imageParams
            image.setOnClickListener {
                val intent = Intent(
                    requireContext(),
                    FullScreenImage::class.java
                )
                intent.putExtra("ImagePath", post.pictures.first()?.imageUrl)
                requireActivity().startActivity(intent)
            }

            imageContainer.addView(image)
            Glide.with(requireContext()).load(
                post.pictures.first()?.imageUrl
            ).placeholder(
                circularProgressDrawable
            ).into(
                image
            )
        }


        commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 200; 57 typed characters show as "57/200".
                totalChars.text = "${s!!.length}/200"
            }
        })

        // The Done key goes through the send button's click, so both paths use the same length
        // check.
        commentText.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                sendComment.performClick()
                true
            } else false
        }

        sendComment.setOnClickListener {
            // Fewer than 3 characters, spaces included, opens an error dialog instead of sending:
            // "ok" is refused, "yes" is sent.
            if(commentText.text.toString().length < 3) {
                Utils.showDialogError(requireActivity(), resources.getString(R.string.comment_too_short))
            } else {
                // The button is hidden while the request runs, so it cannot be tapped again until
                // the reply restores it.
                progressCircular.visibility = View.VISIBLE
                sendComment.visibility = View.GONE

                BackOffice().postSocialFeedComment(
                    post.id!!,
                    App.instance.preferences.getInt("idUser", 0),
                    commentText.text.toString(),
                    object : Listener<Any?> {
                        override fun onResponse(response: Any?) {
                            // If the fragment is gone, the spinner and button are left as they
                            // are.
                            if (!isAdded) return
                            progressCircular.visibility = View.GONE
                            sendComment.visibility = View.VISIBLE
                            // The text box is cleared on failure as well as on success.
                            commentText.text.clear()
                            // A null response means the comment was posted
                            if (response == null) {
                                // A full reload from page 0 shows the new comment and resets
                                // paging.
                                view.findViewById<SwipeRefreshCustom>(R.id.swipe_refresh).isRefreshing =
                                    true
                                commentRefreshListener.onRefresh()
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.error_message),
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Online, it resets page to 0 and over to false, then replaces the whole list with page 0.
     * Offline, it only shows a toast and stops the spinner.
     */
    val commentRefreshListener =  SwipeRefreshLayout.OnRefreshListener {
        Log.d("Refresh", "Going to refresh")
        if(Utils.isOnline(requireActivity())) {
            page = 0
            over = false

            BackOffice().getFeedComments(post.id!!, page, object :
                Listener<Any?> {
                override fun onResponse(response: Any?) {
                    // A String reply means failure. Any other reply is cast to an array of
                    // comments.
                    if (response !is String && isAdded) {
                        swipe_refresh.isRefreshing = false

                        comments.clear()
                        comments.addAll(response as Array<APIInterface.Comments>)
                        commentAdapter.notifyDataSetChanged()

                        // An empty first page hides the list entirely, and a later non-empty
                        // refresh shows it again.
                        if (comments.isEmpty()) {
                            comment_list.visibility = View.GONE
                        } else {
                            comment_list.visibility = View.VISIBLE
                        }
                    } else if (isAdded) {
                        swipe_refresh.isRefreshing = false
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.error_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()

            swipe_refresh.isRefreshing = false
        }
    }

    /**
     * onScrolled runs on every scroll step, so the page check is skipped while
     * commentAdapter.isLoading() is true.
     */
    val commentPaginator = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if(!commentAdapter.isLoading()) {
                Log.d(
                    "endlessscroll",
                    "last visible position: ${linearLayoutManager.findLastCompletelyVisibleItemPosition()}, " +
                    "total count: ${linearLayoutManager.itemCount}"
                )
                // Load the next page once the last item is fully visible
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.itemCount - 1 && !over) {
                    // Adding the footer is deferred with post, so the adapter is not changed
                    // inside the scroll callback.
                    comment_list.post {
                        commentAdapter.addFooter()
                    }
                    // The counter is raised before the request. For example, after a refresh page
                    // is 0, so the first trigger asks for page 1, and a failed reply brings it
                    // back to 0.
                    page++
                    BackOffice().getFeedComments(post.id!!, page, object : Listener<Any?> {
                        override fun onResponse(response: Any?) {
                            if (response !is String && isAdded) {
                                commentAdapter.removeFooter()
                                // A non-empty page is appended through the adapter. An empty page
                                // ends paging until the next refresh.
                                val items = response as Array<APIInterface.Comments>
                                if (items.isNotEmpty()) {
                                    commentAdapter.addItems(items)
                                } else {
                                    over = true
                                }
                            } else if (isAdded) {
                                // The page is asked again on the next scroll.
                                commentAdapter.removeFooter()
                                page--
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.error_message),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
                }
            }
        }
    }
}
