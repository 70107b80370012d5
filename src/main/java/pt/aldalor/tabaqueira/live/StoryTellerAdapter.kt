package pt.aldalor.tabaqueira.live

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.play_or_watch.watch.VideoPlayer

/**
 * Holds the context of the last parent seen in onCreateViewHolder. Being file-private, it is
 * separate from the variable of the same name in StoryTellerTopAdapter. The click handlers and
 * colour lookups below read it with !!, so it must be set before any row is bound; a holder is
 * always created before it is bound.
 */
private var context: Context? = null

class StoryTellerAdapter(private val myDataset: List<APIInterface.Shows>) :
    RecyclerView.Adapter<StoryTellerAdapter.MyViewHolder>() {

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.row_podcast, parent, false) as LinearLayoutCompat
        context = parent.context;

        return MyViewHolder(layoutView)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if(itemCount > 0) {

            holder.name.text = myDataset[position].name
            holder.date.text = Utils.DateMonthYear(myDataset[position].startDate)
            holder.duration.text = Utils.Duration(myDataset[position].duration)

            // Every row first gets the grey icon. Enabled rows then load the active icon into the
            // same ImageView, and Glide replaces the earlier request for that target.
            Glide.with(holder.img.context)
                .load(R.drawable.bt_playlista_grey)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img)

            if(myDataset[position].enabled) {
                Glide.with(holder.img.context)
                    .load(R.drawable.bt_playlista)
                    .placeholder(R.drawable.placeholder_foto)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img)

                holder.img.setOnClickListener {

                    // VideoPlayer reads these extra keys, so they must match it. They are the same
                    // set that StoryTellerTopAdapter sends.
                    val myIntent = Intent(context, VideoPlayer::class.java)
                    myIntent.putExtra("Live", true)
                    myIntent.putExtra("type", "story")
                    myIntent.putExtra("backString", context!!.getString(R.string.back_story))
                    myIntent.putExtra("showId", myDataset[position].id)
                    myIntent.putExtra("video", myDataset[position].contentLink)
                    context!!.startActivity(myIntent)
                }
                holder.name.setTextColor(holder.textColors)
                holder.date.setTextColor(holder.textColors)
                holder.duration.setTextColor(holder.textColors)
            }

            if(!myDataset[position].enabled) {

                // A reused row drops the tap handler of the show it showed before.
                holder.img.setOnClickListener(null)
                holder.name.setTextColor(context!!.resources.getColor(R.color.light_dark_grey, null))
                holder.date.setTextColor(context!!.resources.getColor(R.color.light_dark_grey, null))
                holder.duration.setTextColor(context!!.resources.getColor(R.color.light_dark_grey, null))
            }

            // Only the last row shows the divider, e.g. with 5 shows only position 4.
            if((myDataset.size - 1) == position) {

                holder.bottom_line.visibility = View.VISIBLE
            } else {
                holder.bottom_line.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {

            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = myDataset.size

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class MyViewHolder(val view: LinearLayoutCompat) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById(R.id.name) as TextView
        val img = view.findViewById(R.id.photo) as ImageView
        val date = view.findViewById(R.id.date) as TextView
        val duration = view.findViewById(R.id.duration) as TextView
        val bottom_line = view.findViewById(R.id.bottom_line) as View
        // The text colour the layout gives, put back when a row of a disabled show is reused.
        val textColors = name.textColors
    }
}
