/*
 * Shows one card passed in the fragment arguments, with a play button and a watch button whose
 * availability depends on the card's status, on whether a transaction was supplied, and on the
 * card's end date. onCreateView reads the "cromo" and optional "transaction" arguments and
 * inflates the layout. It then wires the buttons, and then fills either a large card view or a
 * description view. Watching goes through VideoActivityContract to the video player, and a
 * successful return can unlock play. Otherwise watching and playing are handed to the hosting
 * activity, which must be a PlaysGameBase.
 */
package pt.aldalor.tabaqueira.play_or_watch

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.util.Date
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._parent_activities.PlaysGameBase
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.play_or_watch.watch.VideoPlayer

class PlayWatchFragment : Fragment() {

    private lateinit var rootView: View

    private lateinit var desc_title: TextView
    private lateinit var cromoContainer: LinearLayout
    private lateinit var cromo_desc: LinearLayout
    private lateinit var play_btn: Button
    private lateinit var watch_btn: Button

    /**
     * Placeholder until onCreateView replaces it with the required "cromo" argument; every later
     * step reads this value.
     */
    private var cromo: APIInterface.Cromo = APIInterface.Cromo()


    /**
     * When non-null, both buttons are enabled regardless of status and the end-date check is
     * skipped.
     */
    private var transaction: APIInterface.CardTransaction? = null;

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed. A true result enables play only for status 0 or 4. For example, a status 4 card
     * starts with play dimmed, and a completed video enables it, unless enableButtons' date check
     * dims it again.
     */
    val videoAct: ActivityResultLauncher<List<String>> = registerForActivityResult(VideoActivityContract()) { watched: Boolean? ->
        if (watched!!) {
            Log.d("PlayWatchFragment", cromo.status.toString())
            if (cromo.status == 0 || cromo.status == 4) {
                requireActivity().runOnUiThread {
                    enableButtons(play_btn)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {

        // The "cromo" argument is mandatory; a missing one throws here, before any view exists.
        cromo = arguments?.getParcelable("cromo")!!
        transaction = arguments?.getParcelable("transaction")
        rootView = inflater.inflate(R.layout.fragment_play_watch_cromo,null)



            desc_title = rootView.findViewById(R.id.desc_title);
            cromoContainer = rootView.findViewById(R.id.cromo_container);
            cromo_desc = rootView.findViewById(R.id.cromo_desc);



        // Must run before setupCromo or initViews, because both touch play_btn, which is lateinit
        // and assigned only in setupButtons.
        setupButtons()

        // Only a status 0 card without a transaction gets the large card view; every other case
        // shows the description view.
        if (transaction==null) {


            if (cromo.status == 0) {
                setupCromo();
            } else {
                initViews()
            }

        }
        else
          initViews()


        return rootView


    }

    private fun setupButtons() {



        play_btn = rootView.findViewById(R.id.play)
        watch_btn= rootView.findViewById(R.id.watch)

        // The cast requires the hosting activity to extend PlaysGameBase; the transaction,
        // possibly null, is passed through unchanged.
        play_btn.setOnClickListener{
            (requireContext() as PlaysGameBase).startQuestions(cromo, transaction)
        }
        watch_btn.setOnClickListener{
            // A non-empty link opens the video player with a list in the order link, back label,
            // key, which is the order createIntent reads by index. Without a link, the host
            // activity shows the content instead.
            if (cromo.contentLink != null && cromo.contentLink != "")
                videoAct.launch(listOf<String>(cromo.contentLink,requireContext().getString(R.string.generic_back, cromo.bookName+" Caderneta"), cromo.key))
            else
                (requireContext() as PlaysGameBase).startConteudoCromo(cromo,transaction)
        }
        if (transaction != null) {
            enableButtons(play_btn, watch_btn)
        }
        else {


            // Status decides the initial button state; argument order inside each call is
            // irrelevant. A status not listed here, such as 5, leaves both buttons as the layout
            // defines them.
            when (cromo.status) {
                -1 -> disableButtons(play_btn, watch_btn)
                0 -> enableButtons(watch_btn, play_btn)
                1 -> disableButtons(watch_btn, play_btn)
                2 -> enableButtons(play_btn, watch_btn)
                3 -> disableButtons(watch_btn, play_btn)
                4-> {enableButtons(watch_btn); disableButtons(play_btn) }
            }

            // Runs after the status table so that an expired end date dims play even when the
            // status enabled it.
            checkForDate()
        }
    }

    /**
     * Compares now against endDate converted by Utils.dataLocalTime. Once now is later, play is
     * dimmed, but only when there is no transaction. Watch is never affected, and a null endDate
     * means no limit.
     */
    private fun checkForDate() {
        if (cromo.endDate!=null) {
            if (Date().compareTo(Utils.dataLocalTime(cromo.endDate)) > 0 && transaction == null)
                disableButtons(play_btn)
        }
    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Builds the large card and adds it to cromoContainer, hiding the description block and
     * relabelling play.
     */
    private fun setupCromo(){
        cromo_desc.visibility = View.GONE;
        cromoContainer.visibility = View.VISIBLE;
        play_btn.text = resources.getString(R.string.play_again)

        // Layout chosen by typeId: 2 and 3 have their own layouts, while 1 and any other value
        // share the content layout.
        var user_layout : View
        when (cromo.typeId) {
            1 -> {
                user_layout =
                    layoutInflater.inflate(R.layout.cromo_conteudo_layout_big, null)

            }
            2 -> {
                user_layout =
                    layoutInflater.inflate(R.layout.cromo_user_layout_big, null)
            }
            3 -> {
                user_layout =
                    layoutInflater.inflate(
                        R.layout.cromo_guest_layout_big,
                        null
                    )
            }
            else -> {
                user_layout =
                    layoutInflater.inflate(R.layout.cromo_conteudo_layout_big, null)
            }
        }


        // Any of these lookups can return null when the chosen layout lacks that view, hence the
        // safe calls further down.
        val name_job_container =
            user_layout.findViewById<LinearLayout>(R.id.name_job_container)
        val nickname = user_layout.findViewById<TextView>(R.id.nickname)
        val nome = user_layout.findViewById<TextView>(R.id.nome)
        val job = user_layout.findViewById<TextView>(R.id.team)
        val cromo_description = user_layout.findViewById<TextView>(R.id.cromo_description)
        val cromo_book = user_layout.findViewById<TextView>(R.id.cromo_book)
        val img = user_layout.findViewById<ImageView>(R.id.user_photo)

        Glide
            .with(requireContext())
            .load(cromo.image)
            .into(img)
        cromo_description.text = cromo.name
        cromo_book.text = cromo.bookName


        name_job_container.run {

            // The container's background is tinted by the exact bookName text; names not listed
            // keep the layout's background.
            if (name_job_container != null) {
                nickname?.text = cromo.nickname
                nome?.text = cromo.name
                job?.text = cromo.department

                when (cromo.bookName) {
                    "Ninjas" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_nps,
                            null
                        )
                    "Masters" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_pg,
                            null
                        )
                    "Champions" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_ffwd,
                            null
                        )
                    "Captains" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_cj,
                            null
                        )
                    "Gurus" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_cco,
                            null
                        )
                    "Kings & Queens" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_oe,
                            null
                        )
                    "WOW! MOMENTS" -> this.background =
                        ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.info_bg_wow,
                            null
                        )
                }
            }

        }

        // The grey overlay and the ja_foste marker are hidden, so the card always appears in its
        // plain state here.
        user_layout.findViewById<View>(R.id.grey_layer).visibility = View.GONE;
        user_layout.findViewById<ImageView>(R.id.ja_foste_view).visibility = View.GONE;


        // Picks the book icon; the icon view may be absent, in which case nothing changes.
        setIcons(user_layout.findViewById(R.id.icon_cromo),user_layout.findViewById(R.id.ja_foste_view))

        cromoContainer.addView(user_layout);


    }
    /**
     * Description mode: fills the text and title, with empty strings when fields are null.
     */
    private fun initViews() {

            rootView.findViewById<TextView>(R.id.description).text =
                cromo.description ?: ""
            desc_title.text = requireContext().resources.getString(
                R.string.ganda_cromo_title,
                cromo.name ?: ""
            )


            // Play is hidden when the card has no content link.
            if ((cromo.contentLink == null || cromo.contentLink==""))
                play_btn.visibility = View.GONE;





    }



    /**
     * Disabled buttons stay visible at half opacity but stop receiving clicks.
     */
    private fun disableButtons(vararg disableButtons: Button) {
        disableButtons.forEach{
            it.alpha=.5F
            it.isClickable=false
        }
    }


    /**
     * Ends with checkForDate so any enable, including the video callback's, still respects an
     * expired end date. An expired card without a transaction therefore shows play enabled for no
     * visible moment before it is dimmed again.
     */
    private fun enableButtons(vararg enableButtons: Button) {
        enableButtons.forEach{
            it.alpha=1F
            it.isClickable=true
        }
        checkForDate();
    }

    /**
     * Chooses the icon drawable by exact bookName; an unmatched name leaves the icon as the layout
     * set it.
     */
    private fun setIcons(icon_cromo: ImageView? = null, ja_foste: ImageView? = null) {

        when (cromo.bookName) {


            "Ninjas" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(requireContext().resources,R.drawable.sep_ninjas, null))
            "Masters" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(
                    requireContext().getResources(),
                    R.drawable.sep_masters, null
                ))
            "Champions" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(
                    requireContext().getResources(),
                    R.drawable.sep_champions, null
                ))
            "Captains" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(
                    requireContext().getResources(),
                    R.drawable.sep_captains, null
                ))
            "Gurus" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(
                    requireContext().getResources(),
                    R.drawable.sep_gurus, null
                ))
            "Kings & Queens" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(
                    requireContext().getResources(),
                    R.drawable.sep_kingsqueens, null
                ))
            "WOW! MOMENTS" ->
                setImgViews(icon_cromo, ResourcesCompat.getDrawable(
                    requireContext().getResources(),
                    R.drawable.icon_cromo_wow, null
                ))

        }
    }

    /**
     * A null image view makes this a no-op.
     */
    private fun setImgViews(icon_cromo: ImageView?, drawable_icon_cromo: Drawable?) {

        icon_cromo?.let {
            it.setImageDrawable(drawable_icon_cromo)
        }
    }


        /**
         * Turns the three-string list into a VideoPlayer intent and reports true only when the
         * player finishes with RESULT_OK. Back or cancel yields false.
         */
        private class VideoActivityContract : ActivityResultContract<List<String>,Boolean>(){
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                return resultCode== RESULT_OK
            }

            /**
             * The input needs at least three entries, or the indexing throws; extras are named
             * "video", "backString" and "cromoKey".
             */
            override fun createIntent(context: Context, input: List<String>): Intent {
                val intent = Intent(context, VideoPlayer::class.java)
                intent.putExtra("video",input[0])
                intent.putExtra("backString",input[1])
                intent.putExtra("cromoKey",input[2])
                return intent
            }
        }

}
