/*
 * Fragment that lists podcast shows in a vertical list and a horizontal top strip. Each time it
 * becomes visible to the user, it asks BackOffice for the shows under the PODCASTSHOW key. When
 * the response arrives it builds a PodCastAdapter and a PodCastTopAdapter over the same list and
 * adds card decorations and a dots indicator. A null response shows an error toast, and an empty
 * one shows the empty view. onCreateView must have run before the response is handled, because the
 * listener uses rootView, progress and viewManager. A button opens Hotseat_podcastshow.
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
import pt.aldalor.tabaqueira.hotseat.Hotseat_podcastshow

class Podcast_Frag : Fragment() {

    /**
     * Kept so the response listener can find the lists and the empty view long after onCreateView
     * returns.
     */
    private var rootView: View? = null

    private val key = Utils.ShowKeys.PODCASTSHOW.key

    private lateinit var recyclerView: RecyclerView

    private lateinit var recyclerViewTop: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var progress: CircularProgressIndicator
    /**
     * Set from the response on each successful load; both adapters get this same list.
     */
    private lateinit var lista: List<APIInterface.Shows>

    /**
     * Starts true, and the listener builds the lists only while it stays true.
     */
    private val success = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_podcast, container, false)
        // Both lists get this manager briefly, then each is given its own LinearLayoutManager.
        viewManager = LinearLayoutManager(context)
        progress = rootView!!.findViewById(R.id.progress_circular)
        // The spinner stays visible until a response arrives while the fragment is added.
        progress.visibility = View.VISIBLE

        val button = rootView!!.findViewById<Button>(R.id.bt_participa)
        button.setOnClickListener {
            val intent = Intent(context, Hotseat_podcastshow::class.java)
            startActivity(intent)
        }

        return rootView

    }

    /**
     * Runs on every change of visibility, so each visit to this page fetches the shows again and
     * replaces both adapters. progress is lateinit, so a response handled before onCreateView
     * would throw UninitializedPropertyAccessException.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {

            //pedido ao servidor para popular as shows na vista
            val listener = object : Listener<Any?> {
                override fun onResponse(response: Any?) {
                    // A detached fragment has no context or resources, so a late response is
                    // dropped.
                    if (!isAdded) {
                        return
                    } else {
                        progress.visibility = View.GONE
                    }
                    if (success.get()) {
                        if (response == null) {
                            Toast.makeText(context, R.string.error_load, Toast.LENGTH_LONG).show()
                        } else {
                            // Only a non-empty list is shown, and its elements are taken to be
                            // Shows by an unchecked cast.
                            if (response is MutableList<*> && response.isNotEmpty()) {
                                lista = response as MutableList<APIInterface.Shows>
                                val mAdapter = PodCastAdapter(lista)
                                recyclerView =
                                    rootView!!.findViewById<RecyclerView>(R.id.podcast_list).apply {
                                        // use a linear layout manager

                                        setHasFixedSize(true)
                                        layoutManager = viewManager
                                        // specify an viewAdapter
                                        adapter = mAdapter
                                    }
                                val linear =
                                    LinearLayoutManager(
                                        context,
                                        LinearLayoutManager.VERTICAL,
                                        false
                                    )
                                // The vertical manager replaces viewManager. With nested scrolling
                                // off, the list scrolls together with its parent.
                                recyclerView.apply {
                                    isNestedScrollingEnabled = false
                                    layoutManager = linear
                                }

                                // A new visit reuses both lists, which keep the decorations
                                // added before.
                                if (recyclerView.itemDecorationCount == 0)
                                    recyclerView.addItemDecoration(CardViewUtils.Companion.TopDownCardList())

                                val mAdapterTop = PodCastTopAdapter(lista)
                                recyclerViewTop =
                                    rootView!!.findViewById<RecyclerView>(R.id.podcastTop_list).apply {
                                        // use a linear layout manager

                                        setHasFixedSize(true)
                                        layoutManager = viewManager
                                        // specify an viewAdapter
                                        adapter = mAdapterTop
                                    }
                                val linearTop =
                                    LinearLayoutManager(
                                        context,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                // A horizontal manager turns the top list into a strip that
                                // scrolls sideways.
                                recyclerViewTop.apply {
                                    isNestedScrollingEnabled = false
                                    layoutManager = linearTop
                                }

                                // These dimensions are in pixels. The radius is passed both as it
                                // is and doubled, and black is used for both dot colours.
                                val mDotRadius = resources.getDimensionPixelSize(R.dimen.radius)
                                val mDotSpacing = resources.getDimensionPixelSize(R.dimen.dots_height)
                                val mDotColor = ContextCompat.getColor(context!!, R.color.black)

                                // Trace: the first visit with 3 shows finds 0 decorations, adds
                                // the card spacing, then finds 1 and adds the dots. A later visit
                                // finds 2 and adds neither.
                                if (recyclerViewTop.itemDecorationCount == 0)
                                    recyclerViewTop.addItemDecoration(CardViewUtils.Companion.LeftRightCardList())

                                // A single show gets no dots indicator, and a second decoration
                                // means an earlier visit already added it.
                                if(lista.size > 1 && recyclerViewTop.itemDecorationCount == 1)
                                {
                                    recyclerViewTop.addItemDecoration(
                                        DotsIndicatorDecoration(
                                            mDotRadius,
                                            mDotRadius * 2,
                                            mDotSpacing,
                                            mDotColor,
                                            mDotColor
                                        )
                                    )
                                }

                            } else {
                                // The lists keep whatever they showed before, and the empty view
                                // appears.
                                rootView!!.findViewById<View>(R.id.empty).visibility = View.VISIBLE
                            }
                        }
                    } else {
                        success.set(false)
                    }
                    }

            }
            // The result comes back through listener.onResponse.
            BackOffice().getShows(listener,key)
        }
    }
}
