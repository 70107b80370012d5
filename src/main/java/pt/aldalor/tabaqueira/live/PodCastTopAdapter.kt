/*
 * Shows podcast episodes as rows in a RecyclerView. Each row gets the show's name, episode label,
 * month, duration, HTML description, a circular host picture and the show image. Enabled shows
 * open VideoPlayer on a tap of the image; disabled ones are drawn in greyscale with no tap and no
 * play icon. The click listeners read a file-level context that onCreateViewHolder sets, so a row
 * must be inflated before any tap. Podcast_Frag builds this adapter from the same list it gives
 * PodCastAdapter.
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
 * Shared by every instance of this adapter and holds the context of whichever parent last inflated
 * a row; the click listeners start the player activity with it.
 */
private var context: Context? = null

class PodCastTopAdapter(private var myDataset: List<APIInterface.Shows>) : RecyclerView.Adapter<PodCastTopAdapter.MyViewHolder>() {

    /**
     * The row layout's root must be a LinearLayoutCompat, since the inflated view is cast to that
     * type and the holder takes it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val linearLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_storytellertop, parent, false) as LinearLayoutCompat
        context = parent.context

        return MyViewHolder(linearLayout)
    }

    /**
     * Text fields are set only when the value is non-empty; otherwise the recycled view keeps
     * whatever it showed before. The host picture, colour filter, click and play icon are set on
     * every bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (itemCount > 0) {
            val name = myDataset[position].name
            if(!name.isNullOrEmpty())
            {
                holder.presenter.text = name
                holder.name_host.text = name
            }

            val episode = myDataset[position].episode
            if(!episode.isNullOrEmpty())
            {
                // Nothing separates the label from the value, so an episode "12" is shown as
                // "Episódio12".
                holder.nome.text = "Episódio" + myDataset[position].episode
            }

            val startDate = myDataset[position].startDate
            if(!startDate.isNullOrEmpty())
            {
                // The month from Utils.Month is turned into a string and its first letter
                // uppercased by capitalize.
                holder.mes.text = Utils.Month(myDataset[position].startDate).toString().capitalize()
            }

            val duration = myDataset[position].duration
            if(!duration.isNullOrEmpty())
            {
                holder.duracao.text = Utils.Duration(myDataset[position].duration)
            }

            val descricao = myDataset[position].description
            if(!descricao.isNullOrEmpty())
            {
                // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N);
                // older devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.descricao.text = Html.fromHtml(myDataset[position].description, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    holder.descricao.text = Html.fromHtml(myDataset[position].description)
                }
            }

            val hostThumbnail = myDataset[position].hostImageThumbnail
            if (!hostThumbnail.isNullOrEmpty()) {
                // The container collapses with GONE when there is no host thumbnail, so the row
                // takes no space for it; otherwise the picture is cropped to a circle.
                holder.img_container.visibility = View.VISIBLE
                Glide
                    .with(holder.thumb_video.context)
                    .load(myDataset[position].hostImageThumbnail)
                    .placeholder(R.drawable.placeholder_foto)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img_host)
            } else{
                holder.img_container.visibility = View.GONE
            }



            val thumbnail = myDataset[position].image
            if (thumbnail != null) {
                // The placeholder shows while Glide loads; with no image the view keeps its
                // earlier drawable.
                if(!thumbnail.isNullOrEmpty()){
                    Glide
                        .with(holder.thumb_video.context)
                        .load(myDataset[position].image)
                        .placeholder(R.drawable.placeholder_foto)
                        .into(holder.thumb_video)
                }
            }

            if(myDataset[position].enabled) {
                // The listener reads myDataset[position] when tapped, using the position captured
                // at bind time.
                holder.thumb_video.setOnClickListener {

                    val watch = Intent(context, VideoPlayer::class.java)
                    watch.putExtra("video", myDataset[position].contentLink)
                    // The double-bang throws if context is null; it is set in onCreateViewHolder,
                    // which runs before any row is bound.
                    watch.putExtra("backString", context!!.getString(R.string.back_podcast))
                    watch.putExtra("showId", myDataset[position].id)
                    watch.putExtra("Live", true)
                    watch.putExtra("type", "podcast")
                    context!!.startActivity(watch)
                }
                // A reused row drops the greyscale and shows the play icon again.
                holder.thumb_video.clearColorFilter()
                holder.icon_play.visibility = View.VISIBLE
            }else{
                //transform the image into black and white
                val matrix = ColorMatrix()
                // A saturation of 0 removes all colour; 1 would keep the image unchanged.
                matrix.setSaturation(0F)  //0 means grayscale

                val cf = ColorMatrixColorFilter(matrix)
                holder.thumb_video.setColorFilter(cf)
                // Passing null removes a listener left from an earlier bind of this row, so a
                // disabled show cannot be opened.
                holder.thumb_video.setOnClickListener(null)

                holder.icon_play.visibility = View.GONE
            }

        }

    }

    override fun getItemCount(): Int = myDataset.size

    /**
     * Child views are looked up once per inflated row, and every later bind reuses them.
     */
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

}
