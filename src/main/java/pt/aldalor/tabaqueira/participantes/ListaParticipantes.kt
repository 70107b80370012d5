/*
 * Lists participants. It asks BackOffice.getParticipantes for the first page of records, hides the
 * progress indicator on the response, and then shows a toast, the empty view, or a RecyclerView
 * backed by ParticipantesAdapter. Text typed in the search view goes to the adapter's filter, but
 * only once the response has created the adapter.
 */
package pt.aldalor.tabaqueira.participantes

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import java.util.concurrent.atomic.AtomicBoolean

import pt.aldalor.tabaqueira.CardViewUtils
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class ListaParticipantes : AppCompatActivity() {

    lateinit var context: Context
    lateinit var viewAdapter: ParticipantesAdapter
    lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var recyclerView: RecyclerView
    lateinit var lista: List<APIInterface.Participantes>
    /**
     * This flag starts true and is read by the response handler before it renders anything.
     */
    private val success = AtomicBoolean(true)
    private lateinit var name_search: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_participantes)

        // The activity is kept as context so the layout managers, including the one built inside
        // the callback, can use it.
        context = this
        viewManager = LinearLayoutManager(context)

        var topbar_text: String = resources.getString(R.string.participants)
        Utils.controlTopBar(this, topbar_text)

        val indicator = findViewById<CircularProgressIndicator>(R.id.progress_circular)

        name_search = findViewById(R.id.name_search)
        name_search.isFocusable = true
        name_search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour,
            // because filtering already happens as the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Each change of text refilters the whole list, so results follow every keystroke.
            override fun onQueryTextChange(newText: String?): Boolean {
                // the adapter only exists once the list has been loaded
                if (::viewAdapter.isInitialized) {
                    viewAdapter.filter.filter(newText)
                }
                return false
            }

        })

        // The listener is typed Any, so the shape of the response is checked by the when below.
        // The response arrives after onCreate has returned.
        BackOffice().getParticipantes(object : Listener<Any> {
            override fun onResponse(response: Any?) {
                // The indicator is hidden before the response is checked, so it disappears on a
                // null, empty or full response alike.
                indicator.visibility= View.GONE
                if (success.get()) {
                    when (response) {
                        // A null response counts as a failed load and produces a toast instead of
                        // the empty view.
                        null -> {
                            Toast.makeText(baseContext, R.string.error_load, Toast.LENGTH_LONG)
                                .show()
                        }
                        is List<*> -> {
                            if(response.isNotEmpty()) {

                                // The cast is unchecked: the elements are taken to be
                                // Participantes without any test.
                                lista = response as MutableList<APIInterface.Participantes>
                                // Creating the adapter here is what makes the search listener's
                                // isInitialized check pass, so queries typed before this point do
                                // nothing.
                                viewAdapter = ParticipantesAdapter(lista)

                                val mLayoutManager : RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                                // This block sets viewManager, but the block after it replaces it
                                // with mLayoutManager, so the vertical, non-reversed
                                // mLayoutManager is the one that stays.
                                recyclerView = findViewById<RecyclerView>(R.id.card_list).apply {
                                    setHasFixedSize(true)
                                    layoutManager = viewManager
                                    adapter = viewAdapter
                                }
                                recyclerView.apply {
                                    isNestedScrollingEnabled = false
                                    layoutManager = mLayoutManager
                                    // The card list decoration is added once, when the list is
                                    // first built from the response.
                                    addItemDecoration(CardViewUtils.Companion.TopDownCardList())
                                }
                            }else{
                                // An empty list shows the empty view instead of an empty
                                // RecyclerView.
                                findViewById<View>(R.id.empty).visibility= View.VISIBLE
                            }

                        }
                        else -> {
                            // A response that is neither null nor a List also shows the empty
                            // view.
                            findViewById<View>(R.id.empty).visibility= View.VISIBLE
                        }

                    }

                } else {
                    success.set(false)
                }
            }

        }, BackOffice.FIRST_PAGE, BackOffice.RECORDS)
    }

}
