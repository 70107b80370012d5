package pt.aldalor.tabaqueira.hotseat

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils

/** Activity that congrats the subscription done on the offer */
class Hotseat_wewant_subscribe_finish : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_wewant_subscribe_finish)

        val titlebar = resources.getString(R.string.back_podcast_hot)
        Utils.controlTopBar(this, titlebar)

        // Hotseat_wewant finished itself after opening this screen, so going back lands on the
        // screen that was below it.
        findViewById<Button>(R.id.button_back).setOnClickListener { _ ->
            // Close this screen and return to the previous one
            finish()
        }
    }
}
