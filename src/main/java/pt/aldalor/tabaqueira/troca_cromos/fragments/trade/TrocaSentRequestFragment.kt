/*
 * Shows the confirmation after a trade request has been sent; its one back button delegates to
 * TrocaActivity's onBackPressed.
 */
package pt.aldalor.tabaqueira.troca_cromos.fragments.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

class TrocaSentRequestFragment : Fragment() {

    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        rootView = inflater.inflate(R.layout.fragment_sent_request, null)
        initViews()
        return rootView
    }

    private fun initViews() {
        val backButton = rootView.findViewById<Button>(R.id.back)
        backButton.setOnClickListener {
            // Goes through the static TrocaActivity.instance rather than the fragment's own
            // activity, so it acts on whatever that field currently holds.
            TrocaActivity.instance.onBackPressed()

        }

    }
}
