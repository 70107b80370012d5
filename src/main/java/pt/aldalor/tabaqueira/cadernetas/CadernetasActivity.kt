/*
 * Activity for browsing cadernetas, inheriting the fragment switching and back handling of
 * PlaysGameBase. On a fresh start it pushes the tabs fragment. If the launching intent names a tab
 * in cadernetaTab, it then pushes a fullscreen fragment for that key on top. Back from that screen
 * returns to the tabs, and back from the tabs alone finishes the activity. The other methods push
 * more fragments or pop the top entry, and the companion exposes the most recently created
 * activity to other code.
 */
package pt.aldalor.tabaqueira.cadernetas

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._parent_activities.PlaysGameBase
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.cadernetas.fragments.CadernetaTabsFragment
import pt.aldalor.tabaqueira.cadernetas.fragments.caderneta.CadernetaFullscreenFragment
import pt.aldalor.tabaqueira.play_or_watch.PlayWatchFragment

/**
 * These caderneta key names are the same strings that BackOffice.getBookTradingCards maps to card
 * keys.
 */
const val KINGSQUEENS_KEY = "KINGSQUEENS_KEY"
const val CHAMPIONS_KEY = "CHAMPIONS_KEY"
const val WOW_KEY = "WOW_KEY"
const val MASTERS_KEY = "MASTERS_KEY"
const val GURUS_KEY = "GURUS_KEY"
const val CAPTAINS_KEY = "CAPTAINS_KEY"
const val NINJAS_KEY = "NINJAS_KEY"

class CadernetasActivity: PlaysGameBase() {
    private var openTab: String? = null

    companion object {
        /**
         * Points at the most recently created activity and is reassigned in every onCreate.
         * Reading it before any onCreate has run throws, because it is lateinit.
         */
        lateinit var instance: CadernetasActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cadernetas)

        openTab = intent.getStringExtra("cadernetaTab")

        Utils.controlTopBar(this, resources.getString(R.string.caderneta_cromos_2))
        instance = this

        // A recreated activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState != null) return
        startCadernetaTabsFragment()
        if(openTab!=null)
            startFullscreenCadernetaFragment(openTab!!)
    }

    private fun startCadernetaTabsFragment(): Unit {
        supportFragmentManager.beginTransaction().run {
            setReorderingAllowed(true)
            addToBackStack("cadernetatabs")
            add(R.id.frag_container, CadernetaTabsFragment::class.java, null)
            commit()
        }
    }

    /**
     * Unlike the PlaysGameBase start methods, this method and startCromoFullscreen do not pop
     * first, so each call adds a new entry on top of the current one.
     */
    fun startFullscreenCadernetaFragment(cadernetaKey: String) {
        var bundle = bundleOf("cadernetaKey" to cadernetaKey)
        supportFragmentManager.beginTransaction().run {
            setReorderingAllowed(true)
            addToBackStack("fullscreencarderneta")
            add<CadernetaFullscreenFragment>(R.id.frag_container, args=bundle)
            commit()
        }
    }

    fun startCromoFullscreen(cromo: APIInterface.Cromo) {
        val bundle = bundleOf("cromo" to cromo)
        supportFragmentManager.beginTransaction().run {
            setReorderingAllowed(true)
            addToBackStack("cromofullscreen")
            add<PlayWatchFragment>(R.id.frag_container, args= bundle)
            commit()
        }
    }

    fun popBackStack() {
        supportFragmentManager.popBackStackImmediate()
    }
}
