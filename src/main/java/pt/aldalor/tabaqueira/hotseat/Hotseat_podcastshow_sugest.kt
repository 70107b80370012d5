/*
 * Shows a searchable list of participants and opens the subscribe-friend screen for the one the
 * user picks. onCreate shows the spinner, calls fetchContacts to request the first page from
 * BackOffice, then attaches a ColegasAdapter over lista to the RecyclerView. The listener in
 * fetchContacts fills lista when the response arrives, hides the spinner and either shows the
 * empty view or refreshes the adapter. Typing in the SearchView filters the adapter on each
 * change. When the launched screen returns RESULT_OK, this activity closes as well.
 */
package pt.aldalor.tabaqueira.hotseat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import pt.aldalor.tabaqueira.CardViewUtils
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

/**
 * Activity with the user contacts
 */
class Hotseat_podcastshow_sugest : AppCompatActivity(), ColegasAdapter.ColegasAdapterListener {

    private lateinit var context: Context
    /**
     * Read in the response listener: a response is handled only while this is true.
     */
    private val success = AtomicBoolean(true)

    /**
     * Launcher for the subscribe-friend screen, registered as a field so it exists before the
     * activity starts.
     */
    val startForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode==RESULT_OK){
                // The friend screen reported a finished subscription, so this picker closes too
                // and the user goes back past it.
                finish()
            }
        }


    //Participantes list
    private lateinit var lista: MutableList<APIInterface.Participantes>
    /**
     * Its query text drives the adapter's filter.
     */
    private lateinit var name_search: SearchView


    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ColegasAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var  progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_podcastshow_sugest)
        context = this

        val titlebar = resources.getString(R.string.back_podcast_hot)
        Utils.controlTopBar(this, titlebar)


        name_search = findViewById(R.id.name_search)
        viewManager = LinearLayoutManager(context)

        //Variable to control the progress bar
        progress = findViewById(R.id.progress_circular)
        // Stays visible until the backend listener runs and hides it.
        progress.visibility = View.VISIBLE

        //Variable that stores the participantes list
        lista = ArrayList()
        //Populate the list
        fetchContacts()

        //Set all recyclerview things
        viewAdapter = ColegasAdapter(context, lista, this)

        val layout= LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false )
        recyclerView = findViewById<RecyclerView>(R.id.card_list).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

        }

        recyclerView.isNestedScrollingEnabled = false
        // This vertical, non-reversed manager is the one the RecyclerView ends up using.
        recyclerView.layoutManager = layout

        recyclerView.addItemDecoration(CardViewUtils.Companion.TopDownCardList())

        name_search.isFocusable= true
        name_search.setOnQueryTextListener(object :  SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to the SearchView; filtering already runs
                // on each change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every keystroke, so an empty string passes the full text to the
                // filter.
                viewAdapter.getFilter().filter(newText)
                return false
            }

        })

    }

    // move to next activity when contact is selected
    override fun onContactSelected(contact: APIInterface.Participantes?) {
        // The chosen participant goes in the "participante" extra; a null contact puts a null
        // extra.
        val intent = Intent(this, Hotseat_podcastshow_subscribe_friend::class.java)
        intent.putExtra("participante", contact)
        // Launched through startForResult so a RESULT_OK reply closes this screen as well.
        startForResult.launch(intent)
    }

    fun fetchContacts() {
        // Emptying the list first keeps a repeated call from adding the same participants twice.
        if(lista.isNotEmpty()) lista.clear()

        //Call backend function
        val listener = object: Listener<Any?> {
            override fun onResponse(response: Any?) {
                // The spinner is hidden on every response, before any success or null check.
                progress.visibility= View.GONE
                if (success.get()) {
                    if( response == null ) {
                        // A null response counts as a load failure and only shows a toast; the
                        // list stays empty.
                        Toast.makeText(baseContext, R.string.error_load, Toast.LENGTH_LONG).show()
                    } else {
                        // The response is cast to a list of Participantes; a response of another
                        // type makes this cast throw.
                        lista.addAll(response as MutableList<APIInterface.Participantes>);
                        // An empty page shows the empty-state view instead of refreshing the
                        // adapter.
                        if(lista.isNullOrEmpty() || lista.size==0){
                            findViewById<View>(R.id.empty).visibility=View.VISIBLE
                        }else{
                            // Redraws the rows after lista has grown by the new page.
                            viewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    success.set(false)
                }
            }
        }

        // Asks the backend for the first page of participants; the listener fills lista when the
        // response arrives.
        BackOffice().getParticipantes(listener, BackOffice.FIRST_PAGE, BackOffice.RECORDS)
    }
}
