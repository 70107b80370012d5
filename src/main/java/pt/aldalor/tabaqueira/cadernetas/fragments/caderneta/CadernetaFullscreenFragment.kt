/*
 * Shows one sticker book full screen: it picks a layout from the "cadernetaKey" argument, loads
 * that book's cromos from BackOffice each time the fragment resumes, and lists them by start month
 * from December down to January. onCreateView inflates the layout and binds progressBar and empty,
 * so it must run before onResume, which the fragment lifecycle ensures. Each load runs
 * getBookCromos, then initViews, then setMonthList for each non-empty month, then createCromo for
 * each cromo, and advances the progress bar through 10, 30, 60 and 100. cadernetaKey chooses both
 * the layout and the icon set that setIcons applies.
 */
package pt.aldalor.tabaqueira.cadernetas.fragments.caderneta

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator

import java.text.SimpleDateFormat
import java.util.Calendar

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity

/**
 * Holds no cromo data between loads; every resume rebuilds cromo_container from a fresh server
 * response.
 */
class CadernetaFullscreenFragment : Fragment() {
    /**
     * Set once in onCreateView; if the argument is missing, toString() on null yields the text
     * "null", which falls to the WOW layout and matches no branch in setIcons.
     */
    private lateinit var cadernetaKey: String
    /**
     * Bound in onCreateView and shared by reset, the server listener and initViews, which together
     * drive its progress and visibility.
     */
    private lateinit var progressBar: LinearProgressIndicator
    /**
     * Message view that is shown only when the response is not a List; reset hides it again before
     * each load.
     */
    private lateinit var empty: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cadernetaKey = arguments?.getString("cadernetaKey").toString()

        // The layout is found only by key, but every layout must contain progress_bar, empty,
        // cromo_container and touch_tab, because later code looks these ids up unconditionally.
        val view = when (cadernetaKey) {
            "WOW_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_wow, null)
            }

