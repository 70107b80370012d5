/*
 * Lists the prizes in a horizontal carousel. onCreate shows a spinner, calls BackOffice.getPrizes
 * and keeps the returned list in lista, while the listener's onResponse hides the spinner and
 * decides what to show. A null response gives an error toast, an empty lista reveals the empty
 * view, and otherwise a PremioAdapter is attached to the card list.
 */
package pt.aldalor.tabaqueira.ranking

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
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

class ListaPremios : AppCompatActivity() {

    private lateinit var context: Context
    /**
     * Read at the start of onResponse. While it holds true the response is handled; otherwise the
     * handler only stores false.
     */
    val success = AtomicBoolean(true)
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var lista: List<APIInterface.Prizes>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_premios)
        context = this
        Utils.controlTopBar(this, resources.getString(R.string.back_to_ranking))

        viewManager = LinearLayoutManager(context)

        val progress_circular = findViewById<CircularProgressIndicator>(R.id.progress_circular)
        progress_circular.visibility = View.VISIBLE

        // the prize list is returned directly; the listener only signals completion
        lista = BackOffice().getPrizes(object : Listener<Any> {
            override fun onResponse(response: Any?) {
                progress_circular.visibility = View.GONE
                if (success.get()) {
                    if (response != null) {
                        // The emptiness test uses lista, the value getPrizes returned, not
                        // response. The response only has to be non-null to get past the error
                        // toast.
                        if (lista.isNotEmpty()){

                            val viewAdapter = PremioAdapter(lista)
                            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            recyclerView = findViewById<RecyclerView>(R.id.card_list).apply {
                                setHasFixedSize(true)
                                layoutManager = viewManager
                                adapter = viewAdapter
                            }

                            recyclerView.isNestedScrollingEnabled = false
                            // This replaces the vertical viewManager set in the apply block, so
                            // the horizontal manager is the one in effect. That matches the left
                            // and right arrows PremioAdapter draws on each row.
                            recyclerView.layoutManager = mLayoutManager
                            recyclerView.addItemDecoration(CardViewUtils.Companion.TopDownCardList())

                        } else {
                            findViewById<View>(R.id.empty).visibility = View.VISIBLE
                        }
                    } else {
                        Toast.makeText(baseContext, R.string.error_load, Toast.LENGTH_LONG).show()
                    }
                } else {
                    success.set(false)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }
}
