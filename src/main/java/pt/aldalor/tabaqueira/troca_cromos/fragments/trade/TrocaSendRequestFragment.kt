/*
 * Confirmation screen for a trade proposal, which needs three parcelable arguments: the cromo to
 * give, the cromo to receive and the other user. It shows the current user's saved thumbnail, the
 * other user's photo and a small card for each cromo, and has a button that posts the request.
 * createCromo picks a card layout by type id, fills it in and styles it by book name through
 * setIcons and removeIconAndShrink. postCardTrade sends the other user's id and both cromo keys. A
 * null response counts as success and is handed to the activity's startSuccessfulTradeRequest,
 * while any other response shows an error dialog.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.trade

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

class TrocaSendRequestFragment : Fragment() {

    private lateinit var rootView: View
    private lateinit var userToTradeWith: APIInterface.Participantes
    private var cromo: APIInterface.Cromo = APIInterface.Cromo()
    private lateinit var cromoToTradeWith: APIInterface.Cromo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All three arguments must be present; any missing one makes the !! throw during
        // onCreateView.
        cromo = arguments?.getParcelable("cromo")!!
        cromoToTradeWith = arguments?.getParcelable("cromoToTradeWith")!!
        userToTradeWith = arguments?.getParcelable("userToTradeWith")!!

        rootView = inflater.inflate(R.layout.fragment_send_request, null)

        initViews()

        return rootView
    }

    private fun initViews() {
        // The thumbnail comes from the app preferences. When it is absent, Glide is not called at
        // all, so this view keeps whatever its layout defines and gets no placeholder.
        val myImage = App.getInstance().preferences.getString("imageThumbnail", null)
        val photoUser = rootView.findViewById<ImageView>(R.id.photo_user)
        val photoUserToTrade = rootView.findViewById<ImageView>(R.id.photo_userToTrade)
        val cromoToSendContainer = rootView.findViewById<LinearLayout>(R.id.cromo_to_send_container)
        val cromoToReceiveContainer =
            rootView.findViewById<LinearLayout>(R.id.cromo_to_receive_container)
        val sendRequestButton = rootView.findViewById<Button>(R.id.sendrequest)

        if (myImage != null)
            Glide.with(TrocaActivity.instance).load(myImage)
                .placeholder(R.drawable.placeholder_foto)
                .apply(RequestOptions.circleCropTransform()).into(photoUser)

        Glide.with(TrocaActivity.instance).load(userToTradeWith.imageThumbnail)
            .placeholder(R.drawable.placeholder_foto)
            .apply(RequestOptions.circleCropTransform()).into(photoUserToTrade)

        // The keys are read when the button is tapped, from the arguments parsed in onCreateView.
        sendRequestButton.setOnClickListener {
            postCardTrade(
                userToTradeWith.id,
                cromo.key,
                cromoToTradeWith.key
            )
        }

        createCromo(cromo, cromoToSendContainer)
        createCromo(cromoToTradeWith, cromoToReceiveContainer)
    }


    /**
     * Inflates one small card for the given cromo, fills its image and texts, and appends it to
     * the container.
     */
    private fun createCromo(cromo: APIInterface.Cromo, cromoContainer: LinearLayout) {

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // For example, typeId 2 gives the user layout and 3 gives the guest layout. Any other
        // value, including 0 from a default Cromo, falls back to the content layout.
        val view = when (cromo.typeId) {
            2 -> {
                inflater.inflate(R.layout.cromo_user_layout_small, cromoContainer, false)
            }
            3 -> {
                inflater.inflate(R.layout.cromo_guest_layout_small, cromoContainer, false)
            }
            else -> {
                inflater.inflate(R.layout.cromo_conteudo_layout_small, cromoContainer, false)
            }
        }

        // These are declared non-null, so each of the three layouts must contain these ids or the
        // assignment throws.
        val userPhoto: ImageView = view.findViewById(R.id.user_photo)
        val greyLayer: View = view.findViewById(R.id.grey_layer)
        val cromoDescription: TextView = view.findViewById(R.id.cromo_description)
        val cromoBook: TextView = view.findViewById(R.id.cromo_book)
        val playIcon: ImageView = view.findViewById(R.id.play_icon)
        // These are declared nullable, so layouts without these ids are handled by the safe calls
        // below.
        val nameJobContainer: LinearLayout? = view.findViewById(R.id.name_job_container)
        val nickname: TextView? = view.findViewById(R.id.nickname)
        val nome: TextView? = view.findViewById(R.id.nome)
        val team: TextView? = view.findViewById(R.id.team)
        val iconCromo: ImageView = view.findViewById(R.id.icon_cromo)

        Glide.with(requireContext()).load(cromo.image).into(userPhoto)
        cromoDescription.text = cromo.name
        cromoBook.text = cromo.bookName
        // TextView.setTextSize(float) is in sp, so these labels render at 7sp.
        nickname?.let { it.textSize = 7f }
        nickname?.text = cromo.nickname

        nome?.let { it.textSize = 7f }
        nome?.text = cromo.name

        team?.let { it.textSize = 7f }
        team?.text = cromo.department


        // The grey layer is hidden on every card built here.
        greyLayer.visibility = View.GONE
        // For example, bookName "Masters" sets sep_masters on the icon. A book name not in the
        // list leaves the icon as the layout defines it.
        setIcons(iconCromo, cromo.bookName)
        // The play icon is cleared and reduced to spacing_size rather than hidden.
        removeIconAndShrink(playIcon)
        // Aplicar fundo baseado no nome do livro
        nameJobContainer?.let { container ->
            when (cromo.bookName) {
                "Ninjas" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_nps, null)
                "Masters" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_pg, null)
                "Champions" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_ffwd, null)
                "Captains" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_cj, null)
                "Gurus" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_cco, null)
                "Kings & Queens" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_oe, null)
                "WOW! MOMENTS" -> container.background = ResourcesCompat.getDrawable(container.resources, R.drawable.info_bg_wow, null)
            }
        }

        // Replaces the inflated params so the card fills its container in both directions; this
        // must be set before addView.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        cromoContainer.addView(view)
    }

    /**
     * iconCromo defaults to null; with null, setImgViews does nothing.
     */
    private fun setIcons(iconCromo: ImageView? = null, bookName: String) {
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
                ResourcesCompat.getDrawable(requireContext().resources, R.drawable.icon_cromo_wow, null))
        }
    }

    /**
     * Changes each view's existing params object in place without calling setLayoutParams. In
     * createCromo this runs before the card is added, so the first layout already uses the smaller
     * size.
     */
    private fun removeIconAndShrink(vararg imgView: ImageView) {
        imgView.forEach { view ->
            view.setImageDrawable(null)
            val layoutParams = view.layoutParams
            layoutParams.height = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
            layoutParams.width = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
        }
    }

    /**
     * A null view is ignored; a null drawable clears the image.
     */
    private fun setImgViews(iconCromo: ImageView?, drawable: Drawable?) {
        iconCromo?.let {
            it.setImageDrawable(drawable)
        }
    }

    /**
     * Either key may be null and is passed to BackOffice as is.
     */
    private fun postCardTrade(idToTradeWith: Int, cromoKey: String?, cromoToTradeWith: String?) {
        BackOffice().postTradeRequest(
            idToTradeWith,
            cromoKey,
            cromoToTradeWith,
            object : Listener<Any> {
                override fun onResponse(response: Any?) {
                    // Guards against a late reply: resources would throw once the fragment is
                    // detached.
                    if (isAdded) {
                        // Only a null response means success; any non-null value, whatever it
                        // holds, is shown as a trade error.
                        if (response == null) {
                            TrocaActivity.instance.startSuccessfulTradeRequest()
                        } else {
                            Utils.showDialogError(
                                TrocaActivity.instance,
                                resources.getString(R.string.trade_error)
                            )
                        }
                    }
                }
            })
    }

}
