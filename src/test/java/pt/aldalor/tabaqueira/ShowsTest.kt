/*
 * Tests the Live screens: the countdown to the next show, the per-category tabs that each have a
 * top carousel and a list, how reused rows follow their new show, the load error and empty views,
 * and the trading cards won by watching a show to its end. A show counts as begun when its
 * startDate is before now, and begun shows are the ones expected to be playable and not grey.
 * Tests read, and for a while edit, the stub's shows, then check the stub's album and users
 * afterwards. Data arrives asynchronously, so screens are awaited through Host, and any stub edit
 * is undone in finally.
 */
package pt.aldalor.tabaqueira

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity
import pt.aldalor.tabaqueira.live.AntiRoastTopAdapter
import pt.aldalor.tabaqueira.live.AntiRoast_Frag
import pt.aldalor.tabaqueira.live.CardWon
import pt.aldalor.tabaqueira.live.LiveDetailTabs
import pt.aldalor.tabaqueira.live.LiveScreen
import pt.aldalor.tabaqueira.live.PodCastTopAdapter
import pt.aldalor.tabaqueira.live.Podcast_Frag
import pt.aldalor.tabaqueira.live.StoryTellerTopAdapter
import pt.aldalor.tabaqueira.live.StoryTeller_Frag
import stub.backend.AppUser
import stub.backend.Show
import stub.backend.StubBackend
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ShowsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the stub's current show list, edits included.
     */
    private val shows get() = StubBackend.state.shows

    /** LiveScreen's cards, each with the tab's page and the category it lists. */
    private val cards = listOf(
        Triple(R.id.button_podCast, Podcast_Frag::class.java, Utils.ShowKeys.PODCASTSHOW),
        Triple(R.id.button_storyTellers, StoryTeller_Frag::class.java, Utils.ShowKeys.STORYTELLERS),
        Triple(R.id.button_antiRoast, AntiRoast_Frag::class.java, Utils.ShowKeys.ANTIROAST),
    )

    /** Starts the Live WOW screen. */
    private fun live() = Host.start(Intent(app, LiveScreen::class.java))

    /** A new user, registered through the app, so that what a watch wins is this test's alone. */
    private fun newUser(): AppUser {
        // A random address, so each call registers a new user who has won no cards yet.
        val email = "live-${UUID.randomUUID()}@tabaqueira.test"
        var answered = false
        // The listener only sets a flag, which is awaited below.
        BackOffice().Register(object : Listener<Any> {
            override fun onResponse(response: Any?) {
                answered = true
            }
        }, email, "segredo-123")
        // The await's result is not checked; if no answer comes in 20 seconds, the lookup below
        // throws on null.
        Host.await { answered }
        return StubBackend.state.userByEmail(email)!!
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The seconds the countdown shows. */
    private fun Activity.countdown() = listOf(R.id.text_days to 86400L, R.id.text_hours to 3600L, R.id.text_min to 60L, R.id.text_seg to 1L)
        .sumOf { (id, seconds) -> (text(id).toLongOrNull() ?: 0) * seconds }

    /**
     * Shows of one category with the earliest start first; tests index carousel and list rows by
     * this order.
     */
    private fun category(key: Utils.ShowKeys): List<Show> = shows.shows.filter { it.category.key == key.key }.sortedBy { it.startDate }

    /** The page of [tabs] showing [page], once its top carousel and list are filled. */
    private fun lists(tabs: Activity, page: Class<*>): Pair<RecyclerView, RecyclerView> {
        // Finds the one fragment of the page's class; it throws if there are none or several, and
        // requireView throws if the fragment has no view yet.
        val view = (tabs as AppCompatActivity).supportFragmentManager.fragments.single { page.isInstance(it) }.requireView()
        // Every category page uses the same two ids for its carousel and its list.
        val top = view.findViewById<RecyclerView>(R.id.podcastTop_list)
        val list = view.findViewById<RecyclerView>(R.id.podcast_list)
        // Waits until every item has a row attached, so getChildAt(i) is item i. This holds only
        // while all items fit on the screen.
        assertTrue(Host.await { list.adapter != null && list.childCount == list.adapter!!.itemCount })
        return top to list
    }

    /** The carousel's row at [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        Host.idle()
        // Scrolling and idling let layout create the holder; the call throws if that position
        // still has none.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A new row of [adapter] bound for the show at [first], then again for the one at [then], as scrolling reuses rows. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rebound(first: Int, then: Int, adapter: RecyclerView.Adapter<*> = this.adapter!!): View {
        // Cast so that createViewHolder and bindViewHolder accept a plain holder; view type 0 is
        // used for every row.
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A holder that is never attached to the list and is bound twice, as a recycled row is.
        // The second bind must replace whatever the first one set.
        val holder = rows.createViewHolder(this, 0)
        rows.bindViewHolder(holder, first)
        rows.bindViewHolder(holder, then)
        return holder.itemView
    }

    /** Plays the video of [player] to its end, as the VideoView reports it. */
    private fun playToTheEnd(player: Activity) {
        // A bare player is handed to the VideoView's prepared listener, then its completion
        // listener is fired. Completion only reaches the app if the app set that listener on the
        // player it was given.
        val mediaPlayer = MediaPlayer()
        shadowOf(player.findViewById<VideoView>(R.id.videoView)).onPreparedListener.onPrepared(mediaPlayer)
        shadowOf(mediaPlayer).invokeCompletionListener()
    }

    @Test
    fun nextShowCountsDownToItsStart() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        val screen = Host.open(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.bt_liveWow)
        // The stub's next show; it throws if there is none.
        val next = shows.next()!!
        assertTrue(Host.await { screen.countdown() > 0 })
        // Expected labels are the category name and "Episódio" followed by the episode number.
        assertEquals(listOf(next.category.name, "Episódio ${next.episode}"), listOf(screen.text(R.id.live_name), screen.text(R.id.live_episode)))
        val shown = screen.countdown()
        // The shown seconds must be within 2 of the real time left before the show starts.
        assertTrue(abs(Duration.between(Instant.now(), next.startDate).seconds - shown) <= 2)
        Thread.sleep(1100)
        Host.idle(1000)
        // After just over a second of real time and a second of looper time, the count must have
        // dropped by 1 to 3; from 100 it must read 97, 98 or 99.
        assertTrue(screen.countdown() in shown - 3 until shown)
    }

    @Test
    fun nextShowCountdownGoesOnAfterADetailTab() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        val live = Robolectric.buildActivity(LiveScreen::class.java).setup()
        assertTrue(Host.await { live.get().countdown() > 0 })
        // A detail tab covers the screen; back shows it again.
        live.pause().stop().restart().start().resume()
        // The value shown after the screen is resumed must still go down afterwards.
        val shown = live.get().countdown()
        Thread.sleep(1100)
        Host.idle(1000)
        assertTrue(live.get().countdown() < shown)
    }

    @Test
    fun nextShowMissingShowsTimerError() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        val seeded = shows.shows.toList()
        // Removes every show that has not started yet, so there is no next show and the
        // timer_error toast is expected.
        shows.shows.removeIf { it.startDate.isAfter(Instant.now()) }
        try {
            live()
            assertTrue(Host.await { ShadowToast.shownToastCount() > 0 })
            assertEquals(app.getString(R.string.timer_error), ShadowToast.getTextOfLatestToast())
        } finally {
            shows.shows.clear()
            shows.shows += seeded
        }
    }

    @Test
    fun showListsShowEachCategorysShows() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val screen = live()
        // The colour expected on the names of shows that have not begun.
        val grey = app.getColor(R.color.light_dark_grey)
        // The index of each card is the pager page it should open.
        cards.forEachIndexed { tab, (button, page, key) ->
            val tabs = Host.open(screen, button)
            assertEquals(tab, tabs.findViewById<ViewPager>(R.id.viewPager).currentItem)
            val (top, list) = lists(tabs, page)
            val expected = category(key)
            assertEquals(expected.size, top.adapter!!.itemCount)
            // The carousel must have a DotsIndicatorDecoration among its decorations.
            assertTrue((0 until top.itemDecorationCount).any { top.getItemDecorationAt(it) is DotsIndicatorDecoration })
            expected.forEachIndexed { i, show ->
                val row = top.row(i)
                // The carousel label has no space, for example "Episódio3".
                assertEquals("Episódio${show.episode}", row.findViewById<TextView>(R.id.nome).text.toString())
                val enabled = show.startDate.isBefore(Instant.now())
                // The play icon is shown only for begun shows.
                assertEquals(if (enabled) View.VISIBLE else View.GONE, row.findViewById<View>(R.id.icon_play).visibility)
                val name = list.getChildAt(i).findViewById<TextView>(R.id.name)
                // List row i is the same show, and only the end of its name is compared, so a
                // prefix may come first.
                assertTrue(name.text.endsWith(show.name))
                // Grey exactly when the show has not begun.
                assertEquals(!enabled, name.currentTextColor == grey)
            }
            // A row reused for another show follows it: a grey one starts nothing, a begun one isn't grey.
            val begun = expected.indexOfFirst { it.startDate.isBefore(Instant.now()) }
            // The first begun and the first upcoming show of the category; the checks below need
            // one of each.
            val toCome = expected.indexOfFirst { it.startDate.isAfter(Instant.now()) }
            // Rows bound to a begun show and then rebound to an upcoming one must start nothing
            // when tapped, so the click set by the first bind has to be replaced.
            top.rebound(begun, toCome).findViewById<View>(R.id.thumb_video).performClick()
            list.rebound(begun, toCome).findViewById<View>(R.id.photo).performClick()
            Host.idle()
            assertNull(shadowOf(tabs).nextStartedActivity)
            // The reverse order must drop the grey filter and bring back the play icon and normal
            // text colour.
            val topRow = top.rebound(toCome, begun)
            assertNull(topRow.findViewById<ImageView>(R.id.thumb_video).colorFilter)
            assertEquals(View.VISIBLE, topRow.findViewById<View>(R.id.icon_play).visibility)
            assertTrue(list.rebound(toCome, begun).findViewById<TextView>(R.id.name).currentTextColor != grey)

            // Another tab and back: the page loads again and keeps one set of decorations.
            val decorations = listOf(top.itemDecorationCount, list.itemDecorationCount)
            val loaded = list.adapter
            val pager = tabs.findViewById<ViewPager>(R.id.viewPager)
            // Moves to the next page, wrapping from the last to the first (page 2 goes to 0), then
            // comes back.
            pager.currentItem = (tab + 1) % cards.size
            Host.idle()
            pager.currentItem = tab
            assertTrue(Host.await { list.adapter !== loaded })
            // Coming back must replace the adapter without adding a second set of decorations.
            assertEquals(decorations, listOf(top.itemDecorationCount, list.itemDecorationCount))
        }
        // Two shows, where the test sets a host image only on the second one.
        val hostless = listOf(APIInterface.Shows(), APIInterface.Shows().apply { hostImageThumbnail = "host.png" })
        listOf(PodCastTopAdapter(hostless), StoryTellerTopAdapter(hostless), AntiRoastTopAdapter(hostless)).forEach {
            // In each carousel adapter, binding the first show and then the second must leave
            // img_container visible.
            assertEquals(View.VISIBLE, RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }.rebound(0, 1, it).findViewById<View>(R.id.img_container).visibility)
        }
    }

    @Test
    fun greyShowStartsNothing() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val tabs = Host.open(live(), R.id.button_antiRoast)
        val (top, list) = lists(tabs, AntiRoast_Frag::class.java)
        // The position of the first upcoming show, whose rows are grey.
        val grey = category(Utils.ShowKeys.ANTIROAST).indexOfFirst { it.startDate.isAfter(Instant.now()) }
        top.row(grey).findViewById<View>(R.id.thumb_video).performClick()
        list.getChildAt(grey).findViewById<View>(R.id.photo).performClick()
        Host.idle()
        // Tapping either grey row must not start any activity.
        assertNull(shadowOf(tabs).nextStartedActivity)
    }

    @Test
    fun showListsShowLoadErrorOrTheEmptyView() {
        // No session: the call is refused and the refresh fails.
        Host.start(Intent(app, LiveDetailTabs::class.java))
        assertTrue(Host.await { ShadowToast.shownToastCount() > 0 })
        assertEquals(app.getString(R.string.error_load), ShadowToast.getTextOfLatestToast())

        // Logged in this time, with every storyteller show removed, so the storyteller page is
        // expected to show its empty view.
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val seeded = shows.shows.toList()
        shows.shows.removeIf { it.category.key == Utils.ShowKeys.STORYTELLERS.key }
        try {
            val tabs = Host.open(live(), R.id.button_storyTellers) as AppCompatActivity
            val page = tabs.supportFragmentManager.fragments.single { it is StoryTeller_Frag }.requireView()
            assertTrue(Host.await { page.findViewById<View>(R.id.empty).visibility == View.VISIBLE })
        } finally {
            shows.shows.clear()
            shows.shows += seeded
        }
    }

    @Test
    fun watchingAShowWinsItsCards() {
        val user = newUser()
        // A begun podcast show that has more than one card.
        val show = category(Utils.ShowKeys.PODCASTSHOW).first { it.tradingCards.size > 1 && it.startDate.isBefore(Instant.now()) }
        val tabs = Host.open(live(), R.id.button_podCast)
        val (_, list) = lists(tabs, Podcast_Frag::class.java)
        // The list row at the show's category index is tapped, which opens the player.
        val player = Host.open(tabs, list.getChildAt(category(Utils.ShowKeys.PODCASTSHOW).indexOf(show)).findViewById<View>(R.id.photo))
        // The player receives the show's content link as its "video" extra.
        assertEquals(show.contentLink, player.intent.getStringExtra("video"))

        playToTheEnd(player)
        val won = Host.start(Host.next(player)!!)
        assertEquals(CardWon::class.java, won.javaClass)
        // The won screen's background must come from the won_podcast drawable.
        assertEquals(R.drawable.won_podcast, shadowOf(won.findViewById<View>(R.id.relative_id).background).createdFromResId)
        // Each of the show's cards must now have exactly one copy for the new user; for two cards
        // the expected list is [1, 1].
        assertEquals(show.tradingCards.map { 1 }, show.tradingCards.map { StubBackend.state.album.copiesOf(user.id, it) })

        val book = Host.open(won, R.id.button_verCaderneta) as CadernetasActivity
        val grids = mutableListOf<GridLayout>()
        // Polls until the album container holds at least one card grid, rebuilding the list on
        // each poll so that partial results are dropped.
        assertTrue(Host.await {
            grids.clear()
            book.findViewById<ViewGroup>(R.id.cromo_container)?.let { c -> (0 until c.childCount).mapNotNullTo(grids) { c.getChildAt(it).findViewById(R.id.cromo_list) } }
            grids.isNotEmpty()
        })
        // Cards whose grey layer is gone count as won; their names must equal the show's card
        // names, in any order.
        val wonNames = grids.flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.grey_layer).visibility == View.GONE }
            .map { it.findViewById<TextView>(R.id.cromo_description).text.toString() }
        assertEquals(show.tradingCards.map { StubBackend.state.album.card(it)!!.name }.sorted(), wonNames.sorted())
    }

    @Test
    fun watchingAShowAgainWinsNothing() {
        Host.login("eva.santos@tabaqueira.test", "eva-pass-2024")
        // The stub's user object is kept, and its points are compared after playback.
        val eva = StubBackend.state.userById(5)!!
        // A storyteller show that this user has already watched, according to the stub.
        val seen = category(Utils.ShowKeys.STORYTELLERS).first { shows.hasWatched(eva.id, it) }
        val points = eva.points
        val tabs = Host.open(live(), R.id.button_storyTellers)
        val (_, list) = lists(tabs, StoryTeller_Frag::class.java)
        val player = Host.open(tabs, list.getChildAt(category(Utils.ShowKeys.STORYTELLERS).indexOf(seen)).findViewById<View>(R.id.photo))

        playToTheEnd(player)
        // Playing to the end must close the player without opening another screen and without
        // changing the user's points.
        assertTrue(Host.await { player.isFinishing })
        assertNull(shadowOf(player).nextStartedActivity)
        assertEquals(points, eva.points)
    }
}
