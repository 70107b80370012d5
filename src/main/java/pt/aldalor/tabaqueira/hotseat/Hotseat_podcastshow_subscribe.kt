/*
 * Lets a user submit a podcast-show pitch made of the text in editText and an optional uploaded
 * media file. Loading a file runs from button_loaddata through a storage-permission request and a
 * file picker, copies the picked content into cacheDir, and uploads it base64-encoded through
 * BackOffice.sendFiles, whose https response becomes fileUrl. Sending the pitch posts the stored
 * user id, fileUrl and text through postShowCategoryRequest. fileUrl is the state shared by both
 * flows, so a long text only passes once an upload has finished. Each flow shows a spinner in
 * place of its control until its listener answers.
 */
package pt.aldalor.tabaqueira.hotseat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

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
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class Hotseat_podcastshow_subscribe : AppCompatActivity() {
    lateinit var progress: CircularProgressIndicator
    lateinit var progress_circular_img: CircularProgressIndicator
    lateinit var load_file_container: LinearLayout
    private lateinit var editText: TextInputEditText
    lateinit var textbutton: TextView
    private lateinit var button_loaddata: RelativeLayout
    lateinit var button_sendpitch: Button
    /**
     * Checked in the send listener; the response is acted on only while this holds true.
     */
    val success = AtomicBoolean(true)
    private val preferences = App.instance.preferences

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 0
        private const val FILE_PICKER_REQUEST_CODE = 1
        private const val ALARMS_EXTERNAL_STORAGE_FOLDER = "Alarms"
    }

    val PICKFILE_REQUEST_CODE = 13

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotseat_podcastshow_subscribe)

        progress = findViewById(R.id.progress_circular)
        progress_circular_img = findViewById(R.id.progress_circular_img)
        load_file_container = findViewById(R.id.load_file_container)
        Utils.controlTopBar(this, resources.getString(R.string.back_podcast_hot))
        editText = findViewById(R.id.editText)
        textbutton = findViewById(R.id.textbutton)
        button_loaddata = findViewById(R.id.button_loaddata)
        // The picker opens only once this permission is granted; a denial leaves the screen
        // unchanged.
        button_loaddata.setOnClickListener {
            requestPermissionLauncher.launch(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        button_sendpitch = findViewById(R.id.button_sendpitch)
        button_sendpitch.setOnClickListener {
            // The send button stays hidden until a response or the validation error brings it
            // back, so a pitch can't be sent twice meanwhile.
            progress.visibility = View.VISIBLE
            button_sendpitch.visibility = View.GONE
            // A text longer than 200 characters is only accepted together with an uploaded file
            if (editText.text.toString().length <= 200 || fileUrl != "") {
                // For example, 250 characters with fileUrl still empty fall to the error dialog,
                // while 250 with an uploaded file, or 150 without one, are sent.
                val office = BackOffice()
                val listener: Listener<Any> = object : Listener<Any> {
                    override fun onResponse(response: Any?) {
                        // The view changes go through runOnUiThread so they run on the main thread
                        // whatever thread delivers the response.
                        runOnUiThread {
                            progress.visibility = View.GONE
                            button_sendpitch.visibility = View.VISIBLE
                        }
                        if (success.get()) {
                            // A null response counts as acceptance: the finish screen is started
                            // and this activity closes.
                            if (response == null) {
                                val finishIntent = Intent(
                                    this@Hotseat_podcastshow_subscribe.baseContext,
                                    Hotseat_podcastshow_subscribe_finish::class.java
                                )
                                setResult(RESULT_OK, finishIntent)
                                startActivity(finishIntent)
                                finish()
                            } else if (response is String && response.contains("Already made a request for the user")) {
                                Utils.showDialogError(
                                    this@Hotseat_podcastshow_subscribe,
                                    resources.getString(R.string.already_submitted_yourself)
                                )
                            } else {
                                Toast.makeText(
                                    this@Hotseat_podcastshow_subscribe.baseContext,
                                    R.string.wrong_submission,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            success.set(false)
                        }
                    }
                }
                // 0 is sent when no idUser is stored.
                val idUser = preferences.getInt("idUser", 0)
                // fileUrl is still the empty string here when no file was uploaded.
                office.postShowCategoryRequest(listener, idUser, fileUrl,
                    editText.text.toString(), Utils.ShowKeys.PODCASTSHOW.key)
            } else {
                progress.visibility = View.GONE
                button_sendpitch.visibility = View.VISIBLE
                Utils.showDialogError(this, resources.getString(R.string.file_or_text_pitch))
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns 0 or -1; it neither flushes nor closes either
     * stream, which the caller does.
     */
    private fun copy(source: InputStream, target: OutputStream) {
        val buf = ByteArray(8192)
        var length: Int
        while (source.read(buf).also { length = it } > 0) target.write(buf, 0, length)
    }

    /**
     * Stays empty until an upload answers with an https address; read by the send button's length
     * rule and sent with the pitch.
     */
    var fileUrl = ""
    private var filefrompath: File? = null
    private var fileextension: String? = null

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * before the activity starts.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult<String, Boolean>(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // The spinner replaces the file button until the picker's result handler restores
                // it.
                progress_circular_img.visibility = View.VISIBLE
                load_file_container.visibility = View.INVISIBLE
                filePicker.launch(null)
            }
        }

    /**
     * Receives the picked uri, or null when the picker was cancelled.
     */
    private val filePicker = registerForActivityResult(FilePickerActivityContract()) { uri ->
        if (uri != null) {
            val extension = Utils.getMimeType(this, uri)
            // Cache file name: base name of the last path segment plus the MIME-derived extension
            val filename = uri.lastPathSegment?.replace(":", "")!!.split("/").last().split(".").first() + "."+ extension
            // A uri that can't be opened is handled as one without a stream.
            val inputStream = runCatching { App.instance.contentResolver.openInputStream(uri) }.getOrNull()
            if (inputStream == null) {
                progress_circular_img.visibility = View.GONE
                load_file_container.visibility = View.VISIBLE
            } else {
                // For example, a last path segment primary:Music/show.v1.mp3 loses its colon,
                // keeps show.v1.mp3 after the last slash, then show before the first dot, and gets
                // the extension appended.
                val file = File(cacheDir, filename)
                try {
                    // If the file already exists it is reused, and FileOutputStream below
                    // overwrites its content.
                    file.createNewFile()
                    // Both streams are closed once copied, or on a failed copy.
                    inputStream.use { FileOutputStream(file).use { outputStream -> copy(it, outputStream) } }
                    // The file is sent base64-encoded, under the name built above.
                    Utils.getFileBase64(file).let {
                        val off = BackOffice()
                        off.sendFiles(object : Listener<Any> {
                            override fun onResponse(response: Any?) {
                                // The cache copy is deleted as soon as any response arrives,
                                // whether or not the upload worked.
                                file.delete()
                                progress_circular_img.visibility = View.GONE
                                load_file_container.visibility = View.VISIBLE
                                if (response != null && response is String && response.contains("https://")) {
                                        textbutton.text = resources.getString(R.string.umficheiroseleccionado)
                                         fileUrl = response
                                } else {
                                     Toast.makeText(this@Hotseat_podcastshow_subscribe, getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }, filename,  it)
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from creating, copying or encoding the file, or from starting
                    // the upload, restores the file button and shows this dialog.
                    progress_circular_img.visibility = View.GONE
                    load_file_container.visibility = View.VISIBLE
                    Utils.showDialogError(this, resources.getString(R.string.file_not_loaded))
                }
            }
        } else {
            // Cancelled picker: restore the file button without a message.
            progress_circular_img.visibility = View.GONE
            load_file_container.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a chooser around an ACTION_GET_CONTENT request for media files and returns the picked
     * uri; the input is ignored, which is why the launch passes null.
     */
    private class FilePickerActivityContract : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            val mimetypes = arrayOf("video/mp4", "video/quicktime", "audio/mpeg", "audio/wav")
            // The wildcard type lets EXTRA_MIME_TYPES narrow the choice to the four listed types.
            intent.setType("*/*")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
            return Intent.createChooser(
                intent,
                App.instance.resources.getString(R.string.choose_file)
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // The result code is not checked; a missing intent or data gives null, which the
            // handler treats as a cancel.
            return intent?.data
        }
    }
}
