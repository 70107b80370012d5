/*
 * Gathers helpers used by many screens: it maps fixed id strings to enum names, logs out by
 * clearing stored preferences and reopening the login screen, and checks camera and storage
 * permissions. It also rotates bitmaps, reads EXIF orientation and encodes images to Base64, wires
 * the top bar, converts UTC date strings, wraps HTML for WebViews and TextViews, and builds custom
 * dialogs. The object keeps no fields of its own, and logout reaches shared preferences through
 * App.instance. Many helpers look up views by fixed ids such as topbar, title and the dialog
 * button ids, so the caller's layout or dialog layout must contain them.
 */
package pt.aldalor.tabaqueira


import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Html
import android.text.format.DateFormat
import android.util.Base64
import android.util.Base64OutputStream
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.exifinterface.media.ExifInterface

import com.google.gson.JsonObject

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.login.LoginScreen
import pt.aldalor.tabaqueira.regulamento.FONT_PATH_BOLD
import pt.aldalor.tabaqueira.regulamento.FONT_PATH_REGULAR

/**
 * Request code for permission requests. Android hands the same value back to the activity's
 * permission result callback, which is how that callback can tell the photo request apart from
 * others.
 */
val PHOTO_PERMISSIONS = 122

val FONT_PATH = "font/iqos.otf"

/**
 * 3 × 1024 × 1024 bytes.
 */
val MB_3 = 3145728

/**
 * Pattern with no zone and no fractional seconds, used by dataLocalTime. The T is quoted as a
 * literal, and the time of day uses a 24-hour clock.
 */
internal val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * Kotlin object, so callers write Utils.name with no instance.
 */
object Utils {
    /**
     * Each constant pairs its enum name with a fixed id string that getShowName compares against.
     */
    enum class ShowKeys(val key: String) {
        PODCASTSHOW("6D0671FE-CBE5-48B1-A023-5A3C397FF327"),
        STORYTELLERS("8508042D-5F56-447B-8B9D-0EE421B216B2"),
        ANTIROAST("FC69479D-3453-40B9-801C-13D0C8A13727");
    }

    /**
     * Scans ShowKeys for an exact, case-sensitive key match and returns the constant's name, such
     * as PODCASTSHOW. When no key matches it returns the four-letter text "null", not a null
     * reference, so callers must compare against that text.
     */
    fun getShowName(id:String): String{

        return ShowKeys.values().firstOrNull{
            it.key == id
        }?.name ?:"null"
        
    }

    /**
     * Id strings for card groups, paired with names in the same way as ShowKeys.
     */
    enum class CardKeys(val key: String) {
        WOW("56BFBE2E-D69E-471C-B736-4C4BAE6FD7D0"),
        CAPTAINS("B9A27DE0-9FEC-4B12-9D6D-CE82A190CD71"),
        NINJAS("AC333B7F-D411-419F-9742-6A258C03195B"),
        CHAMPIONS("A18A5E88-DA81-4B87-8BAD-B7F608BB3271"),
        MASTERS("FD034BD3-A4BC-4A1E-8941-C79DE7B1F432"),
        KINGS("950DE0B3-1BF2-48A1-8E5E-53002077AB0D"),
        GURUS("1B1CFC44-B0D1-46F1-B1E7-12E9C5FB40A4"),
    }

