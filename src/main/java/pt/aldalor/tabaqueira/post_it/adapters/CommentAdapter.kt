/*
 * Shows a post's comments in a RecyclerView, with a progress row at the end while more are
 * loading. That row is a sentinel comment whose id is "FOOTER", and the view type lookup and the
 * footer methods all test for that id. Callers add the footer before a fetch and remove it when
 * the fetch ends. removeFooter has to come before addItems, because addItems appends after
 * whatever is last, footer included.
 */
package pt.aldalor.tabaqueira.post_it.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface

class CommentAdapter( private var context: Context,
                      private var itemList: MutableList<APIInterface.Comments> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var REGULAR_ITEM= 0
        private set
    val FOOTER_ITEM= -1
    /**
     * Parses server timestamps with milliseconds and no zone, so they are read in the device's
     * default time zone; sdfFormater then shows hours:minutes followed by month-day.
     */
    val sdf =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
    val sdfFormater = SimpleDateFormat("HH:mm MM-dd")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view : View
        if (viewType == REGULAR_ITEM) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.post_it_comment_item, parent, false)
            return RegularViewHolder(view)
        } else if (viewType == FOOTER_ITEM) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_progressbar, parent, false)
            return FooterViewHolder(view)
        }
        throw RuntimeException("The type has to be ONE or TWO")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows need no binding; their layout already holds the progress bar.
        if (holder.itemViewType == REGULAR_ITEM) {
            setItem(holder, position)
        }
    }

    private fun setItem(holder: RecyclerView.ViewHolder, position: Int) {

        val post = itemList[position]
        val h = holder as RegularViewHolder
        h.appUserName.text = post.appUserName + " " + post.appUserSurname
        h.text.text = post.text
        // A missing createdAt or one that does not match sdf throws here.
        val date = sdf.parse(post.createdAt!!)!!
        h.date.text =  sdfFormater.format(date)
        // Without a picture the ImageView is left as it is.
        if (post.appUserPicture != null) {
            val circularProgressDrawable = CircularProgressDrawable(context).apply {
                setColorSchemeColors(R.color.caderneta_wow_bg, R.color.caderneta_wow_bg, R.color.white)
                centerRadius = 30f
                strokeWidth = 5f
                start()
            }
            Glide.with(context).load(post.appUserPicture).placeholder(circularProgressDrawable).into(h.photo);
        }

    }
    override fun getItemCount(): Int {
        return itemList.size
    }

    // an item with id "FOOTER" stands for the loading row at the end of the list
    override fun getItemViewType(position: Int): Int {
        return if (itemList[position].id!="FOOTER")  REGULAR_ITEM else FOOTER_ITEM
    }

    fun addFooter() {
        Log.d("endlessscroll", "addFooter")
        // This guard keeps a second footer from being appended while one is already showing.
        if (isLoading() == false) {
            val item = APIInterface.Comments()
            item.id = "FOOTER"
            itemList.add(item)
            notifyItemInserted(itemList.size - 1)
        }
    }

    fun removeFooter() {
        Log.d("endlessscroll", "removeFooter")
        if (isLoading() == true) {
            itemList.removeAt(itemList.size - 1)
            notifyDataSetChanged();
        }
    }

    /**
     * Requires a non-empty list, because last() throws on an empty one.
     */
    fun isLoading(): Boolean {
        val lastIsComment =  itemList.last().id!="FOOTER"
        return  !lastIsComment
    }

    fun addItems( items: Array<APIInterface.Comments>) {
        if (items.isNotEmpty()) {
            // The old size is where the new rows begin: with 10 rows and 5 new items, rows 10 to
            // 14 are reported as inserted; an empty array reports nothing.
            val position = itemList.size
            itemList.addAll( items )
            notifyItemRangeInserted(position, items.size)
        }
    }
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar?  = itemView.findViewById(R.id.progressbar)

    }

    inner class RegularViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photo: ImageView =  itemView.findViewById(R.id.photo)
        var appUserName: TextView =  itemView.findViewById(R.id.appUserName)
        var text: TextView =  itemView.findViewById(R.id.text)
        var date: TextView =  itemView.findViewById(R.id.date)
    }
}
