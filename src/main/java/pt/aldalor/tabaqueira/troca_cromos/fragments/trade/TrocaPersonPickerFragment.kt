/*
 * Shows the app users who can trade for the cromo passed in the "cromo" argument. Each onResume
 * calls reset to show the spinner and clear the shared list, then asks BackOffice for users by the
 * cromo's key. The callback hides the spinner and either appends the users and builds the
 * RecyclerView adapter, or shows the empty message when the reply is empty or not a list. The same
 * list object is handed to the adapter, so clearing it in reset also empties a list already on
 * screen.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.adapters.PersonPickerAdapter

class TrocaPersonPickerFragment : Fragment() {

    /**
     * Backing list given to the adapter by reference; reset clears it before each fetch and the
     * response appends to it, so it only holds the latest result.
     */
    private val peopleToTradeList = mutableListOf<APIInterface.Participantes>()
    private var personPickerAdapter: PersonPickerAdapter? = null
    private lateinit var rootView: View
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var empty: TextView
    private lateinit var card_list: RecyclerView
    private var cromo: APIInterface.Cromo = APIInterface.Cromo()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The "cromo" argument is required: if it is absent, the !! throws when the view is
        // created.
        cromo = arguments?.getParcelable("cromo")!!

        rootView = inflater.inflate(R.layout.fragment_person_picker, null)

        progressBar = rootView.findViewById(R.id.progress_bar)
        empty = rootView.findViewById(R.id.empty)
        card_list = rootView.findViewById(R.id.card_list)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen fetches the users again.
        getPeopleToTrade()
    }

    private fun reset() {
        progressBar.visibility = View.VISIBLE
        empty.visibility = View.GONE
        peopleToTradeList.clear()
        // Safe-call because the adapter exists only after a first non-empty response.
        personPickerAdapter?.notifyDataSetChanged()

    }

    private fun getPeopleToTrade() {

        reset()
        BackOffice().getAppUsersForTrade(cromo.key, object : Listener<Any> {
            override fun onResponse(response: Any?) {
                // The reply can arrive after the fragment has been detached; this guard then skips
                // all view updates.
                if (isAdded) {
                    progressBar.visibility = View.GONE
                    if (response is List<*>) {
                        if (response.isNotEmpty()) {
                            peopleToTradeList.addAll(response as List<APIInterface.Participantes>)
                            // A new adapter is built on each non-empty response instead of
                            // notifying the old one.
                            initViews()
                        } else
                            rootView.findViewById<TextView>(R.id.empty).visibility = View.VISIBLE
                    } else
                        rootView.findViewById<TextView>(R.id.empty).visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initViews() {

        personPickerAdapter =
            PersonPickerAdapter(TrocaActivity.instance, cromo, peopleToTradeList)
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        card_list.setHasFixedSize(true)
        card_list.layoutManager = mLayoutManager

        card_list.adapter = personPickerAdapter
        card_list.isNestedScrollingEnabled = false
    }

}
