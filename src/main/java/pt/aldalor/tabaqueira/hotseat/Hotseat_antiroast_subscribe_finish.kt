/*
 * Shows the closing screen of the anti-roast subscription, with the same top bar string as the
 * other hotseat screens. Its back button only finishes the activity, returning to whatever screen
 * lies below it in the back stack.
 */
package pt.aldalor.tabaqueira.hotseat

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils

class Hotseat_antiroast_subscribe_finish : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_antiroast_subscribe_finish);

        val backgroundTopbar = resources.getString(R.string.back_podcast_hot)
        Utils.controlTopBar(this, backgroundTopbar)

        val button_back = findViewById<Button>(R.id.button_back)
        button_back.setOnClickListener{
            finish()
        }
    }
}
