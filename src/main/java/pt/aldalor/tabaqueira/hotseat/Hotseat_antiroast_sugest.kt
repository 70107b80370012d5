/*
 * Shows a searchable list of participants for the anti-roast hot seat and passes the chosen one on
 * to another screen. onCreate sets up the list widget over an empty list. fetchContacts then asks
 * BackOffice for the first page of participants. The asynchronous reply hides the spinner, fills
 * the list, and either refreshes the adapter or reveals an empty-state view. Each change in the
 * search box goes to the adapter's filter, and picking a participant opens
 * Hotseat_antiroast_subscribe_friend for a result.
 */
package pt.aldalor.tabaqueira.hotseat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import pt.aldalor.tabaqueira.CardViewUtils
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class Hotseat_antiroast_sugest : AppCompatActivity(), ColegasAdapter.ColegasAdapterListener {

    /**
     * Read in the reply listener: the reply is only displayed while this is true.
     */
    private val success = AtomicBoolean(true)

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ColegasAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var progress: ProgressBar
    /**
     * Handed to ColegasAdapter in onCreate and later filled by fetchContacts, so it must be
     * created before the adapter.
     */
    private lateinit var lista: MutableList<APIInterface.Participantes>
    private lateinit var context: Context

    private lateinit var name_search: SearchView


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_podcastshow_sugest)
        context = this

        Utils.controlTopBar(this, resources.getString(R.string.back_hot))

        name_search = findViewById(R.id.name_search)

        viewManager = LinearLayoutManager(context)

        progress = findViewById(R.id.progress_circular)
        // The spinner shows from the start, and the reply listener hides it whatever the reply
        // holds.
        progress.visibility = View.VISIBLE

        lista = ArrayList()
        viewAdapter = ColegasAdapter(context, lista, this)

        val lm = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        // viewManager and lm are both vertical linear managers; lm is set last, so it is the one
        // the list keeps.
        recyclerView = findViewById<RecyclerView>(R.id.card_list).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
            isNestedScrollingEnabled = false
            setLayoutManager(lm)
            addItemDecoration(CardViewUtils.Companion.TopDownCardList())
        }

        fetchContacts()

        name_search.isFocusable = true
        name_search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Every change re-filters, including an empty string, so clearing the box goes
                // through the same filter call.
                viewAdapter.filter.filter(s)
                return false
            }
        })


    }

    /**
     * Listener callback from ColegasAdapter; the possibly null participant travels as the
     * "participante" extra, and the outcome returns to startForResult.
     */
    override fun onContactSelected(contact: APIInterface.Participantes?) {

        val pedido = Intent(this, Hotseat_antiroast_subscribe_friend::class.java)
        pedido.putExtra("participante", contact)
        startForResult.launch(pedido)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun fetchContacts() {

        // Clearing first makes a repeated fetch replace the rows rather than append to them.
        if (lista.isNotEmpty()) {
            lista.clear()
        }

        val listener = object : Listener<Any?> {
            override fun onResponse(response: Any?) {
                progress.visibility = View.GONE
                if (success.get()) {
                    if (response == null) {
                        Toast.makeText(
                            baseContext, R.string.error_load,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        // The cast is unchecked, so a non-null reply of another type fails here.
                        lista.addAll(response as MutableList<APIInterface.Participantes>)

                        if (lista.isEmpty() || lista.size == 0) {
                            findViewById<View>(R.id.empty).visibility = View.VISIBLE
                        } else {
                            viewAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    success.set(false)
                }
            }
        }
        val back = BackOffice()
        // Only the first page, of BackOffice.RECORDS records, is requested; the listener runs when
        // the reply arrives.
        back.getParticipantes(listener, BackOffice.FIRST_PAGE, BackOffice.RECORDS)
    }


    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires; an OK result from the subscribe screen closes this list as
     * well.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            // Here, no request code
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }


}
