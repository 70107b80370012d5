/*
 * Shows one album card's HTML content and, once the backend has recorded the card as watched,
 * decides whether its play button can start the questions. onCreateView reads the card and
 * optional transaction from the arguments, and callWatchedCromo calls the backend. Only that
 * response leads to initViews, so the web view stays empty until the backend answers. The progress
 * bar marks each step and is hidden at the end.
 */
package pt.aldalor.tabaqueira.play_or_watch.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button

import androidx.fragment.app.Fragment

import com.google.android.material.progressindicator.LinearProgressIndicator

import java.util.Date

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._parent_activities.PlaysGameBase
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class CadernetaCromoConteudoFragment : Fragment() {
    private lateinit var play: Button

    private lateinit var cromo: APIInterface.Cromo

    private lateinit var progressBar: LinearProgressIndicator
    private var transaction: APIInterface.CardTransaction? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The "cromo" argument is required; without it the !! throws while the view is created.
        cromo = arguments?.getParcelable<APIInterface.Cromo>("cromo")!!
        transaction = arguments?.getParcelable("transaction")

        val view =
            inflater.inflate(R.layout.fragment_cromo_conteudo, null)

        progressBar = view.findViewById(R.id.progress_bar)
        play = view.findViewById(R.id.play)
        callWatchedCromo(view)
        return view
    }


    private fun callWatchedCromo(view: View) {
        progressBar.progress = 10
        BackOffice().setTradingCardWatched(
            cromo.key,
            object : Listener<Any> {
                override fun onResponse(response: Any?) {

                    // A non-null response moves the card to status 2, which keeps the play button
                    // visible in initViews.
                    if (response != null) {
                        cromo.status = 2
                    }
                    progressBar.progress = 40
                    initViews(view)
                }
            }
        )
    }

    private fun initViews(view: View) {
        val webview = view.findViewById<WebView>(R.id.webview)
        Utils.setWebViewContent(webview, cromo.contentHtml, true)
        progressBar.progress = 100
        progressBar.visibility = View.GONE

        // Play stays visible only for status 2 or any value outside 0, 1 and 3.
        if (cromo.status == 0 || cromo.status == 1 || cromo.status == 3)
            play.visibility = View.GONE

        play.setOnClickListener { v ->
            val activity = requireContext() as PlaysGameBase
            activity.startQuestions(cromo, transaction)
        }
        // an expired card can only be played through a transaction
        if (cromo.endDate != null) {
            val today = Date()
            // compareTo is positive only when now is later than the end date, e.g. an end date of
            // yesterday; the button is then dimmed, not hidden.
            if (today.compareTo(Utils.dataLocalTime(cromo.endDate)) > 0) {
                if (transaction == null)
                    disableButtons(play)
            }
        }
    }


    /**
     * Dims each button to half opacity and stops its clicks, but leaves it on screen.
     */
    private fun disableButtons(vararg disableButtons: Button) {
        disableButtons.forEach {
            it.alpha = .5f
            it.isClickable = false
        }
    }


}
