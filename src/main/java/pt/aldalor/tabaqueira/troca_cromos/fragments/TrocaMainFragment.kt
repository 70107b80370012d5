/*
 * Shows the cards the user can trade, grouped by the month of their start date. On resume, and
 * only when the top back-stack entry is "maintroca", getBookCromos clears the list and disables
 * the pending-trades button. It then starts a worker thread that holds TrocaActivity's shared lock
 * while BackOffice fetches the cards. The listener posts the result to the UI thread, where
 * initViews adds a month separator and tile grid for each month with cards, built by setMonthList
 * and createCromo. Tapping the button or a tile hands control back to TrocaActivity.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.concurrent.thread

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

class TrocaMainFragment : Fragment() {
    @Volatile
    private var finished = false
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var empty: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the layout's root params are not resolved against container.
        val view = inflater.inflate(R.layout.fragment_troca_main, null)
        progressBar = view.findViewById(R.id.progress_bar)
        empty = view.findViewById(R.id.empty)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Uses the topmost back-stack entry (index count - 1), so at least one entry must exist.
        // If another fragment's entry is on top, the list keeps its old contents.
        val entryName =
            parentFragmentManager.getBackStackEntryAt(parentFragmentManager.backStackEntryCount - 1).name
        if (entryName == "maintroca") {
            getBookCromos(requireView())
        }
    }

    /**
     * Puts the screen in its loading state: spinner shown, empty message hidden and previous tiles
     * removed. Called from onResume, so it runs on the UI thread.
     */
    private fun reset() {
        progressBar.visibility = View.VISIBLE
        empty.visibility = View.GONE
        val container: LinearLayout =
            requireView().findViewById(R.id.trade_cromo_container)
        container.removeAllViews()
    }

    private fun getBookCromos(view: View) {
        reset()
        val button: Button = view.findViewById(R.id.pending_trades_btn)
        // Set again on each load; the new listener replaces the old one.
        button.setOnClickListener {
            TrocaActivity.instance.startPendingFragment()
        }
        thread {
            // Other holders of TrocaActivity's lock are serialised with this load; a second load
            // blocks here before touching finished.
            TrocaActivity.instance.lock.lock()
            finished = false
            // Views can only be changed on the UI thread, so the button is disabled by posting
            // there.
            TrocaActivity.instance.runOnUiThread {
                button.isClickable = false
                button.isFocusable = false
                button.isEnabled = false
            }
            BackOffice().getCardsForTrade(object : Listener<Any> {
                override fun onResponse(response: Any?) {
                    // Set before the UI work is posted, so the worker can release the lock while
                    // the tiles are still being built.
                    finished = true
                    TrocaActivity.instance.runOnUiThread {
                        // If the fragment was detached while the request ran, the result is
                        // dropped and no views are touched.
                        if (isAdded) {
                            // Any response other than a non-empty list, null included, ends with
                            // the spinner hidden and the empty message shown.
                            if (response is List<*> && response.isNotEmpty()) {
                                val cromos =
                                    response as List<APIInterface.Cromo>
                                initViews(view, cromos)
                            } else {
                                progressBar.visibility = View.GONE
                                empty.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })
            // Keep the lock until the response has arrived
            while (!finished) {

            }
            // Released only after the callback has run, so the next load waits for this one's
            // response.
            TrocaActivity.instance.lock.unlock()
            // Keeps the button disabled for at least 500 ms after the lock is freed.
            Thread.sleep(500)
            TrocaActivity.instance.runOnUiThread {
                button.isClickable = true
                button.isFocusable = true
                button.isEnabled = true
            }
        }
    }

    /**
     * Builds the whole list from a non-empty card list. At least one month group is always added,
     * because every parsed date has a month from 1 to 12.
     */
    private fun initViews(view: View, cromos: List<APIInterface.Cromo>) {
        val container: LinearLayout =
            view.findViewById(R.id.trade_cromo_container)
        // Another load may have filled it since reset().
        container.removeAllViews()
        // startDate must match this exact pattern; a value that doesn't makes parse throw
        // ParseException on the UI thread.
        val dtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Months run from December down to January, so later months appear first. Cards from the
        // same month of different years land in one group, and months with no cards are skipped.
        // Example: a March card gives Calendar.MONTH 2, plus 1 is 3, so it matches only when i is
        // 3.
        for (i in 12 downTo 1) {
            val repetidos = cromos.filter {
                val result = dtFormat.parse(it.startDate)!!
                val cal = Calendar.getInstance()
                cal.time = result
                i == cal.get(Calendar.MONTH) + 1
            }
            if (repetidos.isNotEmpty()) {
                val month = getMonthName(i)
                setMonthList(repetidos, month, container)
            }
        }
        // The spinner is hidden only after every month group has been added.
        progressBar.visibility = View.GONE
    }

    /**
     * Appends one month block to container: a separator with the month name and a "repeated cards"
     * label, then a grid of the given cards.
     */
    private fun setMonthList(
        cromos: List<APIInterface.Cromo>,
        month: String,
        container: LinearLayout
    ) {
        val monthSeparator =
            layoutInflater.inflate(R.layout.fragment_caderneta_fullscreen_month_seperator, null)
        val cromosRepetidos: String = resources.getString(R.string.cromos_repetidos)
        val monthLabel: TextView = monthSeparator.findViewById(R.id.month_label)
        val cromosGanhosLabel: TextView = monthSeparator.findViewById(R.id.cromosganhos_label)
        monthLabel.text = month
        cromosGanhosLabel.text = cromosRepetidos
        val cromoListView =
            layoutInflater.inflate(R.layout.fragment_caderneta_fullscreen_cromo_list, null)
        val cromoList: GridLayout = cromoListView.findViewById(R.id.cromo_list)
        // Each tile goes in at the next index, so the grid keeps the order of cromos.
        var i = 0
        for (cromo in cromos) {
            cromoList.addView(createCromo(cromo, cromoList), i)
            i += 1
        }
        container.addView(monthSeparator)
        container.addView(cromoListView)
    }

    /**
     * typeId picks the tile layout: 1, 2 and 3 each have their own, and any other value uses the
     * same layout as 1. Some fields are nullable because not every layout has those views.
     */
    private fun createCromo(cromo: APIInterface.Cromo, gridLayout: GridLayout): View {
        var v: View
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        v = when (cromo.typeId) {
            1 -> inflater.inflate(R.layout.cromo_conteudo_layout_small, gridLayout, false)

            2 -> inflater.inflate(R.layout.cromo_user_layout_small, gridLayout, false)

            3 -> inflater.inflate(
                R.layout.cromo_guest_layout_small,
                gridLayout,
                false
            )
            else -> inflater.inflate(R.layout.cromo_conteudo_layout_small, gridLayout, false)
        }

        val userPhotoImageView: ImageView = v.findViewById(R.id.user_photo)
        val greyLayer: View = v.findViewById(R.id.grey_layer)
        val cromoDescription: TextView =
            v.findViewById(R.id.cromo_description)
        val cromoBook: TextView = v.findViewById(R.id.cromo_book)
        val nameJobContainer: LinearLayout? = v.findViewById(R.id.name_job_container)
        val nickname: TextView? = v.findViewById(R.id.nickname)
        val nome: TextView? = v.findViewById(R.id.nome)
        val team: TextView? = v.findViewById(R.id.team)
        val playIcon: ImageView = v.findViewById(R.id.play_icon)
        val iconCromo: ImageView? = v.findViewById(R.id.icon_cromo)

        val cardView: LinearLayout = v.findViewById(R.id.cromo)
        // The tapped card is passed to TrocaActivity's person picker.
        cardView.setOnClickListener {
            TrocaActivity.instance.startPersonPickerFragment(cromo)
        }

        // The play icon is cleared and shrunk to spacing_size on both sides.
        removeIconAndShrink(playIcon)
        // Glide loads cromo.image asynchronously into the photo view.
        Glide.with(requireContext())
            .load(cromo.image)
            .into(userPhotoImageView)

        cromoDescription.text = cromo.name
        cromoBook.text = cromo.bookName
        nickname?.text = cromo.nickname
        nome?.text = cromo.name

        team?.text = cromo.department
        greyLayer.visibility = View.GONE
        setIcons(iconCromo, cromo.bookName)
        // The background is picked by exact, case-sensitive bookName. Unknown names keep the
        // background from the layout, and layouts without the container skip this step.
        nameJobContainer?.run {
            when (cromo.bookName) {
                "Ninjas" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_nps,
                    null
                )
                "Masters" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_pg,
                    null
                )
                "Champions" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_ffwd,
                    null
                )
                "Captains" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_cj,
                    null
                )
                "Gurus" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_cco,
                    null
                )
                "Kings & Queens" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_oe,
                    null
                )
                "WOW! MOMENTS" -> background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.info_bg_wow,
                    null
                )
            }
        }
        return v
    }

    /**
     * Maps the same seven book names to a drawable for iconCromo. Other names leave the icon as
     * inflated.
     */
    private fun setIcons(
        iconCromo: ImageView? = null,
        bookName: String
    ) {
          when (bookName) {
              "Ninjas" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_ninjas, null)
              )
              "Masters" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_masters, null)
              )
              "Champions" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_champions, null)
              )
              "Captains" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_captains, null)
              )
              "Gurus" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_gurus, null)
              )
              "Kings & Queens" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_kingsqueens, null)
              )
              "WOW! MOMENTS" -> setImgViews(
                  iconCromo,
                  ResourcesCompat.getDrawable(requireContext().resources, R.drawable.icon_cromo_wow, null)
              )
          }
    }

    /**
     * Each given view gets the same square size; the dimension is looked up again for every view.
     */
    private fun removeIconAndShrink(vararg imgView: ImageView) {
        imgView.forEach {
            it.setImageDrawable(null)
            val height =
                requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
            val width =
                requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)

            it.layoutParams.height = height
            it.layoutParams.width = width
        }
    }

    private fun setImgViews(
        iconCromo: ImageView?,
        drawableIconCromo: Drawable?
    ) {
        // When iconCromo is null, nothing is set.
        iconCromo.apply {
            this?.setImageDrawable(drawableIconCromo)
        }
    }

    private fun getMonthName(i: Int): String {
        // i is a 1-based month, so index i - 1 is used: i = 3 reads the third entry of
        // month_array.
        return requireContext().resources.getStringArray(R.array.month_array)[i - 1]
    }
}
