package pt.aldalor.tabaqueira

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import stub.backend.StubBackend
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * Plays the host's part in tests and the start: starts the stub backend on the service URL's port
 * (once per run), launches the app, lets time pass on the main looper, and starts the activities
 * the app asks for, as Android would.
 */
object Host {

    init {
        StubBackend.start(URI(BackOffice.SERVICE_URL).port)
    }

    /** Lets [millis] of time pass on the main looper, running what falls due. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Starts the launcher activity, as the home screen does, and shows its window. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The window manager tells a shown window's root that the app is visible, so that its
        // animations run; Robolectric doesn't.
        val root = activity.window.decorView.parent
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.java).invoke(root, true)
        return activity
    }

    /** Creates, starts and resumes the activity that [intent] names. */
    fun start(intent: Intent): Activity {
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Taps [view] on [from] and starts the activity it asks for. */
    fun open(from: Activity, view: View): Activity {
        view.performClick()
        return start(next(from)!!)
    }

    /** Taps the view [button] of [from] and starts the activity it asks for. */
    fun open(from: Activity, button: Int): Activity = open(from, from.findViewById<View>(button))

    /** Waits up to [seconds] for [from] to start another activity; returns its intent or null. */
    fun next(from: Activity, seconds: Long = 20): Intent? {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(from).nextStartedActivity?.let { return it }
            idle(20)
            Thread.sleep(5)
        }
        return null
    }

    /** Lets time pass until [done] holds, for up to [seconds]; returns whether it held. */
    fun await(seconds: Long = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            idle(20)
            Thread.sleep(10)
        }
        return true
    }

    /** The text of the app's latest alert dialog, if it is showing. */
    fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.text_alert)?.text?.toString()

    /** Logs a user in through the app's BackOffice, as Login_Frag does, and keeps the password. */
    fun login(email: String, password: String) {
        var answered = false
        BackOffice().Login(object : Listener<Any> {
            override fun onResponse(response: Any?) {
                answered = true
            }
        }, email, password)
        await { answered }
        App.instance.preferences.edit().putString("password", password).apply()
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
