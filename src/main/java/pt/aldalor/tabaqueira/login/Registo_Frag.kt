/*
 * Runs the registration screen: it wires the terms link, the register button and two
 * hold-to-reveal controls for the password fields. A tap on register needs the terms switch on.
 * checkRegisterInput then copies the three fields into email, pass and passConfirm and shows the
 * first check that fails. Only when every check passes does the button give way to the spinner and
 * BackOffice.Register get called with a Listener. On a null response the listener saves the
 * password and opens MainActivity or LoginCompleteScreen; a "409" or any other response goes to
 * showDialogError.
 */
package pt.aldalor.tabaqueira.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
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
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.util.concurrent.atomic.AtomicBoolean
import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.MainActivity
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

class Registo_Frag: Fragment() {
    /**
     * Starts true and is only read in the listener, where a true value lets a response lead to
     * navigation or an error dialog.
     */
    val success: AtomicBoolean = AtomicBoolean(true)
    val preferences = App.getInstance().preferences
    var progress: CircularProgressIndicator? = null
    private var errorMessage: TextView? = null
    private var emailEditText: EditText? = null
    private var passEditText: EditText? = null
    private var passConfirmEditText: EditText? = null
    private var rootView: View? = null
    private lateinit var terms_link: TextView
    private lateinit var terms_conditions: SwitchCompat
    /**
     * email and pass start empty and are overwritten by checkRegisterInput on each register tap,
     * which must run before Register reads them.
     */
    private var email: String? = ""
    var pass: String? = ""
    private var passConfirm: String? = ""
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {
        // Kept in rootView so every findViewById below and the final return use the same inflated
        // tree; false leaves attaching it to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_registo, container, false)

        // The nullable casts turn a missing id into null here, so the failure shows up later at
        // the first !! use of that field.
        emailEditText = rootView!!.findViewById(R.id.editTextTextEmailAddress) as EditText?
        passEditText = rootView!!.findViewById(R.id.password) as EditText?
        passConfirmEditText = rootView!!.findViewById(R.id.passwordCheck) as EditText?
        progress = rootView!!.findViewById(R.id.progress_circular) as CircularProgressIndicator?
        errorMessage = rootView!!.findViewById(R.id.error) as TextView?
        terms_conditions = rootView!!.findViewById(R.id.terms_conditions)
        terms_link = rootView!!.findViewById(R.id.terms_link)

        // Hands the terms URL to any app that can handle ACTION_VIEW for it.
        terms_link.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://www.terms.example/en/corporate-website"))
            startActivity(intent)
        }

        //button register action listener

        val button = rootView!!.findViewById<Button>(R.id.button)
        // The terms switch is checked first, then the input; the network call happens only when
        // both pass.
        button.setOnClickListener {
            //terms_conditions check
            if(terms_conditions.isChecked) {
                val checkInput = checkRegisterInput()

                if (checkInput) {
                    //hide button and show progress bar
                    button.setVisibility(View.GONE)
                    // With the button gone, a second tap cannot start another registration until
                    // the listener shows the button again.
                    progress!!.setVisibility(View.VISIBLE)

                    val listener: Listener<Any?> = object : Listener<Any?> {
                        // a null response means the registration succeeded
                        override fun onResponse(response: Any?) {
                            // The form is restored on every response, before the isAdded check, so
                            // the button is usable again even when an error dialog follows.
                            button.setVisibility(View.VISIBLE)
                            progress!!.setVisibility(View.GONE)
                            // A screen left while the request ran no longer has this page to go on from.
                            if (!isAdded) return

                            if (success.get()) {
                                // Example: null opens the next screen, "409" shows the
                                // already-registered message, and anything else, such as "500",
                                // shows the generic user error.
                                if (response == null) {
                                    // The password is written only after a successful
                                    // registration, so failed attempts leave any earlier stored
                                    // value unchanged.
                                    preferences.edit().putString("password", pass).apply()
                                    // profileComplete defaults to false, so when no flag has been
                                    // stored the user is sent to LoginCompleteScreen.
                                    if (preferences.getBoolean(
                                            "profileComplete",
                                            false
                                        )
                                    ) startActivity(
                                        Intent(
                                            context,
                                            MainActivity::class.java
                                        )
                                    ) else startActivity(
                                        Intent(
                                            context,
                                            LoginCompleteScreen::class.java
                                        )
                                    )
                                } else if (response == "409") {
                                    val error = getString(R.string.error_register_already)
                                    showDialogError(error)
                                } else {
                                    val error = getString(R.string.error_login_user)
                                    showDialogError(error)
                                }
                            } else {
                                success.set(false)
                            }
                        }
                    }

                    val backOffice = BackOffice()
                    // The !! operators hold because checkRegisterInput has just set both values
                    // from the fields' text, which is never null.
                    backOffice.Register(listener, email!!, pass!!)
                }
            }
            else{
                // When the terms are not accepted, the input is not validated and no request is
                // made; this message uses the shared Utils dialog rather than showDialogError.
                Utils.showDialogError(requireActivity(), resources.getString(R.string.accept_terms_conditions))
            }
        }

