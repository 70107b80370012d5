/*
 * Loads the shows for the ANTIROAST key from the back office and shows them twice: as a vertical
 * list and as a horizontal top strip with page dots. onCreateView inflates the layout, shows the
 * spinner and wires the suggest button, but fetches nothing. Loading starts only when
 * setUserVisibleHint reports the page as visible. The response callback hides the spinner, then
 * either binds both lists or shows the empty view. Each visit sends a new request and builds new
 * adapters on the same views, so decoration counts decide whether decorations still need adding.
 */
package pt.aldalor.tabaqueira.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import pt.aldalor.tabaqueira.hotseat.Hotseat_antiroast

class AntiRoast_Frag : Fragment() {
    private lateinit var recyclerView : RecyclerView
    private lateinit var recyclerViewTop : RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var progress: CircularProgressIndicator
    /**
     * Read by every callback; the response is processed only while this flag holds true.
     */
    private val success = AtomicBoolean(true)
    /**
     * Passed to getShows to choose which shows the back office returns.
     */
    private val key = Utils.ShowKeys.ANTIROAST.key
    /**
     * Holds the latest non-empty response; both adapters are built from it, and its size decides
     * whether dots are drawn.
     */
    private lateinit var lista: List<APIInterface.Shows>
    /**
     * Kept so the callback, which runs after onCreateView has returned, can look up the lists and
     * the empty view.
     */
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_roast, container, false)

        // One manager is handed to each list in turn before that list gets its own manager further
        // down.
        viewManager = LinearLayoutManager(context)
        progress = rootView!!.findViewById(R.id.progress_circular)
        // Stays visible from inflation until a response reaches the callback.
        progress.visibility = View.VISIBLE
        val suggestButton = rootView!!.findViewById(R.id.bt_sugere) as Button

        suggestButton.setOnClickListener{

            startActivity(Intent(context, Hotseat_antiroast::class.java))
        }
        return rootView

    }

    /**
     * progress is lateinit, so a visible hint that arrives before onCreateView would make the
     * callback throw when it hides the spinner.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val listener: Listener<Any?> = object : Listener<Any?> {
                override fun onResponse(response: Any?) {
                    // The response can arrive after the fragment is detached; skipping it then
                    // avoids touching views, context and resources that are no longer available.
                    if(isAdded) {
                        progress.visibility = View.GONE
                        if (success.get()) {
                            // A null response counts as a failed load: a toast is shown and the
                            // lists keep whatever an earlier visit bound.
                            if (response == null) {
                                Toast.makeText(context, R.string.error_load, Toast.LENGTH_LONG)
                                    .show()
                                return
                            } else {
                                // Only a non-empty list is bound; an empty list, or any response
                                // that is not a list, shows the empty view instead.
                                if (response is MutableList<*> && response.isNotEmpty()) {
                                    // Unchecked cast: the elements are assumed to be Shows without
                                    // being checked.
                                    lista = response as MutableList<APIInterface.Shows>

                                    val layoutList = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                                    val adapter = AntiRoastAdapter(lista)
                                    recyclerView =
                                        rootView!!.findViewById<RecyclerView>(R.id.podcast_list).apply {
                                            // use this setting to improve performance if you know that changes
                                            // in content do not change the layout size of the RecyclerView
                                            setHasFixedSize(true)

                                            // use a linear layout manager
                                            layoutManager = viewManager
                                            // specify an viewAdapter (see also next example)
                                            setAdapter(adapter)

                                        }
                                    // Replaces the manager set just above with a vertical one of
                                    // its own.
                                    recyclerView.apply {
                                        isNestedScrollingEnabled = false
                                        layoutManager = layoutList
                                        // A new visit reuses this list, which keeps the
                                        // decoration added before.
                                        if (itemDecorationCount == 0)
                                            addItemDecoration(CardViewUtils.Companion.TopDownCardList())
                                    }


                                    // The top strip shows the same data through a different
                                    // adapter.
                                    val adapterTop = AntiRoastTopAdapter(lista)
                                    val layoutTop = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                                    recyclerViewTop =
                                        rootView!!.findViewById<RecyclerView>(R.id.podcastTop_list)
                                            .apply {
                                                // use this setting to improve performance if you know that changes
                                                // in content do not change the layout size of the RecyclerView
                                                setHasFixedSize(true)

                                                // use a linear layout manager
                                                layoutManager = viewManager
                                                // specify an viewAdapter (see also next example)
                                                setAdapter(adapterTop)
                                            }
                                    recyclerViewTop.apply {
                                        isNestedScrollingEnabled = false
                                        layoutManager = layoutTop
                                    }

                                    // Pixel sizes from the resources; the radius sets both the dot
                                    // radius and, doubled, the second argument.
                                    val radius =
                                        resources.getDimensionPixelSize(R.dimen.radius)
                                    val dotsHeight =
                                        resources.getDimensionPixelSize(R.dimen.dots_height)
                                    val color =
                                        ContextCompat.getColor(context!!, R.color.black)

                                    // A count of zero means this view has no decoration yet; the
                                    // card spacing goes in first, so a count of one later means
                                    // only the spacing is present.
                                    if (recyclerViewTop.itemDecorationCount == 0)
                                        recyclerViewTop.addItemDecoration(CardViewUtils.Companion.LeftRightCardList())

                                    // With a single item there is nothing to swipe through, so no
                                    // dots are drawn. The second argument is twice the radius,
                                    // e.g. 8 px for a 4 px radius. A second decoration means an
                                    // earlier visit already added the dots.
                                    if (lista.size > 1 && recyclerViewTop.itemDecorationCount == 1) {
                                        recyclerViewTop.addItemDecoration(

                                            DotsIndicatorDecoration(
                                                radius,
                                                radius * 2,
                                                dotsHeight,
                                                color,
                                                color
                                            )
                                        )

                                    }

                                } else {
                                    rootView!!.findViewById<View>(R.id.empty).visibility =
                                        View.VISIBLE
                                }


                            }
                        } else {
                            success.set(false)
                        }
                    }
                }
            }
            // A new BackOffice is created for each visit, and its result is delivered to the
            // listener above.
            BackOffice().getShows(listener, key)
        }

    }

}
