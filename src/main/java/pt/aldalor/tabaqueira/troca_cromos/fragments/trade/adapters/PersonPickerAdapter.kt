/*
 * Shows participants as cards, each with a full name and a circle-cropped photo. Tapping a card
 * passes that participant and the shared cromo to TrocaActivity.instance to open the trade screen.
 * RecyclerView inflates rows in onCreateViewHolder and fills them by position from myDataset in
 * onBindViewHolder.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.trade.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

class PersonPickerAdapter(private var context: Context, private var cromo: APIInterface.Cromo, private var myDataset: List<APIInterface.Participantes>) : RecyclerView.Adapter<PersonPickerAdapter.MyViewHolder>() {


    /**
     * Finds the name and photo views once per inflated row, so each later bind reuses them.
     */
    class MyViewHolder(val view: CardView) : RecyclerView.ViewHolder(view) {
        val nome: TextView = view.findViewById(R.id.nome)
        val img: ImageView = view.findViewById(R.id.photo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonPickerAdapter.MyViewHolder {
        // create a new view
        val layoutView = LayoutInflater.from(context).inflate(R.layout.row_participante, parent, false) as CardView
        return MyViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: PersonPickerAdapter.MyViewHolder, position: Int) {
        if (itemCount > 0) {
            // Joins the two fields with one space, so "Ana" and "Silva" give "Ana Silva".
            holder.nome.text = myDataset[position].name + " " + myDataset[position].surname
            val thumbnail: String? = myDataset[position].imageThumbnail
            // Loads the photo with Glide, showing the placeholder image while it loads.
            Glide.with(holder.img.context)
                .load(thumbnail)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img)
            // The listener is set again on every bind, so a recycled row opens the trade for the
            // participant it now shows.
            holder.itemView.setOnClickListener { TrocaActivity.instance.startTrocaTradeableFragment(cromo,myDataset[position]) }
        }
    }

    /**
     * An empty list gives zero rows, so no row is ever bound.
     */
    override fun getItemCount(): Int = myDataset.size


}
