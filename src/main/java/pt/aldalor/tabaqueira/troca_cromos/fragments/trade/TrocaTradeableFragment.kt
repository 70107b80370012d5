/*
 * Shows the cards one participant offers for trade, grouped into month sections. onCreateView
 * reads the required "cromo" and "user" arguments and loads the user's photo. Each onResume clears
 * the container and asks BackOffice for that user's tradeable cards. A list response goes to
 * initViews, which sorts the cards into months by startDate; setMonthList then adds a label and a
 * grid per month, and createCromo builds each card. Tapping a card hands the fragment's own card,
 * the tapped card and the user to TrocaActivity.instance.startSendRequestFragment.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.trade

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

class TrocaTradeableFragment : Fragment() {
    /**
     * Replaced in onCreateView by the "cromo" argument; every tap handler in createCromo sends
     * this same card, whichever card was tapped.
     */
    private var cromo = APIInterface.Cromo()
    private lateinit var rootView: View
    private lateinit var empty: TextView
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var photo: ImageView
    private lateinit var userToTradeWith: APIInterface.Participantes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The `!!` throws NullPointerException if either argument is absent, so the fragment must
        // be created with both.
        cromo = arguments?.getParcelable("cromo")!!
        userToTradeWith = arguments?.getParcelable("user")!!
        rootView = inflater.inflate(R.layout.fragment_troca_tradeable, null)
        progressBar = rootView.findViewById(R.id.progress_bar)
        empty = rootView.findViewById(R.id.empty)
        photo = rootView.findViewById(R.id.photo)

        // Glide is bound to TrocaActivity.instance, not to this fragment, so the request follows
        // the activity's lifecycle.
        Glide.with(TrocaActivity.instance)
            .load(userToTradeWith.image)   //passing your url to load image.
            .placeholder(R.drawable.placeholder_foto)
            .apply(RequestOptions.circleCropTransform())
            .into(photo)    //pass your ImageView here.

        return rootView
    }

    /**
     * Refetches on every resume, so coming back from another screen rebuilds the list. requireView
     * is valid here because onCreateView has already returned the root.
     */
    override fun onResume() {
        super.onResume()
        getBookCromos(requireView())
    }


    /**
     * Puts the screen in its loading state and empties the container, so a reload does not stack
     * new sections on top of old ones.
     */
    private fun reset() {
        progressBar.visibility = View.VISIBLE
        empty.visibility = View.GONE
        val list = requireView().findViewById<LinearLayout>(R.id.trade_cromo_container)
        list.removeAllViews()

    }

    private fun getBookCromos(v: View) {
        reset()
        val backOffice = BackOffice()
        // The callback can arrive after the fragment has left its activity, which is why the
        // response is checked against isAdded first.
        backOffice.getAppUserCardsForTrade(userToTradeWith.id, object : Listener<Any> {
            override fun onResponse(response: Any?) {
                // When the fragment is no longer added the response is dropped, so requireContext
                // and resources are never reached while detached.
                if (isAdded) {
                    // Any non-list response, null included, shows the empty message. An empty list
                    // goes to initViews, which adds no sections and only hides the spinner, so the
                    // empty text stays hidden.
                    if (response is List<*>) {
                        initViews(v, response as List<APIInterface.Cromo>)
                    } else {
                        progressBar.visibility = View.GONE
                        empty.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun initViews(v: View, cromos: List<APIInterface.Cromo>) {
        val list = v.findViewById<LinearLayout>(R.id.trade_cromo_container)
        // Another load may have filled it since reset().
        list.removeAllViews()

        // The pattern has no zone field, so text is read in the device's default time zone. That
        // is the same zone Calendar.getInstance uses below, so the month read back matches the
        // month in the text.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        // Counts months from 12 down to 1, so sections appear newest month first, December at the
        // top. Each pass scans every card, so n cards are parsed 12 × n times.
        var i = 12
        while (i > 0) {
            val monthCards: MutableList<APIInterface.Cromo> = ArrayList()
            for (m in cromos) {
                // parse throws ParseException when startDate does not start with this pattern, and
                // that stops the whole build.
                val date = sdf.parse(m.startDate)!!
                val cal = Calendar.getInstance()
                cal.time = date
                // Calendar.MONTH is zero-based. A startDate in March gives 2, plus 1 is 3, so the
                // card joins the section built when i is 3.
                if (i == cal.get(Calendar.MONTH) + 1) {
                    monthCards.add(m)
                }
            }
            // Months with no cards get neither a label nor a grid.
            if (monthCards.isNotEmpty()) {
                setMonthList(
                    monthCards,
                    getMonthName(i),
                    list
                )
            }
            i--
        }
        // The spinner is hidden only after every section has been added.
        progressBar.visibility = View.GONE
    }

    private fun setMonthList(
        monthlist: List<APIInterface.Cromo>,
        monthName: String,
        layout: LinearLayout
    ) {
        //Cromo month label
        // The grid starts empty and i grows by one per card, so each addView at i appends in list
        // order.
        var i = 0
        // The separator is inflated without a parent. Its label names the month, and the second
        // text is the same string for every section.
        val view: View = layoutInflater.inflate(R.layout.fragment_caderneta_fullscreen_month_seperator, null)
        val cromosRepetidos = resources.getString(R.string.cromos_repetidos)
        view.findViewById<TextView>(R.id.month_label).text = monthName
        view.findViewById<TextView>(R.id.cromosganhos_label).text = cromosRepetidos

        //List of cards
        val listView: View = layoutInflater.inflate(R.layout.fragment_caderneta_fullscreen_cromo_list, null)
        val list = listView.findViewById<GridLayout>(R.id.cromo_list)
        for (cromo in monthlist) {
            val cromoView = createCromo(cromo, list)
            list.addView(cromoView, i)
            i++
        }
        // The label is added before its grid, and sections stack in the order setMonthList is
        // called.
        layout.addView(view)
        layout.addView(listView)
    }

    private fun createCromo(
        cromoToTradeWith: APIInterface.Cromo,
        gridLayout: GridLayout
    ): View {
        // One layout is chosen per card from typeId. Types other than 2 and 3 use the same layout
        // as type 1.
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val cromoView = when (cromoToTradeWith.typeId) {
            // attachToRoot is false, so the grid's layout params are generated but the view is
            // only added later by setMonthList.
            1 -> inflater.inflate(R.layout.cromo_conteudo_layout_small, gridLayout, false)
            2 -> inflater.inflate(R.layout.cromo_user_layout_small, gridLayout, false)
            3 -> inflater.inflate(R.layout.cromo_guest_layout_small, gridLayout, false)
            else -> inflater.inflate(R.layout.cromo_conteudo_layout_small, gridLayout, false)
        }

        // These casts are non-null, so user_photo, grey_layer, cromo_description and cromo_book
        // must exist in every layout chosen above. play_icon below is cast the same way.
        val user_photo = cromoView.findViewById(R.id.user_photo) as ImageView
        val greyLayer = cromoView.findViewById(R.id.grey_layer) as View
        val cromoDescription = cromoView.findViewById(R.id.cromo_description) as TextView
        val bookName = cromoView.findViewById(R.id.cromo_book) as TextView

        // Cast as nullable, because this container is not in every layout. It is only coloured
        // when present.
        val nameJobContainer = cromoView.findViewById(R.id.name_job_container) as LinearLayout?

        // Optional views, depending on the inflated layout
        val nickname = cromoView.findViewById(R.id.nickname) as TextView?
        val nome = cromoView.findViewById(R.id.nome) as TextView?
        val team = cromoView.findViewById(R.id.team) as TextView?

        val playIcon = cromoView.findViewById(R.id.play_icon) as ImageView
        val iconCromo = cromoView.findViewById(R.id.icon_cromo) as ImageView?
        cromoView.findViewById<LinearLayout>(R.id.cromo).setOnClickListener {
            // Passes the fragment field `cromo`, meaning the card from the arguments, together
            // with the tapped card and the trade partner.
            TrocaActivity.instance
                .startSendRequestFragment(cromo, cromoToTradeWith, userToTradeWith)
        }

        // The play icon is cleared and shrunk to spacing_size in both directions rather than hidden.
        removeIconAndShrink(playIcon)

        // Unlike the header photo, this request is bound to the fragment's context and has no
        // placeholder.
        Glide.with(requireContext())
            .load(cromoToTradeWith.image)   //passing your url to load image.
            .into(user_photo)    //pass your ImageView here.

        cromoDescription.text = cromoToTradeWith.name
        bookName.text = cromoToTradeWith.bookName
        nickname?.text = cromoToTradeWith.nickname
        // `nome` gets the same name as the description. nickname and team are filled only in
        // layouts that have them.
        nome?.text = cromoToTradeWith.name
        team?.text = cromoToTradeWith.department

        // The grey layer is always removed on this screen.
        greyLayer.visibility = View.GONE

        setIcons(iconCromo, cromoToTradeWith.bookName)

        //Proper colors for each action layout
        if (nameJobContainer != null) {
            // Book names must match exactly, case and punctuation included. Any other name keeps
            // the background defined in the layout.
            when (cromoToTradeWith.bookName) {
                "Ninjas" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_nps,
                    null
                )
                "Masters" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_pg,
                    null
                )
                "Champions" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_ffwd,
                    null
                )
                "Captains" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_cj,
                    null
                )
                "Gurus" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_cco,
                    null
                )
                "Kings & Queens" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_oe,
                    null
                )
                "WOW! MOMENTS" -> nameJobContainer.background = ResourcesCompat.getDrawable(
                    nameJobContainer.resources,
                    R.drawable.info_bg_wow,
                    null
                )
            }
        }

        return cromoView
    }

    /**
     * Sets the book's icon on iconCromo. An unmatched name, or a layout without the icon, leaves
     * the view as inflated.
     */
    private fun setIcons(iconCromo: ImageView? = null, bookName: String) {
        when (bookName) {
            "Ninjas" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_ninjas, null))
            }
            "Masters" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_masters, null))
            }
            "Champions" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_champions, null))
            }
            "Captains" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_captains, null))
            }
            "Gurus" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_gurus, null))
            }
            "Kings & Queens" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_kingsqueens, null))
            }
            "WOW! MOMENTS" -> {
                setImgViews(iconCromo, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.icon_cromo_wow, null))
            }
        }
    }

    /**
     * The sizes are written straight into the existing layout params without requestLayout. Here
     * the view is not yet attached, so the new size applies when it is first laid out.
     */
    private fun removeIconAndShrink(vararg imgView: ImageView) {
        imgView.forEach {
            it.setImageDrawable(null)
            it.layoutParams.height =
                requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
            it.layoutParams.width =
                requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
        }
    }

    /**
     * Does nothing when the inflated layout has no icon view.
     */
    private fun setImgViews(iconCromo: ImageView?, drawableIconCromo: Drawable?) {
        iconCromo?.setImageDrawable(drawableIconCromo)
    }

    private fun getMonthName(i: Int): String {
        // i runs from 1 to 12 and maps to index 0 to 11, so month_array needs at least 12 entries.
        // For example, i = 12 reads index 11.
        return requireContext().resources.getStringArray(R.array.month_array)[i - 1]
    }

}
