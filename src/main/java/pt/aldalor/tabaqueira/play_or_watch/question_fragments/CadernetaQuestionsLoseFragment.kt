/*
 * Builds the screen that shows the correct answer and a greyed-out card for a cromo, using values
 * passed in the fragment arguments. onCreateView reads "cromo", "answer" and "justification" into
 * fields, then calls initViews. initViews writes the answer text and calls setUpCromo. setUpCromo
 * inflates a card layout by type, fills it, turns the photo grey, shows the overlays and asks
 * setIcons for book-specific drawables. Every helper reads the lateinit fields, so none may run
 * before onCreateView has assigned them.
 */
package pt.aldalor.tabaqueira.play_or_watch.question_fragments

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface

class CadernetaQuestionsLoseFragment : Fragment() {

    /**
     * Assigned only in onCreateView, and read by setUpCromo and setIcons, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cromo: APIInterface.Cromo
    private lateinit var answer: String
    private lateinit var justification: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_caderneta_questions_lose, null)

        // The !! throws NullPointerException when arguments are absent or lack "cromo" or
        // "answer". A missing justification falls back to an empty string instead.
        cromo = arguments?.getParcelable("cromo")!!
        answer = arguments?.getString("answer")!!
        justification = arguments?.getString("justification")?: ""

        initViews(view)

        return view
    }

    private fun initViews(view: View) {
        val correctAnswer = view.findViewById<TextView>(R.id.correct_answer)
        val cromoContainer = view.findViewById<LinearLayout>(R.id.cromo_container)

        setUpCromo(cromoContainer)

        // Joins three lines: the label, the answer and the justification. With an empty
        // justification the text ends in a trailing newline.
        correctAnswer.text =  "${resources.getString(R.string.the_correct_answer_is)}\n" + "${answer}\n" + "${justification}"
    }

    private fun setUpCromo(cromoContainer: LinearLayout) {
        // typeId 1, 2 and 3 pick the big content, user and guest layouts. Any other value, such as
        // 0 or 4, falls back to the small content layout.
        val cromoView : View = when (cromo.typeId) {
            1 -> layoutInflater.inflate(R.layout.cromo_conteudo_layout_big, null)
            2 -> layoutInflater.inflate(R.layout.cromo_user_layout_big, null)
            3 -> layoutInflater.inflate(R.layout.cromo_guest_layout_big, null)
            else -> layoutInflater.inflate(R.layout.cromo_conteudo_layout_small, null)
        }

        // The safe call tolerates a layout without cromo_info. The lookups below are dereferenced
        // directly, so every layout chosen above must contain those ids.
        val cromoInfo = cromoView.findViewById<ConstraintLayout>(R.id.cromo_info)
        cromoInfo?.visibility = View.GONE
        val description = cromoView.findViewById<TextView>(R.id.cromo_description)
        val book = cromoView.findViewById<TextView>(R.id.cromo_book)
        val image = cromoView.findViewById<ImageView>(R.id.user_photo)
        // Glide loads the photo asynchronously. The colour filter set next stays on the ImageView,
        // so the photo is greyed once it arrives.
        Glide.with(requireContext())
            .load(cromo.image)
            .into(image)
        greyscalePhoto(image)
        description.text = cromo.name
        book.text = cromo.bookName
        // grey_layer and ja_foste_view have no null check, so all four layouts need both ids.
        cromoView.findViewById<View>(R.id.grey_layer).visibility = View.VISIBLE
        cromoView.findViewById<ImageView>(R.id.ja_foste_view).visibility = View.VISIBLE

        setIcons(cromoView.findViewById(R.id.icon_cromo), cromoView.findViewById(R.id.ja_foste_view))

        cromoContainer.addView(cromoView)
    }

    /**
     * The book name is matched as an exact, case-sensitive string. A name outside the seven listed
     * leaves the images the layout already has.
     */
    private fun setIcons(icon_cromo: ImageView? = null, ja_foste: ImageView? = null) {
        when (cromo.bookName) {
            "Ninjas" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_ninjas, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_nps, null))
            }
            "Masters" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_masters, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_pbo, null))
            }
            "Champions" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_champions, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_ffwd, null))
            }
            "Captains" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_captains, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_cj, null))
            }
            "Gurus" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_gurus, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_cco, null))
            }
            "Kings & Queens" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_kingsqueens, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_oe, null))
            }
            "WOW! MOMENTS" -> {
                setImgViews(icon_cromo, ja_foste, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.icon_cromo_wow, null),
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.jafoste_wow, null))
            }
        }
    }

    /**
     * A null view is skipped. A null drawable, which getDrawable can return, clears that view's
     * image.
     */
    private fun setImgViews(icon_cromo: ImageView?, ja_foste: ImageView?, drawable_icon_cromo: Drawable?, drawable_ja_foste: Drawable?) {
        icon_cromo?.setImageDrawable(drawable_icon_cromo)
        ja_foste?.setImageDrawable(drawable_ja_foste)
    }

    /**
     * Saturation 0 removes all colour, giving a greyscale rendering.
     */
    private fun greyscalePhoto(imgView: ImageView) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)

        imgView.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }
}
