/*
 * Confirmation screen started after a pitch is accepted, with the same top bar text as the submit
 * screen; its back button only closes it.
 */
package pt.aldalor.tabaqueira.hotseat

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils

class Hotseat_podcastshow_subscribe_finish : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_podcastshow_subscribe_finish)
        Utils.controlTopBar(this, resources.getString(R.string.back_podcast_hot))
        val buttonVoltar = findViewById<Button>(R.id.button_back)
        buttonVoltar.setOnClickListener { finish() }
    }
}
