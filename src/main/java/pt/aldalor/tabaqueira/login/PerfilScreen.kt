/*
 * Shows the signed-in user's profile from stored preferences and fetches the score from the back
 * office. An edit mode lets the user change nickname, password and photo. The photo comes from the
 * camera or the gallery after a permission check: onActivityResult reads its bytes and hands them
 * to changeUserPhoto, which stores them as Base64 in image and clears noPhoto. Saving then takes
 * one of two paths. With no new photo it makes a single profile update; otherwise, on a worker
 * thread, it uploads the photo and only then updates the profile. The editar flag and editView
 * keep the layout and the back button in step with the current mode.
 */
package pt.aldalor.tabaqueira.login

import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat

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
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.participantes.ListaParticipantes

class PerfilScreen : AppCompatActivity() {
    private lateinit var nickname : TextView
    private lateinit var nome : TextView
    private lateinit var task : TextView
    private lateinit var team : TextView
    private lateinit var user_photo : ImageView
    private lateinit var bt_editar : Button
    private lateinit var bt_logout : Button
    private lateinit var bt_participantes : Button
    private lateinit var bt_photo : FrameLayout
    private lateinit var score : Button
    private lateinit var bt_save : Button

    //edit profile user
    private lateinit var layout_nickname : LinearLayoutCompat
    private lateinit var layout_password : LinearLayoutCompat
    private lateinit var layout_confirm_password : LinearLayoutCompat
    private lateinit var nickname_edit : EditText
    private lateinit var password_edit : EditText
    private lateinit var password_confirm_edit : EditText
    private lateinit var show_hide_password : ImageView
    private lateinit var show_hide_password_confirm : ImageView
    private lateinit var carregar_foto : Button
    /**
     * True while the edit layout is shown. Set by the edit button, cleared after a save response
     * or a back press, and read by onBackPressed to decide whether back leaves edit mode or closes
     * the screen.
     */
    var editar : Boolean = false
    private lateinit var rootView: View
    val preferences = App.getInstance().preferences
    private val success = AtomicBoolean(true)
    //photo user
    private var uri : Uri? = null
    /**
     * Request code matched in onActivityResult to pick the gallery branch; it must differ from
     * REQUEST_IMAGE_CAPTURE.
     */
    private val IMAGE_FROM_GALLERY = 1
    private val REQUEST_IMAGE_CAPTURE = 2
    /**
     * Starts true and is cleared only by changeUserPhoto when a photo passes the size check; the
     * save handler reads it to choose between a plain profile update and the photo upload chain.
     */
    private var noPhoto : Boolean = true
    /**
     * Base64 of the last accepted photo's original bytes, sent to updateUserPhoto through
     * getImage; stays empty until a photo is accepted.
     */
    private var image : String = ""

    fun setImage(string : String)  {
        image = string
    }

    fun getImage() : String {
        return image
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perfil_screen)

        //Titulo
        val title = resources.getString(R.string.edit_profile)
        Utils.controlTopBar(this, title)

        //progress bar
        val progress = findViewById<CircularProgressIndicator>(R.id.progress_circular)
        //textViews
        nickname = findViewById(R.id.nickname)
        nome = findViewById(R.id.nome)
        task = findViewById(R.id.task)
        team = findViewById(R.id.team)
        score = findViewById(R.id.score)
        //edit profile user
        nickname_edit = findViewById(R.id.nickname_edit)
        password_edit = findViewById(R.id.password_edit)
        password_confirm_edit = findViewById(R.id.password_confirm_edit)
        show_hide_password = findViewById(R.id.show_hide_password)
        show_hide_password_confirm = findViewById(R.id.show_hide_password_confirm)

        //textViews content
        nickname.text = preferences.getString("nickname", "").toString()
        nickname_edit.setText(preferences.getString("nickname", "").toString())
        nome.text = preferences.getString("name", "") + " " + preferences.getString("surname", "")
        task.text = preferences.getString("function", "").toString()
        team.text = preferences.getString("department", "").toString()
        // The score request is asynchronous, so the score button keeps its layout text until the
        // response arrives.
        getScore()

