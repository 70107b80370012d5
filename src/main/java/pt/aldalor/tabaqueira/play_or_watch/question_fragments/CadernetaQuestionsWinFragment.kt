/*
 * Builds the screen that shows a full-colour card for a cromo, using values passed in the fragment
 * arguments. onCreateView reads "cromo" and "forTrade", then initViews calls setUpCromo and fills
 * the header. The forTrade flag decides whether the header shows trade strings or the cromo's book
 * name. setUpCromo inflates a big layout by type, fills the texts and photo, and sets a
 * book-specific background when the layout has a name/job container. It then hides the grey layer
 * and the ja_foste overlay and sets the book icon. The lateinit cromo is read by every helper, so
 * they depend on onCreateView running first.
 */
package pt.aldalor.tabaqueira.play_or_watch.question_fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface

class CadernetaQuestionsWinFragment : Fragment() {

    private lateinit var cromo: APIInterface.Cromo
    /**
     * Starts false. getBoolean also yields false when the key is missing, so the !! below throws
     * only when the arguments bundle itself is null.
     */
    private var forTrade = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_caderneta_questions_win, null)

        // Throws NullPointerException when arguments are absent or carry no "cromo".
        cromo = arguments?.getParcelable("cromo")!!
        forTrade = arguments?.getBoolean("forTrade")!!

        initViews(view)

        return view
    }

    private fun initViews(view: View) {
        val bookName = view.findViewById<TextView>(R.id.bookName)
        val cromoContainer = view.findViewById<LinearLayout>(R.id.cromo_container)
        setUpCromo(cromoContainer)
        // In trade mode every "." is stripped from the label's current text, so "A.B." becomes
        // "AB". The header then shows fixed strings rather than the book name.
        if(forTrade) {
            val label = view.findViewById<TextView>(R.id.umcromo_label)
            val confereLabel = view.findViewById<TextView>(R.id.confere_label)
            label.text = label.text.toString().replace(".", "")
            confereLabel.text = resources.getString(R.string.for_trade)
            bookName.text = resources.getString(R.string.confere_troca)
        }
        else {
            bookName.text = cromo.bookName
        }
    }

    private fun setUpCromo(cromoContainer: LinearLayout) {
        // typeId 1, 2 and 3 pick the big content, user and guest layouts. Any other value also
        // uses the big content layout, unlike the small fallback on the losing screen.
        val cromoView : View = when (cromo.typeId) {
            1 -> layoutInflater.inflate(R.layout.cromo_conteudo_layout_big, null)
            2 -> layoutInflater.inflate(R.layout.cromo_user_layout_big, null)
            3 -> layoutInflater.inflate(R.layout.cromo_guest_layout_big, null)
            else -> layoutInflater.inflate(R.layout.cromo_conteudo_layout_big, null)
        }

        val nameJobContainer = cromoView.findViewById<LinearLayout>(R.id.name_job_container) // used to change background
        val nickname = cromoView.findViewById<TextView>(R.id.nickname)
        val name = cromoView.findViewById<TextView>(R.id.nome)
        val team = cromoView.findViewById<TextView>(R.id.team)
        val description = cromoView.findViewById<TextView>(R.id.cromo_description)
        val book = cromoView.findViewById<TextView>(R.id.cromo_book)
        val image = cromoView.findViewById<ImageView>(R.id.user_photo)
        // description, book and image are dereferenced without null checks, so every layout above
        // must contain these ids.
        Glide.with(requireContext())
            .load(cromo.image)
            .into(image)
        description.text = cromo.name
        book.text = cromo.bookName

        // Runs only when the layout has the container. nickname, name and team are updated
        // null-safely, since they may be absent. The background is picked by exact book name, and
        // an unmatched name keeps the layout's own background.
        nameJobContainer?.let {
            nickname?.text = cromo.nickname
            name?.text = cromo.name
            team?.text = cromo.department
            when (cromo.bookName) {
                "Ninjas" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_nps, null)
                "Masters" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_pg, null)
                "Champions" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_ffwd, null)
                "Captains" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_cj, null)
                "Gurus" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_cco, null)
                "Kings & Queens" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_oe, null)
                "WOW! MOMENTS" -> nameJobContainer.background =  ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_wow, null)
            }
        }

        // The big layouts include the grey layer and overlay that the losing screen shows, so they
        // are hidden explicitly here. Both lookups lack a null check.
        cromoView.findViewById<View>(R.id.grey_layer).visibility = View.GONE
        cromoView.findViewById<ImageView>(R.id.ja_foste_view).visibility = View.GONE
        setIcons(cromoView.findViewById(R.id.icon_cromo), cromoView.findViewById(R.id.ja_foste_view))

        cromoContainer.addView(cromoView)
    }

    /**
     * Only the book icon is set. ja_foste is passed as null, so the hidden overlay keeps whatever
     * image it had, and a book name outside the seven leaves the icon unchanged.
     */
    private fun setIcons(icon_cromo: ImageView? = null, ja_foste: ImageView? = null) {
        when (cromo.bookName) {
            "Ninjas" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_ninjas, null),
                    null)
            }
            "Masters" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_masters, null),
                    null)
            }
            "Champions" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_champions, null),
                    null)
            }
            "Captains" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_captains, null),
                    null)
            }
            "Gurus" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_gurus, null),
                    null)
            }
            "Kings & Queens" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_kingsqueens, null),
                    null)
            }
            "WOW! MOMENTS" -> {
                setImgViews(icon_cromo, null, ResourcesCompat.getDrawable(requireContext().resources, R.drawable.icon_cromo_wow, null),
                    null)
            }
        }
    }

    /**
     * A null view is skipped. A null drawable clears that view's image.
     */
    private fun setImgViews(icon_cromo: ImageView?, ja_foste: ImageView?, drawable_icon_cromo: Drawable?, drawable_ja_foste: Drawable?) {
        icon_cromo?.setImageDrawable(drawable_icon_cromo)
        ja_foste?.setImageDrawable(drawable_ja_foste)
    }
}