        //show and hide password onTouch listener
        rootView!!.findViewById<View>(R.id.show_hide_password)
            .setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The caret position is saved before the transformation method changes and
                        // put back afterward, so revealing the text does not move the cursor.
                        val pos = passEditText!!.selectionStart
                        passEditText!!.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance()
                        )
                        Selection.setSelection(
                            passEditText!!.text as Spannable,
                            pos
                        )
                        // Returning true consumes ACTION_DOWN, which is what lets the matching
                        // ACTION_UP reach this listener and mask the text again.
                        true
                    }
                    // When the finger lifts, the text is masked again, so the password is readable
                    // only while the control is held.
                    MotionEvent.ACTION_UP -> {
                        val pos = passEditText!!.selectionStart
                        passEditText!!.setTransformationMethod(
                            PasswordTransformationMethod.getInstance()
                        )
                        Selection.setSelection(
                            passEditText!!.text as Spannable,
                            pos
                        )
                        true
                    }
                    else -> false
                }
            }

        //show and hide confirm password onTouch listener
        rootView!!.findViewById<View>(R.id.show_hide_PasswordCheck)
            .setOnTouchListener { v, event ->
                when (event.action) {
                    // Works the same way as the password control above, but for the confirmation
                    // field.
                    MotionEvent.ACTION_DOWN -> {
                        val pos = passConfirmEditText!!.selectionStart
                        passConfirmEditText!!.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance()
                        )
                        Selection.setSelection(
                            passConfirmEditText!!.text as Spannable,
                            pos
                        )
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        val pos = passConfirmEditText!!.selectionStart
                        passConfirmEditText!!.setTransformationMethod(
                            PasswordTransformationMethod.getInstance()
                        )
                        Selection.setSelection(
                            passConfirmEditText!!.text as Spannable,
                            pos
                        )
                        true
                    }
                    else -> false
                }
            }
        return rootView

    }

    //register input check

    private fun checkRegisterInput(): Boolean {
        // All three values are refreshed on each call, so the error branches and Register see what
        // is currently typed.
        email = emailEditText!!.getText().toString()
        pass = passEditText!!.getText().toString()
        passConfirm = passConfirmEditText!!.getText().toString()
        // The cast requires the host activity to be a LoginScreen; any other host throws
        // ClassCastException here.
        Utils.hideKeyboard(activity as LoginScreen)

        if (Utils.isOnline(requireActivity())
            && Utils.validEmail(email!!)
            && pass!!.isNotEmpty()
            && pass.equals(passConfirm)
            && pass!!.length >= 8
        ) {
            return true
        }

        //show the first failed check to the user
        if (!Utils.isOnline(requireActivity())) {
            //internet check
            errorMessage!!.text = getString(R.string.no_internet)
        } else if (!Utils.validEmail(email!!)) {
            //email check
            errorMessage!!.text = getString(R.string.invalid_email)
        } else if (pass!!.isEmpty()) {
            //password check
            errorMessage!!.text = getString(R.string.no_password)
        } else if (pass!!.length < 8) {
            // The length check runs before the match check, so "abc" with a confirmation of "abd"
            // reports the length error, not the mismatch.
            errorMessage!!.text = getString(R.string.password_length_error)
        } else if (!pass.equals(passConfirm)) {
            //confirm password check
            errorMessage!!.text = getString(R.string.no_match)
        }
        // Each failure makes the label visible, showing the first failed check in this order:
        // online, email, empty, length, match.
        errorMessage!!.visibility = View.VISIBLE
        return false
    }

    /**
     * Shows the message in the custom alert layout; it is parsed as legacy-mode HTML, so markup in
     * the string resources is rendered rather than shown as text.
     */
    fun showDialogError(message: String){
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_dialog_custom)
        val window: Window? = dialog.getWindow()
        // The transparent window background lets the custom layout's own shape show without the
        // default dialog frame behind it.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val text = dialog.findViewById(R.id.text_alert) as TextView
        val spanned: Spanned = HtmlCompat.fromHtml(
            message,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        text.text = spanned

        val dialogButton = dialog.findViewById(R.id.btnCancel) as TextView
        // The cancel control only dismisses the dialog; the form stays as it was so the user can
        // correct it and tap register again.
        dialogButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    }
