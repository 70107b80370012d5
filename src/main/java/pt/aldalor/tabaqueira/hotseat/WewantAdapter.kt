/*
 * Renders a list of offers as cards, each inflated from row_wewant. Each card shows the offer's
 * title and description, a heading built from the book name, and a circular book logo chosen from
 * bookKey. It also holds a nested list of skill tags rendered by StarsAdapter and a sign-up
 * button. Pressing the button hands that card's offer to onItemClick, which the owner assigns;
 * nothing happens while it is null. Binding reads the file-level context stored by
 * onCreateViewHolder, so a holder must be created before any bind uses it.
 */
package pt.aldalor.tabaqueira.hotseat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import pt.aldalor.tabaqueira.CardViewUtils
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface

// Context of the parent that last created a view holder
private var context: Context? = null

class WewantAdapter(
    private var myDataset: List<APIInterface.Offers>
) : RecyclerView.Adapter<WewantAdapter.MyViewHolder>() {

    class MyViewHolder(val view: LinearLayoutCompat) : RecyclerView.ViewHolder(view) {
        val img_photo = view.findViewById<ImageView>(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val titlestars: TextView = view.findViewById(R.id.titlestars)
        val descricao: TextView = view.findViewById(R.id.descricao)
        var recyclerView: RecyclerView = view.findViewById<View>(R.id.wewant_list) as RecyclerView
        val button_inscrever = view.findViewById<Button>(R.id.button_inscrever)

    }

    var onItemClick: ((APIInterface.Offers) -> Unit)? = null

    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.row_wewant, parent, false) as LinearLayoutCompat
        context = parent.context

        return MyViewHolder(layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        viewManager = LinearLayoutManager(context)
        if (itemCount > 0) {
            holder.title.text = myDataset[position].title
            holder.descricao.text = myDataset[position].description
            // The heading appends " Skills:" to the book name, so bookName "Ninjas" gives "Ninjas
            // Skills:".
            holder.titlestars.text = "${myDataset[position].bookName} Skills:"

            val skillTags = myDataset[position].skillTags
            if (!skillTags.isNullOrEmpty()) {
                // Tags are comma-separated, and blank pieces are dropped, so "a,,b, " becomes
                // ["a", "b"], while "a, b" keeps the space as ["a", " b"].
                val skillTagList = skillTags.split(",").filter { it.isNotBlank() }
                val adapter = StarsAdapter(skillTagList)
                val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                holder.recyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    this.adapter = adapter
                }

                // The vertical manager set here replaces viewManager assigned just above, so it is
                // the one the nested list keeps. Nested scrolling is turned off so the outer list
                // does the scrolling.
                holder.recyclerView.apply {
                    isNestedScrollingEnabled = false
                    layoutManager = manager
                    // A recycled holder's list already has its spacing.
                    if (itemDecorationCount == 0) addItemDecoration(CardViewUtils.Companion.TopDownCardList())
                }
            } else {
                // A recycled holder must not keep the previous offer's tags.
                holder.recyclerView.adapter = null
            }


            val bookKey = myDataset[position].bookKey.uppercase()


            // Each recognised uppercased key picks its own logo, and any key that matches none of
            // them falls back to the captains logo, the same as CAPTAINS.
            val logo = when (bookKey) {
                Utils.CardKeys.CAPTAINS.key -> context!!.resources.getDrawable(R.drawable.sep_captains_logo)
                Utils.CardKeys.CHAMPIONS.key -> context!!.resources.getDrawable(R.drawable.sep_champions_logo)
                Utils.CardKeys.GURUS.key -> context!!.resources.getDrawable(R.drawable.sep_gurus_logo)
                Utils.CardKeys.KINGS.key -> context!!.resources.getDrawable(R.drawable.sep_kingsqueens_logo)
                Utils.CardKeys.MASTERS.key -> context!!.resources.getDrawable(R.drawable.sep_masters_logo)
                Utils.CardKeys.NINJAS.key -> context!!.resources.getDrawable(R.drawable.sep_ninjas_logo)
                else -> context!!.resources.getDrawable(R.drawable.sep_captains_logo)


            }


            // Glide loads the already-resolved drawable, crops it to a circle and shows
            // placeholder_foto until the image is ready.
            Glide.with(holder.img_photo.context)
                .load(logo)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img_photo)

            // The listener captures this bind's position, so it reports the offer that sat at that
            // index when the card was bound. Each rebind installs a new listener in its place.
            holder.button_inscrever.setOnClickListener {
                onItemClick?.invoke(myDataset[position])
            }
        }
    }

    override fun getItemCount() = myDataset.size
}
