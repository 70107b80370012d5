/*
 * Shows a feed of posts in a RecyclerView in which each entry is either a regular post or a
 * trailing loader row whose id is the string "FOOTER". getItemViewType picks the row type from
 * that id, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * regular rows through setItem. setItem wires the actions for each row: an edit and delete menu on
 * the signed-in user's own posts, a like toggle that calls BackOffice and writes the server's
 * answer back into the list item, Glide image loading, and opening comments or a full-screen
 * image. addFooter, removeFooter, isLoading and addItems manage the list during paged loading, and
 * addItems appends at the end, so a footer still present would sit before the new posts.
 */
package pt.aldalor.tabaqueira.post_it.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._libs.FullScreenImage
import pt.aldalor.tabaqueira.backend.services.APIInterface.GetFeedPostsResponse
import pt.aldalor.tabaqueira.backend.services.APIInterface.PostLikeDislikeResponse
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.post_it.PostItActivity

/**
 * itemList is held and changed in place by the paging methods. The click handlers cast context to
 * Activity and to PostItActivity, so those actions need context to be that activity.
 */
class PostAdapter(
    var context: Context,
    var frag: Fragment,
    private var itemList: MutableList<GetFeedPostsResponse> = ArrayList()
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * View type for post rows, matched in onCreateViewHolder and onBindViewHolder; the setter is
     * private, so other classes can only read it.
     */
    var REGULAR_ITEM = 0
        private set
    val FOOTER_ITEM = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == REGULAR_ITEM) {
            val itemLayoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.post_it_item, parent, false)
            return RegularViewHolder(
                itemLayoutView
            )
        }
        // getItemViewType returns only REGULAR_ITEM or FOOTER_ITEM, so the throwing branch is
        // reached only if a third view type is introduced.
        return if (viewType == FOOTER_ITEM) {
            val itemLayoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_progressbar, parent, false)
            FooterViewHolder(itemLayoutView)
        } else {
            throw RuntimeException("The type has to be ONE or TWO")
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Footer rows are not bound, since their layout only holds a progress bar.
        if (holder.itemViewType == REGULAR_ITEM) {
            setItem(holder, position)
        }
    }

    /**
     * sdf reads createdAt with milliseconds and no zone field, so it uses the device's default
     * zone, and sdfFormater shows hour:minute followed by month-day.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
    val sdfFormater = SimpleDateFormat("HH:mm MM-dd")
    private fun setItem(holder: ViewHolder, position: Int) {
        // The cast holds because onBindViewHolder calls this only for REGULAR_ITEM holders, which
        // onCreateViewHolder builds as RegularViewHolder.
        val postHolder = holder as RegularViewHolder
        val response =
            itemList[position]

        postHolder.userName.text = response.appUserName + " " + response.appUserSurname

        // Status 0 shows the pending label, 2 the rejected label, and any other value an empty
        // string; the text is set on every bind, so a recycled view drops its previous label.
        postHolder.rejected.text =
            when (response.status) {
                0 -> context.getString(R.string.pending_aproval)
                2 -> context.getString(R.string.rejected)
                else -> ""
            }

        // idUser falls back to 0 when no id is stored, and the menu is shown only when the post's
        // author id equals it.
        val idUser =
            App.instance.preferences.getInt("idUser", 0)
        if (response.appUserId == idUser) {
            postHolder.menu.visibility = View.VISIBLE
            postHolder.menu.setOnClickListener {
                // The first listener reopens this post in the editor through startNewPostFragment,
                // and the second asks for confirmation before deleting.
                Utils.showTwoButtonDialog(context as Activity, object : Listener<Any>{
                    override fun onResponse(`object`: Any?) {
                        (context as PostItActivity).startNewPostFragment(response)
                    }
                }, object : Listener<Any>{
                    override fun onResponse(`object`: Any?) {
                        Utils.showDialogError(context as Activity, context.getString(R.string.erase_post), true, PostItActivity.instance.resources.getString(R.string.erase), object : Listener<Any>{
                            override fun onResponse(`object`: Any?) {
                                val dialog = Utils.showLoading(context as Activity)
                                val office = BackOffice()
                                // response.id!! throws if the post has no id. The callback treats
                                // a null result as success and any non-null result as failure,
                                // shows the matching message and then calls frag.onResume()
                                // directly in both cases.
                                office.deletePost(response.id!!, idUser, object : Listener<Any>{
                                    override fun onResponse(`object`: Any?) {
                                        dialog.dismiss()
                                        val msg = if(`object` == null) context.getString(R.string.post_erased_success) else context.getString(R.string.post_erased_error)
                                        Utils.showDialogError(context as Activity, msg)
                                        frag.onResume()
                                    }
                                })
                            }
                        })
                    }
                })
            }
        } else {
            // Set explicitly because a recycled holder may have shown the menu for a previous
            // post.
            postHolder.menu.visibility = View.GONE
        }

        postHolder.post_text.text = response.text
        postHolder.like_ns.text = response.likes.toString()

        // Posts with status 0 skip the icon update here and in the click handler.
        var liked = response.appUserLiked
        if (liked) {
            if(response.status != 0) postHolder.like_btn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.liked,
                    null
                )
            )
        } else {
            if(response.status != 0) postHolder.like_btn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.not_liked,
                    null
                )
            )
        }
        postHolder.like_btn_container.setOnClickListener {
            // The container stays unclickable until the request's callback runs, so repeated taps
            // don't send overlapping like requests.
            postHolder.like_btn_container.isClickable = false
            if(response.status != 0) {
                val office = BackOffice()

                office.postLikeDislike(App.instance.preferences.getInt(
                    "idUser", 0), response.id!!, object : Listener<Any> {
                    // The server's answer decides the state: icon and count come from
                    // PostLikeDislikeResponse and are stored back into response, so a later rebind
                    // of this position shows the same values. Any other result type shows a
                    // generic error toast.
                    override fun onResponse(responseAPI: Any?) {
                        postHolder.like_btn_container.isClickable = true
                        if (responseAPI is PostLikeDislikeResponse) {
                            liked = responseAPI.isLike
                            if (liked) {
                                postHolder.like_btn.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.liked,
                                        null
                                    )
                                )
                            } else {
                                postHolder.like_btn.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.not_liked,
                                        null
                                    )
                                )
                            }
                            postHolder.like_ns.text = responseAPI.totalLikes.toString()
                            response.likes = responseAPI.totalLikes
                            response.appUserLiked = responseAPI.isLike
                        } else {
                            Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                })
            }
        }

        // createdAt!! throws if the field is null, and parse throws on text that does not match
        // sdf's pattern.
        val date = sdf.parse(response.createdAt!!)
        postHolder.post_date.text = sdfFormater.format(date!!)

        // The avatar loads only when a URL is present, with a spinning drawable shown until Glide
        // finishes.
        if (response.appUserPicture != null) {
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.setColorSchemeColors(R.color.caderneta_wow_bg, R.color.caderneta_wow_bg, R.color.white)
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.start()
            Glide.with(context)
                .load(response.appUserPicture)
                .placeholder(circularProgressDrawable)
                .into(postHolder.photo)
        }

        // Cleared on every bind, because a recycled holder would otherwise keep adding image
        // views. Only the first picture is shown, in a view 400 pixels high.
        postHolder.image_container.removeAllViews()
        if (response.pictures.isNotEmpty()) {
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.setColorSchemeColors(R.color.caderneta_wow_bg, R.color.caderneta_wow_bg, R.color.white)
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.start()

            val image = ImageView(context)
            val imageParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                400
            )
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = imageParams
            // Tapping opens FullScreenImage with the first picture's URL under the extra
            // "ImagePath".
            image.setOnClickListener {
                val i = Intent(context, FullScreenImage::class.java)
                i.putExtra("ImagePath", response.pictures.first()?.imageUrl)
                context.startActivity(i)
            }
            postHolder.image_container.addView(image)
            Glide.with(context)
                .load(response.pictures.first()?.imageUrl)
                .placeholder(circularProgressDrawable)
                .into(image)
        }

        // Uses the static PostItActivity.instance rather than context to open the comments for
        // this post.
        postHolder.see_all_comments.setOnClickListener {
            PostItActivity.instance.seeAllComments(response)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Only an id equal to "FOOTER" marks the loader row; every other id, including null, counts as
     * a regular post.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemList[position].id != "FOOTER") REGULAR_ITEM else FOOTER_ITEM
    }

    /**
     * Holds the loader row shown at the end of the list while the next page loads.
     */
    inner class FooterViewHolder(itemView: View) : ViewHolder(itemView) {
        var progressBar: ProgressBar? = itemView.findViewById(R.id.progressbar)
    }

    /**
     * Looks up each child view once when the holder is created, so binds reuse the references.
     */
    inner class RegularViewHolder(itemView: View) : ViewHolder(itemView) {
        var photo: ImageView = itemView.findViewById(R.id.photo)
        var userName: TextView = itemView.findViewById(R.id.userName)
        var rejected: TextView = itemView.findViewById(R.id.rejected)
        var post_text: TextView = itemView.findViewById(R.id.post_text)

        var like_btn_container: LinearLayout = itemView.findViewById(R.id.like_btn_container)
        var like_btn: ImageView = itemView.findViewById(R.id.like_btn)
        var like_ns: TextView = itemView.findViewById(R.id.like_ns)
        var post_date: TextView = itemView.findViewById(R.id.post_date)
        var see_all_comments: TextView = itemView.findViewById(R.id.see_all_comments)
        val image_container: LinearLayout = itemView.findViewById(R.id.image_container)
        var menu: TextView = itemView.findViewById(R.id.menu)
    }

    /**
     * Adds a footer only when none is present and at least one post exists, so an empty list never
     * shows a lone loader. With 10 posts, the footer goes to index 10 and notifyItemInserted(10)
     * is sent.
     */
    fun addFooter() {
        Log.d("endlessscroll", "addFooter")
        if(!isLoading() && itemList.isNotEmpty()) {
            val response =
                GetFeedPostsResponse()
            response.id = "FOOTER"
            itemList.add(response)
            notifyItemInserted(itemList.size - 1)
        }
    }
    /**
     * Removes the last entry only when it is the footer; notifyDataSetChanged then rebinds every
     * row instead of a single removal.
     */
    fun removeFooter() {
        Log.d("endlessscroll", "removeFooter")
        if(isLoading() && itemList.isNotEmpty()) {
            itemList.removeAt(itemList.size - 1)
            notifyDataSetChanged()
        }
    }
    // A trailing "FOOTER" item marks that the next page is being loaded
    fun isLoading(): Boolean {
        // An empty list has no footer, which also keeps last() from throwing on an empty list.
        if (itemList.isEmpty()) {
            return false
        }

        return itemList.last().id == "FOOTER"
    }

    /**
     * An empty array changes nothing and sends no notification.
     */
    fun addItems(items: Array<GetFeedPostsResponse>){
        if (items.isNotEmpty()) {
            // With 10 items held and 5 added, this notifies a range starting at position 10 with a
            // count of 5.
            val prevLoadSize = itemList.size
            itemList.addAll(items)
            notifyItemRangeInserted(prevLoadSize, items.size)
        }
    }
}
