/*
 * Counts down to the hot seat podcast date and offers buttons to subscribe or to suggest. onCreate
 * fetches the date from BackOffice, and Utils.dataLocalTime turns the reply string into a Date.
 * starttimer then builds a self-reposting Runnable that rewrites the day, hour, minute and second
 * labels each second. The runnable field is shared with onStart and onStop, which repost and
 * cancel the ticks as the screen shows and hides. Both buttons open a screen for a result, and an
 * OK result from either closes this one.
 */
package pt.aldalor.tabaqueira.hotseat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import java.util.Date

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class Hotseat_podcastshow : AppCompatActivity() {

    private lateinit var button_inscrever: Button
    private lateinit var button_sugerir: Button

    private lateinit var text_days: TextView
    private lateinit var text_hours: TextView
    private lateinit var  text_min: TextView
    private lateinit var text_seg: TextView

    private lateinit var context: Context
    /**
     * Null until the date arrives, which is why onStart and onStop test it before touching the
     * handler.
     */
    private var runnable: Runnable? = null

    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so each tick
     * may change the text views.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_podcastshow)
        context = this

        Utils.controlTopBar(this, resources.getString(R.string.back_podcast_hot))

        text_days = findViewById(R.id.text_days)
        text_hours = findViewById(R.id.text_hours)
        text_min = findViewById(R.id.text_min)
        text_seg = findViewById(R.id.text_seg)

        button_inscrever = findViewById(R.id.button_inscrever)
        button_inscrever.setOnClickListener {
            val pedido = Intent(this, Hotseat_podcastshow_subscribe::class.java)
            startForResult.launch(pedido)
        }

        button_sugerir = findViewById(R.id.button_sugerir)
        button_sugerir.setOnClickListener {

            val pedido = Intent(this, Hotseat_podcastshow_sugest::class.java)
            startForResult.launch(pedido)
        }

        getdata()

    }

    private fun getdata() {

        val listener = object : Listener<Any?> {
            override fun onResponse(response: Any?) {
                // A null reply and a reply that cannot be cast or converted both end in the same
                // error toast, and no timer starts.
                if (response != null) {
                    try {
                        starttimer(Utils.dataLocalTime(response as String))
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            getString(R.string.timer_hotseat_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.timer_hotseat_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        val back = BackOffice()
        back.showHotSeatDate(listener)
    }


    private fun starttimer(data: Date) {

        runnable = object : Runnable {
            override fun run() {

                try {

                    // Posting the next tick first keeps the clock going even if the update below
                    // throws. It also lets removeCallbacks cancel that very post once the date has
                    // passed.
                    handler.postDelayed(this, 1000)

                    val now = Date()
                    if (now.after(data)) {
                        // Past the target time the labels keep their last values; nothing resets
                        // them.
                        handler.removeCallbacks(runnable!!)
                    } else {
                        // Worked example: a diff of 90061000 ms gives days 90061000/86400000 = 1,
                        // hours 25 % 24 = 1, minutes 1501 % 60 = 1 and seconds 90061 % 60 = 1,
                        // shown as 01 01 01 01.
                        val diff = data.time - now.time
                        val days = diff / (24 * 60 * 60 * 1000)
                        val hours = diff / (60 * 60 * 1000) % 24
                        val minutes = diff / (60 * 1000) % 60
                        val seconds = diff / 1000 % 60

                        // %02d pads to two digits but does not cap, so 100 days or more shows
                        // every digit.
                        text_days.text = String.format("%02d", days)
                        text_hours.text = String.format("%02d", hours)
                        text_min.text = String.format("%02d", minutes)
                        text_seg.text = String.format("%02d", seconds)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The first tick runs at once, so the labels fill without a one-second wait.
        runnable?.let { handler.postDelayed(it, 0) }
    }

    /**
     * On the first start runnable is still null because the date reply comes later, so nothing is
     * posted then.
     */
    override fun onStart() {
        super.onStart()
        // Ticking starts again, at once, when the screen shows again (the countdown may already
        // have started while it was stopped, hence the removal first).
        runnable?.let { handler.removeCallbacks(it); handler.post(it) }
    }

    override fun onStop() {
        super.onStop()
        // Pending ticks are removed so the countdown does not keep updating views after the screen
        // is no longer visible; onStart posts them again.
        runnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Shared by both buttons and registered at construction, before the activity starts.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            // Here, no request code
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }


}
