/*
 * Checks the participant, ranking, monthly prize and regulation screens against the stub backend's
 * list data. Tests log in with Host.login, open screens from the profile or main menu with
 * Host.open, wait for rows with Host.await, and compare the visible text with the stub's users,
 * prizes and regulation HTML. Tests that remove seeded data keep a copy and restore it in finally,
 * so the same list objects hold the full seed again for later tests.
 */
package pt.aldalor.tabaqueira

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pt.aldalor.tabaqueira.login.PerfilScreen
import pt.aldalor.tabaqueira.participantes.ListaParticipantes
import pt.aldalor.tabaqueira.ranking.ListaPremios
import pt.aldalor.tabaqueira.ranking.ListaRanking
import pt.aldalor.tabaqueira.regulamento.RegulamentoScreen
import stub.backend.StubBackend
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the stub's current lists, including a regulation that a test has
     * set to null.
     */
    private val lists get() = StubBackend.state.lists

    /** The main menu, set up. */
    private fun menu(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The list once its rows are laid out. */
    private fun rows(screen: Activity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.card_list)
        // Waits for an adapter and at least one attached row only; callers check the item count
        // themselves.
        assertTrue(Host.await { list.adapter != null && list.childCount > 0 })
        return list
    }

    /**
     * Reads the given text view from each attached row in child order; rows that are not laid out
     * are left out.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns false if the empty view is still not visible after Host.await's default 20 seconds.
     */
    private fun showsEmpty(screen: Activity) = Host.await { screen.findViewById<View>(R.id.empty).visibility == View.VISIBLE }

    @Test
    fun participantsNarrowByNameAndOpenTheTappedOne() {
        Host.login("bruno.teixeira@tabaqueira.test", "bruno-pass-2024")
        val screen = Host.open(Host.start(Intent(app, PerfilScreen::class.java)), R.id.button_participantes)
        val list = rows(screen)
        // Every stub user is listed before any filtering.
        assertEquals(StubBackend.state.users.size, list.adapter!!.itemCount)

        screen.findViewById<SearchView>(R.id.name_search).setQuery("ana r", false)
        // A lower-case query with a partial surname must leave exactly one row, whose name is the
        // matching full name.
        assertTrue(Host.await { list.texts(R.id.nome) == listOf("Ana Ribeiro") })
        list.getChildAt(0).performClick()
        val detail = Host.start(Host.next(screen)!!)
        val ana = StubBackend.state.userById(1)!!
        // The detail screen shows user 1's nickname, full name, function, department and points,
        // compared in that order.
        assertEquals(listOf(ana.nickname, "Ana Ribeiro", ana.function, ana.department, ana.points.toString()),
            listOf(R.id.nickname, R.id.nome, R.id.task, R.id.team, R.id.score).map { detail.text(it) })
    }

    @Test
    fun rankingFollowsTotalScoreAndOpensTheTappedOne() {
        Host.login("carla.mendes@tabaqueira.test", "carla-pass-2024")
        val screen = Host.open(menu(), R.id.bt_ranking)
        val list = rows(screen)
        assertEquals(StubBackend.state.users.size, list.adapter!!.itemCount)
        val totals = list.texts(R.id.score_total).map { it.toInt() }
        // Totals read from the visible rows must already be in descending order.
        assertEquals(totals.sortedDescending(), totals)
        // Places read as "1º", "2º" and so on, one per visible row; three rows give 1º, 2º, 3º.
        assertEquals((1..list.childCount).map { "${it}º" }, list.texts(R.id.top))
        // Maps each shown name back to exactly one stub user, which needs the full names in the
        // seed to be unique.
        val users = list.texts(R.id.nome).map { name -> StubBackend.state.users.single { "${it.name} ${it.surname}" == name } }
        assertEquals(users.map { it.points }, totals)
        assertEquals(users.map { it.monthlyScore.toString() }, list.texts(R.id.score_month))

        // Taps the second row; the detail screen must show that row's name and total.
        list.getChildAt(1).performClick()
        val detail = Host.start(Host.next(screen)!!)
        assertEquals(listOf(list.texts(R.id.nome)[1], totals[1].toString()), listOf(detail.text(R.id.nome), detail.text(R.id.score)))
    }

    @Test
    fun monthlyPrizesShowThisMonthsPrizes() {
        Host.login("carla.mendes@tabaqueira.test", "carla-pass-2024")
        val screen = Host.open(Host.open(menu(), R.id.bt_ranking), R.id.bt_month_prize)
        val list = rows(screen)
        // Exactly two prizes are expected for the current period.
        assertEquals(2, list.adapter!!.itemCount)
        val card = list.getChildAt(0)
        assertEquals(listOf("${app.getString(R.string.prize)} 1", "Auscultadores sem fios", "1.º lugar do mês", "Para quem somar mais pontos este mês."),
            listOf(R.id.title_premio, R.id.title, R.id.subtitle, R.id.descricao_premio).map { card.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun monthlyPrizesNoneInThePeriodShowsTheEmptyView() {
        Host.login("carla.mendes@tabaqueira.test", "carla-pass-2024")
        val seeded = lists.prizes.toList()
        // Removes every prize whose start falls in the current month number, whatever its year, so
        // the screen has none to list.
        lists.prizes.removeIf { it.start.monthValue == LocalDate.now().monthValue }
        try {
            assertTrue(showsEmpty(Host.start(Intent(app, ListaPremios::class.java))))
        } finally {
            // Restored in place, so the stub keeps the same list object.
            lists.prizes.clear()
            lists.prizes += seeded
        }
    }

    @Test
    fun listsShowLoadErrorWhenTheCallFails() {
        // No session: the call is refused and the refresh fails.
        for (screen in listOf(ListaParticipantes::class.java, ListaRanking::class.java, ListaPremios::class.java)) {
            // Counts toasts before each start, so the wait only passes on a toast that this screen
            // raised.
            val shown = ShadowToast.shownToastCount()
            Host.start(Intent(app, screen))
            assertTrue(screen.simpleName, Host.await { ShadowToast.shownToastCount() > shown })
            assertEquals(app.getString(R.string.error_load), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun regulationShowsTheSeedsHtml() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        val webView = Host.open(menu(), R.id.bt_regulamento).findViewById<WebView>(R.id.regulamento_webview)
        // Waits until HTML has been loaded with a base URL, then checks that the loaded data
        // contains the stub's regulation text.
        assertTrue(Host.await { shadowOf(webView).lastLoadDataWithBaseURL != null })
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains(lists.regulation!!))
    }

    @Test
    fun regulationMissingShowsTheEmptyViewNotTheErrorText() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        val seeded = lists.regulation
        lists.regulation = null
        try {
            val screen = Host.start(Intent(app, RegulamentoScreen::class.java))
            assertTrue(showsEmpty(screen))
            // With no regulation, nothing may be loaded into the WebView; the empty view is shown
            // instead.
            assertEquals(null, shadowOf(screen.findViewById<WebView>(R.id.regulamento_webview)).lastLoadDataWithBaseURL)
        } finally {
            lists.regulation = seeded
        }
    }
}
