/*
 * Shows a screen of seven cards, one per caderneta, and opens the matching caderneta full screen
 * when a card is tapped. onCreateView inflates the layout, then initViews binds each card to its
 * field, then attachListeners gives each card a click handler. Each handler passes its own fixed
 * key string to CadernetasActivity.instance.startFullscreenCadernetaFragment. initViews must run
 * before attachListeners, because the fields are lateinit.
 */
package pt.aldalor.tabaqueira.cadernetas.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity

class CadernetaTabsFragment : Fragment() {

    /**
     * These lateinit fields are set only in initViews. Reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var caderneta_wow_container: MaterialCardView
    private lateinit var caderneta_captains_container: MaterialCardView
    private lateinit var caderneta_ninjas_container: MaterialCardView
    private lateinit var caderneta_champions_container: MaterialCardView
    private lateinit var caderneta_masters_container: MaterialCardView
    private lateinit var caderneta_kingsqueens_container: MaterialCardView
    private lateinit var caderneta_gurus_container: MaterialCardView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // when it is inflated.
        val view = inflater.inflate(R.layout.fragment_caderneta_tabs, null);
        initViews(view)
        // Listeners are attached after initViews, because they read the card fields.
        attachListeners()
        return view
    }

    private fun initViews(view : View) {
        caderneta_wow_container = view.findViewById(R.id.caderneta_wow_container)
        caderneta_captains_container = view.findViewById(R.id.caderneta_captains_container)
        caderneta_ninjas_container = view.findViewById(R.id.caderneta_ninjas_container)
        caderneta_champions_container = view.findViewById(R.id.caderneta_champions_container)
        caderneta_masters_container = view.findViewById(R.id.caderneta_masters_container)
        caderneta_kingsqueens_container = view.findViewById(R.id.caderneta_kingsqueens_container)
        caderneta_gurus_container = view.findViewById(R.id.caderneta_gurus_container)

    }

    private fun attachListeners() {
        // CadernetasActivity.instance is read when the card is clicked, not when the listener is
        // attached. The key string is passed unchanged.
        caderneta_wow_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("WOW_KEY")
        }

        caderneta_captains_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("CAPTAINS_KEY")
        }

        caderneta_ninjas_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("NINJAS_KEY")
        }

        caderneta_champions_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("CHAMPIONS_KEY")
        }

        caderneta_masters_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("MASTERS_KEY")
        }

        caderneta_kingsqueens_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("KINGSQUEENS_KEY")
        }

        caderneta_gurus_container.setOnClickListener {
            CadernetasActivity.instance.startFullscreenCadernetaFragment("GURUS_KEY")
        }
    }


}
