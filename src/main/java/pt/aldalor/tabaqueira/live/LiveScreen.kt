/*
 * Counts down to the next live show and offers three buttons that open LiveDetailTabs on a chosen
 * tab. getdata asks BackOffice().showNext for the show. Its listener fills the name and episode
 * texts and starts the countdown from the start date, parsed by Utils.dataLocalTime. The countdown
 * is a Runnable that re-posts itself on the handler every second and writes days, hours, minutes
 * and seconds. It is kept in runnable so that onStart and onStop can remove it and post it again.
 */
package pt.aldalor.tabaqueira.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.gson.JsonObject
import java.util.Date
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class LiveScreen : AppCompatActivity()  {
    private val preferences = App.instance.preferences
    /**
     * Runs every countdown tick on the thread that creates the activity; onStart and onStop remove
     * ticks from it and post them again.
     */
    private val handler = Handler()
    /**
     * Null until starttimer runs, so onStart and onStop do nothing before the first usable
     * response.
     */
    private var runnable: Runnable? = null
    private var context: Context? = null
    private var text_days:TextView? = null
    private var text_hours:TextView? = null
    private var text_min:TextView? = null
    private var text_seg:TextView? = null
    private var live_name:TextView? = null
    private var live_episode:TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_screen)
        context=this

        Utils.controlTopBar(this,resources.getString(R.string.live_wow_top))

        text_days= findViewById(R.id.text_days)
        text_hours= findViewById(R.id.text_hours)
        text_min= findViewById(R.id.text_min)
        text_seg= findViewById(R.id.text_seg)
        live_name= findViewById(R.id.live_name)
        live_episode= findViewById(R.id.live_episode)

        getdata()

        //botoes
        findViewById<CardView>(R.id.button_podCast).setOnClickListener {
            // The "tab" extra picks the LiveDetailTabs tab: 0, 1 and 2 follow the order in which
            // that screen adds its tabs.
            val intent = Intent(this, LiveDetailTabs::class.java)
            intent.putExtra("tab",0)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.button_storyTellers).setOnClickListener {
            val intent = Intent(this, LiveDetailTabs::class.java)
            intent.putExtra("tab",1)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.button_antiRoast).setOnClickListener {
            val intent = Intent(this, LiveDetailTabs::class.java)
            intent.putExtra("tab",2)
            startActivity(intent)
        }
    }

    private fun getdata(){
        val listener= object : Listener<Any> {
            override fun onResponse(response: Any?) {
                // A null response, or one that is not a JSON object, only shows the timer error
                // toast, and no countdown starts.
                if (response != null && response is JsonObject)
                {
                    // Each field is applied on its own, so a JSON null leaves that text as the
                    // layout had it, and a null startDate starts no timer.
                    if(!response.get("categoryName").isJsonNull) {
                        live_name!!.text = response.get("categoryName").asString
                    }
                    if(!response.get("episode").isJsonNull) {
                        live_episode!!.text = "Episódio " + response.get("episode").asString
                    }
                    if(!response.get("startDate").isJsonNull) {
                        val startDate=response.get("startDate").asString
                        starttimer(Utils.dataLocalTime(startDate))
                    }
                }else{
                    Toast.makeText(context, getString(R.string.timer_error), Toast.LENGTH_SHORT).show()
                }

            }
        }
        BackOffice().showNext(listener)
    }

    private fun starttimer(endData:Date) {
        runnable= object : Runnable {
            override fun run(){
                try{
                    // Posting the next tick first keeps the loop going even when the lines below
                    // throw, since the catch only prints the error.
                    handler.postDelayed(this, 1000)

                    val now= Date()

                    val difference : Long = endData.time - now.time
                    // Once the start time has passed, this removes the tick just posted, which
                    // ends the loop and leaves the last shown values on screen.
                    if(difference < 0){
                        // contagem terminada: parar o temporizador
                        handler.removeCallbacks(runnable!!)
                    }
                    else {
                        // Each unit is the whole count of the one before it; for 90061000 ms left
                        // this gives seconds 90061, minutes 1501, hours 25 and days 1, which the
                        // modulos below show as 01, 01, 01, 01.
                        val seconds = difference / 1000
                        val minutes = seconds / 60
                        val hours = minutes / 60
                        val days = hours / 24

                        // %02d pads to at least two digits, and more than 99 days shows all of its
                        // digits.
                        text_days!!.text= String.format("%02d", days)
                        text_hours!!.text= String.format("%02d", hours % 24)
                        text_min!!.text= String.format("%02d", minutes % 60)
                        text_seg!!.text= String.format("%02d", seconds % 60)

                    }
                } catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
        // A zero delay runs the first tick on the handler's next pass instead of waiting a second.
        handler.postDelayed(runnable!!, 0)
    }

    /**
     * The countdown, once getdata has started it, ticks again when the screen shows again.
     */
    override fun onStart() {
        super.onStart()
        // A tick posted while hidden is dropped first, so only one runs.
        if (runnable != null) {
            handler.removeCallbacks(runnable!!)
            handler.postDelayed(runnable!!, 0)
        }
    }

    /**
     * Stops the countdown while the screen is hidden; onStart starts it again.
     */
    override fun onStop() {
        super.onStop()
        if (runnable != null)
            handler.removeCallbacks(runnable!!)
    }
}
