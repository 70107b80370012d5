/*
 * Binds each CardTransaction to a row_pending_trade card. The arrow's colour comes from the
 * status. The arrow's direction and the card name shown depend on whether the current user is the
 * sender. A circular thumbnail of the sender is loaded with Glide. The list is held by reference,
 * so after the owner calls notifyDataSetChanged the rows reflect whatever the owner has put into
 * it. Rows other than status 3 open the accept/deny/cancel screen through TrocaActivity.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.pending.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

class TransactionAdapter(private val context: Context, private val myDataset: List<APIInterface.CardTransaction>) :
    RecyclerView.Adapter<TransactionAdapter.MyViewHolder>() {

    /**
     * Looks up the card's child views once per inflated card, so that rebinding a recycled card
     * does not search again.
     */
    class MyViewHolder(val view: CardView) :
        RecyclerView.ViewHolder(view) {
        val nome: TextView = view.findViewById(R.id.nome)
        val img: ImageView = view.findViewById(R.id.photo)
        val trade_arrow_container: CardView = view.findViewById(R.id.trade_arrow_container)
        val trade_arrow: ImageView = view.findViewById(R.id.trade_arrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(context)
            .inflate(R.layout.row_pending_trade, parent, false) as CardView

        return MyViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (itemCount > 0) {
            // A null sender throws here for every status.
            val user = myDataset[position].sender!!
            val imageThumbnail = user.imageThumbnail
            val name: String

            when (myDataset[position].status) {
                0 -> {
                    holder.trade_arrow_container.setCardBackgroundColor(
                        context.resources.getColor(
                            R.color.caderneta_captains_bg,
                            null
                        )
                    )
                }
                1 -> {
                    holder.trade_arrow_container.setCardBackgroundColor(
                        context.resources.getColor(
                            android.R.color.holo_green_dark,
                            null
                        )
                    )
                }
                3 -> {
                    holder.trade_arrow_container.setCardBackgroundColor(
                        context.resources.getColor(
                            android.R.color.holo_red_dark,
                            null
                        )
                    )
                }
            }

            // Status 3 rows get no click listener (and lose one from an earlier binding of a
            // recycled view), so they do not open the accept/deny/cancel screen.
            if (myDataset[position].status != 3) {
                holder.itemView.setOnClickListener {
                    // Passes the transaction at the position captured when this row was bound.
                    TrocaActivity.instance.startAcceptDenyCancelFragment(myDataset[position])
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }

            // With no stored id the fallback here is 0, not the -1 the fragment uses.
            if (user.id == App.instance.preferences.getInt("idUser", 0)) {
                // If user 7 is the sender, the row shows cardSent's name with the arrow flipped to
                // 180. For any other sender it shows cardTraded's name with the arrow at 0.
                name = myDataset[position].cardSent!!.name
                // A recycled arrow that is already at 180 is left as it is.
                if (holder.trade_arrow.rotationY == 0.0F)
                    holder.trade_arrow.rotationY = 180.0F
            } else {
                name = myDataset[position].cardTraded!!.name
                holder.trade_arrow.rotationY = 0.0F
            }

            holder.nome.text = name

            // The thumbnail is always the sender's, even when the sender is the current user. The
            // placeholder shows until it loads.
            Glide.with(holder.img.context)
                .load(imageThumbnail)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img)
        }
    }

    override fun getItemCount(): Int {
        // Reads the shared list's current size, so an emptied list gives zero rows.
        return myDataset.size
    }
}
