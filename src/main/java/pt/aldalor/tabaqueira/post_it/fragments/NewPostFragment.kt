/*
 * Lets the user write a short post and attach one image, or edit the text of an existing post
 * passed in under the "editpost" argument. onCreateView wires a live character counter, the image
 * button and the send button. The image path runs from a storage permission request to an image
 * chooser, then uploads the picked image as base64 and keeps the returned URL in imageUrl. Sending
 * reads the text and imageUrl, shows the post spinner in place of the send button, and closes the
 * screen through PostItActivity when a reply arrives. Each spinner takes the place of its button
 * while work is pending.
 */
package pt.aldalor.tabaqueira.post_it.fragments

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.google.android.material.progressindicator.CircularProgressIndicator

import java.io.File

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.post_it.PostItActivity

/**
 * Most characters a post can have: the maxLength of its text field, shown by the counter as "/200".
 */
const val MAX_CHARS = 200

class NewPostFragment : Fragment() {

    /**
     * Non-null means edit mode, which locks the image button and sends this post's id instead of
     * an empty one.
     */
    private var postToEdit: APIInterface.GetFeedPostsResponse? = null

    private lateinit var total_chars: TextView
    private lateinit var comment_text: EditText
    /**
     * Internal, like upload_image, so the upload callbacks and launchers below can swap it with
     * the button.
     */
    internal lateinit var progress_circular_img: CircularProgressIndicator
    internal lateinit var upload_image: Button
    private lateinit var progress_circular_post: CircularProgressIndicator
    private lateinit var send_post: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_postit_new_post, null)
        // Read on every view creation, so edit mode follows whatever arguments the fragment was
        // given.
        postToEdit = arguments?.getParcelable("editpost")
        total_chars = root.findViewById(R.id.total_chars)
        comment_text = root.findViewById(R.id.comment_text)
        progress_circular_img = root.findViewById(R.id.progress_circular_img)
        upload_image = root.findViewById(R.id.upload_image)
        progress_circular_post = root.findViewById(R.id.progress_circular_post)
        send_post = root.findViewById(R.id.send_post)

        comment_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, after 12 typed characters the counter reads "12/200".
                total_chars.text = "${s!!.length}/$MAX_CHARS"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // In edit mode the image button is dimmed, made unclickable and left without a listener,
        // so an edited post cannot change its image.
        if (postToEdit != null) {
            comment_text.setText(postToEdit!!.text)
            upload_image.alpha = 0.5f
            upload_image.isClickable = false
            progress_circular_img.visibility = View.GONE
        } else {
            // Only new posts reach the picker, and only after the permission result below reports
            // a grant.
            upload_image.setOnClickListener {
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        send_post.setOnClickListener {
            // Text under three characters, such as "ok", gets an error dialog and nothing is sent.
            if(comment_text.text.toString().length < 3){
                Utils.showDialogError(requireActivity(),resources.getString(R.string.comment_too_short))
            } else {
                // These views are not restored in the reply, because the screen is closed whatever
                // the outcome.
                progress_circular_post.visibility = View.VISIBLE
                send_post.visibility = View.GONE
                val listener = object : Listener<Any>{
                    override fun onResponse(response: Any?) {
                        // A reply that arrives after the fragment is detached is ignored, because
                        // requireActivity() would throw at that point.
                        if (isAdded) {
                            // A non-null response is treated as a failure and shows the error
                            // toast; the screen closes in both cases.
                            if (response != null) {
                                Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                            }
                            PostItActivity.instance.onBackPressed()
                        }
                    }
                }
                // An edit sends the post's id with an empty image. A new post sends an empty id
                // with imageUrl. The user id falls back to 0 when the preference is absent.
                if(postToEdit!=null){
                    BackOffice().postSocialFeed(
                        postToEdit!!.id!!,
                        App.instance.preferences.getInt("idUser",0),
                        comment_text.text.toString(),
                        "",
                        listener
                    )
                } else {
                    BackOffice().postSocialFeed(
                        "",
                        App.instance.preferences.getInt("idUser",0),
                        comment_text.text.toString(),
                        imageUrl,
                        listener
                    )
                }

            }
        }
        return root
    }

    /**
     * Stays empty until an upload reply sets it, so a post sent before a successful upload carries
     * an empty image value.
     */
    internal var imageUrl: String = ""
    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created.
     */
    private val filePicker =
        registerForActivityResult(FilePickerActivityContract()) { result ->
            if(result != null) {
                val options = BitmapFactory.Options()
                val mimeType = getMimeType(requireContext(), result)
                // For example, segment "image:42" with extension "jpg" gives "image42.jpg". A null
                // segment or an unknown extension puts the text "null" in its place.
                val fileName = "${result.lastPathSegment?.replace(":", "")}.${mimeType}"

                val inputStream = App.instance.contentResolver.openInputStream(result)
                // Returns null when the stream cannot be decoded as an image, which leads to the
                // else branch below.
                val bmImage = BitmapFactory.decodeStream(inputStream, null, options)
                inputStream?.close()
                if (bmImage != null) {
                    val imageBase64 = Utils.getImageBase64(bmImage)
                    // The button comes back either way; on success the returned URL is kept and the
                    // button is labelled as selected.
                    BackOffice().sendFiles(object : Listener<Any?> {
                        override fun onResponse(response: Any?) {
                            // The reply can arrive after the fragment is detached, when resources
                            // and requireActivity() would throw.
                            if (!isAdded) return
                            progress_circular_img.visibility = View.GONE
                            upload_image.visibility = View.VISIBLE
                            if (response != null) {
                                upload_image.text = resources.getString(R.string.image_selected)
                                imageUrl = response as String

                            } else {
                                Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }, fileName, imageBase64)
                } else {
                    // An undecodable pick restores the button and uploads nothing.
                    progress_circular_img.visibility = View.GONE
                    upload_image.visibility = View.VISIBLE
                }
            } else {
                // A null result means the chooser returned no data, for example when it was
                // cancelled. The button comes back and imageUrl keeps its previous value.
                progress_circular_img.visibility = View.GONE
                upload_image.visibility = View.VISIBLE
            }
        }

    /**
     * A grant shows the image spinner and opens the chooser. A denial changes nothing, and the
     * button stays usable.
     */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            progress_circular_img.visibility = View.VISIBLE
            upload_image.visibility = View.INVISIBLE
            filePicker.launch(null)
        }
    }

    /**
     * Returns a file extension rather than a MIME type. For a content URI, the resolver's MIME
     * type is mapped back to an extension, so "image/png" gives "png". Other URIs take the
     * extension from their path. The result is null when no extension is known.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mime: MimeTypeMap = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            val file = File(uri.path)
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        }
        return extension
    }

    /**
     * The input is ignored. It opens a chooser over ACTION_GET_CONTENT limited to images and
     * returns the picked URI, or null when no data comes back.
     */
    private class FilePickerActivityContract : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            return Intent.createChooser(intent, App.instance.resources.getString(R.string.choose_image))
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }

}
