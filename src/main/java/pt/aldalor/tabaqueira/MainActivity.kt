/*
 * Shows the main menu and wires each of its eight buttons to start one screen; the activity holds
 * no state beyond the click listeners.
 */
package pt.aldalor.tabaqueira

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity
import pt.aldalor.tabaqueira.databinding.ActivityMainBinding
import pt.aldalor.tabaqueira.hotseat.Hotseat_main
import pt.aldalor.tabaqueira.live.LiveScreen
import pt.aldalor.tabaqueira.login.PerfilScreen
import pt.aldalor.tabaqueira.post_it.PostItActivity
import pt.aldalor.tabaqueira.ranking.ListaRanking
import pt.aldalor.tabaqueira.regulamento.RegulamentoScreen
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

/**
 * The main menu: each button opens its screen.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes from view binding, so the buttons are reached as binding fields, not
        // through findViewById.
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        open(binding.btCaderneta, CadernetasActivity::class.java)
        open(binding.btHotSeat, Hotseat_main::class.java)
        open(binding.btLiveWow, LiveScreen::class.java)
        open(binding.btPerfil, PerfilScreen::class.java)
        open(binding.btPosIt, PostItActivity::class.java)
        open(binding.btRanking, ListaRanking::class.java)
        open(binding.btRegulamento, RegulamentoScreen::class.java)
        open(binding.btTrade, TrocaActivity::class.java)
    }

    /**
     * Sets the button's only click listener, replacing any earlier one; each press starts the
     * screen again with a fresh explicit intent from this activity.
     */
    private fun open(button: View, screen: Class<*>) {
        button.setOnClickListener { startActivity(Intent(this, screen)) }
    }
}
