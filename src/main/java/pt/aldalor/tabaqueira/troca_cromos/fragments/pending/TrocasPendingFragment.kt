/*
 * Shows the user's pending card trades and reloads them each time the fragment resumes.
 * getTransactions clears the list on the UI thread and then starts a background thread. That
 * thread takes the activity's lock, blocks the top bar and asks BackOffice for card transactions.
 * The listener filters the reply into cardTransactions on the UI thread and sets finished, after
 * which the thread releases the lock and unblocks the top bar. cardTransactions is the same list
 * TransactionAdapter reads, so each change to it is followed by notifyDataSetChanged.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.pending

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import kotlin.concurrent.thread

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity
import pt.aldalor.tabaqueira.troca_cromos.fragments.pending.adapters.TransactionAdapter

class TrocasPendingFragment : Fragment() {

    private lateinit var rootView: View

    private lateinit var pending_trades_list: RecyclerView
    lateinit var progressBar: CircularProgressIndicator
    private lateinit var empty: TextView
    private lateinit var trade_info_btn: ImageView

    @Volatile
    var finished: Boolean = false

    /**
     * TransactionAdapter holds this exact instance, so it is only changed on the UI thread, each
     * time followed by a notify.
     */
    val cardTransactions: MutableList<APIInterface.CardTransaction> = ArrayList()

    /**
     * TrocaActivity.instance is read when the fragment is constructed, not when the view is
     * created.
     */
    private val transactionAdapter: TransactionAdapter = TransactionAdapter(TrocaActivity.instance, cardTransactions)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_pending_trades, null)

        progressBar = rootView.findViewById(R.id.progress_bar)
        empty = rootView.findViewById(R.id.empty)
        pending_trades_list = rootView.findViewById(R.id.pending_trades_list)
        trade_info_btn = rootView.findViewById(R.id.trade_info_btn)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Loading on every resume means that coming back from the accept/deny/cancel screen shows
        // the current state.
        getTransactions()
    }

    private fun  getTransactions() {
        // Runs on the caller's thread before the worker starts, so the spinner shows and old rows
        // disappear at once.
        reset()

        thread {
            // A second load started while one is in flight waits here until the first one releases
            // the lock.
            TrocaActivity.instance.lock.lock()
            finished = false
            TrocaActivity.instance.runOnUiThread {
                TrocaActivity.instance.blockTopbar()
            }

            BackOffice().getCardTransactions(object:Listener<Any> {
                override fun onResponse(response: Any?) {
                    finished = true
                    TrocaActivity.instance.runOnUiThread {
                        // The reply can arrive after the fragment has been detached, and then none
                        // of its views are touched.
                        if (isAdded) {
                            progressBar.visibility = View.GONE

                            if (response is List<*>) {
                                // Another load may have come back since reset(), so its rows go first.
                                cardTransactions.clear()
                                if (!response.isEmpty()) {
                                    // Falls back to -1 when no user id is stored.
                                    val user_id = App.instance.preferences.getInt("idUser", -1)
                                    // Keep statuses 0 and 3, and status 1 only when the current user is the sender
                                    cardTransactions.addAll(response.filter {
                                        // Example with current user 7: statuses 0, 1 (sender 7), 1
                                        // (sender 9), 2 and 3 keep 0, the first 1 and 3. The
                                        // sender is only dereferenced for status 1.
                                        val isPendingTransaction = (it as APIInterface.CardTransaction).status == 0 || it.status == 3
                                        val isPendingOfferFromSender = if (it.status == 1) {it.sender!!.id == user_id} else false
                                        return@filter isPendingTransaction || isPendingOfferFromSender
                                    } as List<APIInterface.CardTransaction>)
                                    transactionAdapter.notifyDataSetChanged()

                                    // A non-empty reply can still filter down to nothing, so the
                                    // list is checked again.
                                    if (cardTransactions.isEmpty()) {
                                        empty()
                                    }

                                    initViews()
                                } else {
                                    empty()
                                    initViews()
                                }
                            }
                        }
                    }
                }

            })

            // Hold the lock until the response has arrived
            while (!finished){
            }

            // Reached only after finished is set by the listener.
            TrocaActivity.instance.lock.unlock()
            TrocaActivity.instance.runOnUiThread {
                TrocaActivity.instance.unblockTopbar()
            }
        }
    }

    /**
     * Called after every load, so the layout manager and adapter are set again each time.
     */
    fun initViews(){
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        pending_trades_list.setHasFixedSize(true)
        pending_trades_list.setLayoutManager(mLayoutManager)
        pending_trades_list.setAdapter(transactionAdapter)
        pending_trades_list.setNestedScrollingEnabled(false)
        transactionAdapter.notifyDataSetChanged()

        trade_info_btn.setOnClickListener {
            showHelpDialog()
        }
    }

    private fun showHelpDialog() {
        val dialog = Dialog(TrocaActivity.instance)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the card do not dismiss it, which leaves close_btn as the way to close
        // it by touch.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.trade_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<CardView>(R.id.close_btn).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun reset() {
        progressBar.visibility = View.VISIBLE
        empty.visibility = View.GONE
        cardTransactions.clear()
        transactionAdapter.notifyDataSetChanged()
    }

    /**
     * Leaves the list contents as they are and only swaps the spinner for the empty message.
     */
    fun empty() {
        progressBar.visibility = View.GONE
        empty.visibility = View.VISIBLE
    }
}
