/*
 * Binds a list of shows to rows of row_podcast, each showing the name, date, duration and a round
 * play button. onCreateViewHolder inflates the row and stores the parent's context in the
 * file-level context, which onBindViewHolder later reads for colours and for starting VideoPlayer,
 * so a view holder must be created before any bind. Enabled shows get a coloured button that opens
 * the player and the layout's own text colour. Disabled shows get a grey button with no tap
 * handler and grey text.
 */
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
 * Shared by all instances of this adapter and overwritten whenever a row is created.
 */
private var context: Context? = null
class AntiRoastAdapter(private val myDataset: List<APIInterface.Shows>) :
	
	RecyclerView.Adapter<AntiRoastAdapter.MyViewHolder>() {
	
	class MyViewHolder(val view: LinearLayoutCompat) : RecyclerView.ViewHolder(view) {
		val name = view.findViewById<TextView>(R.id.name)
		val img = view.findViewById<ImageView>(R.id.photo)
		val date = view.findViewById<TextView>(R.id.date)
		val duration = view.findViewById<TextView>(R.id.duration)
		val bottom_line = view.findViewById<View>(R.id.bottom_line)
		// The text colour the layout gives, put back when a row of a disabled show is reused.
		val textColors = name.textColors
		
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		val mView = LayoutInflater.from(parent.context)
			.inflate(R.layout.row_podcast, parent, false) as LinearLayoutCompat
		
		context = parent.context
		
		return MyViewHolder(mView)
	}
	
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		
		if (itemCount > 0) {
			holder.name.text = myDataset[position].name
			holder.date.text = Utils.DateMonthYear(myDataset[position].startDate)
			holder.duration.text = Utils.Duration(myDataset[position].duration)
			
			// The grey button is loaded first for every show; for an enabled show, the load below
			// into the same view replaces it.
			Glide.with(holder.img.context)
				.load(R.drawable.bt_playlista_grey)
				.placeholder(R.drawable.placeholder_foto)
				.apply(RequestOptions.circleCropTransform())
				.into(holder.img)
			
			
			if (myDataset[position].enabled) {
				Glide.with(holder.img.context).load(R.drawable.bt_playlista)
					.placeholder(R.drawable.placeholder_foto)
					.apply(RequestOptions.circleCropTransform())
					.into(holder.img)
				
				// The intent passes the show's content link, its id, the back label, a Live flag
				// and the type "roast" to VideoPlayer.
				holder.img.setOnClickListener {
					val intent = Intent(context, VideoPlayer::class.java)
					intent.putExtra("video", myDataset[position].contentLink)
					intent.putExtra("backString", context!!.getString(R.string.back_roast))
					intent.putExtra("showId", myDataset[position].id)
					intent.putExtra("Live", true)
					intent.putExtra("type", "roast")
					context!!.startActivity(intent)
				}
				holder.name.setTextColor(holder.textColors)
				holder.date.setTextColor(holder.textColors)
				holder.duration.setTextColor(holder.textColors)
				
			}
				if (!myDataset[position].enabled) {
					// A reused row drops the tap handler of the show it showed before.
					holder.img.setOnClickListener(null)
					holder.name.setTextColor(context!!.resources.getColor(R.color.light_dark_grey, null))
					holder.date.setTextColor(context!!.resources.getColor(R.color.light_dark_grey, null))
					holder.duration.setTextColor(context!!.resources.getColor(R.color.light_dark_grey, null))
				}
				
				// Only the last row shows the bottom line: with five shows, position 4 gets it and
				// positions 0 to 3 hide it.
				if (myDataset.size - 1 == position) {
					holder.bottom_line.visibility = View.VISIBLE
				} else {
					holder.bottom_line.visibility = View.GONE
				}
				
				
				// A handler that does nothing still makes the whole row clickable.
				holder.itemView.setOnClickListener({ })
			}
			
		}
		
		override fun getItemCount(): Int = myDataset.size
		
	}
