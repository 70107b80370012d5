/*
 * Checks the app's top-level navigation under Robolectric. The launcher runs the splash and then
 * the login screen with its two tabs, and closing the splash early stops its background threads.
 * Each main-menu button starts its activity, and that activity shows a layout.
 */
package pt.aldalor.tabaqueira

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity
import pt.aldalor.tabaqueira.hotseat.Hotseat_main
import pt.aldalor.tabaqueira.live.LiveScreen
import pt.aldalor.tabaqueira.login.LoginScreen
import pt.aldalor.tabaqueira.login.PerfilScreen
import pt.aldalor.tabaqueira.post_it.PostItActivity
import pt.aldalor.tabaqueira.ranking.ListaRanking
import pt.aldalor.tabaqueira.regulamento.RegulamentoScreen
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appStartsFromSplashOnLoginScreenWithItsTabs() {
        val splash = Host.launch()
        // The launcher activity must be the splash, and the activity it starts next must be the
        // login screen.
        assertTrue(splash is SplashScreen)
        val login = Host.start(Host.next(splash)!!)
        assertTrue(login is LoginScreen)
        val tabs = login.findViewById<TabLayout>(R.id.tabLayout)
        val app = RuntimeEnvironment.getApplication()
        // The tabs must appear in this exact order, register then login, compared by their text.
        assertEquals(listOf(app.getString(R.string.register), app.getString(R.string.login)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun splashClosedBeforeItsEndStopsWatchingTheIntro() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup()
        // Finds live threads with any stack frame from SplashScreen or a class whose name starts
        // with it, which includes its nested and anonymous classes.
        val watchers = { Thread.getAllStackTraces().keys.filter { t -> t.stackTrace.any { it.className.startsWith(SplashScreen::class.java.name) } } }
        // First makes sure such a thread exists, so the later empty check proves that the threads
        // stopped.
        assertTrue(Host.await { watchers().isNotEmpty() })
        splash.pause().stop().destroy()
        // After destroy, every such thread must be gone within the limit given to Host.await.
        assertTrue(Host.await(5) { watchers().isEmpty() })
    }

    @Test
    fun mainMenuButtonsOpenTheirScreens() {
        // Logging in first lets the menu and the screens it opens load as a user.
        Host.login("carla.mendes@tabaqueira.test", "carla-pass-2024")
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screens = mapOf(
            R.id.bt_caderneta to CadernetasActivity::class.java,
            R.id.bt_hotSeat to Hotseat_main::class.java,
            R.id.bt_liveWow to LiveScreen::class.java,
            R.id.bt_perfil to PerfilScreen::class.java,
            R.id.bt_posIt to PostItActivity::class.java,
            R.id.bt_ranking to ListaRanking::class.java,
            R.id.bt_regulamento to RegulamentoScreen::class.java,
            R.id.bt_trade to TrocaActivity::class.java
        )
        // The same menu activity is reused for every button. Each click is read from the shadow's
        // queue of started activities and checked against the expected class.
        for ((button, screen) in screens) {
            menu.findViewById<android.view.View>(button).performClick()
            val intent = shadowOf(menu).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            val opened = Host.start(intent)
            val content = opened.findViewById<ViewGroup>(android.R.id.content)
            // The started screen must have added at least one view under its content root.
            assertTrue("${screen.simpleName} shows its layout", content.childCount > 0)
        }
    }
}