    /**
     * Clears every stored preference before opening LoginScreen, so nothing from the session
     * survives. The intent is started from the application's base context, which is not an
     * activity, so NEW_TASK is required. CLEAR_TOP removes any activities that sit above an
     * existing LoginScreen in its task.
     */
    fun logout() {
        //Limpar sharedpreferences para efetuar o logout
        App.instance.preferences.edit().clear().apply()
        //Verifica se existe alguma activity a correr e encerra-a
        val intent = Intent(App.instance.baseContext, LoginScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance.baseContext.startActivity(intent)
    }

    /**
     * Returns true only when camera, write-storage and read-storage are all granted. Otherwise it
     * requests only the denied ones under code and returns false at once. The user's answer
     * arrives later in the activity's permission callback, where checkGrantedPermissions can read
     * it. Activity.requestPermissions is the platform method available from API 23.
     */
    fun checkPhotoPermissions(activity: Activity, code: Int): Boolean {
        val CAMERA = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
        val WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val listPermissionsNeeded = mutableListOf<String>()
        if (CAMERA == PackageManager.PERMISSION_DENIED) listPermissionsNeeded.add(
            android.Manifest.permission.CAMERA
        )
        if (WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_DENIED) listPermissionsNeeded.add(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_DENIED) listPermissionsNeeded.add(
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // One request covers every missing permission, so the user sees a single prompt sequence,
        // not one per permission.
        if (listPermissionsNeeded.isNotEmpty()) {
            activity.requestPermissions(listPermissionsNeeded.toTypedArray(), code)
            return false
        }
        return true
    }

    /**
     * Returns false as soon as any entry is denied. An empty array holds no denial, so it yields
     * true.
     */
    fun checkGrantedPermissions(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) return false
        }

        return true
    }

    /**
     * Uses orientation as an angle in degrees, so 90 or 270 gives a bitmap with width and height
     * swapped. The last argument true turns on bilinear filtering.
     */
    fun rotateBitmap(bMap: Bitmap, orientation: Int): Bitmap {
        if (orientation != 0) { //Verifica se a imagem está rodada
            val matrix = Matrix()
            matrix.postRotate(orientation.toFloat()) //roda a imagem devido à orientaçâo
            return Bitmap.createBitmap(
                bMap,
                0,
                0,
                bMap.width,
                bMap.height,
                matrix,
                true
            )
        }
        // With orientation 0 the result is a same-size scaled bitmap, so both branches hand back a
        // Bitmap the caller can use the same way.
        return Bitmap.createScaledBitmap(
            bMap,
            bMap.width,
            bMap.height,
            true
        )
    }

