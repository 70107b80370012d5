/*
 * Shows one pending card trade between the signed-in user and another user, and lets that user act
 * on it according to their role and the trade status. onCreateView reads the "transaction"
 * argument, then initViews decides which side is "me" by comparing the sender id with the stored
 * "idUser". It loads both photos, builds the two card previews through createCromo, and wires the
 * buttons. Accepting or finalizing goes through TrocaActivity.instance.acceptTrade. Cancelling and
 * denying go through BackOffice, whose callbacks show a dialog and leave the screen.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.pending

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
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

class TrocasAcceptDenyCancelFragment : Fragment() {
    private lateinit var rootView: View
    /**
     * Assigned in onCreateView before initViews runs; the click handlers and both BackOffice
     * callbacks read it afterwards.
     */
    private lateinit var transaction: APIInterface.CardTransaction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout_* attributes on the root element of the
        // layout are not applied.
        rootView = inflater.inflate(R.layout.fragment_accept_deny_cancel_trade, null)

        // Precondition: requireArguments throws when no arguments were set, and the !! throws when
        // no parcelable is stored under "transaction".
        transaction = requireArguments().getParcelable("transaction")!!

        initViews()

        return rootView
    }

    private fun initViews() {
        var userImageURL: String?
        var userToTradeImageURL: String?
        val sender = transaction.sender!!
        val recipient = transaction.recipient!!
        // Used only as a gate: when no thumbnail is stored, the current user's photo view keeps
        // whatever the layout gives it.
        val myImage = App.instance.preferences.getString("imageThumbnail", null)

        val photoUser = rootView.findViewById<ImageView>(R.id.photo_user)
        val photoUserToTrade = rootView.findViewById<ImageView>(R.id.photo_userToTrade)

        val cromoToSendContainer = rootView.findViewById<LinearLayout>(R.id.cromo_to_send_container)
        val cromoToReceiveContainer = rootView.findViewById<LinearLayout>(R.id.cromo_to_receive_container)

        val btn1 = rootView.findViewById<Button>(R.id.btn1)
        val progressBarBtn1 = rootView.findViewById<ProgressBar>(R.id.progress_bar_btn1)
        val btn2 = rootView.findViewById<Button>(R.id.btn2)
        val progressBarBtn2 = rootView.findViewById<ProgressBar>(R.id.progress_bar_btn2)

        var cardSent: APIInterface.Cromo
        var cardTraded: APIInterface.Cromo

        // Role check against the stored user id, which defaults to 0 when absent. Example: idUser
        // 7 and sender.id 7 gives the left photo the sender's thumbnail and the "to send" card
        // transaction.cardSent. Otherwise the pairs are swapped, so the "to send" container always
        // holds the card the current user gives away.
        if(sender.id == App.instance.preferences.getInt("idUser", 0)) {
            userImageURL = sender.imageThumbnail
            userToTradeImageURL = recipient.imageThumbnail
            cardSent = transaction.cardSent!!
            cardTraded =transaction.cardTraded!!
        } else {
            userImageURL = recipient.imageThumbnail
            userToTradeImageURL = sender.imageThumbnail
            cardSent = transaction.cardTraded!!
            cardTraded = transaction.cardSent!!
        }

        // Only the current user's photo depends on myImage; the other user's photo is always
        // requested.
        if(myImage != null) {
            Glide.with(TrocaActivity.instance).load(userImageURL).placeholder(R.drawable.placeholder_foto).apply(RequestOptions.circleCropTransform()).into(photoUser)
        }

        Glide.with(TrocaActivity.instance).load(userToTradeImageURL).placeholder(R.drawable.placeholder_foto).apply(RequestOptions.circleCropTransform()).into(photoUserToTrade)
        // Each call appends a new view to its container, so calling initViews again would stack
        // duplicate cards.
        createCromo(cardSent, cromoToSendContainer)
        createCromo(cardTraded, cromoToReceiveContainer)


        // Three button states follow. A sender with status 1 gets a single finalize button. A
        // sender with any other status gets a single cancel button. A recipient gets accept on
        // btn1 and deny on btn2.
        if(sender.id == App.instance.preferences.getInt("idUser", 0)) {
            if (transaction.status == 1) {
                btn1.text = resources.getString(R.string.finalize_trade)
                btn2.visibility = View.GONE
                btn1.setOnClickListener {
                    progressBarBtn1.visibility = View.VISIBLE // Show the progress bar
                    btn1.visibility = View.GONE // Hide the button

                    btn2.isClickable = false

                    val cromo: APIInterface.Cromo

                    // Inside this branch the sender is already the current user, so this yields
                    // cardTraded, the card shown in the receive container.
                    if (sender.id == App.instance.preferences.getInt("idUser", 0)) {
                        cromo = transaction.cardTraded!!
                    } else {
                        cromo = transaction.cardSent!!
                    }
                    // The card passed is the one the current user receives, matching the receive
                    // container filled above.
                    TrocaActivity.instance.acceptTrade(transaction, cromo)
                }
            } else {
                btn2.visibility = View.GONE
                btn1.text = resources.getString(R.string.cancel_trade)
                btn1.setOnClickListener {
                    progressBarBtn1.visibility = View.VISIBLE // Show the progress bar
                    btn1.visibility = View.GONE // Hide the button
                    // btn2 is already gone in this state, so only btn1 is swapped for its progress
                    // bar.
                    cancelCardTransaction(transaction.id!!)
                }
            }
        }
        else {
            btn1.text = resources.getString(R.string.accept_trade)
            btn1.setOnClickListener {
                progressBarBtn1.visibility = View.VISIBLE // Show the progress bar
                btn1.visibility = View.GONE // Hide the button

                // Stops a deny request from being started while the accept is in flight.
                btn2.isClickable = false

                val cromo: APIInterface.Cromo

                if (sender.id == App.instance.preferences.getInt("idUser", 0)) {
                    cromo = transaction.cardTraded!!
                } else {
                    // Here the current user is the recipient, so cardSent is the card they
                    // receive, consistent with the swapped mapping in the first role check.
                    cromo = transaction.cardSent!!
                }
                TrocaActivity.instance.acceptTrade(transaction, cromo)
            }

            btn2.text = resources.getString(R.string.deny_trade)
            btn2.setOnClickListener {
                progressBarBtn2.visibility = View.VISIBLE // Show the progress bar
                btn2.visibility = View.GONE // Hide the button

                // Mirrors the accept handler, blocking accept while the rejection request runs.
                btn1.isClickable = false

                rejectCardTransaction(transaction.id!!)
            }
        }
    }


    /**
     * Builds one small card preview from the card data and appends it to the given container,
     * sized to fill it.
     */
    private fun createCromo(cromo: APIInterface.Cromo, cromoContainer: LinearLayout) {
        val layoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate the appropriate layout based on cromo type
        val layout: View = when (cromo.typeId) {
            // typeId 1, 2 and 3 select different small layouts; any other value falls back to the
            // typeId 1 layout. The view is inflated unattached and added at the end of this
            // method.
            1 -> layoutInflater.inflate(R.layout.cromo_conteudo_layout_small, cromoContainer, false)
            2 -> layoutInflater.inflate(R.layout.cromo_user_layout_small, cromoContainer, false)
            3 -> layoutInflater.inflate(R.layout.cromo_guest_layout_small, cromoContainer, false)
            else -> layoutInflater.inflate(R.layout.cromo_conteudo_layout_small, cromoContainer, false) // Fallback layout
        }

        // Find common UI elements
        val userPhoto = layout.findViewById<ImageView>(R.id.user_photo)
        // greyLayer, cromoDescription, cromoBook, playIcon and iconCromo are used without null
        // checks, so every layout chosen above must contain those ids.
        val greyLayer = layout.findViewById<View>(R.id.grey_layer)
        val cromoDescription = layout.findViewById<TextView>(R.id.cromo_description)
        val cromoBook = layout.findViewById<TextView>(R.id.cromo_book)
        val playIcon = layout.findViewById<ImageView>(R.id.play_icon)
        val nameJobContainer = layout.findViewById<LinearLayout>(R.id.name_job_container)
        val nickname = layout.findViewById<TextView>(R.id.nickname)
        val nome = layout.findViewById<TextView>(R.id.nome)
        val team = layout.findViewById<TextView>(R.id.team)
        val iconCromo = layout.findViewById<ImageView>(R.id.icon_cromo)

        // Load user photo
        Glide.with(requireContext())
            .load(cromo.image)
            .into(userPhoto)

        // Set common text fields
        cromoDescription.text = cromo.name
        cromoBook.text = cromo.bookName
        // nickname, nome, team and nameJobContainer use safe calls because findViewById returns
        // null when the chosen layout lacks that id.
        nickname?.apply {
            textSize = 7f
            text = cromo.nickname
        }
        nome?.apply {
            textSize = 7f
            text = cromo.name
        }
        team?.apply {
            textSize = 7f
            text = cromo.department
        }

        // Always hidden in this preview, whatever state the layout starts in.
        greyLayer.visibility = View.GONE

        setIcons(iconCromo, cromo.bookName)
        // The play icon is cleared and shrunk rather than hidden, so it still occupies a
        // spacing_size square.
        removeIconAndShrink(playIcon)

        // Set background drawable for nameJobContainer
        nameJobContainer?.let {
            // Book names must match these literals exactly, including case and the "&". Any other
            // name leaves the background from the layout unchanged.
            when (cromo.bookName) {
                "Ninjas" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_nps, null)
                "Masters" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_pg, null)
                "Champions" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_ffwd, null)
                "Captains" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_cj, null)
                "Gurus" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_cco, null)
                "Kings & Queens" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_oe, null)
                "WOW! MOMENTS" -> it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.info_bg_wow, null)
            }
        }

        // Set layout parameters
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Replaces whatever params the inflater derived, so the card fills its container in both
        // directions.
        layout.layoutParams = params

        // Add layout to the container
        cromoContainer.addView(layout)
    }

    /**
     * Picks the book icon by exact book name. An unmatched name makes no call, so the icon keeps
     * its layout default.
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
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_champions,
                    null
                )
            )

            "Captains" -> setImgViews(
                iconCromo,
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_captains,
                    null
                )
            )

            "Gurus" -> setImgViews(
                iconCromo,
                ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sep_gurus, null)
            )

            "Kings & Queens" -> setImgViews(
                iconCromo,
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_kingsqueens,
                    null
                )
            )

            "WOW! MOMENTS" -> setImgViews(
                iconCromo,
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.icon_cromo_wow,
                    null
                )
            )
        }
    }

    private fun removeIconAndShrink(vararg imgView: ImageView) {

        // Edits the existing layoutParams in place, so each view must already have params, which
        // inflation with a parent provides.
        for (view in imgView) {
            view.setImageDrawable(null)
            // Both sides are set to the same dimension, turning the view into a small fixed
            // square.
            view.layoutParams.height =
                requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
            view.layoutParams.width =
                requireContext().resources.getDimensionPixelSize(R.dimen.spacing_size)
        }
    }

    private fun setImgViews(iconCromo: ImageView?, drawableIconCromo: Drawable?) {
        // A null view is ignored, so a layout without an icon slot needs no special case.
        iconCromo?.let { it.setImageDrawable(drawableIconCromo) }
    }

    private fun cancelCardTransaction(id: String) {
        // A fresh BackOffice is created for each request; the outcome arrives through cancelCb.
        val bo = BackOffice()
        bo.cancelCardTransaction(id, cancelCb)
    }

    /**
     * A null response is treated as success and any non-null response as an error. In both cases
     * the screen is popped afterwards.
     */
    val cancelCb: Listener<Any> = object : Listener<Any> {
        override fun onResponse(response: Any?) {
            // resources requires an attached fragment, so a reply arriving after the fragment is
            // detached is dropped entirely.
            if (isAdded) {
                if (response != null) {
                    Utils.showDialogError(
                        TrocaActivity.instance,
                        resources.getString(R.string.generic_error),
                        false
                    )
                } else {
                    Utils.showDialogError(
                        TrocaActivity.instance,
                        resources.getString(R.string.success_cancel),
                        false
                    )
                }

                // Runs after either dialog, so the user leaves this screen whether or not the
                // cancellation succeeded.
                TrocaActivity.instance.onBackPressed()
            }
        }
    }

    private fun rejectCardTransaction(id: String) {
        val bo = BackOffice()
        // Same pattern as cancelCardTransaction, with the reply handled by rejectCb.
        bo.rejectCardTransaction(id, rejectCb)
    }

    /**
     * Same null-means-success convention as cancelCb, differing only in the success message.
     */
    val rejectCb: Listener<Any> = object : Listener<Any> {
        override fun onResponse(response: Any?) {
            if (isAdded) {
                if (response != null) {
                    Utils.showDialogError(
                        TrocaActivity.instance,
                        resources.getString(R.string.generic_error),
                        false
                    )
                } else {
                    Utils.showDialogError(
                        TrocaActivity.instance,
                        resources.getString(R.string.success_rejected),
                        false
                    )
                }

                // Also leaves the screen on both outcomes, so a failed rejection is not retried
                // from here.
                TrocaActivity.instance.onBackPressed()
            }
        }
    }
}
