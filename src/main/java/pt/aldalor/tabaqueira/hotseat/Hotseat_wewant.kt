/*
 * Lists sponsor offers and subscribes the user to the one tapped. onCreate shows the spinner and
 * calls getOffers, storing its return value in lista; the listener then checks lista when the
 * response arrives and either shows the empty view or builds a WewantAdapter over it and attaches
 * it to the RecyclerView. Tapping an offer posts a subscription request for its id, and the second
 * listener turns the reply into one of three outcomes: a null reply opens the confirmation screen
 * and closes this one, a specific "already subscribed" text shows an error dialog, and anything
 * else shows a toast. Both listeners read the shared success flag before acting.
 */
package pt.aldalor.tabaqueira.hotseat

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.util.concurrent.atomic.AtomicBoolean
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.CardViewUtils
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

/**
 * Activity that shows the sponsors offers that the user can sign up for
 */
class Hotseat_wewant : AppCompatActivity()  {

    lateinit var context: Context
    /**
     * Both listeners act on a response only while this is true.
     */
    private val success = AtomicBoolean(true)

    private lateinit var  recyclerView: RecyclerView
    private lateinit var  viewManager: RecyclerView.LayoutManager
    private lateinit var  lista: List<APIInterface.Offers>

    private val preferences: SharedPreferences = App.getInstance().preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_wewant)
        context = this

        val titlebar = resources.getString(R.string.back_podcast_hot)
        Utils.controlTopBar(this, titlebar)

        viewManager = LinearLayoutManager(context)

        //Variable to control the progress bar
        val progress = findViewById<CircularProgressIndicator>(R.id.progress_circular)
        // Hidden again by the listener on any response.
        progress.visibility = View.VISIBLE

        //Call backend function
        val listener = object: Listener<Any?> {
            override fun onResponse(response: Any?) {
                // Hidden before any checks, so failures and empty results also stop the spinner.
                progress.visibility=View.GONE
                if (success.get()) {
                    if( response == null ) {
                        // A null response is treated as a failed load; no list is built.
                        Toast.makeText(baseContext, R.string.error_load, Toast.LENGTH_LONG).show()
                    } else {
                        // Checks lista, filled by the getOffers return value, rather than the
                        // response object.
                        if(lista.isNullOrEmpty() || lista.size==0){
                            findViewById<View>(R.id.empty).visibility=View.VISIBLE;
                        }else{

                            // The adapter and RecyclerView are only set up when there is at least
                            // one offer.
                            val viewAdapter = WewantAdapter(lista)

                            val layout= LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false )
                            recyclerView = findViewById<RecyclerView>(R.id.wewant_list).apply {
                                // use this setting to improve performance if you know that changes
                                // in content do not change the layout size of the RecyclerView
                                setHasFixedSize(true)

                                // use a linear layout manager
                                layoutManager = viewManager

                                // specify an viewAdapter
                                adapter = viewAdapter

                            }

                            recyclerView.isNestedScrollingEnabled = false
                            // Replaces the manager set inside apply with a vertical, non-reversed
                            // one.
                            recyclerView.layoutManager = layout

                            recyclerView.addItemDecoration(CardViewUtils.Companion.TopDownCardList())

                            // subscribe to the offer when it is selected
                            viewAdapter.onItemClick = {
                                Log.d("TESTE", it.title);
                                val subscribeListener = object: Listener<Any?> {
                                    override fun onResponse(response: Any?) {
                                        runOnUiThread {
                                        }
                                        if (success.get()) {
                                            // For the subscription call, a null reply means the
                                            // request went through.
                                            if (response == null) {
                                                /** Subscription done: open the confirmation screen, clearing the activities on top */
                                                val intent = Intent(baseContext, Hotseat_wewant_subscribe_finish::class.java)
                                                // CLEAR_TOP closes activities above an existing
                                                // confirmation screen in the task instead of
                                                // stacking a second one.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                // Tells whichever activity started this one that the
                                                // subscription succeeded before this screen closes.
                                                setResult(RESULT_OK, intent)
                                                startActivity(intent)
                                                finish()
                                            /** User already subscribed warning */
                                            }else if( response is String && response =="\"App user already subscribed this offer.\"" ) {
                                                // Reached only when the reply string equals the
                                                // message exactly, surrounding quote characters
                                                // included; any other wording falls through to the
                                                // generic toast.
                                                val msg = resources.getString(R.string.already_subscribed)
                                                Utils.showDialogError(this@Hotseat_wewant, msg);

                                            } else {
                                                // Any other non-null reply, string or not, is
                                                // reported as a failed submission.
                                                Toast.makeText(baseContext, R.string.wrong_submission, Toast.LENGTH_LONG).show()
                                            }
                                        } else {
                                            success.set(false)
                                        }
                                    }
                                }

                                BackOffice().postOfferRequest(subscribeListener, it.id)
                            }

                        }

                    }
                } else {
                    success.set(false)
                }
            }
        }

        // The listener fires later with the response, so lista must be assigned here before it is
        // read there.
        lista = BackOffice().getOffers(listener, BackOffice.FIRST_PAGE, BackOffice.RECORDS)
    }
}
