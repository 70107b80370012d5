/*
 * Shows one ranking participant's details. onCreate rebuilds the participant from JSON passed in
 * the launching Intent, copies its fields into the layout's text views and score button, and asks
 * Glide to load the photo into the image view. Everything happens once in onCreate, so each view
 * is found before its text is set.
 */
package pt.aldalor.tabaqueira.ranking

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface

class DetalheRanking : AppCompatActivity() {

    private var noPhoto: Boolean? = true
    private var task: TextView? = null
    private var team: TextView? = null
    private var score: Button? = null
    private var nome: TextView? = null
    private var nickname: TextView? = null
    private var user_photo: ImageView? = null
    private var card_user_photo: CardView? = null
    var image: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detalhe_participante_screen)
        Utils.controlTopBar(this, resources.getString(R.string.back_to_ranking))

        // The launching Intent must carry the participant, serialized as JSON in the shape of
        // APIInterface.Participantes, under the "user" key. Every view below reads its value from
        // this single object.
        val participante = Gson().fromJson(intent.getStringExtra("user"), APIInterface.Participantes::class.java)

        nickname = findViewById(R.id.nickname)
        nome = findViewById(R.id.nome)
        task = findViewById(R.id.task)
        team = findViewById(R.id.team)
        score = findViewById(R.id.score)

        nickname!!.text = participante.nickname
        // A string template prints a null name or surname as the word null, so the two parts are
        // always joined with one space whatever they hold.
        nome!!.text = "${participante.name} ${participante.surname}"
        task!!.text = participante.function
        team!!.text = participante.department
        score!!.text = participante.totalScore.toString()
        val image = participante.image

        user_photo = findViewById(R.id.user_photo)
        card_user_photo = findViewById(R.id.card_user_photo)
        card_user_photo!!.visibility = View.VISIBLE
        Glide
            .with(this)
            .load(image)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_foto)
                    .centerInside()
            )
            .into(user_photo!!)
    }
}
