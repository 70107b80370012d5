/*
 * Backs the participant RecyclerView: each row shows the participant's full name and a circular
 * thumbnail. The adapter keeps myDataset as the full list and contactListFiltered as the list on
 * screen. Its Filter builds a subset of myDataset and publishResults swaps it in. Matching is a
 * case- and accent-insensitive substring search on "name surname". Tapping a row serialises that
 * participant to JSON and opens DetalheParticipante, using the file-level context captured when
 * rows are created.
 */
package pt.aldalor.tabaqueira.participantes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

import java.text.Normalizer

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface

/**
 * This top-level variable is shared by all adapters in the module. onCreateViewHolder sets it to
 * the parent's context, and the row click listener uses it, so it is null until the first row is
 * created.
 */
internal var context: Context? = null

class ParticipantesAdapter(private val myDataset: List<APIInterface.Participantes>) : RecyclerView.Adapter<ParticipantesAdapter.ViewHolder>(), Filterable {
    /**
     * The displayed list starts as the full dataset, so every participant shows before any query.
     */
    private var contactListFiltered: List<APIInterface.Participantes> = myDataset

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nome: TextView = view.findViewById(R.id.nome)
        val img: ImageView = view.findViewById(R.id.photo)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_participante, parent, false)
        // The root of the row layout must be a CardView, or this cast throws a ClassCastException.
        val rowView: CardView = inflatedView as CardView
        context = parent.context

        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Positions index the filtered list, so the rows follow the current query.
        holder.nome.text = contactListFiltered[position].name+" "+contactListFiltered[position].surname

        var thumbnail = contactListFiltered[position].imageThumbnail
        // circleCropTransform crops the thumbnail to a circle, and the placeholder shows while it
        // loads.
        Glide
            .with(holder.img.context)
            .load(thumbnail)
            .placeholder(R.drawable.placeholder_foto)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.img)

        holder.itemView.setOnClickListener { view ->
            val gson = Gson()
            // The participant travels as a JSON string under "user", which DetalheParticipante
            // parses back.
            val participanteJson = gson.toJson(contactListFiltered[position])
            val intent = Intent(context, DetalheParticipante::class.java)
            intent.putExtra("user", participanteJson)
            context!!.startActivity(intent)
        }


    }


    override fun getItemCount(): Int {

        return contactListFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * For the query "Joao S", a participant named "João" "Silva" becomes "joao silva",
             * which contains "joao s" and so is kept. The query "silva" matches as well.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // Runs on the filter's worker thread: the shown list is only swapped in
                // publishResults, on the UI thread.
                val filtered: List<APIInterface.Participantes>

                // An empty query returns the full dataset, which restores the unfiltered list.
                if (charString.isEmpty()) {
                    filtered = myDataset
                } else {
                    val filteredList: MutableList<APIInterface.Participantes> = ArrayList<APIInterface.Participantes>()

                    for(participante in myDataset){
                        val nome = unAccent(participante.name.lowercase())
                        val surname = unAccent(participante.surname.lowercase())
                        // The query goes through the same lowercasing and accent removal as the
                        // names, so case and accents are ignored on both sides.
                        val filtroWord = unAccent(charString.lowercase())

                        // Because name and surname are joined with a space, a query may run across
                        // both words.
                        val fullname = "$nome $surname"
                        if(fullname.contains(filtroWord)){
                            filteredList.add(participante)
                        }
                    }

                    filtered = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Replaces the displayed list, and notifyDataSetChanged then rebinds every row.
                contactListFiltered = filterResults.values as ArrayList<APIInterface.Participantes>
                notifyDataSetChanged()
            }
        }
    }


    /**
     * NFD splits an accented letter into its base letter and a combining mark, and the regex
     * deletes the marks, so "ã" becomes "a" and "joão" becomes "joao".
     */
    private fun unAccent(s: String): String {
        val temp = Normalizer.normalize(s, Normalizer.Form.NFD)
        val pattern = Regex("\\p{InCombiningDiacriticalMarks}+")
        return pattern.replace(temp, "")
    }


}
