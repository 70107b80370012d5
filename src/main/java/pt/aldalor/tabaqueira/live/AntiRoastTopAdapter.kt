/*
 * Binds shows to the larger rows of row_storytellertop, which show the presenter, episode, month,
 * duration, an HTML description, a round host photo and a video thumbnail. onCreateViewHolder
 * stores the parent's context in a file-level variable, which the thumbnail's tap handler reads
 * later. Enabled shows get a tappable thumbnail that starts VideoPlayer, with a play icon over it.
 * Disabled shows get a greyscale thumbnail, no tap handler and no play icon.
 */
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
 * Set by onCreateViewHolder and read when a thumbnail is tapped, to build the intent and the back
 * label.
 */
private var context: Context? = null
class AntiRoastTopAdapter(private val myDataset: List<APIInterface.Shows>) :
    
    RecyclerView.Adapter<AntiRoastTopAdapter.MyViewHolder>() {
    
    class MyViewHolder(val view: LinearLayoutCompat) : RecyclerView.ViewHolder(view) {
        val presenter = view.findViewById<TextView>(R.id.presenter)
        val thumb_video = view.findViewById<ImageView>(R.id.thumb_video)
        val icon_play = view.findViewById<ImageView>(R.id.icon_play)
        val img_container = view.findViewById<LinearLayout>(R.id.img_container)
        val img_host = view.findViewById<ImageView>(R.id.img_host)
        val name_host = view.findViewById<TextView>(R.id.name_host)
        val nome = view.findViewById<TextView>(R.id.nome)
        val mes = view.findViewById<TextView>(R.id.mes)
        val duracao = view.findViewById<TextView>(R.id.duracao)
        val descricao = view.findViewById<TextView>(R.id.descricao)
        
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_storytellertop, parent, false) as LinearLayoutCompat
        
        context = parent.context
        
        return MyViewHolder(mView)
    }
    
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        
        if (itemCount > 0) {
            
            
            // Each text is set only when the show has a non-empty value; otherwise the view keeps
            // what it already shows.
            if (!myDataset[position].name.isNullOrEmpty()) {
                holder.presenter.text = myDataset[position].name
            }
            if (!myDataset[position].episode.isNullOrEmpty()) {
                // Episode "3" gives "Episódio3", because the strings are joined without a space.
                holder.nome.text = "Episódio" + myDataset[position].episode
            }
            if (!myDataset[position].startDate.isNullOrEmpty()) {
                // Only the first character of the month text is made upper case.
                holder.mes.text =  Utils.Month(myDataset[position].startDate).toString().capitalize()
            }
            if (!myDataset[position].duration.isNullOrEmpty()) {
                holder.duracao.text = Utils.Duration(myDataset[position].duration)
            }
            if (!myDataset[position].description.isNullOrEmpty()) {
                // From API 24 the compact HTML mode is used; older versions fall back to the
                // one-argument fromHtml.
                holder.descricao.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(myDataset[position].description, Html.FROM_HTML_MODE_COMPACT)
                    else
                        Html.fromHtml(myDataset[position].description)
            }
            
            // When there is a host thumbnail, the container is shown with the round-cropped photo;
            // without one, the whole container is hidden.
            if (!myDataset[position].hostImageThumbnail.isNullOrEmpty()) {
                holder.img_container.visibility = View.VISIBLE
                Glide.with(holder.thumb_video.context)
                    .load(myDataset[position].hostImageThumbnail)
                    .placeholder(R.drawable.placeholder_foto)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img_host)
            } else {
                holder.img_container.visibility = View.GONE
            }
            // With no image, the thumbnail is left as it is.
            if (!myDataset[position].image.isNullOrEmpty()) {
                Glide.with(holder.thumb_video.context)
                    .load(myDataset[position].image)
                    .placeholder(R.drawable.placeholder_foto)
                    .into(holder.thumb_video)
            }
            
            if (myDataset[position].enabled) {
                
                // The tap starts VideoPlayer with the show's link and id, the back label, a Live
                // flag and the type "roast".
                holder.thumb_video.setOnClickListener {
                    val intent = Intent(context, VideoPlayer::class.java)
                    intent.putExtra("Live", true)
                    intent.putExtra("video", myDataset[position].contentLink)
                    intent.putExtra("showId", myDataset[position].id)
                    intent.putExtra("backString", context!!.getString(R.string.back_roast))
                    intent.putExtra("type", "roast")
                    context!!.startActivity(intent)
                }
                // A reused row drops the greyscale and shows the play icon again.
                holder.thumb_video.colorFilter = null
                holder.icon_play.visibility = View.VISIBLE
            } else {
                //setar cor preto e branco
                
                val matrix = ColorMatrix()
                // Saturation 0 removes all colour, so the thumbnail is drawn in shades of grey.
                matrix.setSaturation(0f)
                
                val filter = ColorMatrixColorFilter(matrix)
                holder.thumb_video.colorFilter = filter
                // Clearing the handler keeps a reused row from an enabled show from opening the
                // player for this disabled one.
                holder.thumb_video.setOnClickListener(null)
                holder.icon_play.visibility = View.GONE
                
            }
        }
    }
    
    override fun getItemCount(): Int = myDataset.size
    
}
