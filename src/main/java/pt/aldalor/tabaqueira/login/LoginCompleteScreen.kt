/*
 * Activity that finishes a user's profile. It shows the saved profile values from shared
 * preferences and lets the user pick a gallery image or take a camera photo. Each photo is read
 * into memory, checked for size and kept as Base64 for upload. The photo choice runs from the
 * dialog, through a permission check, to the picker or camera, then onActivityResult, then
 * changeUserPhoto. Saving needs a nickname of at least four characters and an accepted photo. It
 * then uploads the photo and, only after that succeeds, the profile, on a background thread, and
 * opens MainActivity when the stored profileComplete flag is true.
 */
package pt.aldalor.tabaqueira.login

import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.thread

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.MainActivity
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class LoginCompleteScreen : AppCompatActivity() {

    /**
     * Shared with the save flow, which reads password, image and imageThumbnail from it when the
     * profile update is sent, not when the screen opens.
     */
    val preferences: SharedPreferences = App.getInstance().preferences
    private val success: AtomicBoolean = AtomicBoolean(true)

    /**
     * Request codes matched in onActivityResult; they are separate from the permission request
     * codes 11 and 12 checked in onRequestPermissionsResult.
     */
    private val IMAGE_FROM_GALLERY = 1
    private val REQUEST_IMAGE_CAPTURE = 2

    private lateinit var nickname: TextView
    private lateinit var nickname_edit: EditText
    private lateinit var nome: TextView
    private lateinit var task: TextView
    private lateinit var team: TextView
    private lateinit var score: Button
    private lateinit var user_photo: ImageView
    private lateinit var card_user_photo : CardView
    /**
     * Starts true and only changeUserPhoto sets it false, so a photo already stored in preferences
     * and shown in onCreate does not count; a new photo must be accepted before saving.
     */
    private var noPhoto = true

    /**
     * Base64 of the last accepted photo's original bytes, not the rotated bitmap; it is passed to
     * updateUserPhoto and stays empty until a photo is accepted.
     */
    var image : String = ""

    /**
     * MediaStore entry created by takeAPhoto as the camera's output target; the
     * REQUEST_IMAGE_CAPTURE result reads the photo back from it, so takeAPhoto must have set it
     * first.
     */
    private var  uri : Uri? = null
    private lateinit var  bt_photo : FrameLayout
    private var rootView: View? = null

    @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_complete_screen)

        // Shown while the uploads run and hidden again in every outcome of the upload chain.
        val progress = findViewById<CircularProgressIndicator>(R.id.progress_circular)

        nickname = findViewById(R.id.nickname)
        nome = findViewById(R.id.nome)
        task = findViewById(R.id.task)
        team = findViewById(R.id.team)
        score = findViewById(R.id.score)
        nickname_edit = findViewById(R.id.nickname_edit)

        // Missing keys fall back to empty text and a score of 0.
        nickname.text =  "${preferences.getString("nickname", "")}"
        nome.text =  "${preferences.getString("name", "")} ${preferences.getString("surname", "")}"
        task.text =  "${preferences.getString("function", "")}"
        team.text = "${preferences.getString("department", "")}"
        score.text = "${preferences.getInt("points", 0)}"
        val user_foto =  preferences.getString("image", "")
        val id_user = preferences.getInt("idUser", 0)
        if(id_user != 0){
            preferences.getBoolean("profileComplete", false)
        }
        user_photo = findViewById(R.id.user_photo)
        card_user_photo = findViewById(R.id.card_user_photo)

        bt_photo = findViewById (R.id.button_photo)
        bt_photo.setOnClickListener {
            photoPickMethodDialog()
        }

        // The stored photo is loaded only when the image key holds a non-empty value; Glide shows
        // the placeholder until it arrives.
        if(user_foto != ""){
            card_user_photo.visibility = View.VISIBLE
            Glide.with(this)
                .load(user_foto)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                        R.drawable.placeholder_foto)
                        .centerInside())
                .into(user_photo)
        }

        val button: Button = findViewById(R.id.button_save)
        button.setOnClickListener {

            // Holds the displayed nickname at first, but it is replaced with the edit field's text
            // whenever validation passes, so only the edited value is ever sent.
            var nickname_new = nickname.text.toString()

            // Counts characters in the edit field: "abc" (3) shows the too-short error, while
            // "abcd" (4) passes.
            if(nickname_edit.text.length < 4){
                Utils.showDialogError( this,resources.getString(R.string.nickname_too_short))
            }else{

                nickname_new = nickname_edit.text.toString()

                if(noPhoto ){
                    Utils.showDialogError( this,resources.getString(R.string.need_photo))

                }else if (!noPhoto){
                    // Hiding the button keeps the user from starting a second upload while this
                    // one runs; each result branch brings it back.
                    progress.visibility = View.VISIBLE
                    button.visibility = View.GONE

                    // update user photo

                    thread {
                        // The photo upload runs first, and the profile update is started only from
                        // inside its listener, so the two requests always run in that order.
                        BackOffice().updateUserPhoto(object : Listener<Any> {
                            override fun onResponse(response: Any?) {
                                // A null response is handled as a successful upload; any other
                                // value goes to the photo-error branch.
                                if(response == null){


                                    val observer: Listener<Any> = object : Listener<Any> {
                                        /**
                                         * Called when the profile update finishes
                                         *
                                         * @param response
                                         */
                                        override fun onResponse(response: Any?) {

                                            // View changes are posted with runOnUiThread because
                                            // the listener may be called off the main thread.
                                            this@LoginCompleteScreen.runOnUiThread(java.lang.Runnable {
                                            progress.visibility = View.GONE
                                            button.visibility = View.VISIBLE
                                            })
                                            if(response == null){

                                                // The flag is read at this moment, after the update
                                                // responded; if it is false, the screen stays open
                                                // with the button restored and no message.
                                                if(preferences.getBoolean("profileComplete", false)){
                                                    this@LoginCompleteScreen.runOnUiThread(java.lang.Runnable {
                                                        val intent = Intent(this@LoginCompleteScreen, MainActivity::class.java )
                                                        this@LoginCompleteScreen.startActivity(intent)

                                                    })
                                                }


                                            }else {
                                                // A non-null response from the profile update is
                                                // handled as a failure.
                                                Toast.makeText(this@LoginCompleteScreen.baseContext, R.string.generic_error, Toast.LENGTH_LONG).show()
                                            }

                                        }

                                    }

                                    // Password, image URL and thumbnail come from preferences as
                                    // they are now, not from the local image field.
                                    BackOffice().updateProfileUser(observer, nickname_new, "${preferences.getString("password", "")}", "${preferences.getString("image", "")}", "${preferences.getString("imageThumbnail", "")}")
                                }else{
                                  // A failed photo upload restores the button and reports the
                                  // error without attempting the profile update.
                                  this@LoginCompleteScreen.runOnUiThread(java.lang.Runnable {
                                      progress.visibility = View.GONE
                                      button.visibility = View.VISIBLE
                                      Toast.makeText(this@LoginCompleteScreen.baseContext, this@LoginCompleteScreen.getString(R.string.error_photo_load), Toast.LENGTH_SHORT).show()
                                  })
                                }

                            }

                        }, image)
                    }

                    }
                }



        }


    }

    /**
     * Item index 0 is the camera and 1 the gallery. The codes 11 and 12 let
     * onRequestPermissionsResult resume the same action if permissions had to be requested first.
     */
    private fun photoPickMethodDialog(){
        val options: Array<CharSequence> = arrayOf(getString(R.string.take_photo), getString(R.string.choose_from_gallery))
        val onClick = DialogInterface.OnClickListener { dialog, item ->
            when(item){
                0 -> {
                    //Camera photo option
                    if (Utils.checkPhotoPermissions(
                            this, 11
                        )
                    )
                        takeAPhoto()
                }
                1 -> {
                    //Choose picture from gallery
                    if (Utils.checkPhotoPermissions(
                            this, 12
                        )
                    )
                        chooseFromGallery()
                }
            }
            // The dialog closes after either choice, whether or not the action could start.
            dialog.dismiss()
        }

        AlertDialog.Builder(this, R.style.alert).setItems(options, onClick).show()
    }

    /**
     * Invokes device picture gallery
     */
    private fun chooseFromGallery() {
        // The result arrives in onActivityResult under IMAGE_FROM_GALLERY.
        val pickPhotoIntent = Intent(Intent.ACTION_PICK)
        pickPhotoIntent.type = "image/*"
        startActivityForResult(pickPhotoIntent, IMAGE_FROM_GALLERY)
    }

    @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    fun takeAPhoto(){
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val values = ContentValues()
        // The current time in milliseconds keeps each capture's title distinct.
        values.put(MediaStore.Images.Media.TITLE, getString(R.string.app_name) + "_Photo_" + System.currentTimeMillis())
        // insert creates an empty entry and returns its uri; EXTRA_OUTPUT tells the camera to
        // write the full-size image there.
        uri = this.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // The camera is launched only when some activity can handle the intent; otherwise
            // nothing further happens.
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 11 continues with the camera and 12 with the gallery; a denial, or any other code,
        // shows the permission_needed toast.
        if (requestCode == 11 && Utils.checkGrantedPermissions(grantResults)) {
            takeAPhoto()
        }else if ((requestCode == 12) && Utils.checkGrantedPermissions(
                grantResults
            )) {
            chooseFromGallery()
        } else {
            Toast.makeText(this, getString(R.string.permission_needed), Toast.LENGTH_SHORT).show()
        }

    }

    @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // This branch does not check resultCode; it proceeds whenever the result intent
            // carries a uri.
            IMAGE_FROM_GALLERY ->
                if (data?.data != null) {
                    val uri_photo: Uri = data.data!!

                    try {
                        // On Q and later the image is read through a file descriptor, and below Q
                        // through openInputStream. Both copy the whole file into memory and decode
                        // the bitmap from the same bytes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                           val pfd: ParcelFileDescriptor? = this.contentResolver.openFileDescriptor(uri_photo, "r")
                            pfd?.let {
                                // Logs the file size reported by the descriptor.
                                Log.d("PFD", pfd.statSize.toString())
                            val inputStream: FileInputStream =
                                ParcelFileDescriptor.AutoCloseInputStream(pfd)
                            val byteOutStream = ByteArrayOutputStream()
                            inputStream.copyTo(byteOutStream)
                            val bytes = byteOutStream.toByteArray()
                            val imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            changeUserPhoto(imageBitmap, bytes, uri_photo)

                        }
                        } else {
                           val inputStream = this.contentResolver
                                .openInputStream(uri_photo)
                            val byteOutStream = ByteArrayOutputStream()
                            inputStream!!.copyTo(byteOutStream)
                            val bytes = byteOutStream.toByteArray()
                            val imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            changeUserPhoto(imageBitmap, bytes, uri_photo)
                       }

                    } catch (e: FileNotFoundException) {
                        // A missing file is only logged; the current photo and noPhoto stay
                        // unchanged.
                        e.printStackTrace()
                    }
                }
            REQUEST_IMAGE_CAPTURE ->
                // A cancelled camera leaves its entry empty: nothing to read.
                if (resultCode == RESULT_OK) try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Reads back the entry that takeAPhoto created, which the camera has
                        // filled.
                        val pfd: ParcelFileDescriptor? = this.contentResolver.openFileDescriptor(uri!!, "r")
                        pfd?.let{
                       val inputStream: FileInputStream = ParcelFileDescriptor.AutoCloseInputStream(pfd)
                        val byteOutStream = ByteArrayOutputStream()
                        inputStream.copyTo(byteOutStream)
                        val bytes = byteOutStream.toByteArray()
                        val imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            changeUserPhoto(imageBitmap, bytes, uri!!)
                         }
                    } else {

                        // Below Q the file path is resolved from the uri. The bytes for upload are
                        // read from the file, and the bitmap is decoded separately from the same
                        // path.
                        var bytes: ByteArray
                        var inputStream: FileInputStream
                        val realPath = Utils.getRealPathFromURI(this.uri!!, this)
                        val f = File(realPath)
                        inputStream = f.inputStream()
                        val byteOutStream = ByteArrayOutputStream()
                        inputStream.copyTo(byteOutStream)
                        bytes = byteOutStream.toByteArray()

                        val options = BitmapFactory.Options()
                        val imageBitmap = BitmapFactory.decodeFile(f.absolutePath, options)
                        changeUserPhoto(imageBitmap, bytes, this.uri!!)
                    }
                } catch (e: FileNotFoundException) {
                    // As in the gallery branch, a missing file is logged and the photo state is
                    // left as it was.
                    e.printStackTrace()
                }
        }
    }

        /**
         * Maps the EXIF orientation to degrees: ROTATE_90 gives 90, NORMAL or any unlisted value
         * gives 0. It accepts the photo only when it is below 4,000,000 bytes, showing a rotated
         * preview and storing the original bytes as Base64 for upload.
         */
        fun changeUserPhoto(selectedImage: Bitmap, bytes: ByteArray, uri_photo: Uri) {
            Log.d("BITMAP", " " + selectedImage.width + "/" + selectedImage.height + " ------>  " + noPhoto)
            var rotation: Int = when (Utils.getOrientation(this, uri_photo)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_NORMAL -> 0
                else -> 0
            }

            // Nothing has been read from the stream yet, so available() equals bytes.size: a
            // 3,500,000-byte file passes, while a 4,000,000-byte file is rejected.
            val inputStream: ByteArrayInputStream = ByteArrayInputStream(bytes)
            if (inputStream.available() < 4000000) {
                // Marks that a photo was accepted, which the save button requires.
                noPhoto = false
                // The rotated bitmap is used only for the on-screen preview; the uploaded data
                // keeps the original orientation.
                var image_rotate = Utils.rotateBitmap(selectedImage, rotation)

                // Built from the stream over the original bytes, which replaces any earlier
                // accepted photo.
                image = Utils.getBase64(inputStream)
                Glide.with(baseContext)
                    .load(image_rotate)
                    .apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                            R.drawable.placeholder_foto
                        )
                            .centerInside())
                    .into(this.user_photo)

            }else{
                // A rejected photo leaves image and noPhoto as they were, so any earlier accepted
                // photo stays selected.
                Utils.showDialogError( this, resources.getString(R.string.image_too_large))
                }
            }

}
