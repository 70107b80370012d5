/*
 * Shows the storyteller shows as a vertical card list and a horizontal top strip, both built from
 * one list fetched from the back office. onCreateView inflates the layout and shows a spinner.
 * Each time the page becomes visible, a request goes out with the storytellers key. Its listener
 * hides the spinner and then shows an error toast, reveals the empty view, or binds the list to
 * both RecyclerViews. onCreateView must run before any response arrives, because the callback
 * reads rootView and progress through non-null access.
 */
package pt.aldalor.tabaqueira.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import java.util.concurrent.atomic.AtomicBoolean

import pt.aldalor.tabaqueira.CardViewUtils
import pt.aldalor.tabaqueira.DotsIndicatorDecoration
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class StoryTeller_Frag : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewTop: RecyclerView

    private lateinit var viewManager: RecyclerView.LayoutManager

    private var rootView: View? = null

    private lateinit var progress: CircularProgressIndicator
    private val success = AtomicBoolean(true)

    /**
     * Assigned only when the response is a non-empty list; both adapters get this same list.
     */
    private lateinit var lista: List<APIInterface.Shows>

    /**
     * Sent with every getShows request made from this fragment.
     */
    private val key = Utils.ShowKeys.STORYTELLERS.key

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Kept in a field so the asynchronous listener can look up the empty view and both lists
        // later.
        rootView = inflater.inflate(R.layout.fragment_storyteller, container, false)
        viewManager = LinearLayoutManager(context)
        progress = rootView!!.findViewById(R.id.progress_circular)
        progress.visibility = View.VISIBLE

        return rootView
    }


    /**
     * Loading is driven by visibility rather than creation, so each visit sends a new request and
     * rebinds both lists with new adapters.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser){
            val listener: Listener<Any> = object : Listener<Any> {
                override fun onResponse(response: Any?) {
                    // The response arrives asynchronously, so nothing is touched once the fragment
                    // is detached; this also keeps the later context!! from throwing.
                    if (isAdded) {
                        progress.visibility = View.GONE
                        if (success.get()) {
                            if (response == null) {
                                Toast.makeText(context, R.string.error_load, Toast.LENGTH_LONG).show()
                            } else {
                                // as? gives null for anything that is not a MutableList, so a
                                // non-list response shows the empty view just as an empty list
                                // does.
                                if ((response as? MutableList<APIInterface.Shows?>).isNullOrEmpty()) {
                                    rootView!!.findViewById<View>(R.id.empty).visibility = View.VISIBLE
                                } else {
                                    lista = response as MutableList<APIInterface.Shows>
                                    val mAdapter: StoryTellerAdapter =
                                        StoryTellerAdapter(lista)
                                    val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                                    recyclerView = rootView!!.findViewById<RecyclerView>(R.id.podcast_list).apply {
                                        setHasFixedSize(true)
                                        layoutManager = viewManager
                                        adapter = mAdapter
                                    }


                                    recyclerView.apply {
                                        isNestedScrollingEnabled = false
                                        layoutManager = llm
                                        // A new visit reuses this list, which keeps the decoration
                                        // added before.
                                        if (itemDecorationCount == 0)
                                            addItemDecoration(CardViewUtils.Companion.TopDownCardList())
                                    }


                                    // The top strip gets its own adapter over the same list, so
                                    // both views show the same shows in the same order.
                                    val mAdapter2: StoryTellerTopAdapter =
                                        StoryTellerTopAdapter(lista)
                                    val llmTOP = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                                    recyclerViewTop = rootView!!.findViewById<RecyclerView>(R.id.podcastTop_list).apply {
                                        setHasFixedSize(true)
                                        layoutManager = viewManager
                                        adapter = mAdapter2
                                    }


                                    recyclerViewTop.apply {
                                        isNestedScrollingEnabled = false
                                        layoutManager = llmTOP
                                    }

                                    val radius = resources.getDimensionPixelSize(R.dimen.radius)
                                    val dotsHeight = resources.getDimensionPixelSize(R.dimen.dots_height)
                                    val color = ContextCompat.getColor(context!!, R.color.black)

                                    // A count of 0 means this view has had no visit yet, so the
                                    // left-right spacing is added only once.
                                    if (recyclerViewTop.itemDecorationCount == 0)
                                        recyclerViewTop.addItemDecoration(CardViewUtils.Companion.LeftRightCardList())

                                    // Page dots only make sense with more than one show; a second
                                    // decoration means an earlier visit already added them
                                    if(lista.size>1 && recyclerViewTop.itemDecorationCount == 1){
                                        recyclerViewTop.addItemDecoration(DotsIndicatorDecoration(radius, radius * 2, dotsHeight, color, color))
                                    }
                                }
                            }

                        } else {
                            success.set(false)
                        }
                    }
                }
            }

            // A new BackOffice is made per visit, and the result comes back only through the
            // listener above.
            BackOffice().getShows(listener,key)

        }

    }

}
