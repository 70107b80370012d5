/*
 * Lists participants in a RecyclerView, each with a name and a round photo. A search query narrows
 * the list, ignoring case and accents. contactList keeps the full list and is never changed.
 * contactListFiltered is what the view shows: it starts as the same list and is replaced only in
 * publishResults. A tapped row is reported to the listener as the participant at that position in
 * the filtered list.
 */
package pt.aldalor.tabaqueira.hotseat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import java.text.Normalizer
import java.util.ArrayList

class ColegasAdapter(
    private val context: Context,
    private val contactList: List<APIInterface.Participantes>,
    private val listener: ColegasAdapterListener
) : RecyclerView.Adapter<ColegasAdapter.MyViewHolder>(), Filterable {

    /**
     * onBindViewHolder, getItemCount and the click handler all index into this list, never into
     * contactList.
     */
    private var contactListFiltered: List<APIInterface.Participantes>

    init {
        this.contactListFiltered = contactList
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nome: TextView = view.findViewById(R.id.nome)
        var img: ImageView = view.findViewById(R.id.photo)

        init {
            view.setOnClickListener {
                // adapterPosition is read at click time, so it indexes the filtered list as it
                // stands after any filtering.
                listener.onContactSelected(contactListFiltered[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_colegas, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val participante = contactListFiltered[position]
        holder.nome.text = "${participante.name} ${participante.surname}"

        val imageThumbnail = participante.imageThumbnail
        // placeholder_foto shows until the thumbnail loads, and the image is cropped to a circle.
        Glide.with(holder.img.context)
            .load(imageThumbnail)
            .placeholder(R.drawable.placeholder_foto)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.img)
    }

    override fun getItemCount(): Int {
        return contactListFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full, unfiltered list. This runs on the filter's
                // worker thread, so the shown list is only swapped in publishResults, on the UI thread.
                val filtered = if (charString.isEmpty()) {
                    contactList
                } else {
                    val filteredList = ArrayList<APIInterface.Participantes>()
                    for (participante in contactList) {
                        // Both parts are lowercased and then stripped of accents, so "João"
                        // becomes "joao". The !! throws if name or surname is null.
                        val name : String = unAccent(participante.name!!.lowercase())
                        val surname : String = unAccent(participante.surname!!.lowercase())

                        // The query goes through the same lowercasing and accent removal. It is
                        // then matched as a substring of "name surname", so "o s" matches "João
                        // Silva" across the joining space.
                        if ("$name $surname".contains(unAccent(charString.lowercase()))) {
                            filteredList.add(participante)

                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                contactListFiltered = filterResults.values as ArrayList<APIInterface.Participantes>
                // All rows are redrawn, since the old and new lists can differ anywhere.
                notifyDataSetChanged()
            }
        }
    }

    interface ColegasAdapterListener {
        fun onContactSelected(contact: APIInterface.Participantes?)
    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the regex then
     * deletes those marks: "é" becomes "e" plus U+0301, leaving "e".
     */
    private fun unAccent(s: String): String {
        val temp = Normalizer.normalize(s, Normalizer.Form.NFD)
        val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        return pattern.replace(temp, "")
    }
}