        //photo user
        val photoUri= preferences.getString("image", "")
        carregar_foto = findViewById(R.id.carregar_foto)
        user_photo= findViewById(R.id.user_photo)
        bt_photo = findViewById(R.id.button_photo)
        bt_photo.setOnClickListener {photoPickMethodDialog()}
        // Glide is only asked to load when a photo is stored; otherwise the view keeps whatever
        // the layout gives it.
        if(photoUri != ""){
            Glide.with(this).load(photoUri).apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_foto).centerInside()
            ).into(user_photo)
        }

        //Buttons
        bt_editar = findViewById(R.id.bt_editar)
        bt_logout = findViewById(R.id.bt_logout)
        bt_participantes = findViewById(R.id.button_participantes)
        bt_save = findViewById(R.id.button_save)
        //edit profile user
        layout_nickname = findViewById(R.id.layout_nickname)
        layout_password = findViewById(R.id.layout_password)
        layout_confirm_password = findViewById(R.id.layout_confirm_password)

        // Must run after every view used by editView has been looked up, because editView touches
        // them all and an unset lateinit view would throw; it starts the screen in read-only mode.
        editView(false)
        bt_editar.setOnClickListener{
            editar = true
            editView(true)
        }
        bt_logout.setOnClickListener{
            Utils.logout()
        }

        bt_participantes.setOnClickListener{
            startActivity(Intent(this, ListaParticipantes::class.java))
        }

        // The values sent fall back to what is already known. A blank nickname field keeps the
        // displayed nickname and a blank password field keeps the stored password. The validators
        // below still read the raw fields.
        bt_save.setOnClickListener(){
            var nickname : String = nickname.text.toString()
            if(nickname_edit.text.toString() != "")
                nickname = nickname_edit.text.toString()

            var password: String
            if(password_edit.text.toString() != "")
                password = password_edit.text.toString()
            else
                password = preferences.getString("password", "")!!

            // The && short-circuits, so the nickname dialog can only appear once the password and
            // connectivity checks have passed.
            if(checkLoginInput() && checkNickname(nickname)){
                // Hiding the save button while the request is in flight keeps it from being
                // pressed again until a response restores it.
                progress.visibility = View.VISIBLE
                bt_save.visibility = View.GONE
                if(noPhoto){
                    // With no new photo, the stored image and thumbnail values are sent back
                    // unchanged so the profile keeps its current photo; a null response is treated
                    // as success.
                    BackOffice().updateProfileUser(object : Listener<Any?> {
                        override fun onResponse(response: Any?) {
                            progress.visibility = View.GONE
                            bt_save.visibility = View.VISIBLE
                            editar = false
                            if(response == null) {
                                editView(false)
                            }
                            else{
                                Toast.makeText(baseContext, R.string.error_update, Toast.LENGTH_LONG).show()
                            }
                        }
                    },nickname, password, preferences.getString("image", "").toString(), preferences.getString("imageThumbnail", "").toString())
                }
                else{
                    // The photo upload starts on a worker thread and the profile update runs only
                    // after the upload answers with null, so a failed upload never changes
                    // nickname or password.
                    thread{
                        BackOffice().updateUserPhoto(object: Listener<Any?> {
                            override fun onResponse(response: Any?) {
                                if(response == null) {
                                    BackOffice().updateProfileUser(object : Listener<Any?> {
                                        override fun onResponse(response: Any?) {
                                            // View changes are posted with runOnUiThread so they
                                            // run on the main thread whichever thread delivers
                                            // this callback.
                                            runOnUiThread{
                                                progress.visibility = View.GONE
                                                bt_save.visibility = View.VISIBLE
                                                editar = false
                                                if(response == null) {
                                                    editView(false)
                                                }
                                                else{
                                                    Toast.makeText(baseContext, R.string.error_update, Toast.LENGTH_LONG).show()
                                                }
                                            }
                                        }
                                    },nickname, password, preferences.getString("image", "").toString(), preferences.getString("imageThumbnail", "").toString())
                                }
                                else{
                                    // On a failed upload the button comes back and an error is
                                    // shown, but editar stays true, so the user remains in edit
                                    // mode and can retry.
                                    runOnUiThread{
                                        progress.visibility = View.GONE
                                        bt_save.visibility = View.VISIBLE
                                        Toast.makeText(baseContext, getString(R.string.error_photo_load), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        },getImage())
                    }
                }
            }
        }

        //Show and Hide Password
        show_hide_password.setOnTouchListener { v, event ->
            when (event.action){
                MotionEvent.ACTION_DOWN ->{
                    val selection = password_edit.selectionStart
                    password_edit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    Selection.setSelection(password_edit.text as Spannable, selection)
                    true
                }
                MotionEvent.ACTION_UP  ->{
                    val selection = password_edit.selectionStart
                    password_edit.transformationMethod = PasswordTransformationMethod.getInstance()
                    Selection.setSelection(password_edit.text as Spannable, selection)
                    true
                }
                else -> false
            }
        }

        // Same press-to-reveal behaviour as above, applied to the confirmation field.
        show_hide_password_confirm.setOnTouchListener { v, event ->
            when (event.action){
                MotionEvent.ACTION_DOWN ->{
                    val selection = password_confirm_edit.selectionStart
                    password_confirm_edit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    Selection.setSelection(password_confirm_edit.text as Spannable, selection)
                    true
                }
                MotionEvent.ACTION_UP  ->{
                    val selection = password_confirm_edit.selectionStart
                    password_confirm_edit.transformationMethod = PasswordTransformationMethod.getInstance()
                    Selection.setSelection(password_confirm_edit.text as Spannable, selection)
                    true
                }
                else -> false
            }
        }
    }

    //========================================= SCORE ====================================================
    private fun getScore(){
        // Only an Int response is shown; any other response, including null, leaves the current
        // score text as it is.
        BackOffice().getScore(object : Listener<Any?> {
            override fun onResponse(response: Any?) {
                if(response is Int){
                    score.text = response.toString()
                }
            }
        })
    }


    /**
     * true shows the edit rows and save button, hides the navigation buttons, makes the photo
     * frame clickable and clears both password fields so an earlier entry is not resubmitted.
     * false reverses all of this and reloads the nickname from preferences, discarding any unsaved
     * typed nickname.
     */
    fun editView(editar : Boolean){
        if(editar){
            layout_nickname.visibility = View.VISIBLE
            layout_password.visibility = View.VISIBLE
            layout_confirm_password.visibility = View.VISIBLE
            bt_save.visibility = View.VISIBLE
            bt_participantes.visibility = View.GONE
            bt_logout.visibility = View.GONE
            bt_editar.visibility = View.GONE
            bt_photo.isClickable = true
            carregar_foto.visibility = View.VISIBLE
            password_edit.setText("")
            password_confirm_edit.setText("")
        }
        else{
            layout_nickname.visibility = View.GONE
            layout_password.visibility = View.GONE
            layout_confirm_password.visibility = View.GONE
            bt_save.visibility = View.GONE
            bt_participantes.visibility = View.VISIBLE
            bt_logout.visibility = View.VISIBLE
            bt_editar.visibility = View.VISIBLE
            bt_photo.isClickable = false
            carregar_foto.visibility = View.GONE
            nickname.text = preferences.getString("nickname", "").toString()
            nickname_edit.setText(preferences.getString("nickname", "").toString())

        }
    }

    /**
     * In edit mode back leaves edit mode instead of closing the screen; editView(!editar) here is
     * editView(false).
     */
    override fun onBackPressed() {
        if(editar){
            editView(!editar)
            editar = false
        }
        else
            super.onBackPressed()
    }

    //========================================= FOTOGRAFIA =========================================================
    private fun photoPickMethodDialog(){
        // The item index follows the array order below: 0 is the camera and 1 is the gallery.
        // Codes 11 and 12 must match the checks in onRequestPermissionsResult, which starts the
        // same action once permission is granted.
        val photoPickMethodDialogListener = DialogInterface.OnClickListener { dialog, which ->
            when(which){
                0 -> {
                    if(Utils.checkPhotoPermissions(this, 11))
                        takeAPhoto()
                }
                1 -> {
                    if(Utils.checkPhotoPermissions(this, 12))
                        chooseFromGallery()
                }
            }
            dialog.dismiss()
        }

        AlertDialog.Builder(this, R.style.alert)
            .setItems(arrayOf(getString(R.string.take_photo), getString(R.string.choose_from_gallery)), photoPickMethodDialogListener).show()
    }

    private fun chooseFromGallery(){
        val photoGalleryPickerIntent = Intent(Intent.ACTION_PICK)
        photoGalleryPickerIntent.type = "image/*"

        startActivityForResult(photoGalleryPickerIntent, IMAGE_FROM_GALLERY)
    }

    fun takeAPhoto(){
        val photoCameraPickerIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create the output entry in the media store
        val photoValues = ContentValues().apply {
            // The title combines the app name with the current time in milliseconds, e.g. "<app
            // name>_Photo_1700000000000", so each capture gets its own entry.
            put(MediaStore.Images.Media.TITLE, getString(R.string.app_name) + "_Photo_" + System.currentTimeMillis())
        }
        // An empty media store entry is created first and its Uri kept in the field so the camera
        // writes the full-size photo there and onActivityResult can read it back.
        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoValues)

        photoCameraPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The camera is only launched if some activity can handle the intent; otherwise nothing
        // further happens.
        if(photoCameraPickerIntent.resolveActivity(packageManager) != null){
            startActivityForResult(photoCameraPickerIntent, REQUEST_IMAGE_CAPTURE)
        }
    }

    //Handles the result of the photo permission requests
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each request code restarts the action that asked for the permission. A denial, or any
        // other request code, falls through to the toast.
        if(requestCode == 11 && Utils.checkGrantedPermissions(grantResults)){
            takeAPhoto()
        }else if(requestCode == 12 && Utils.checkGrantedPermissions(grantResults)){
            chooseFromGallery()
        }
        else {
            Toast.makeText(this, getString(R.string.permission_needed), Toast.LENGTH_SHORT).show()
        }
    }

    //Triggered when called startActivityForResult() on chooseFromGallery() and takeAPhoto()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Check if the result is from the gallery
        if(requestCode == IMAGE_FROM_GALLERY){
            if(data != null && data.data != null){
                val selectedImageUri: Uri = data.data!!
                try{
                    //Check SDK version to choose how the image is read
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        val parcelFileDescriptor = contentResolver.openFileDescriptor(selectedImageUri, "r")
                        parcelFileDescriptor?.let{
                            Log.d("PFD", it.statSize.toString())

                            val inputStream = ParcelFileDescriptor.AutoCloseInputStream(it)
                            val byteBuffer = ByteArrayOutputStream()
                            //Assigning a copy of the input stream to the output stream
                            inputStream.copyTo(byteBuffer)
                            val bitmapBytes = byteBuffer.toByteArray()
                            val bitmapImg = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                            changeUserPhoto(bitmapImg, bitmapBytes, selectedImageUri)
                        }
                    }
                    else{
                        val inputStream = contentResolver.openInputStream(selectedImageUri)!!
                        val byteBuffer = ByteArrayOutputStream()
                        //Assigning a copy of the input stream to the output stream
                        inputStream.copyTo(byteBuffer)
                        val bitmapBytes = byteBuffer.toByteArray()
                        val bitmapImg = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                        changeUserPhoto(bitmapImg, bitmapBytes, selectedImageUri)
                    }
                }catch(e: FileNotFoundException){
                    e.printStackTrace()
                }
            }
        }
        // A cancelled camera leaves its entry empty: nothing to read.
        else if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK){
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // Relies on uri having been set by takeAPhoto before the camera was launched.
                    val parcelFileDescriptor = contentResolver.openFileDescriptor(uri!!, "r")
                    parcelFileDescriptor?.let{
                        val inputStream = ParcelFileDescriptor.AutoCloseInputStream(it)
                        val byteBuffer = ByteArrayOutputStream()

                        inputStream.copyTo(byteBuffer)
                        val bitmapBytes = byteBuffer.toByteArray()
                        val bitmapImg = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                        changeUserPhoto(bitmapImg, bitmapBytes, uri!!)
                    }
                }
                else{
                    // Before Q, the captured photo is read from its file path. The bitmap is
                    // decoded from the file while the byte copy still supplies the size check and
                    // the upload.
                    val filePath = Utils.getRealPathFromURI(uri!!, this)
                    val imgFile = File(filePath)
                    val inputStream = FileInputStream(imgFile)
                    val byteBuffer = ByteArrayOutputStream()

                    inputStream.copyTo(byteBuffer)
                    val bitmapBytes = byteBuffer.toByteArray()
                    val options = BitmapFactory.Options()
                    val bitmapImg = BitmapFactory.decodeFile(imgFile.absolutePath, options)

                    changeUserPhoto(bitmapImg, bitmapBytes, uri!!)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only when the size check passes does this put the photo's Base64 into image and make the
     * next save take the upload path.
     */
    fun changeUserPhoto(selectedImage : Bitmap, bytes : ByteArray, uri_photo: Uri) {
        Log.d("BITMAP", " " + selectedImage.width + "/" + selectedImage.height + " ------>  " + noPhoto)
        // The EXIF orientation maps to a clockwise angle, e.g. ORIENTATION_ROTATE_90 gives 90; any
        // other value, including normal or unknown, gives 0.
        val orientation: Int = Utils.getOrientation(this, uri_photo)
        val rotation = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        val bis = ByteArrayInputStream(bytes)
        // available() on a fresh ByteArrayInputStream equals the array length. A 3,500,000-byte
        // photo is accepted, while a 4,200,000-byte one shows the error dialog and leaves image,
        // noPhoto and the displayed photo unchanged.
        if(bis.available() < 4000000){
            noPhoto = false
            // Only the displayed bitmap is rotated. The Base64 is built from the original bytes,
            // so the uploaded data keeps its EXIF orientation.
            val map = Utils.rotateBitmap(selectedImage, rotation)
            image = Utils.getBase64(ByteArrayInputStream(bytes))
            Glide.with(baseContext).load(map).apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_foto).centerInside()
            ).into(user_photo)
        }
        else{
            val msg = resources.getString(R.string.image_too_large)
            Utils.showDialogError(this, msg)
        }
    }

    //========================================= VALIDATE INPUT =====================================================
    private fun checkLoginInput() : Boolean{
        // Returns true only when the device is online and equalPass accepts the two password
        // fields; in every other case it shows a toast and returns false.
        var error : String
        val nickname = nickname_edit.text.toString()
        val password = password_edit.text.toString()
        val confirm_password = password_confirm_edit.text.toString()

        // The keyboard is hidden first so it does not cover the toast below.
        Utils.hideKeyboard(this)
        var success = true

        if (Utils.isOnline(this) && Utils.equalPass(password, confirm_password)){
            //do nothing
        }
        else{
            // The message follows this order: being offline wins over everything, then a password
            // shorter than 8 characters, then a mismatch. An offline user with a 5-character
            // password only sees the no-internet message.
            when{
                !Utils.isOnline(this) -> error = getString(R.string.no_internet)
                password.length < 8 -> error = getString(R.string.password_length_error)
                !Utils.equalPass(password, confirm_password) -> error = getString(R.string.password_no_match)
                password.isEmpty() -> error = getString(R.string.no_password)
                else -> error = ""
            }
            success = false
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
        return success
    }

    /**
     * Checks the value after the save handler's fallback has been applied, so a blank field is
     * judged by the current nickname. A minimum of 4 characters: "abc" shows an error dialog and
     * blocks the save, while "abcd" passes.
     */
    private fun checkNickname(nickname: String) : Boolean{
        var success = true
        var error = ""

        if(nickname.length < 4){
            error = resources.getString(R.string.nickname_too_short)
            success = false
            Utils.showDialogError(this, error)
        }

        return success
    }
}