    /**
     * Cálcula a orientação da imagem caso tenha sido tirada com a camera do dispositivo
     */
    fun getOrientation(context: Context, photoUri: Uri?): Int {
        // Returns the raw EXIF TAG_ORIENTATION value, which is one of ExifInterface's
        // ORIENTATION_* constants. It falls back to ORIENTATION_NORMAL when the tag is absent,
        // when the resolver returns no stream, or when an IOException is thrown. A null photoUri
        // fails at !! with a NullPointerException, which this catch does not handle.
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(photoUri!!)
            if (inputStream != null) {
                return ExifInterface(inputStream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The finally block runs on every path, including after the return inside try, so the
            // stream is closed whether or not the tag was read.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Reads the DATA column of the first row through managedQuery, which ties the cursor to the
     * activity's lifecycle. It expects at least one row, and the value read can be null if that
     * column is empty.
     */
    fun getRealPathFromURI(contentUri: Uri, context: Activity): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.managedQuery(contentUri, proj, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. NO_WRAP produces one Base64 line
     * with no line breaks.
     */
    fun getImageBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }

    /**
     * Streams the file through Base64OutputStream instead of holding its raw bytes in memory. The
     * inner use block closes b64out first, which writes the final padded block into out, so
     * out.toString() must stay after that block. Base64 output is plain ASCII, so decoding it with
     * the default charset gives the same characters.
     */
    @Throws(IOException::class)
    fun getFileBase64(imageFile: File): String =
        ByteArrayOutputStream().use { out ->
            Base64OutputStream(out, Base64.NO_WRAP).use { b64out ->
                imageFile.inputStream().use { it.copyTo(b64out) }
            }
            out.toString()
        } 

    /**
     * Encodes only the bytes left unread in inputStream, and the stream ends up fully consumed.
     */
    fun getBase64(inputStream: ByteArrayInputStream): String {
        return Base64.encodeToString(inputStream.readBytes(), Base64.NO_WRAP)
    }

    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Matching ignores case. The text needs a local part, a @, a domain, and a final label of 2 to
     * 6 letters after the last dot. Because of the ^ and $ anchors, find() has to match the whole
     * string.
     */
    fun validEmail(email: String): Boolean {
        val pattern =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)

        return matcher.find()
    }

    /**
     * Returns true while a network is only connecting as well as once it is connected. With no
     * active network it returns false.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * Compares the two strings exactly, so letter case and spaces count.
     */
    fun equalPass(pass: String, passconfirm: String): Boolean {
        if (pass != passconfirm) {
            return false
        } else
            return true
    }

    /**
     * Needs a view with id topbar that contains topbar_arrow, title and topbar_home; if one is
     * missing, the next access on it throws. The arrow acts as Back. Home starts MainActivity with
     * CLEAR_TOP, so when MainActivity is already in the task, the activities above it are
     * finished.
     */
    fun controlTopBar(activity: Activity, title: String) {
        val llt = activity.findViewById<View>(R.id.topbar)
        val arrow = llt.findViewById<ImageView>(R.id.topbar_arrow)
        arrow.setOnClickListener { activity.onBackPressed() }
        val text = llt.findViewById<TextView>(R.id.title)
        text.text = title
        val homeBtn = llt.findViewById<ImageView>(R.id.topbar_home)
        homeBtn.setOnClickListener {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    /**
     * Changes only the text, so the click listeners set by controlTopBar stay in place.
     */
    fun changeTopBarTitle(activity: Activity, title: String){
        val llt = activity.findViewById<View>(R.id.topbar)
        val textView = llt.findViewById<TextView>(R.id.title)
        textView.text = title
    }

    /**
     * Turns off click, focus and enabled on both buttons, so taps are ignored until unblockTopbar
     * sets the same six flags back. The title is left as it is.
     */
    fun blockTopbar(activity: Activity) {
        val llt = activity.findViewById<View>(R.id.topbar)
        val arrow = llt.findViewById<ImageView>(R.id.topbar_arrow)
        val home = llt.findViewById<ImageView>(R.id.topbar_home)
        arrow.isClickable = false
        arrow.isFocusable = false
        arrow.isEnabled = false
        home.isClickable = false
        home.isFocusable = false
        home.isEnabled = false
    }

    fun unblockTopbar(activity: Activity) {
        val llt = activity.findViewById<View>(R.id.topbar)
        val arrow = llt.findViewById<ImageView>(R.id.topbar_arrow)
        val home = llt.findViewById<ImageView>(R.id.topbar_home)
        arrow.isClickable = true
        arrow.isFocusable = true
        arrow.isEnabled = true
        home.isClickable = true
        home.isFocusable = true
        home.isEnabled = true
    }

    /**
     * Parses data as UTC, formats that instant in the device zone, then parses the text back in
     * the same zone. The Date it returns therefore holds the same instant as the first parse. The
     * device-zone display comes from DateFormat.format in DateMonthYear and Month. Text that does
     * not begin with the DATE_FORMAT layout throws ParseException.
     */
    fun dataLocalTime(data: String): Date {
        val formatter = SimpleDateFormat(DATE_FORMAT)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val datawithutc = formatter.parse(data)
        formatter.timeZone = TimeZone.getDefault()
        return formatter.parse(formatter.format(datawithutc))
    }

    /**
     * Produces month and year as two zero-padded digits each, in the form MM/yy.
     */
    fun DateMonthYear(startDate: String): CharSequence {
        val data =
            dataLocalTime(
                startDate
            )
        return (DateFormat.format("MM", data) as String) + "/" + (DateFormat.format(
            "yy",
            data
        ) as String)
    }

    /**
     * Abbreviated month name in the device's locale.
     */
    fun Month(startDate: String): CharSequence {
        val data =
            dataLocalTime(
                startDate
            )
        return DateFormat.format("MMM", data)
    }

    /**
     * duration is whole minutes given as text. 135 gives 2h:15 min and 45 gives 45 min. Minutes
     * are not zero-padded, so 61 gives 1h:1 min. Text that is not a number throws
     * NumberFormatException at toInt.
     */
    fun Duration(duration: String): CharSequence {
        val mins = duration.toInt()
        val hours = mins / 60
        val minutes = mins % 60

        if (hours > 0) return hours.toString() + "h:" + minutes + " min"
        else return minutes.toString() + " min"
    }

    fun setWebviewBlack(webView: WebView, textWebView: String) {
        // The safeBrowsingEnabled setting only exists from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.settings.safeBrowsingEnabled = false
        }
        if (textWebView != "") {
            val text =
                "<html><head>" +
                        "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/" + FONT_PATH + "\")}" +
                        "body {font-family: MyFont;font-size: medium; fontcolor=white; color:black; auto;text-align:center;}" +
                        " img{display: inline;height: auto;max-width: 100%;}" +
                        "</style></head>" +
                        "<body>" +
                        textWebView +
                        "</body></html>"
            webView.visibility = View.VISIBLE
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
            webView.isScrollContainer = false
            webView.visibility = View.VISIBLE
            // Alpha 1 out of 255 leaves the white background almost fully transparent.
            webView.setBackgroundColor(Color.argb(1, 255, 255, 255))
        } else {
            webView.visibility = View.GONE
        }
    }

    /**
     * Uses the same wrapper as setWebviewBlack, but renders it with Html.fromHtml into a TextView,
     * which handles only basic tags. Empty text sets the view to GONE.
     */
    fun setTextViewHtml(textView: TextView, textWebView: String) {
        if (textWebView != "") {
            val text =
                "<html><head>" +
                        "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/" + FONT_PATH + "\")}" +
                        "body {font-family: MyFont;font-size: medium; fontcolor=white; color:black; auto;text-align:center;}" +
                        " img{display: inline;height: auto;max-width: 100%;}" +
                        "</style></head>" +
                        "<body>" +
                        textWebView +
                        "</body></html>"
            textView.visibility = View.VISIBLE
            // The two-argument fromHtml exists from API 24. COMPACT mode separates block elements
            // with single line breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(
                    Html.fromHtml(
                        text,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                );
            } else {
                textView.setText(Html.fromHtml(text));
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Passes showId to BackOffice().setShowWatched and returns nothing to the caller.
     */
    fun UnLockedCard(showId: Int) {

        val listener = object : Listener<Any> {
            override fun onResponse(response: Any?) {
                if (response != null) {
                    if (response is JsonObject) {
                    } else {
                    }
                } else {
                }
            }
        }
        BackOffice().setShowWatched(listener, showId)

    }

    fun setWebViewContent(webView: WebView, content: String, addFormating: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.settings.safeBrowsingEnabled = false
        }
        var formattedContent: String = ""
        if(addFormating){
                formattedContent = "<html><head>" +
                    "<style type=\"text/css\">@font-face {font-family: IQOS-Regular;src: url('file:///android_res/$FONT_PATH_REGULAR')}img{display: inline;height: auto;max-width: 100%;}</style></head>" +
                    "<body>" +
                    content +
                    "</body></html>"

        }else{
            formattedContent = "<html><head>" +
                    "<style type=\"text/css\">@font-face {font-family: IQOS-Regular;src: url('file:///android_res/$FONT_PATH_REGULAR');}" +
                    "@font-face {font-family: IQOS-BOLD;src:url('file:///android_res/$FONT_PATH_BOLD');}" +
                    "body {color: #fff; font-family: IQOS-Regular;font-size: medium;} </style></head>" +
                    "<body>" +
                    content +
                    "</body></html>"
        }
        webView.visibility = View.VISIBLE
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes every load skip the WebView cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (!addFormating) webView.settings.textZoom = webView.settings.textZoom - 35

        webView.loadDataWithBaseURL(null, formattedContent, "text/html", "utf-8", null)
        webView.isScrollContainer = false
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.visibility = View.VISIBLE

    }

    //--------------------------------------------------------------------------//
// showDialogError
//--------------------------------------------------------------------------//

    fun showDialogError(
        activity: Activity,
        message: String,
        twoButtons: Boolean = false,
        btn2Str: String? = null,
        listener1: Listener<Any>? = null
    ) {
        // Shows a dialog with no title built from alert_dialog_custom, with message parsed as HTML
        // in legacy mode. In one-button mode btnCancel only closes it. With twoButtons,
        // dismiss_btn appears and only closes, while btnCancel takes btn2Str if one is given and,
        // after closing, calls listener1 with null. The dialog stays cancelable, so Back closes it
        // without calling any listener.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.alert_dialog_custom)

        val window = dialog.window!!
        //set the background drawable resource of the window of this dialog to a transparent
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val text = dialog.findViewById(R.id.text_alert) as TextView

        val result = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        text.text = result

        val btnCancel = dialog.findViewById(R.id.btnCancel) as TextView
        val dismiss = dialog.findViewById(R.id.dismiss_btn) as TextView
        if (twoButtons) {
            dismiss.visibility = View.VISIBLE
            dismiss.gravity = Gravity.CENTER_HORIZONTAL
            btnCancel.gravity = Gravity.END
            if (btn2Str != null) {
                btnCancel.text = btn2Str
            }
            // getColor with a Theme argument is the API 23 form.
            dismiss.setTextColor(activity.resources.getColor(android.R.color.holo_blue_dark, null))
            btnCancel.setTextColor(activity.resources.getColor(android.R.color.holo_red_dark, null))
            dismiss.setOnClickListener {
                dialog.dismiss()
            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
                listener1?.onResponse(null)
            }
        } else {
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Each button closes the dialog before calling its own listener with null. Back or a touch
     * outside closes it with neither listener called.
     */
    fun showTwoButtonDialog(
        activity: Activity,
        listener_btn_top: Listener<Any>,
        listener_btn_bot: Listener<Any>
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.alert_dialog_two_btn_custom)

        val window = dialog.window!!
        //set the background drawable resource of the window of this dialog to a transparent
        window.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val btn_top = dialog.findViewById(R.id.btn_top) as TextView
        val btn_bot = dialog.findViewById(R.id.btn_bot) as TextView
        btn_top.setOnClickListener {
            dialog.dismiss()
            listener_btn_top.onResponse(null)
        }
        btn_bot.setOnClickListener {
            dialog.dismiss()
            listener_btn_bot.onResponse(null)
        }

        dialog.show()
    }

    //--------------------------------------------------------------------------//
// showLoading
//--------------------------------------------------------------------------//

    fun showLoading(activity: Activity): Dialog {
        // Cannot be cancelled by Back or a touch outside, so the caller must keep the returned
        // Dialog and dismiss it itself.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_dialog_loading)

        val window = dialog.window!!
        //set the background drawable resource of the window of this dialog to a transparent window
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Returns a file extension without the dot, for example jpg for content whose type is
     * image/jpeg. It returns null when the resolver knows no type or no mapping exists.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String?

        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //If scheme is a content
            val mime = MimeTypeMap.getSingleton()
            extension = mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension =
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
        return extension
    }

    /**
     * Returns false for null or for text that does not fully match Patterns.WEB_URL. That pattern
     * also accepts a bare host with no scheme.
     */
    fun canOpenLink(potentialUrl: String?): Boolean {
        return potentialUrl != null && Patterns.WEB_URL.matcher(potentialUrl).matches()
    }

    /**
     * Copies originalBitmap into a new ARGB_8888 bitmap of the same size and draws a radial
     * gradient over it. The gradient is centred at a quarter of the width and height, so a 400×200
     * image has its centre at (100,50). The radius is 1 pixel and CLAMP carries endGradient beyond
     * it, so nearly the whole image takes endGradient.
     */
    fun addGradient(
        originalBitmap: Bitmap,
        startGradient: Int,
        endGradient: Int
    ): Bitmap {
        val width: Int = originalBitmap.getWidth()
        val height: Int = originalBitmap.getHeight()
        val updatedBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(updatedBitmap)
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)
        val paint = Paint()
        val gradient = RadialGradient(
            (width / 4).toFloat(),
            (height / 4).toFloat(),
            1F,
            intArrayOf(
                startGradient,
                endGradient
            ),
            null, Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        // SRC_IN keeps the copy's alpha and replaces its colour with the gradient's, so only the
        // opaque parts of the image are tinted.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return updatedBitmap
    }

}
