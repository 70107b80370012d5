/*
 * Shows the anti-roast hotseat screen with a button that opens Hotseat_antiroast_sugest for a
 * result. When that screen returns RESULT_OK, this activity finishes too, so the user goes back
 * past both screens.
 */
package pt.aldalor.tabaqueira.hotseat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils

class Hotseat_antiroast : AppCompatActivity() {

    private lateinit var button_sugerir : Button;

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Any result other than RESULT_OK leaves this screen open.
     */
    val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_antiroast);

        // The top bar is set from the back_podcast_hot string resource.
        val backgroundTopbar = resources.getString(R.string.back_podcast_hot)
        Utils.controlTopBar(this, backgroundTopbar)

        button_sugerir = findViewById(R.id.button_sugerir)

        button_sugerir.setOnClickListener{
            startForResult.launch(
                Intent(this, Hotseat_antiroast_sugest::class.java)
            )
        }
    }
}
