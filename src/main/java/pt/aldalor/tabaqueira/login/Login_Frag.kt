/*
 * Runs the login page: it checks the input, sends the credentials through BackOffice.Login and
 * acts on the answer its listener receives. checkLoginInput fills the email and pass fields, and
 * both the request and the listener then read them. A null answer counts as success: the password
 * is saved, a push token is fetched and posted, and the saved profile flag and image choose
 * between MainActivity and LoginCompleteScreen. Any non-null answer opens an error dialog. The
 * page also offers a password-recovery dialog backed by BackOffice.PasswordReset, and a
 * hold-to-show control for the password.
 */
package pt.aldalor.tabaqueira.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicBoolean
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.MainActivity
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class Login_Frag : Fragment() {

    private lateinit var formEmail: EditText
    private lateinit var formPass: EditText
    private lateinit var rootView: View

    /**
     * Read by the login listener: the response is handled only while this is true, and it starts
     * true.
     */
    internal val success: AtomicBoolean = AtomicBoolean(true)
    internal val preferences = App.instance.preferences

    private var email = ""
    /**
     * Kept internal because the login listener saves it to preferences when the login succeeds.
     */
    internal var pass = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_login, container, false)
        formEmail = rootView.findViewById(R.id.editTextTextEmailAddress)
        formPass = rootView.findViewById(R.id.password)

        val progressCircular: CircularProgressIndicator = rootView.findViewById<View>(
            R.id.progress_circular
        ) as CircularProgressIndicator

        val buttonRecoverPassword = rootView.findViewById<View>(R.id.bt_recover_password) as TextView
        buttonRecoverPassword.setOnClickListener { showDialogRecover() }

        val buttonEntrar = rootView.findViewById<View>(R.id.button_entrar) as Button

        buttonEntrar.setOnClickListener {
            // Besides validating, this call copies the form into email and pass, so the request
            // below sends the current text.
            if (checkLoginInput()) {
                // The button stays hidden while the request runs, which blocks a second submit.
                // The listener shows it again before it checks isAdded.
                buttonEntrar.visibility = View.GONE
                progressCircular.visibility =View.VISIBLE
                val listener: Listener<Any> = object : Listener<Any> {
                    override fun onResponse(response: Any?) {
                        buttonEntrar.visibility =View.VISIBLE
                        progressCircular.visibility =View.GONE
                        // A screen left while the request ran no longer has this page to go on from.
                        if (!isAdded) return
                        if (success.get()) {
                            // For this listener, null means success and any other value is an
                            // error reply.
                            if (response == null) {
                                preferences.edit().putString("password", pass).apply()
                                //Get the new user code notification's
                                FirebaseMessaging.getInstance().token.addOnSuccessListener { token: String? ->
                                    if (token == null) return@addOnSuccessListener
                                    val backOffice =
                                        BackOffice()
                                    App.instance.preferences.edit()
                                        .putString("NotificationCode", token).apply()
                                    backOffice.postNotificationToken(token)
                                }
                                // If the profile is incomplete, LoginCompleteScreen opens. If it
                                // is complete, the saved image decides between LoginCompleteScreen
                                // and MainActivity.
                                if (preferences.getBoolean("profileComplete", false)) {
                                    // Users still on the default picture have to finish their profile
                                    if (preferences.getString("image", "") == "https://storage.example/blobcontainer/static/appNoUser.png") {
                                        startActivity(
                                            Intent(
                                                context,
                                                LoginCompleteScreen::class.java
                                            )
                                        )
                                    } else {
                                        startActivity(Intent(context, MainActivity::class.java))
                                    }
                                } else {
                                    startActivity(Intent(context, LoginCompleteScreen::class.java))
                                }
                            } else if (response != "409") {
                                showDialogError(getString(R.string.error_login))
                            } else {
                                showDialogError(getString(R.string.error_login_user))
                            }
                        } else {
                            success.set(false)
                        }
                    }
                }
                val backOffice = BackOffice()
                // Returns before an answer arrives; the listener above handles the answer later.
                backOffice.Login(listener, email, pass)
            }
        }

        val showHidePassword = rootView.findViewById<View>(R.id.show_hide_password)
        // Pressing shows the password in plain text and releasing masks it again. The cursor
        // position is read before each switch and set again after, so it does not move.
        showHidePassword.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val selection = formPass.selectionStart
                    formPass.transformationMethod = PasswordTransformationMethod.getInstance()
                    Selection.setSelection(formPass.text as Spannable, selection)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_DOWN -> {
                    val selection = formPass.selectionStart
                    formPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    Selection.setSelection(formPass.text as Spannable, selection)
                    return@setOnTouchListener true
                }
                else -> {}
            }
            // Other actions are not consumed.
            false
        }
        return rootView
    }

    /**
     * Checks, in this order, that the device is online, that the email is valid and that the
     * password is not empty; only the first failure is shown. For example, being offline with a
     * bad email shows only the no-internet text. It also hides the keyboard.
     */
    private fun checkLoginInput(): Boolean {
        val error = rootView.findViewById<View>(R.id.error) as TextView
        email = formEmail.text.toString()
        pass = formPass.text.toString()
        // The cast means this fragment has to be hosted by LoginScreen.
        Utils.hideKeyboard(activity as LoginScreen)
        if (!Utils.isOnline(requireActivity()) || !Utils.validEmail(email) || pass.isEmpty()) {
            if (!Utils.isOnline(requireActivity())) {
                error.text = getString(R.string.no_internet)
            } else if (!Utils.validEmail(email)) {
                error.text = getString(R.string.invalid_email)
            } else if (pass.isEmpty()){
                error.text = getString(R.string.no_password)
            }
            error.visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * The text is parsed as HTML, so markup in the string resources is rendered. The transparent
     * window background lets the custom layout draw its own shape.
     */
    internal fun showDialogError(error: String) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_dialog_custom)
        val myWindow = dialog.window
        myWindow!!.setBackgroundDrawableResource(android.R.color.transparent)

        val textAlert = dialog.findViewById<TextView>(R.id.text_alert)

        val html = HtmlCompat.fromHtml(error, 0)
        textAlert.text = html


        val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as TextView


        btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }


    /**
     * Collects an email in a custom dialog and asks the back office to reset that account's
     * password. The spinner replaces the button while the request runs.
     */
    private fun showDialogRecover() {
        val string = getString(R.string.recover_email)

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_dialog_custom_recover)
        val myWindow = dialog.window
        myWindow!!.setBackgroundDrawableResource(android.R.color.transparent)

        val textAlert = dialog.findViewById<TextView>(R.id.text_alert)
        val html = HtmlCompat.fromHtml(string, 0)
        textAlert.text = html
        val editEmail = dialog.findViewById<View>(R.id.email_recover) as EditText
        val progressCircular: CircularProgressIndicator = dialog.findViewById<View>(
            R.id.progress_circular_email_recover
        ) as CircularProgressIndicator
        val recoverPass = dialog.findViewById<View>(R.id.button_recover_pass) as Button
        recoverPass.setOnClickListener {
            progressCircular.visibility = View.VISIBLE
            recoverPass.visibility = View.GONE
            // An invalid email sends no request: the button comes back, the field is cleared and
            // the hint asks for an email.
            if (Utils.validEmail(editEmail.text.toString())) {
                val listener: Listener<Any> = object : Listener<Any> {
                    override fun onResponse(response: Any?) {
                        recoverPass.visibility = View.VISIBLE
                        progressCircular.visibility = View.GONE
                        if (!isAdded) return
                        // A null reply closes the dialog. The not-found message, compared with its
                        // surrounding quote marks included, shows a toast. Any other reply leaves
                        // the dialog open with the button restored.
                        if (response == null) {
                            dialog.dismiss()
                        } else if (response == "\"App user not found, or not registered yet.\"") {
                            Toast.makeText(
                                activity,
                                getString(R.string.email_not_recognized),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                val backOffice = BackOffice()
                backOffice.PasswordReset(listener, editEmail.text.toString())
            } else {
                recoverPass.visibility = View.VISIBLE
                progressCircular.visibility = View.GONE
                editEmail.setText("")
                editEmail.hint = getString(R.string.insert_email)
            }
        }

        dialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): Login_Frag {
            val fragment = Login_Frag()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