            "CHAMPIONS_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_champions, null)
            }

            "MASTERS_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_masters, null)
            }

            "CAPTAINS_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_captains, null)
            }

            "NINJAS_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_ninjas, null)
            }

            "KINGSQUEENS_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_kingsqueens, null)
            }

            "GURUS_KEY" -> {
                inflater.inflate(R.layout.fragment_caderneta_gurus, null)
            }

            else -> {
                inflater.inflate(R.layout.fragment_caderneta_wow, null)
            }
        }

        progressBar = view.findViewById(R.id.progress_bar)
        empty = view.findViewById(R.id.empty)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes statuses whenever the user comes back to this
        // screen, at the cost of one server request each time.
        getBookCromos(requireView())
    }

    /**
     * Clears the old content, then asks BackOffice for this book's cromos and builds the view from
     * the callback.
     */
    private fun getBookCromos(layout: View) {
        reset()
        progressBar.progress = 10

        val backOffice = BackOffice()
        backOffice.getBookTradingCards(cadernetaKey, object : Listener<Any?> {
            override fun onResponse(response: Any?) {
                // The response can arrive after the fragment is detached; without this check,
                // resources and requireContext in the builders would throw.
                if (isAdded) {
                    progressBar.progress = 30
                    if (response is List<*>) {
                        // The cast is unchecked, so each element is taken to be a Cromo; an empty
                        // list still reaches initViews, which adds no month and hides the bar
                        // while the empty message stays hidden.
                        initViews(layout, response as List<APIInterface.Cromo>)
                    } else {
                        progressBar.visibility = GONE
                        empty.visibility = VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Wires the back tab, then groups the cromos by month and appends one section per month that
     * has any cromo.
     */
    private fun initViews(layout: View, cromos: List<APIInterface.Cromo>) {
        val back: View = layout.findViewById(R.id.touch_tab)
        back.setOnClickListener {
            // Back navigation goes through CadernetasActivity.instance rather than through this
            // fragment's own host reference.
            CadernetasActivity.instance.onBackPressed()
        }

        progressBar.progress = 60

        val cromoContainer = layout.findViewById<LinearLayout>(R.id.cromo_container)
        // Another load may have filled it since reset().
        cromoContainer.removeAllViews()

        // The pattern has no zone field, so startDate is read in the device's default zone; a
        // value in another format makes parse throw and aborts the whole build.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Counts down so December's section is added first and January's last; the year is
        // ignored, so cromos from the same month of different years share a section.
        for (i in 12 downTo 1) {
            val cromoMonthList = cromos.filter {
                val date = sdf.parse(it.startDate)
                val cal = Calendar.getInstance()
                // Calendar.MONTH is zero-based: a March start gives 2, plus 1 is 3, so that cromo
                // is listed in the pass where i is 3.
                cal.time = date!!
                val month = cal.get(Calendar.MONTH) + 1
                i == month
            }
            // Each pass filters the whole list again, so every startDate is parsed twelve times;
            // months with no cromo get no separator.
            if (cromoMonthList.isNotEmpty()) setMonthList(cromoMonthList, getMonthName(i), cromoContainer)
        }

        progressBar.progress = 100
        progressBar.visibility = GONE
    }

    /**
     * Builds one month section, a separator with the month name and a won count, then a grid of
     * cards, and appends both to cromoContainer in that order.
     */
    private fun setMonthList(
        cromos: List<APIInterface.Cromo>,
        month: String,
        cromoContainer: LinearLayout
    ) {
        val monthSeparator = layoutInflater.inflate(R.layout.fragment_caderneta_fullscreen_month_seperator, null)

        // Only status 0 counts as won; with 3 such cromos out of 8, cromos_ganhos is formatted
        // with 3 and 8.
        val wonCromos = cromos.filter { cromo -> cromo.status == 0 }
        val cromosGanhos = resources.getString(R.string.cromos_ganhos, wonCromos.size, cromos.size)

        val monthLabel = monthSeparator.findViewById<TextView>(R.id.month_label)
        val cromosganhosLabel = monthSeparator.findViewById<TextView>(R.id.cromosganhos_label)

        monthLabel.text = month
        cromosganhosLabel.text = cromosGanhos

        val cromoList = layoutInflater.inflate(R.layout.fragment_caderneta_fullscreen_cromo_list, null)
        val gridLayout = cromoList.findViewById<GridLayout>(R.id.cromo_list)

        var pos = 0
        for (cromo in cromos) {
            // pos always equals the grid's child count, so each card is appended and the grid
            // keeps the list's order.
            gridLayout.addView(createCromo(cromo, gridLayout), pos)
            pos++
        }

        cromoContainer.addView(monthSeparator)
        cromoContainer.addView(cromoList)
    }

    /**
     * Inflates a small card for one cromo and styles it by typeId and status; it is not attached
     * here, only added to the grid by the caller.
     */
    private fun createCromo(cromo: APIInterface.Cromo, gridLayout: GridLayout): View {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // typeId 2 and 3 each have their own layout; any other value uses the conteudo layout.
        val view: View = when (cromo.typeId) {
            2 -> {
                inflater.inflate(R.layout.cromo_user_layout_small, gridLayout, false)
            }

            3 -> {
                inflater.inflate(R.layout.cromo_guest_layout_small, gridLayout, false)
            }

            else -> {
                inflater.inflate(R.layout.cromo_conteudo_layout_small, gridLayout, false)
            }
        }

        val userPhoto = view.findViewById<ImageView>(R.id.user_photo)
        val greyLayer = view.findViewById<View>(R.id.grey_layer)
        val description = view.findViewById<TextView>(R.id.cromo_description)
        val book = view.findViewById<TextView>(R.id.cromo_book)
        // Views used with ?. below may be absent from some of the three layouts; the others are
        // dereferenced directly.
        val infoLayout = view.findViewById<LinearLayout>(R.id.name_job_container)
        val userNick = view.findViewById<TextView>(R.id.nickname)
        val userName = view.findViewById<TextView>(R.id.nome)
        val userDept = view.findViewById<TextView>(R.id.team)
        val playIcon = view.findViewById<ImageView>(R.id.play_icon)
        val iconCromo = view.findViewById<ImageView>(R.id.icon_cromo)
        val jaFoste = view.findViewById<ImageView>(R.id.ja_foste_view)

        view.findViewById<LinearLayout>(R.id.cromo).setOnClickListener {
            // Locked cromos (status -1) ignore taps; every other status opens the cromo full
            // screen.
            if (cromo.status != -1) CadernetasActivity.instance.startCromoFullscreen(cromo)
        }

        // HTML content removes and shrinks the play icon; a link alone gives it the book's play
        // drawable; with neither, the layout's own image stays.
        if (cromo.contentHtml != null && cromo.contentHtml != "") {
            removeIconAndShrink(playIcon)
        } else if (cromo.contentLink != null && cromo.contentLink != "") {
            setIcons(playIcon = playIcon)
        }

        // Status picks the styling: -1 is locked, 0 is full colour, 1 to 4 are greyscale with a
        // grey layer, and any other value keeps the layout defaults.
        when (cromo.status) {
            -1 -> { //Locked
                Glide.with(requireContext()).load(R.drawable.lock).into(userPhoto)
                greyLayer.visibility = VISIBLE
                description.text = cromo.name
                book.text = cromo.bookName
                infoLayout?.visibility = GONE
                removeIconAndShrink(iconCromo)
            }
            0 -> {
                Glide.with(requireContext()).load(cromo.image).into(userPhoto)
                description.text = cromo.name
                description.setTextColor(resources.getColor(R.color.caderneta_wow_bg, null))
                book.setTextColor(resources.getColor(R.color.caderneta_wow_bg, null))
                book.text = cromo.bookName
                userNick?.text = cromo.nickname
                userName?.text = cromo.name
                userDept?.text = cromo.department
                greyLayer.visibility = GONE
                setIcons(iconCromo = iconCromo)
            }
            1 -> { //Greyed Out
                Glide.with(requireContext()).load(cromo.image).into(userPhoto)
                greyscalePhoto(userPhoto)
                greyLayer.visibility = VISIBLE
                // Only status 1 gives the ja_foste overlay the book's drawable; status 3 also
                // makes it visible but keeps the layout's image.
                jaFoste.visibility = VISIBLE
                description.text = cromo.name
                book.text = cromo.bookName
                userNick?.text = cromo.nickname
                userName?.text = cromo.name
                userDept?.text = cromo.department
                setIcons(jaFoste = jaFoste)
                removeIconAndShrink(iconCromo)
            }
            2 -> {
                Glide.with(requireContext()).load(cromo.image).into(userPhoto)
                greyscalePhoto(userPhoto)
                // Status 2 alone greys the icon and keeps it, instead of removing it.
                greyscalePhoto(iconCromo)
                greyLayer.visibility = VISIBLE
                description.text = cromo.name
                book.text = cromo.bookName
                userNick?.text = cromo.nickname
                userName?.text = cromo.name
                userDept?.text = cromo.department
                setIcons(iconCromo = iconCromo)
            }
            3 -> {
                Glide.with(requireContext()).load(cromo.image).into(userPhoto)
                greyscalePhoto(userPhoto)
                greyLayer.visibility = VISIBLE
                jaFoste.visibility = VISIBLE
                description.text = cromo.name
                book.text = cromo.bookName
                userNick?.text = cromo.nickname
                userName?.text = cromo.name
                userDept?.text = cromo.department
                removeIconAndShrink(iconCromo)
            }
            4 -> {
                Glide.with(requireContext()).load(cromo.image).into(userPhoto)
                greyscalePhoto(userPhoto)
                greyLayer.visibility = VISIBLE
                description.text = cromo.name
                book.text = cromo.bookName
                infoLayout?.visibility = GONE
                removeIconAndShrink(iconCromo)
            }
        }

        // Book color on cromo label
        infoLayout?.let { cromoLabel ->
            when (cromo.bookName) {
                "Ninjas" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_nps, null)
                "Masters" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_pg, null)
                "Champions" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_ffwd, null)
                "Captains" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_cj, null)
                "Gurus" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_cco, null)
                "Kings & Queens" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_oe, null)
                "WOW! MOMENTS" -> cromoLabel.background = ResourcesCompat.getDrawable(cromoLabel.resources, R.drawable.info_bg_wow, null)
                else -> {}
            }
            // The book-name match above colours the label from the cromo's own bookName, not from
            // cadernetaKey, and unknown names keep the layout background; status 2 then replaces
            // it with flat gray, which works only because this runs after the match.
            if (cromo.status == 2) cromoLabel.setBackgroundColor(Color.GRAY)
        }

        return view
    }

    /**
     * A saturation of 0 makes the matrix map each pixel to its luminance; the filter is set on the
     * ImageView, so the image Glide loads later is also shown in grey.
     */
    private fun greyscalePhoto(imgView: ImageView) {
        val imageSaturation = 0f
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(imageSaturation)
        imgView.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    /**
     * Clears the image and sets both sides to spacing_size, leaving a small gap; the params are
     * changed in place, which takes effect because the card is not yet laid out.
     */
    private fun removeIconAndShrink(vararg imgView: ImageView) {
        for (view in imgView) {
            view.setImageDrawable(null)
            view.layoutParams.height = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
            view.layoutParams.width = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
        }
    }

    // Sets the current book's drawables on the given views
    private fun setIcons(iconCromo: ImageView? = null, playIcon: ImageView? = null, jaFoste: ImageView? = null) {
        // Only the views passed in are changed, so each caller names just the one it needs; a key
        // that matches no branch leaves every view with its layout image.
        when (cadernetaKey) {
            "WOW_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.icon_cromo_wow, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_wow, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_wow, null)
                )
            }

            "CHAMPIONS_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_champions, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_ffwd, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_ffwd, null)
                )
            }

            "MASTERS_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_masters, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_pbo, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_pbo, null)
                )
            }

            "CAPTAINS_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_captains, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_cj, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_cj, null)
                )
            }

            "NINJAS_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_ninjas, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_nps, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_nps, null)
                )
            }

            "KINGSQUEENS_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_kingsqueens, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_oe, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_oe, null)
                )
            }

            "GURUS_KEY" -> {
                setImgViews(
                    iconCromo, playIcon, jaFoste,
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_gurus, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.play_cco, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_cco, null)
                )
            }
        }
    }

    /**
     * A null view is skipped, so its drawable is unused; a null drawable clears the view's image.
     */
    private fun setImgViews(
        iconCromo: ImageView?,
        playIcon: ImageView?,
        jaFoste: ImageView?,
        drawableIconCromo: Drawable?,
        drawablePlayIcon: Drawable?,
        drawableJaFoste: Drawable?
    ) {
        iconCromo?.setImageDrawable(drawableIconCromo)
        playIcon?.setImageDrawable(drawablePlayIcon)
        jaFoste?.setImageDrawable(drawableJaFoste)
    }

    /**
     * Maps month 1 to 12 onto indexes 0 to 11, so month_array needs at least twelve entries; i of
     * 1 reads index 0.
     */
    private fun getMonthName(i: Int): String {
        return requireContext().resources.getStringArray(R.array.month_array)[i - 1]
    }

    /**
     * Needs the view to exist, since it calls requireView; it does not reset the progress value,
     * which getBookCromos sets to 10 right after.
     */
    private fun reset() {
        progressBar.visibility = VISIBLE
        empty.visibility = GONE

        val rootLayout = requireView().findViewById<LinearLayout>(R.id.cromo_container)
        rootLayout.removeAllViews()
    }

}
