/*
 * Shows a ranked list of participants as cards, each with its place, full name, monthly and total
 * score and a round thumbnail, and opens a detail screen when a card is tapped. onCreateViewHolder
 * inflates a card row and stores the parent's context in a file-level variable. The row's click
 * listener, set in onBindViewHolder, later reads that variable to start the detail activity.
 */
package pt.aldalor.tabaqueira.ranking

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface

/**
 * File-level, so it is shared by every adapter instance in the process; it is overwritten on each
 * onCreateViewHolder and read only inside the row click listeners.
 */
private var context : Context? = null

class RankingAdapter(private var myDataset: List<APIInterface.Participantes>) :
    RecyclerView.Adapter<RankingAdapter.MyViewHolder>() {

    /**
     * Looks up the row's views once per holder, so binding only has to set values.
     */
    class MyViewHolder(val view: CardView) : RecyclerView.ViewHolder(view){
        val top : TextView = view.findViewById(R.id.top)
        val nome : TextView = view.findViewById(R.id.nome)
        val img : ImageView = view.findViewById(R.id.photo)
        val score_month : TextView = view.findViewById(R.id.score_month)
        val score_total : TextView = view.findViewById(R.id.score_total)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =  LayoutInflater.from(parent.context)
            .inflate(R.layout.row_ranking, parent, false) as CardView
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(myDataset.size > 0) {
            holder.nome.text = myDataset[position].name + " " + myDataset[position].surname
            // The place is one-based from the adapter position: position 0 shows "1º" and position
            // 4 shows "5º", so the list's order is taken as the rank order.
            holder.top.text = "${position + 1}º"
            holder.score_month.text = myDataset[position].monthlyScore.toString()
            holder.score_total.text = myDataset[position].totalScore.toString()

            // Glide shows the placeholder until the thumbnail loads, then crops the image to a
            // circle.
            Glide.with(holder.img.context)
                .load(myDataset[position].imageThumbnail)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img)

            holder.itemView.setOnClickListener {
                // The whole participant is serialized to JSON and sent as the "user" extra, so the
                // detail screen has to parse it back into the same model type.
                val user = Gson().toJson(myDataset[position])
                val intent = Intent(context, DetalheRanking::class.java)
                intent.putExtra("user", user)
                context!!.startActivity(intent)
            }
        }
    }

    override fun getItemCount() = myDataset.size
}
