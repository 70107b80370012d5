package pt.aldalor.tabaqueira

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (see README): runs the app from its launcher activity as Android would, printing each
 * activity reached, and saves a screenshot of the screen it stops on as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        var activity: Activity = Host.launch()
        println("Activity reached: ${activity.javaClass.name}")
        while (true) {
            val intent = Host.next(activity) ?: break
            activity = Host.start(intent)
            println("Activity reached: ${activity.javaClass.name}")
        }
        Host.idle(500)
        val file = File("target/start-screen.png")
        Host.screenshot(activity, file)
        println("Screenshot: ${file.absolutePath}")
    }
}
