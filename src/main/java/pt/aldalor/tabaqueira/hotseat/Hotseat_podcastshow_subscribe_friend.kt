/*
 * Lets the user send a pitch about the podcast-show participant passed in the launching intent, as
 * text, as an uploaded audio or video file, or both. The load button asks for storage read
 * permission. Once it is granted, the file picker opens and the chosen file is copied into the
 * cache directory, base64-encoded and uploaded through BackOffice.sendFiles. A returned https link
 * is kept in fileUrl. The send button posts the participant id, fileUrl and the text through
 * postShowCategoryRequest, and a null response opens the finish screen. While a file is being
 * handled, progress_circular_img and load_file_container swap visibility.
 */
package pt.aldalor.tabaqueira.hotseat

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import android.content.Context

class Hotseat_podcastshow_subscribe_friend : AppCompatActivity() {
    val success = AtomicBoolean(true)


    lateinit var progress : CircularProgressIndicator
    lateinit var progress_circular_img : CircularProgressIndicator
    lateinit var load_file_container : LinearLayout

    private val preferences = App.instance.preferences

    private lateinit var editText: TextInputEditText
    private lateinit var button_loaddata: RelativeLayout
    lateinit var textbutton : TextView
    lateinit var button_sendpitch : Button

    var fileUrl = ""

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 0
        private const val FILE_PICKER_REQUEST_CODE = 1
        private const val ALARMS_EXTERNAL_STORAGE_FOLDER = "Alarms"
    }

    private var fileextension : String? = null
    private var filefrompath : File? = null

    /**
     * Only a granted permission shows the spinner and opens the picker. A denial leaves the screen
     * unchanged.
     */
    val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            if (it) {
                progress_circular_img.visibility = View.VISIBLE
                load_file_container.visibility = View.INVISIBLE
                filePicker.launch(null)

            }
        }

    private val filePicker = registerForActivityResult(FilePickerActivityContract()) { uri ->
        if (uri != null) {

            // Worked example, assuming getMimeType gives "mp3": the segment
            // "primary:Music/a.b.mp3" becomes "primaryMusic/a.b.mp3", then "a.b.mp3", then "a",
            // then "a.mp3". A name with no dot is kept whole.
            val extension = Utils.getMimeType(this, uri)

// replace gets rid of colons
            val filename = uri.lastPathSegment!!.replace(":", "").split("/").last().split(".").first() + ".${extension}"

            // A uri that can't be opened is handled as one without a stream.
            val inputStream: InputStream? = runCatching { App.instance.contentResolver.openInputStream(uri) }.getOrNull()
            // With no stream the apply block below is skipped, so restoring the UI here is the
            // only handling for that case.
            if (inputStream == null) {
                progress_circular_img.visibility = View.GONE
                load_file_container.visibility = View.VISIBLE
            }
                // copy file to local directory
            inputStream?.apply {
                // createNewFile does nothing if the name already exists, and FileOutputStream then
                // truncates it, so an earlier cached file with the same name is overwritten.
                val targetFile = File(App.instance.cacheDir, filename)
                try{ // we need to create the file first
                    targetFile.createNewFile()

                    // Both streams are closed once copied, or on a failed copy.
                    this.use { FileOutputStream(targetFile).use { oStream -> copy(this, oStream) } }

                    // The whole file is read into memory as one base64 string before the upload
                    // starts.
                    val fileBase64 = Utils.getFileBase64(targetFile)

                    BackOffice().sendFiles(object : Listener<Any> {
                        override fun onResponse(value: Any?) {
                            // The cached copy is removed whatever the server answered.
                            targetFile.delete()
                            progress_circular_img.visibility = View.GONE
                            load_file_container.visibility = View.VISIBLE
                            // Any other answer leaves fileUrl unchanged, so a link from an earlier
                            // successful upload is still sent.
                            if(value != null && value is String && value.contains("https://")) {
                                textbutton.text =
                                    resources.getString(R.string.umficheiroseleccionado)
                                fileUrl = value
                            }
                            else
                                Toast.makeText(this@Hotseat_podcastshow_subscribe_friend, getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                        }

                    }, filename, fileBase64)


                }catch (e : Exception){
                    // This is reached when creating, copying, encoding or starting the upload
                    // throws. The cache file is not deleted on this path.
                    progress_circular_img.visibility = View.GONE
                    load_file_container.visibility = View.VISIBLE
                    Utils.showDialogError(this@Hotseat_podcastshow_subscribe_friend, resources.getString(R.string.file_not_loaded))

                }
            }
        }
        else{
            progress_circular_img.visibility = View.GONE
            load_file_container.visibility = View.VISIBLE
        }
    }

    @Throws(IOException::class)
    private fun copy(source: InputStream, target: OutputStream) {
        // The loop reads up to 8192 bytes at a time and stops when read returns 0 or -1. The
        // caller closes both streams.
        val buf = ByteArray(8192)
        var length: Int
        while (source.read(buf).also { length = it } > 0) {
            target.write(buf, 0, length)
        }
    }

    private class FilePickerActivityContract : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            val mimetypes = arrayOf("video/mp4", "video/quicktime", "audio/mpeg", "audio/wav")
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            return Intent.createChooser(
                intent,
                App.instance.resources.getString(R.string.choose_file)
            )
        }

        /**
         * The result code is not checked. A cancelled pick usually comes back with no intent,
         * which gives a null uri and makes the picker callback restore the UI.
         */
        public override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_podcastshow_subscribe_friend)

        progress = findViewById(R.id.progress_circular)

        // The activity needs a parcelable "participante" extra. If the extras or the value are
        // missing, the non-null assertions throw.
        val participante = intent.extras!!.getParcelable<APIInterface.Participantes>("participante")!!
        progress_circular_img = findViewById(R.id.progress_circular_img)
        load_file_container = findViewById(R.id.load_file_container)

        val nome = findViewById<TextView>(R.id.nome)
        nome.text = "${participante.name} ${participante.surname}"

        val imgurl = participante.imageThumbnail
        val photo = findViewById<ImageView>(R.id.photo)

        Glide.with(this).load(imgurl).placeholder(R.drawable.placeholder_foto).apply(RequestOptions.circleCropTransform()).into(photo)

        Utils.controlTopBar(this, resources.getString(R.string.back_podcast_hot))

        editText= findViewById(R.id.editText)
        textbutton = findViewById(R.id.textbutton)
        button_loaddata = findViewById(R.id.button_loaddata)
        button_loaddata.setOnClickListener {
            // Every tap goes through the launcher. When the permission is already held, the
            // callback gets true straight away and the picker opens.
            requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        button_sendpitch = findViewById(R.id.button_sendpitch)
        button_sendpitch.setOnClickListener {
            progress.visibility = View.VISIBLE
            button_sendpitch.visibility = View.GONE

            // The pitch is rejected only when the text is over 200 characters and no file was
            // uploaded. For example, 250 characters with no file shows the dialog, but with
            // fileUrl set it is sent. Empty text passes because 0 ≤ 200.
            if (editText.text.toString().length <= 200 || fileUrl != "") {
                BackOffice().postShowCategoryRequest(object : Listener<Any> {
                    override fun onResponse(value: Any?) {
                        // The UI restore is posted to the main thread, which lets the listener run
                        // on any thread.
                        runOnUiThread {
                            progress.visibility = View.GONE
                            button_sendpitch.visibility = View.VISIBLE
                        }

                        if (success.get()) {

                            // A null response counts as success. The finish intent is set as this
                            // activity's result, and also started, before this screen closes.
                            if(value == null) {
                                val data = Intent(baseContext, Hotseat_podcastshow_subscribe_finish::class.java)
                                setResult(RESULT_OK, data)
                                startActivity(data)
                                finish()
                            }
                            else if(value is String && value.contains("Already made a request for the user"))
                                Utils.showDialogError(this@Hotseat_podcastshow_subscribe_friend, resources.getString(R.string.already_submitted_this_colleague))
                            else
                                Toast.makeText(
                                    baseContext,
                                    R.string.wrong_submission,
                                    Toast.LENGTH_LONG
                                ).show()
                        } else {
                            success.set(false)
                        }

                    }

                }, participante.id, fileUrl, editText.text.toString(), Utils.ShowKeys.PODCASTSHOW.key)
            }
            else {
                // The send button was hidden before the check, so it is shown again here along
                // with the error dialog.
                progress.visibility = View.GONE
                button_sendpitch.visibility = View.VISIBLE
                Utils.showDialogError(this, resources.getString(R.string.file_or_text_pitch) )
            }

        }

    }
}
