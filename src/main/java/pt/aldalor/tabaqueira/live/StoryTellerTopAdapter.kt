package pt.aldalor.tabaqueira.live

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
 * separate from the one in StoryTellerAdapter. It is always set before any bind because a holder
 * is created first, and the click handler below relies on that through !!.
 */
private var context: Context? = null

class StoryTellerTopAdapter(private val myDataset: List<APIInterface.Shows>) :
    RecyclerView.Adapter<StoryTellerTopAdapter.MyViewHolder>() {

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.row_storytellertop,
            parent, false) as LinearLayoutCompat
        context = parent.context

        return MyViewHolder(layoutView)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        if(itemCount > 0) {

            //primeiro nome
            if(!myDataset[position].name.isNullOrEmpty()) {

                holder.presenter.text = myDataset[position].name
                holder.name_host.text = myDataset[position].hostName
            }

            //episodio
            if(!myDataset[position].episode.isNullOrEmpty()) {

                holder.nome.text = "Episódio" + myDataset[position].episode
            }

            //Mes
            if(!myDataset[position].startDate.isNullOrEmpty()) {

                holder.mes.text = Utils.Month(myDataset[position].startDate).toString().capitalize()
            }

            //duracao
            if(!myDataset[position].duration.isNullOrEmpty()) {
                holder.duracao.text = Utils.Duration(myDataset[position].duration)
            }

            //descricao
            if(!myDataset[position].description.isNullOrEmpty()) {

                // From API 24 the flags overload is used. Older versions only have the
                // one-argument form.
                holder.descricao.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(myDataset[position].description, Html.FROM_HTML_MODE_COMPACT)

                    } else {
                        Html.fromHtml(myDataset[position].description)
                    }


            }

            //logo do presentador
            if(!myDataset[position].hostImageThumbnail.isNullOrEmpty()) {

                // The request is tied to thumb_video's context but loads into img_host. Both views
                // sit in the same row, so they share that context.
                holder.img_container.visibility = View.VISIBLE
                Glide.with(holder.thumb_video.context)
                    .load(myDataset[position].hostImageThumbnail)
                    .placeholder(R.drawable.placeholder_foto)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img_host)
            }
            else {

                // With no host thumbnail, the whole host image container is removed from layout
                // instead of showing the placeholder.
                holder.img_container.visibility = View.GONE
            }

            // The cover image is loaded even when image is null or empty. In that case Glide falls
            // back to showing the placeholder.
            Glide.with(holder.thumb_video.context)
                .load(myDataset[position].image)
                .placeholder(R.drawable.placeholder_foto)
                .into(holder.thumb_video)


            if(!myDataset[position].enabled) {

                // Saturation 0 renders disabled episodes in grayscale. Their play icon is hidden
                // and the click listener of a reused row is removed, so they cannot be opened.
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)

                val filter = ColorMatrixColorFilter(colorMatrix)
                holder.thumb_video.colorFilter = filter
                holder.icon_play.visibility = View.GONE
                holder.thumb_video.setOnClickListener(null)
            }
            else if(myDataset[position].enabled) {

                holder.thumb_video.setOnClickListener {

                    // VideoPlayer reads these extra keys, so they must match it. They are the same
                    // set that StoryTellerAdapter sends.
                    val myIntent = Intent(context, VideoPlayer::class.java)
                    myIntent.putExtra("Live", true)
                    myIntent.putExtra("type", "story")
                    myIntent.putExtra("backString", context!!.getString(R.string.back_story))
                    myIntent.putExtra("showId", myDataset[position].id)
                    myIntent.putExtra("video", myDataset[position].contentLink)
                    context!!.startActivity(myIntent)
                }
                // A reused row drops the grayscale and shows the play icon again.
                holder.thumb_video.colorFilter = null
                holder.icon_play.visibility = View.VISIBLE
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = myDataset.size

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class MyViewHolder(val view: LinearLayoutCompat) : RecyclerView.ViewHolder(view) {
        val presenter = view.findViewById(R.id.presenter) as TextView
        val name_host = view.findViewById(R.id.name_host) as TextView
        val img_container = view.findViewById(R.id.img_container) as LinearLayout
        val thumb_video = view.findViewById(R.id.thumb_video) as ImageView
        val icon_play = view.findViewById(R.id.icon_play) as ImageView
        val img_host = view.findViewById(R.id.img_host) as ImageView
        val nome = view.findViewById(R.id.nome) as TextView
        val mes = view.findViewById(R.id.mes) as TextView
        val duracao = view.findViewById(R.id.duracao) as TextView
        val descricao = view.findViewById(R.id.descricao) as TextView
    }
}
