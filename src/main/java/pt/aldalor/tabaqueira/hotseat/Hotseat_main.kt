/*
 * Hub screen of the hot seat section: it sets the top bar title and plays an animated flames GIF
 * through Glide. It also wires three cards so that each opens its own screen (podcast show,
 * anti-roast or we-want) with a plain startActivity and no result expected.
 */
package pt.aldalor.tabaqueira.hotseat

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils

class Hotseat_main : AppCompatActivity() {

    private lateinit var button_podCast: CardView
    private lateinit var button_antiRoast: CardView
    private lateinit var button_wewant: CardView

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_main)

        Utils.controlTopBar(this, resources.getString(R.string.hot_seat_top))

        val imageView: ImageView = findViewById(R.id.flames)
        // asGif makes Glide decode the raw resource as an animation, so the flames play instead of
        // showing a still frame.
        Glide.with(this).asGif().load(R.raw.flames).into(imageView)

        button_podCast = findViewById(R.id.button_podCast)

        button_podCast.setOnClickListener {
            val pedido = Intent(this, Hotseat_podcastshow::class.java)
            startActivity(pedido)
        }

        button_antiRoast = findViewById(R.id.button_antiRoast)
        button_antiRoast.setOnClickListener {
            val pedido = Intent(this, Hotseat_antiroast::class.java)
            startActivity(pedido)
        }

        button_wewant = findViewById(R.id.button_wewant)
        button_wewant.setOnClickListener {
            val pedido = Intent(this, Hotseat_wewant::class.java)
            startActivity(pedido)
        }
    }

}
