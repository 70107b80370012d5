package pt.aldalor.tabaqueira

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Plays the host's part in tests and the start: launches the app, lets time pass on the main
 * looper, and starts the activities the app asks for, as Android would.
 */
object Host {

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

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
