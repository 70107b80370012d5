/*
 * Binds prize records to the rows of a horizontally scrolled list. Each row is inflated once in
 * onCreateViewHolder and its views are looked up once in MyViewHolder. onBindViewHolder then fills
 * them per position: it numbers the prize, shows the left and right arrows except at the ends, and
 * loads the thumbnail with Glide.
 */
package pt.aldalor.tabaqueira.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface

/**
 * This is declared at the top level of the file, so every PremioAdapter instance shares it.
 * onCreateViewHolder overwrites it with the latest parent's context.
 */
private var context: Context? = null

class PremioAdapter(private var myDataset: List<APIInterface.Prizes>) : RecyclerView.Adapter<PremioAdapter.MyViewHolder>() {

    class MyViewHolder(val view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val title_premio: TextView = view.findViewById(R.id.title_premio)
        val descricao_premio: TextView = view.findViewById(R.id.descricao_premio)
        val user_photo: ImageView = view.findViewById(R.id.user_photo)
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val arrow_left: ImageButton = view.findViewById(R.id.arrow_left)
        val arrow_right: ImageButton = view.findViewById(R.id.arrow_right)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The cast requires the
        // root of row_premio to be a LinearLayout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_premio, parent, false) as LinearLayout
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (itemCount>0) {
            // Prizes are numbered from one, so position 0 reads as the prize string followed by 1.
            holder.title_premio.text = "${App.instance.resources.getString(R.string.prize)} ${position + 1}"
            holder.descricao_premio.text = myDataset[position].description
            holder.title.text = myDataset[position].title
            holder.subtitle.text = myDataset[position].subtitle

            // arrows are hidden only at the ends; recycled holders must show them again
            if (position == 0) {
                holder.arrow_left.visibility = View.GONE
            } else {
                holder.arrow_left.visibility = View.VISIBLE
            }
            // For three prizes, position 0 hides the left arrow, position 2 hides the right arrow,
            // and position 1 shows both. A single prize hides both arrows.
            if (position == myDataset.size-1) {
                holder.arrow_right.visibility = View.GONE
            } else {
                holder.arrow_right.visibility = View.VISIBLE
            }
            val imagem = myDataset[position].imageThumbnail

            Glide
                .with(holder.user_photo.context)
                .load(imagem)
                .into(holder.user_photo)
        }
    }
    override fun getItemCount() = myDataset.size

}
