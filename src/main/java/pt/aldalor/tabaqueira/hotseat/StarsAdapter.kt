/*
 * Displays a list of strings in a RecyclerView, one row per string, with each row inflated from
 * row_stars and the string at its position written into that row's textStar view.
 */
package pt.aldalor.tabaqueira.hotseat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import pt.aldalor.tabaqueira.R

// Context of the parent that last created a view holder
private var context: Context? = null

class StarsAdapter(private var myDataset: List<String>): RecyclerView.Adapter<StarsAdapter.MyViewHolder>() {


    class MyViewHolder(val view: LinearLayoutCompat): RecyclerView.ViewHolder(view) {
        val textStar: TextView = view.findViewById(R.id.textStar)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The inflated root is cast to LinearLayoutCompat, so row_stars must have that as its root
        // view or the cast throws.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.row_stars, parent, false) as LinearLayoutCompat
        context = parent.context
        return MyViewHolder(layout)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (itemCount > 0) {
            holder.textStar.text = myDataset[position]
        }
    }


    override fun getItemCount() = myDataset.size


}
