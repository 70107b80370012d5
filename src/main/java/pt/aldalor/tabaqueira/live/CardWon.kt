/*
 * Shows the card-won screen: the "type" extra picks the background, the "backString" extra goes to
 * the top bar, and the button opens the cadernetas screen on its WOW_KEY tab.
 */
package pt.aldalor.tabaqueira.live

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity

class CardWon : AppCompatActivity() {
    var backString : String = ""
    var type = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_won)
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null".
        backString = intent.getStringExtra("backString").toString()
        type = intent.getStringExtra("type").toString()
        Utils.controlTopBar(this, backString)
        val cxt = this

        findViewById<CardView>(R.id.button_verCaderneta).setOnClickListener {
            val intent= Intent(cxt,CadernetasActivity::class.java)
            intent.putExtra("cadernetaTab", "WOW_KEY")
            cxt.startActivity(intent)
        }

        // Any type other than these three keeps the background from the layout.
        when(type){
            "roast"->{
                findViewById<RelativeLayout>(R.id.relative_id).setBackgroundResource(R.drawable.won_roast)
            }
            "story"->{
                findViewById<RelativeLayout>(R.id.relative_id).setBackgroundResource(R.drawable.won_story)
            }
            "podcast"->{
                findViewById<RelativeLayout>(R.id.relative_id).setBackgroundResource(R.drawable.won_podcast)
            }
        }
    }
}
