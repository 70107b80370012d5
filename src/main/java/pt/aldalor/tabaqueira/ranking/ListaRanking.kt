/*
 * Shows the ranking as a vertical card list and links to the prize list. onCreate wires the
 * month-prize button to open ListaPremios, shows a spinner and asks BackOffice.getRanking for
 * entries; the listener then hides the spinner and fills the list. A null response gives an error
 * toast, a response that is not a non-empty List reveals the empty view, and otherwise a
 * RankingAdapter is attached.
 */
package pt.aldalor.tabaqueira.ranking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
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

class ListaRanking : AppCompatActivity() {

    private lateinit var context: Context
    /**
     * Read at the start of onResponse. While it holds true the response is handled; otherwise the
     * handler only stores false.
     */
    val success = AtomicBoolean(true)
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var lista: List<APIInterface.Participantes>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_ranking)
        context = this

        val bt_month_prize = findViewById<Button>(R.id.bt_month_prize)

        bt_month_prize.setOnClickListener {
            startActivity(Intent(this, ListaPremios::class.java))
        }

        Utils.controlTopBar(this, resources.getString(R.string.ranking))

        viewManager = LinearLayoutManager(context)

        val progress_circular = findViewById<CircularProgressIndicator>(R.id.progress_circular)
        progress_circular.visibility = View.VISIBLE

        // Only one page is requested, starting at BackOffice.FIRST_PAGE with BackOffice.RECORDS
        // entries, and this screen fetches no further page.
        BackOffice().getRanking(object : Listener<Any> {
            override fun onResponse(response: Any?) {
                progress_circular.visibility = View.GONE
                if (success.get()) {
                    if (response != null) {
                        if (response is List<*> && response.isNotEmpty()) {
                            // The is List check covers the list itself, not its elements. The cast
                            // to a Participantes list is unchecked, so the element type rests on
                            // what getRanking returns.
                            lista = response as MutableList<APIInterface.Participantes>
                            val viewAdapter = RankingAdapter(lista)
                            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            recyclerView = findViewById<RecyclerView>(R.id.card_list).apply {
                                setHasFixedSize(true)
                                layoutManager = viewManager
                                adapter = viewAdapter
                            }

                            recyclerView.isNestedScrollingEnabled = false
                            // This replaces viewManager from the apply block with a new vertical
                            // manager, so the list scrolls vertically either way.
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
        }, BackOffice.FIRST_PAGE, BackOffice.RECORDS)
    }

    override fun onResume() {
        super.onResume()
    }
}
