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
 * Holds the context of the last parent PodCastAdapter inflated rows into.
 */
private var context: Context? = null

/**
 * Lists shows; only enabled shows get the play icon and open the video player.
 */
class PodCastAdapter(private var myDataset: List<APIInterface.Shows>) : RecyclerView.Adapter<PodCastAdapter.MyViewHolder>() {

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class MyViewHolder(val view: LinearLayoutCompat) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val img: ImageView = view.findViewById(R.id.photo)
        val date: TextView = view.findViewById(R.id.date)
        val duration: TextView = view.findViewById(R.id.duration)
        val bottom_line: View = view.findViewById(R.id.bottom_line)
        // The text colour the layout gives, put back when a row of a disabled show is reused.
        val textColors = name.textColors
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Create a new view, which defines the UI of the list item
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_podcast, parent, false) as LinearLayoutCompat
        // Sets the file-level context that the bind code and click handlers read.
        context=parent.context
        return MyViewHolder(itemView)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(itemCount>0){

            holder.name.text = myDataset[position].category+" "+myDataset[position].name
            holder.date.text = Utils.DateMonthYear(myDataset[position].startDate)
            holder.duration.text = Utils.Duration(myDataset[position].duration)

            // The grey icon is loaded for every row so a recycled row drops the enabled icon; for
            // enabled rows the next load into the same view replaces this one.
            Glide
                .with(holder.img.context)
                .load(R.drawable.bt_playlista_grey)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img)

            if (myDataset[position].enabled){
                Glide
                    .with(holder.img.context)
                    .load(R.drawable.bt_playlista)
                    .placeholder(R.drawable.placeholder_foto)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img)

                holder.img.setOnClickListener {
                    // The click reads myDataset at click time with the position captured at bind
                    // time.
                    val intent = Intent(context,VideoPlayer::class.java)
                    intent.putExtra("video",myDataset[position].contentLink)
                    intent.putExtra("backString",context!!.getString(R.string.back_podcast))
                    intent.putExtra("showId",myDataset[position].id)
                    intent.putExtra("Live",true)
                    intent.putExtra("type","podcast")
                    context!!.startActivity(intent)
                }
                holder.name.setTextColor(holder.textColors)
                holder.date.setTextColor(holder.textColors)
                holder.duration.setTextColor(holder.textColors)
            }

            if (!myDataset[position].enabled){
                // A reused row drops the tap handler of the show it showed before.
                holder.img.setOnClickListener(null)
                holder.name.setTextColor(context!!.resources.getColor(R.color.light_dark_grey,null))
                holder.date.setTextColor(context!!.resources.getColor(R.color.light_dark_grey,null))
                holder.duration.setTextColor(context!!.resources.getColor(R.color.light_dark_grey,null))
            }

            // Only the last row shows the bottom line.
            if (myDataset.size -1 == position) {
                holder.bottom_line.visibility = View.VISIBLE
            } else {
                holder.bottom_line.visibility = View.GONE
            }

            // An empty listener makes the row consume taps without doing anything.
            holder.itemView.setOnClickListener {
                // aqui nao deve ter nada
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = myDataset.size

}
