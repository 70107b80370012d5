/*
 * Runs the card-trade flow as a stack of fragments added on top of each other in one container,
 * each under a named back-stack entry. Fragments reach the activity through the static instance
 * and call the start methods in flow order. One path is main, person picker, tradeable list, send
 * request, then the sent confirmation; the other is main, pending list, accept/deny/cancel, then
 * the play screen. Some steps pop entries first so that Back skips screens already finished.
 * onBackPressed closes the activity when one entry is left and otherwise pops the top entry and
 * resumes the fragment below.
 */
package pt.aldalor.tabaqueira.troca_cromos

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import java.util.concurrent.locks.ReentrantLock
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._parent_activities.PlaysGameBase
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.play_or_watch.PlayWatchFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.TrocaMainFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.pending.TrocasAcceptDenyCancelFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.pending.TrocasPendingFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaPersonPickerFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaSendRequestFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaSentRequestFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaTradeableFragment

class TrocaActivity : PlaysGameBase() {
    /**
     * A new lock is created on every onCreate; nothing in this class acquires it.
     */
    lateinit var lock: ReentrantLock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_troca)

        val topbardesc = resources.getString(R.string.troca_cromos)
        Utils.controlTopBar(this, topbardesc)

        // Set on every creation, so after a recreation the companion points to the newest
        // activity.
        instance = this
        lock = ReentrantLock()
        // A recreated activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState == null)
            startTrocaMainFragment()
    }

    private fun startTrocaMainFragment() {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            // The main screen is itself a back-stack entry, so the count is 1 while it is shown
            // alone, and onBackPressed treats that as the signal to finish.
            addToBackStack("maintroca")
            add(
                R.id.frag_container, TrocaMainFragment::class.java,
                null
            )
        }
    }

    fun startPersonPickerFragment(cromo: APIInterface.Cromo) {
        // bundleOf accepts only types a Bundle can hold, so Cromo must be Parcelable or
        // Serializable, or this call throws.
        val bundle = bundleOf("cromo" to cromo)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("personpicker")
            add(
                R.id.frag_container, TrocaPersonPickerFragment::class.java,
                bundle
            )
        }
    }

    fun startTrocaTradeableFragment(cromo: APIInterface.Cromo, user: APIInterface.Participantes) {
        val bundle = bundleOf("cromo" to cromo, "user" to user)
        // Swaps the picker for the tradeable list: maintroca, personpicker becomes maintroca,
        // trocatradeable, so Back returns to the main screen.
        supportFragmentManager.popBackStackImmediate() // remove -> person picker
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("trocatradeable")
            add(
                R.id.frag_container, TrocaTradeableFragment::class.java,
                bundle
            )
        }
    }

    fun startSendRequestFragment(
        cromo: APIInterface.Cromo,
        cromoToTradeWith: APIInterface.Cromo,
        userToTradeWith: APIInterface.Participantes
    ) {
        val bundle =
            bundleOf(
                "cromo" to cromo,
                "cromoToTradeWith" to cromoToTradeWith,
                "userToTradeWith" to userToTradeWith
            )
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("sendrequest")
            add(
                R.id.frag_container, TrocaSendRequestFragment::class.java,
                bundle
            )
        }
    }

    fun startSuccessfulTradeRequest() {
        // The two pops remove the send-request and tradeable entries. For example, maintroca,
        // trocatradeable, sendrequest becomes maintroca, sentrequest, so Back from the
        // confirmation lands on the main screen.
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager.popBackStackImmediate()

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("sentrequest")
            add(
                R.id.frag_container, TrocaSentRequestFragment::class.java,
                null
            )
        }
    }

    fun startPendingFragment() {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("pendingtrades")
            add(
                R.id.frag_container, TrocasPendingFragment::class.java,
                null
            )
        }
    }

    fun startAcceptDenyCancelFragment(transaction: APIInterface.CardTransaction) {
        val bundle = bundleOf("transaction" to transaction)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("trocasacceptdenycancel")
            add(
                R.id.frag_container,
                TrocasAcceptDenyCancelFragment::class.java,
                bundle
            )
        }
    }

    fun acceptTrade(transaction: APIInterface.CardTransaction, cromoToPlay: APIInterface.Cromo) {
        val bundle = bundleOf("transaction" to transaction, "cromo" to cromoToPlay)
        // After this step the stack is maintroca, pendingtrades, accepttrade, so Back from the
        // play screen goes to the pending list rather than to the finished accept screen.
        supportFragmentManager.popBackStackImmediate() // remove -> AcceptDenyCancelFragment
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("accepttrade")
            add(R.id.frag_container, PlayWatchFragment::class.java, bundle)
        }
    }

    companion object {
        /**
         * Holds the most recently created activity; it is lateinit, so reading it before any
         * onCreate throws.
         */
        lateinit var instance: TrocaActivity
    }

    override fun onBackPressed() {
        val backstackCount = supportFragmentManager.backStackEntryCount
        // With main and pending entries the count is 2 and Back pops the pending screen; with only
        // main the count is 1 and the activity finishes rather than leaving an empty container.
        if (backstackCount == 1) {
            finish()
        } else if (backstackCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            val fragment = supportFragmentManager.findFragmentById(R.id.frag_container)

            // Fragments are added over each other, so the one underneath stays resumed and popping
            // the top does not fire its onResume again; this call lets it refresh.
            fragment?.onResume()
        } else {
            // Reached only when the back stack is empty.
            super.onBackPressed()
        }
    }

    /**
     * Lets fragments block and unblock the top bar through the activity instance; the work itself
     * is done in Utils.
     */
    fun blockTopbar() {
        Utils.blockTopbar(this)
    }

    fun unblockTopbar() {
        Utils.unblockTopbar(this)
    }

}
