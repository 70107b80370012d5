/*
 * Robolectric tests that drive the login, registration, profile and password-recovery screens by
 * filling their views and pressing their buttons, then check the screen opened next, the dialogs
 * and errors shown, the saved preferences and the records of StubBackend. Each test starts from
 * cleared preferences, logs in through the screens or through Host.login, and checks results that
 * arrive later through Host.await with a condition. Photos come from a temporary file that
 * pickPhoto writes and hands back as the camera's or the gallery's result, and push messages are
 * fed straight to the messaging service.
 */
package pt.aldalor.tabaqueira

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pt.aldalor.tabaqueira._libs.notifications.FirebaseMessagingService
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.login.LoginCompleteScreen
import pt.aldalor.tabaqueira.login.LoginScreen
import pt.aldalor.tabaqueira.login.Login_Frag
import pt.aldalor.tabaqueira.login.PerfilScreen
import pt.aldalor.tabaqueira.login.Registo_Frag
import stub.backend.StubBackend
import java.io.File
import java.util.UUID

/** The picture the camera or the gallery hands the app in these tests. */
private val photo: File = File.createTempFile("photo", ".png")

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    // A getter rather than a stored value, since Robolectric builds a new Application for each
    // test and App.instance then points at that one.
    private val preferences get() = App.instance.preferences

    // Clearing the preferences removes the saved user, token and flags, so every test begins
    // logged out.
    @Before
    fun logOut() {
        Host.idle()
        preferences.edit().clear().apply()
    }

    private fun loginScreen() = Host.start(Intent(app, LoginScreen::class.java)) as AppCompatActivity

    // Finds the first attached fragment of type T; it throws if the screen has none, or if that
    // fragment has no view yet.
    private inline fun <reified T : Fragment> page(screen: AppCompatActivity): View =
        screen.supportFragmentManager.fragments.first { it is T }.requireView()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    // With confirm defaulting to password and terms to true, a call with only email and password
    // submits a valid form, and each test varies one field.
    private fun register(screen: AppCompatActivity, email: String, password: String, confirm: String = password, terms: Boolean = true) {
        val form = page<Registo_Frag>(screen)
        form.type(R.id.editTextTextEmailAddress, email)
        form.type(R.id.password, password)
        form.type(R.id.passwordCheck, confirm)
        form.findViewById<SwitchCompat>(R.id.terms_conditions).isChecked = terms
        form.findViewById<Button>(R.id.button).performClick()
    }

    private fun logIn(screen: AppCompatActivity, email: String, password: String) {
        val form = page<Login_Frag>(screen)
        form.type(R.id.editTextTextEmailAddress, email)
        form.type(R.id.password, password)
        form.findViewById<Button>(R.id.button_entrar).performClick()
    }

    // Robolectric's nextStartedActivity removes the intent it returns, so it is kept as soon as
    // one appears; if none does, the result is null.
    private fun nextScreen(from: Activity): String? {
        var next: Intent? = null
        Host.await { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next?.component?.className
    }

    private fun errorText(screen: AppCompatActivity) = page<Registo_Frag>(screen).findViewById<TextView>(R.id.error).text.toString()

    @Test
    fun registerOpensCompleteProfileForNewUser() {
        val screen = loginScreen()
        // A random address keeps the account new on every run.
        val email = "nova.${UUID.randomUUID()}@tabaqueira.test"
        register(screen, email, "segredo-123")
        assertEquals(LoginCompleteScreen::class.java.name, nextScreen(screen))
        assertEquals(email, preferences.getString("emailAddress", null))
        // The default true makes a missing flag fail the check; only a stored false passes.
        assertFalse(preferences.getBoolean("profileComplete", true))
    }

    @Test
    fun registerChecksItsInput() {
        val screen = loginScreen()
        register(screen, "x@tabaqueira.test", "segredo-123", terms = false)
        assertEquals(app.getString(R.string.accept_terms_conditions), Host.dialogText())
        // Each following call has exactly one bad field, so the message checked belongs to that
        // field alone.
        register(screen, "not-an-email", "segredo-123")
        assertEquals(app.getString(R.string.invalid_email), errorText(screen))
        register(screen, "x@tabaqueira.test", "")
        assertEquals(app.getString(R.string.no_password), errorText(screen))
        register(screen, "x@tabaqueira.test", "curta")
        assertEquals(app.getString(R.string.password_length_error), errorText(screen))
        register(screen, "x@tabaqueira.test", "segredo-123", "segredo-124")
        assertEquals(app.getString(R.string.no_match), errorText(screen))
        // This address already has an account in StubBackend, so only the server can refuse it.
        register(screen, "ana.ribeiro@tabaqueira.test", "segredo-123")
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.error_register_already) })
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network is set last, because it stays off for the rest of this test.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        register(screen, "x@tabaqueira.test", "segredo-123")
        assertEquals(app.getString(R.string.no_internet), errorText(screen))
    }

    @Test
    fun loginOpensMainMenuOrCompleteProfile() {
        var screen = loginScreen()
        logIn(screen, "ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        assertEquals(MainActivity::class.java.name, nextScreen(screen))
        // The stub is expected to give this user the ID 1.
        assertEquals(1, preferences.getInt("idUser", 0))
        assertTrue(preferences.getString("Token", "")!!.isNotEmpty())

        // Clears the session so the second login starts afresh; this user is expected to lack a
        // completed profile.
        preferences.edit().clear().apply()
        screen = loginScreen()
        logIn(screen, "filipe.costa@tabaqueira.test", "filipe-pass-2024")
        assertEquals(LoginCompleteScreen::class.java.name, nextScreen(screen))
    }

    @Test
    fun backFromMainMenuLeavesTheLoginScreen() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        // With a session already stored, the login screen starts the main menu as soon as it is
        // set up.
        val login = Robolectric.buildActivity(LoginScreen::class.java).setup()
        assertEquals(MainActivity::class.java.name, shadowOf(login.get()).nextStartedActivity.component!!.className)
        // Coming back to the login screen, as after Back from the main menu, finishes it and
        // starts nothing.
        login.pause().stop().restart().resume()
        assertTrue(login.get().isFinishing)
        assertEquals(null, shadowOf(login.get()).nextStartedActivity)
    }

    @Test
    fun loginOrRegisterLeftMidwayDoesNotCrash() {
        var login = Robolectric.buildActivity(LoginScreen::class.java).setup()
        logIn(login.get(), "ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        // The screen is destroyed while the request is still out; the reply must still be stored
        // without a crash.
        login.pause().stop().destroy()
        assertTrue(Host.await { preferences.getString("Token", "") != "" })
        login = Robolectric.buildActivity(LoginScreen::class.java).setup()
        val email = "nova.${UUID.randomUUID()}@tabaqueira.test"
        register(login.get(), email, "segredo-123")
        login.pause().stop().destroy()
        assertTrue(Host.await { preferences.getString("emailAddress", null) == email })
    }

    @Test
    fun loginShowsItsErrors() {
        val screen = loginScreen()
        logIn(screen, "ana.ribeiro@tabaqueira.test", "wrong-pass")
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.error_login_user) })
        logIn(screen, "ninguem@tabaqueira.test", "whatever-pass")
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.error_login) })
    }

    @Test
    fun notificationTokenIsKeptByTheService() {
        Host.login("bruno.teixeira@tabaqueira.test", "bruno-pass-2024")
        BackOffice().postNotificationToken("token-do-bruno")
        // 2 is the user ID the stub is expected to give this account.
        assertTrue(Host.await { StubBackend.state.pushTokenOf(2) == "token-do-bruno" })
    }

    @Test
    fun passwordRecovery() {
        val screen = loginScreen()
        page<Login_Frag>(screen).findViewById<View>(R.id.bt_recover_password).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val email = dialog.findViewById<EditText>(R.id.email_recover)
        val send = dialog.findViewById<Button>(R.id.button_recover_pass)

        email.setText("not-an-email")
        send.performClick()
        // An invalid address is not sent; the prompt is expected in the field's hint.
        assertEquals(app.getString(R.string.insert_email), email.hint.toString())

        email.setText("ninguem@tabaqueira.test")
        send.performClick()
        assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.email_not_recognized) })

        email.setText("carla.mendes@tabaqueira.test")
        send.performClick()
        // A known address closes the dialog and leaves a reset request recorded in the stub.
        assertTrue(Host.await { !dialog.isShowing })
        assertTrue(StubBackend.state.passwordResets.any { it.emailAddress == "carla.mendes@tabaqueira.test" })
    }

    private fun choosePhoto(screen: Activity, camera: Boolean) {
        screen.findViewById<View>(R.id.button_photo).performClick()
        // Item 0 of the chooser is the camera and item 1 the gallery.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(if (camera) 0 else 1)
    }

    /** Stands in for the media store: every inserted picture is a file the camera can write. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Registered under MediaStore.AUTHORITY, so the app's insert gets a URI ending in photo
         * and any open of it reads the temporary file.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "photo")
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String = "image/png"
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /**
     * Takes a photo with the camera or picks one in the gallery, as the user does; [padding] bytes
     * after the image make the file that much larger.
     */
    private fun pickPhoto(screen: Activity, camera: Boolean = false, padding: Int = 0, result: Int = Activity.RESULT_OK) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (camera) {
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
            // Gives the capture intent a resolvable handler, so the app finds a camera to start.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        }
        choosePhoto(screen, camera)
        val request = shadowOf(screen).nextStartedActivityForResult
        // Clearing the camera or gallery request keeps nextScreen from taking it later as the
        // screen that opened.
        shadowOf(screen).clearNextStartedActivities()
        // Opening the stream empties the file, so a cancelled result leaves it with no bytes;
        // otherwise it holds a 64×64 PNG followed by padding zero bytes, and 4,000,000 of them
        // make it about 4 MB.
        photo.outputStream().use {
            if (result != Activity.RESULT_OK) return@use // a cancelled camera leaves its entry empty
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            it.write(ByteArray(padding))
        }
        // The camera result carries no data, since the picture is in the provider's entry; the
        // gallery result carries the file's URI.
        shadowOf(screen).receiveResult(request.intent, result, if (camera) null else Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun profilePhotoAsksPermissionAndRefusesLargeImages() {
        Host.login("filipe.costa@tabaqueira.test", "filipe-pass-2024")
        val screen = Host.start(Intent(app, LoginCompleteScreen::class.java))
        choosePhoto(screen, camera = false)
        // The first choice is made before pickPhoto grants permissions, so the screen must ask for
        // the camera permission.
        assertTrue(shadowOf(screen).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        pickPhoto(screen, padding = 4_000_000)
        assertEquals(app.getString(R.string.image_too_large), Host.dialogText())

        // Neither a refused picture nor a cancelled camera counts as the photo the save needs.
        val save = screen.findViewById<Button>(R.id.button_save)
        screen.findViewById<EditText>(R.id.nickname_edit).setText("Filipinho")
        ShadowDialog.getLatestDialog().dismiss()
        save.performClick()
        // The too-large picture was refused, so saving still asks for a photo.
        assertEquals(app.getString(R.string.need_photo), Host.dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        pickPhoto(screen, camera = true, result = Activity.RESULT_CANCELED)
        save.performClick()
        assertEquals(app.getString(R.string.need_photo), Host.dialogText())
    }

    @Test
    fun completeProfileWithNicknameAndPhoto() {
        Host.login("filipe.costa@tabaqueira.test", "filipe-pass-2024")
        val screen = Host.start(Intent(app, LoginCompleteScreen::class.java))
        val save = screen.findViewById<Button>(R.id.button_save)
        val nickname = screen.findViewById<EditText>(R.id.nickname_edit)

        nickname.setText("Fil")
        save.performClick()
        // Three characters are refused as too short, and the nickname check comes before the photo
        // check.
        assertEquals(app.getString(R.string.nickname_too_short), Host.dialogText())
        nickname.setText("Filipinho")
        save.performClick()
        assertEquals(app.getString(R.string.need_photo), Host.dialogText())

        pickPhoto(screen, camera = true)
        save.performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(screen))
        val user = StubBackend.state.userByEmail("filipe.costa@tabaqueira.test")!!
        assertEquals("Filipinho", user.nickname)
        // The uploaded image's URL must be the same in the preferences and on the server's user.
        assertEquals(preferences.getString("image", null), user.image)
        assertTrue(user.image!!.startsWith("https://"))
    }

    @Test
    fun profileShowsScoreEditsAndLogsOut() {
        Host.login("eva.santos@tabaqueira.test", "eva-pass-2024")
        val screen = Host.start(Intent(app, PerfilScreen::class.java))
        // The stub is expected to report 2100 points for this user, arriving asynchronously.
        assertTrue(Host.await { screen.findViewById<TextView>(R.id.score).text.toString() == "2100" })

        screen.findViewById<View>(R.id.bt_editar).performClick()
        screen.findViewById<EditText>(R.id.nickname_edit).setText("Evinha")
        screen.findViewById<EditText>(R.id.password_edit).setText("eva-nova-2025")
        screen.findViewById<EditText>(R.id.password_confirm_edit).setText("eva-nova-2025")
        screen.findViewById<View>(R.id.button_save).performClick()
        assertTrue(Host.await { preferences.getString("nickname", null) == "Evinha" })
        // The new password must reach the server, not just the local fields.
        assertEquals("eva-nova-2025", StubBackend.state.userByEmail("eva.santos@tabaqueira.test")!!.password)

        screen.findViewById<View>(R.id.bt_logout).performClick()
        assertEquals(LoginScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Logging out removes the stored user ID, read back as the default 0.
        assertEquals(0, preferences.getInt("idUser", 0))
    }

    @Test
    fun profileSavesTheNicknameWhenThePhotoIsCancelledOrTooLarge() {
        val email = "novo.${UUID.randomUUID()}@tabaqueira.test"
        register(loginScreen(), email, "segredo-123")
        assertTrue(Host.await { preferences.getString("emailAddress", null) == email })
        val screen = Host.start(Intent(app, PerfilScreen::class.java))
        screen.findViewById<View>(R.id.bt_editar).performClick()
        // Neither a cancelled camera nor a too-large picture may keep the nickname from being
        // saved.
        pickPhoto(screen, camera = true, result = Activity.RESULT_CANCELED)
        pickPhoto(screen, padding = 4_000_000)
        assertEquals(app.getString(R.string.image_too_large), Host.dialogText())
        screen.findViewById<EditText>(R.id.nickname_edit).setText("Novato")
        screen.findViewById<View>(R.id.button_save).performClick()
        assertTrue(Host.await(5) { StubBackend.state.userByEmail(email)!!.nickname == "Novato" })
    }

    @Test
    fun refusedRefreshLogsOut() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        preferences.edit().putString("refreshToken", "expired").apply()
        // The starting value "none" tells a listener that was never called apart from one called
        // with null.
        var answer: Any? = "none"
        BackOffice().getScore(object : Listener<Any?> {
            override fun onResponse(response: Any?) {
                answer = response
            }
        })
        assertTrue(Host.await { answer != "none" })
        // A refused refresh must send the user to the login screen and forget the user ID.
        assertEquals(LoginScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(0, preferences.getInt("idUser", 0))
    }

    private fun push(title: String, body: String) {
        // The title and body keys are the ones the FCM message format uses for a notification, so
        // RemoteMessage reads them as one.
        val data = Bundle().apply {
            putString("gcm.notification.title", title)
            putString("gcm.notification.body", body)
            putString("gcm.n.e", "1")
        }
        // The service is created through Robolectric and handed the message directly, with no
        // server involved.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    @Test
    fun pushNotificationIsPostedUnlessTurnedOff() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        push("Novo cromo", "Já podes jogar")
        val posted = shadowOf(manager).allNotifications.single()
        // android.title and android.text are the extras keys in which the notification builder
        // stores its title and text.
        assertEquals("Novo cromo", posted.extras.getString("android.title"))
        assertEquals("Já podes jogar", posted.extras.getString("android.text"))

        preferences.edit().putBoolean("UseNotifications", false).apply()
        push("Outro", "Nada")
        // With UseNotifications false the second message must not add a notification.
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }
}
