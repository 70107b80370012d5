/*
 * Shows one participant's details. It reads the participant as a JSON string from the "user"
 * intent extra, parses it with Gson into APIInterface.Participantes, and copies its fields into
 * the text views and the score button. It then loads the participant's photo with Glide.
 */
package pt.aldalor.tabaqueira.participantes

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

class DetalheParticipante : AppCompatActivity() {
    private lateinit var nickname: TextView
    private lateinit var nome: TextView
    private lateinit var score: Button
    private lateinit var task: TextView
    private lateinit var team: TextView

    private var noPhoto: Boolean? = true
    private lateinit var card_user_photo: CardView
    private lateinit var user_photo: ImageView
    var image: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detalhe_participante_screen)


        val topbar_text: String = resources.getString(R.string.back_to_participant_list)
        Utils.controlTopBar(this, topbar_text)

        val gson = Gson()
        // This is the JSON that ParticipantesAdapter puts under the same "user" key, so the key
        // must stay the same on both sides.
        val participanteJson = intent.getStringExtra("user")
        // Gson fills the Participantes properties from JSON fields of the same names.
        val participante =
            gson.fromJson(participanteJson, APIInterface.Participantes::class.java)

        //user
        nickname = findViewById(R.id.nickname)
        nome = findViewById(R.id.nome)
        task = findViewById(R.id.task)
        team = findViewById(R.id.team)

        score = findViewById(R.id.score)

        nickname.text = participante.nickname
        // Name and surname are joined with one space, so "Ana" and "Silva" give "Ana Silva".
        nome.text = participante.name+" "+participante.surname
        task.text = participante.function
        team.text = participante.department
        // The points value is turned into text to serve as the button's label.
        score.text = participante.points.toString()

        // This local hides the image property, and it is the value that Glide loads below.
        val image = participante.image

        //user_photo
        user_photo = findViewById(R.id.user_photo)
        card_user_photo = findViewById(R.id.card_user_photo)
        card_user_photo.visibility = View.VISIBLE

        // Glide loads the photo asynchronously and shows the placeholder until it arrives.
        // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk.
        // centerInside scales the photo down to fit without cropping.
        Glide
            .with(this)
            .load(image)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_foto)
                    .centerInside()
            )
            .into(user_photo)

    }
}
