/*
 * Lets the user nominate the participant passed in the launching intent, with a text and an
 * optional uploaded audio or video file, and sends both as one request. A file goes from a storage
 * permission prompt to a content picker, then into a cache copy, then to Base64 and an upload. The
 * URL the server returns is kept in fileUrl. The send button later posts that URL, the text and
 * the participant id together. Both result launchers are registered as property initializers, so
 * they exist before the activity starts, as the activity result API requires.
 */
package pt.aldalor.tabaqueira.hotseat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class Hotseat_antiroast_subscribe_friend : AppCompatActivity() {

    private val preferences: SharedPreferences = App.instance.preferences
    private var filefrompath: File? = null
    private var fileextension: String? = null

    /**
     * Stays empty until an upload answers with an https URL. The send button passes it on as it
     * stands, so an empty string means no file was attached.
     */
    var fileUrl = ""
    lateinit var progress: CircularProgressIndicator
    lateinit var progress_circular_img: CircularProgressIndicator
    lateinit var load_file_container: LinearLayout
    lateinit var textbutton: TextView
    lateinit var button_sendpitch: Button
    private lateinit var editText: TextInputEditText
    private lateinit var button_loaddata: RelativeLayout

    /**
     * Starts true and is read in the submit callback to decide whether the server's response is
     * handled at all.
     */
    val success = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_antiroast_subscribe_friend)


        progress = findViewById(R.id.progress_circular)
        // The extras and the "participante" parcelable are asserted non-null, so launching this
        // screen without them throws here.
        val extras: Bundle = intent.extras!!
        val participante: APIInterface.Participantes =
            extras.getParcelable<APIInterface.Participantes>("participante")!!


        progress_circular_img = findViewById(R.id.progress_circular_img)
        load_file_container = findViewById(R.id.load_file_container)


        val nome: TextView = findViewById(R.id.nome)
        nome.text = participante.name + " " + participante.surname

        val uri = participante.imageThumbnail

        Glide
            .with(this)
            .load(uri)
            .placeholder(R.drawable.placeholder_foto)
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById<ImageView>(R.id.photo))

        Utils.controlTopBar(
            this,
            resources.getString(R.string.back_podcast_hot)
        )


        editText = findViewById(R.id.editText)

        textbutton = findViewById(R.id.textbutton)
        button_loaddata = findViewById(R.id.button_loaddata)
        // Tapping the load area only asks for read access to storage; the picker opens from the
        // permission callback when access is granted.
        button_loaddata.setOnClickListener {
            requestPermissionLauncher.launch(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        }


        button_sendpitch = findViewById(R.id.button_sendpitch)



        // Hiding the button while the request runs keeps it from being tapped again until a
        // response or the validation branch shows it again.
        button_sendpitch.setOnClickListener {
            progress.visibility = View.VISIBLE
            button_sendpitch.visibility = View.GONE

            // The request is refused only when the text is over 200 characters and no file URL is
            // set. For example, 250 characters with fileUrl empty shows the dialog, while 50
            // characters with no file goes on to the server.
            if (editText.text.toString().length > 200 && fileUrl == "") {
                progress.visibility = View.GONE
                button_sendpitch.visibility = View.VISIBLE
                Utils.showDialogError(
                    this,
                    resources.getString(R.string.file_or_text_pitch)
                )
            } else {
                // Arguments go in this order: callback, participant id, the current fileUrl, the
                // typed text, and the ANTIROAST show key.
                BackOffice().postShowCategoryRequest(
                    object : Listener<Any> {
                        override fun onResponse(response: Any?) {
                            // Only the visibility changes are posted to the UI thread; the rest of
                            // the branch runs on whatever thread delivers the callback.
                            runOnUiThread {
                                progress.visibility = View.GONE
                                button_sendpitch.visibility = View.VISIBLE
                            }
                            if (success.get()) {
                                when {
                                    // A null response is treated as success.
                                    response == null -> {
                                        val intent =
                                            Intent(baseContext, Hotseat_antiroast_subscribe_finish::class.java)
                                        // The result is set before finish so the caller receives
                                        // RESULT_OK; the same intent also opens the finish screen.
                                        setResult(Activity.RESULT_OK, intent)
                                        startActivity(
                                            intent
                                        )
                                        finish()
                                    }
                                    response is String -> {
                                        // A string answer is matched by its text. One saying a
                                        // request was already made for this user gets a specific
                                        // dialog, and every other string gets the generic toast.
                                        if (response.contains("Already made a request for the user")) {
                                            Utils.showDialogError(
                                                this@Hotseat_antiroast_subscribe_friend,
                                                resources.getString(R.string.already_submitted_this_colleague)
                                            )
                                        } else {
                                            Toast.makeText(
                                                baseContext,
                                                R.string.wrong_submission,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                    else -> {
                                        Toast.makeText(baseContext, R.string.wrong_submission, Toast.LENGTH_LONG).show()
                                    }
                                }
                            } else {
                                success.set(false)
                            }
                        }
                    },
                    participante.id,
                    fileUrl,
                    editText.text.toString(),
                    Utils.ShowKeys.ANTIROAST.key
                )
            }
        }


    }

    // When the `requestPermissionLauncher` is called, if the user accepts, the `filePicker` is
    // launched. Otherwise nothing happens.
    val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // The spinner replaces the load area until the picker callback restores it,
                // whether a file was picked or not.
                progress_circular_img.visibility = View.VISIBLE
                load_file_container.visibility = View.INVISIBLE
                filePicker.launch(null)
            }
        }

    /**
     * Receives the picked content uri, copies it into the cache directory under a derived name,
     * and uploads it as Base64. Every exit path puts the spinner and load area back.
     */
    private val filePicker =
        registerForActivityResult(
            FilePickerActivityContract()
        ) { uri: Uri? ->
            if (uri == null) {
                progress_circular_img.visibility = View.GONE
                load_file_container.visibility = View.VISIBLE
                return@registerForActivityResult
            }
            // Builds the name from the uri's last path segment. Colons are removed, the part after
            // the last slash is kept, and only the text before the first dot is used, followed by
            // whatever Utils.getMimeType returns. For example, "primary:Music/song.mp3" becomes
            // "song" plus "." plus that value. lastPathSegment must be non-null here.
            val extension = Utils.getMimeType(this, uri)
            val fileName =
                uri.lastPathSegment?.replace(":", "")!!.split("/").last().split(".").first() + "." + extension


            // A uri that can't be opened is handled as one without a stream.
            val inputStream: InputStream? = runCatching { App.instance.contentResolver.openInputStream(uri) }.getOrNull()
            if (inputStream == null) {
                progress_circular_img.visibility = View.GONE
                load_file_container.visibility = View.VISIBLE
                return@registerForActivityResult
            }
            // A file already there with the same name is reused. createNewFile then returns false,
            // and FileOutputStream overwrites its contents.
            val file = File(cacheDir, fileName)
            try {
                file.createNewFile()
                // Both streams are closed, so every copied byte is in the file before it is read
                // back for encoding; a failed copy closes them too.
                inputStream.use { FileOutputStream(file).use { outputStream -> copy(inputStream, outputStream) } }


                val fileBase64 =
                    Utils.getFileBase64(file)
                BackOffice().sendFiles(
                    object : Listener<Any> {
                        override fun onResponse(response: Any?) {
                            // The cache copy is removed once the server answers, whether or not
                            // the upload worked.
                            file.delete()
                            progress_circular_img.visibility = View.GONE
                            load_file_container.visibility = View.VISIBLE

                            if (response != null && response is String && response.contains("https://")) {
                                textbutton.text =
                                    resources.getString(R.string.umficheiroseleccionado)
                                fileUrl = response
                            } else {
                                Toast.makeText(
                                    this@Hotseat_antiroast_subscribe_friend,
                                    getString(
                                        R.string.error_message
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()

                            }
                        }
                    },
                    fileName, fileBase64
                )

            } catch (e: Exception) {
                // Any exception from the copy, the encoding or starting the upload ends here. The
                // load area comes back and an error dialog is shown.
                progress_circular_img.visibility = View.GONE
                load_file_container.visibility = View.VISIBLE
                Utils.showDialogError(
                    this,
                    resources.getString(R.string.file_not_loaded)
                )
            }
        }

    /**
     * Copies in 8192-byte chunks until read returns -1 at end of stream. A non-empty buffer never
     * yields 0, so the loop stops only at the end. Neither stream is closed here; the caller's use
     * blocks do that.
     */
    private fun copy(source: InputStream, target: OutputStream) {
        val buf = ByteArray(8192)
        var length: Int
        while (source.read(buf).also { length = it } > 0) {
            target.write(buf, 0, length)
        }
    }


    companion object {
        private const val ALARMS_EXTERNAL_STORAGE_FOLDER = "Alarms"
        private const val FILE_PICKER_REQUEST_CODE = 1
        private const val PERMISSIONS_REQUEST_CODE = 0
    }

    /**
     * Opens a system chooser over ACTION_GET_CONTENT. The input value is ignored, which is why the
     * picker is launched with null.
     */
    private class FilePickerActivityContract
        : ActivityResultContract<Any?, Uri?>() {

        override fun createIntent(context: Context, input: Any?): Intent {
            val generatedIntent = Intent(Intent.ACTION_GET_CONTENT)
            val mimeTypes = arrayOf("video/mp4", "video/quicktime", "audio/mpeg", "audio/wav")

            generatedIntent.type = "*/*"
            generatedIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

            return Intent.createChooser(
                generatedIntent,
                App.instance.resources.getString(R.string.choose_file)
            )
        }

        // The result code is not checked. Any returned data uri is passed on, and a cancelled pick
        // usually arrives with no intent and gives null.
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            val uri = intent?.data

            if (uri != null) {
                return uri
            }

            return null
        }
    }
}
