/*
 * Drives the hot seat screens under Robolectric against the stub backend, whose hot seat state
 * each test reads to check what a screen sent, or edits for a while to see how a screen copes.
 * Each test logs in through Host, starts screens with Host.start or Host.open, and waits with
 * Host.await, because backend answers arrive asynchronously and the main looper only moves when
 * Host idles it. Helpers that empty or extend the stub's lists put them back in finally blocks, so
 * later tests see the seeded data again. A @Before step wipes the stored preferences so that each
 * test begins logged out.
 */
package pt.aldalor.tabaqueira

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.hotseat.Hotseat_antiroast
import pt.aldalor.tabaqueira.hotseat.Hotseat_antiroast_subscribe_finish
import pt.aldalor.tabaqueira.hotseat.Hotseat_antiroast_subscribe_friend
import pt.aldalor.tabaqueira.hotseat.Hotseat_main
import pt.aldalor.tabaqueira.hotseat.Hotseat_podcastshow
import pt.aldalor.tabaqueira.hotseat.Hotseat_podcastshow_subscribe
import pt.aldalor.tabaqueira.hotseat.Hotseat_podcastshow_subscribe_finish
import pt.aldalor.tabaqueira.hotseat.Hotseat_podcastshow_subscribe_friend
import pt.aldalor.tabaqueira.hotseat.Hotseat_wewant
import pt.aldalor.tabaqueira.hotseat.Hotseat_wewant_subscribe_finish
import stub.backend.HotSeatOffer
import stub.backend.StubBackend
import java.io.File
import java.time.Duration
import java.time.Instant
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class HotSeatTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so that each read gets the stub's current hot seat state, including items that a
     * test has just removed or added.
     */
    private val hotSeat get() = StubBackend.state.hotSeat

    @Before
    fun logOut() {
        // Runs anything still queued on the main looper before the wipe, so that queued work runs
        // before the clear rather than after it.
        Host.idle()
        // Clearing also drops the password that Host.login stores in these preferences.
        App.instance.preferences.edit().clear().apply()
    }

    /**
     * The click is synchronous, and any activity it starts is only recorded by Robolectric, so
     * callers read that activity with nextScreen.
     */
    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /**
     * Waits up to Host.next's default of 20 seconds and returns only the class name of the intent,
     * or null on timeout. Tests can then compare it with a screen class's name without starting
     * that screen.
     */
    private fun nextScreen(from: Activity): String? = Host.next(from)?.component?.className

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** The rows the list shows, once it has [count] items laid out. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        // The adapter must hold exactly count items and at least one row must be attached, with no
        // layout or adapter update pending. Only then do the children read below match the data.
        // The number of children can be below count, because only laid-out rows are children.
        val done = Host.await { list.adapter?.itemCount == count && list.childCount > 0 && !list.isLayoutRequested && !list.hasPendingAdapterUpdates() }
        assertTrue("items ${list.adapter?.itemCount}, rows ${list.childCount}", done)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Runs [block] while the stub's [items] are empty, then puts them back. */
    private fun <T> without(items: MutableList<T>, block: () -> Unit) {
        // Takes a copy first, because clear() empties this same list object.
        val kept = items.toList()
        items.clear()
        try {
            block()
        } finally {
            // Runs in finally, so even a failing assertion leaves the list refilled. Anything that
            // block added stays in the list, and the kept items are appended after it.
            items.addAll(kept)
        }
    }

    /** Seconds left as the countdown shows them. */
    private fun countdown(screen: Activity): Long =
        listOf(R.id.text_days to 86400L, R.id.text_hours to 3600L, R.id.text_min to 60L, R.id.text_seg to 1L)
            .sumOf { (id, unit) -> (text(screen, id).toLongOrNull() ?: 0L) * unit }

    @Test
    fun hotSeatMenuOpensItsScreensAndCountsDownToTheShow() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val menu = Host.start(Intent(app, MainActivity::class.java))
        // The tap only records an intent; Host.open then starts that activity for real.
        val hotSeatMenu = Host.open(menu, R.id.bt_hotSeat)
        assertTrue(hotSeatMenu is Hotseat_main)
        // The flames image loads asynchronously, so the test waits until the view's drawable is
        // Glide's GIF drawable.
        assertTrue(Host.await { hotSeatMenu.findViewById<ImageView>(R.id.flames).drawable is GifDrawable })
        // Each card tap only records an intent, and its class name is compared without starting
        // it, so the menu is still the screen that receives the next tap.
        for ((card, screen) in listOf(R.id.button_antiRoast to Hotseat_antiroast::class.java,
                R.id.button_wewant to Hotseat_wewant::class.java, R.id.button_podCast to Hotseat_podcastshow::class.java)) {
            click(hotSeatMenu, card)
            assertEquals(screen.name, nextScreen(hotSeatMenu))
        }

        val show = Host.start(Intent(app, Hotseat_podcastshow::class.java))
        // Recomputed on each poll from the stub's next due date, and it throws if there is none.
        val left = { Duration.between(Instant.now(), hotSeat.nextDueDate()!!).seconds }
        // Shown time and real time may differ by up to 2 seconds. For example, a display of 0
        // days, 1 h, 0 min, 5 s sums to 3605 s; with 3606 s really left, the difference of 1
        // passes.
        assertTrue(Host.await { countdown(show) > 0 && abs(countdown(show) - left()) <= 2 })
    }

    @Test
    fun countdownGoesOnAfterComingBackFromAnotherScreen() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val screen = Robolectric.buildActivity(Hotseat_podcastshow::class.java).setup()
        assertTrue(Host.await { countdown(screen.get()) > 0 })
        // The value is read after stop(), so it is the last one shown before the screen went away.
        screen.pause().stop()
        val left = countdown(screen.get())
        // A real sleep, so more than a second of wall-clock time has passed before the screen
        // resumes.
        Thread.sleep(1500)
        screen.restart().resume()
        // Within 5 seconds the countdown must show fewer seconds than before the stop, so counting
        // has to carry on after the return.
        assertTrue(Host.await(5) { countdown(screen.get()) < left })
    }

    @Test
    fun countdownWithoutDueDateShowsError() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        // With no due dates in the stub, the screen has nothing to count to and is expected to
        // show the timer error toast.
        without(hotSeat.dueDates) {
            Host.start(Intent(app, Hotseat_podcastshow::class.java))
            assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.timer_hotseat_error) })
        }
    }

    /** Taps the form's file button, grants the storage permission it asks for; the picker's intent. */
    private fun openPicker(form: Activity): Intent {
        // The file button first asks for the storage permission; the test reads that request back
        // from Robolectric.
        click(form, R.id.button_loaddata)
        val asked = shadowOf(form).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Grants the permission and then delivers the result by hand with the same request code,
        // because Robolectric only records the request. Granting first means any permission check
        // made in the callback also sees it as granted.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The picker is started for a result. Its intent is taken and the queue cleared, so a
        // later Host.next cannot return the picker instead of the next screen.
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).clearNextStartedActivities()
        return picker.intent
    }

    /** Picks [file] in the form's file picker. */
    private fun pickFile(form: Activity, file: File) {
        // Delivers RESULT_OK with a file URI against the very intent that started the picker,
        // which is how the shadow matches the result to its request code.
        shadowOf(form).receiveResult(openPicker(form), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun filePickersOfferMp3AndQuickTimeFiles() {
        // A participant with only a name and a surname set, passed as the participante extra to
        // each form.
        val ana = APIInterface.Participantes().apply { name = "Ana"; surname = "Ribeiro" }
        for (form in listOf(Hotseat_podcastshow_subscribe::class.java, Hotseat_podcastshow_subscribe_friend::class.java, Hotseat_antiroast_subscribe_friend::class.java)) {
            // Denied again for each form, because openPicker grants it, so every form goes through
            // its own permission request.
            shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            val picker = openPicker(Host.start(Intent(app, form).putExtra("participante", ana)))
            // The started intent wraps another one in EXTRA_INTENT, and the MIME types are read
            // from that inner intent. Either missing extra throws.
            val types = picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList()
            // The types the media providers report for .mp3 and .mov files.
            assertTrue(form.simpleName + types, types.containsAll(listOf("audio/mpeg", "video/quicktime")))
        }
    }

    @Test
    fun subscribeYourselfWithPitchAndFile() {
        Host.login("bruno.teixeira@tabaqueira.test", "bruno-pass-2024")
        val form = Host.open(Host.start(Intent(app, Hotseat_podcastshow::class.java)), R.id.button_inscrever)
        val pitch = "Quero contar como a fábrica mudou. ".repeat(6)
        form.findViewById<EditText>(R.id.editText).setText(pitch)
        // With only text entered, sending is expected to show the file_or_text_pitch dialog
        // instead of submitting.
        click(form, R.id.button_sendpitch)
        assertEquals(app.getString(R.string.file_or_text_pitch), Host.dialogText())

        // A 2048-byte temp file whose bytes run 0 to 255 and wrap, so index 300 holds 44. The .mp4
        // suffix is kept, and the bytes are compared later with what the stub stored.
        val video = File.createTempFile("pitch", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        pickFile(form, video)
        // The button label changes to the one-file-selected text once the picked file has been
        // handled.
        assertTrue(Host.await { text(form, R.id.textbutton) == app.getString(R.string.umficheiroseleccionado) })
        click(form, R.id.button_sendpitch)
        assertEquals(Hotseat_podcastshow_subscribe_finish::class.java.name, nextScreen(form))
        // single() fails if this user has zero requests or more than one, so a duplicate
        // submission would also fail here.
        val request = hotSeat.showRequests.single { it.appUser == 2 }
        // The referred user is the sender's own id, 2, which marks a self-subscription.
        assertEquals(2, request.appUserReferred)
        assertEquals(Utils.ShowKeys.PODCASTSHOW.key, request.showCategory)
        assertEquals(pitch, request.pitchText)
        assertTrue(request.pitchVideoUrl.startsWith("https://"))
        // The upload must have reached the stub: the file stored under the request's https URL
        // must hold exactly the temp file's bytes.
        assertTrue(StubBackend.state.files.values.single { it.url == request.pitchVideoUrl }.bytes.contentEquals(video.readBytes()))

        val again = Host.start(Intent(app, Hotseat_podcastshow_subscribe::class.java))
        again.findViewById<EditText>(R.id.editText).setText("Outra vez eu.")
        click(again, R.id.button_sendpitch)
        // A second self-subscription is refused with a dialog. It appears after an asynchronous
        // step, so it is awaited rather than read at once.
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.already_submitted_yourself) })
    }

    @Test
    fun suggestColleagueForThePodcastShow() {
        Host.login("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val list = Host.open(Host.start(Intent(app, Hotseat_podcastshow::class.java)), R.id.button_sugerir)
        val colleagues = list.findViewById<RecyclerView>(R.id.card_list)
        // Waits for one row per stub user before filtering.
        rows(colleagues, StubBackend.state.users.size)
        // A mixed-case query with a partial second word must narrow the list to a single row, so
        // matching has to ignore case and run across the full name.
        list.findViewById<SearchView>(R.id.name_search).setQuery("CARLA men", false)
        rows(colleagues, 1).single().performClick()
        // The row's tap records an intent, which is started here so that the friend form can be
        // filled in.
        val friend = Host.start(Host.next(list)!!)
        assertEquals("Carla Mendes", text(friend, R.id.nome))
        friend.findViewById<EditText>(R.id.editText).setText("A Carla conta as melhores histórias.")
        click(friend, R.id.button_sendpitch)
        assertEquals(Hotseat_podcastshow_subscribe_finish::class.java.name, nextScreen(friend))
        // Filed by the logged-in user, id 1, with the tapped colleague, id 3, as the referred
        // user.
        val request = hotSeat.showRequests.single { it.appUser == 1 }
        assertEquals(3, request.appUserReferred)
        assertEquals(Utils.ShowKeys.PODCASTSHOW.key, request.showCategory)
        assertEquals("A Carla conta as melhores histórias.", request.pitchText)
    }

    @Test
    fun suggestColleagueForTheAntiroastOnlyOnce() {
        Host.login("filipe.costa@tabaqueira.test", "filipe-pass-2024")
        val list = Host.open(Host.start(Intent(app, Hotseat_antiroast::class.java)), R.id.button_sugerir)
        val colleagues = list.findViewById<RecyclerView>(R.id.card_list)
        // Suggests the same first colleague twice; only the first send should lead to the finish
        // screen.
        for (time in 1..2) {
            rows(colleagues, StubBackend.state.users.size).first().performClick()
            val friend = Host.start(Host.next(list)!!)
            assertEquals("Ana Ribeiro", text(friend, R.id.nome))
            click(friend, R.id.button_sendpitch)
            // The second send is not expected to open a screen; its outcome is the dialog checked
            // below.
            if (time == 1) assertEquals(Hotseat_antiroast_subscribe_finish::class.java.name, nextScreen(friend))
        }
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.already_submitted_this_colleague) })
        // single() proves that the second suggestion did not create a second request.
        val request = hotSeat.showRequests.single { it.appUser == 6 }
        assertEquals(1, request.appUserReferred)
        assertEquals(Utils.ShowKeys.ANTIROAST.key, request.showCategory)
    }

    @Test
    fun weWantSubscribesAnOfferOnce() {
        Host.login("carla.mendes@tabaqueira.test", "carla-pass-2024")
        // The newest offer by createdAt is expected in the first row, so the list has to be
        // ordered newest first.
        val newest = hotSeat.offers.maxByOrNull { it.createdAt }!!
        for (time in 1..2) {
            // A fresh screen on each pass, so the second pass goes through the same steps as a
            // user coming back.
            val screen = Host.start(Intent(app, Hotseat_wewant::class.java))
            val row = rows(screen.findViewById(R.id.wewant_list), hotSeat.offers.size).first()
            assertEquals(newest.title, row.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(newest.description, row.findViewById<TextView>(R.id.descricao).text.toString())
            // The label is the offer's book name followed by " Skills:".
            assertEquals("${newest.bookName} Skills:", row.findViewById<TextView>(R.id.titlestars).text.toString())
            // Each row nests its own list of skill tags, one row per comma-separated tag and in
            // order. For example, "A,B" gives two rows, A then B.
            val tags = rows(row.findViewById(R.id.wewant_list), newest.skillTags.split(",").size).map { it.findViewById<TextView>(R.id.textStar).text.toString() }
            assertEquals(newest.skillTags.split(","), tags)
            row.findViewById<View>(R.id.button_inscrever).performClick()
            // Only the first subscription opens the finish screen; the second gets the dialog
            // below.
            if (time == 1) assertEquals(Hotseat_wewant_subscribe_finish::class.java.name, nextScreen(screen))
        }
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.already_subscribed) })
        // Exactly one request for user 3 exists, and it names the newest offer.
        assertEquals(newest.id, hotSeat.offerRequests.single { it.appUser == 3 }.offerId)
    }

    @Test
    fun weWantRowsScrolledThroughShowTheirOwnTagsOnce() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        // Enough offers for rows to be recycled; the oldest, shown last, has no skill tags.
        val added = (1..4).map { HotSeatOffer(90 + it, "Oferta $it", "Uma tarde na fábrica.", if (it == 4) "" else "Tag $it,Outra",
            hotSeat.offers[0].bookKey, "Captains", Instant.now().minus(Duration.ofDays(60L + it))) }
        // Adds four offers, ids 91 to 94 and 61 to 64 days old, so the list is long enough that
        // scrolling reuses row views. The fourth has empty tags.
        hotSeat.offers += added
        try {
            val list = Host.start(Intent(app, Hotseat_wewant::class.java)).findViewById<RecyclerView>(R.id.wewant_list)
            // Scrolls to every position in turn and checks every attached row each time, so a
            // reused row that kept another offer's tags is caught.
            for (position in 0 until hotSeat.offers.size) {
                list.scrollToPosition(position)
                for (row in rows(list, hotSeat.offers.size)) {
                    // Matches the row to its offer by title, which single() requires to be unique.
                    val offer = hotSeat.offers.single { it.title == row.findViewById<TextView>(R.id.title).text.toString() }
                    val tags = row.findViewById<RecyclerView>(R.id.wewant_list)
                    // Empty strings are dropped because splitting "" gives one empty element. The
                    // tagless offer must show 0 tags, while "Tag 1,Outra" must show 2.
                    assertEquals(offer.title, offer.skillTags.split(",").filter { it.isNotEmpty() }.size, tags.adapter?.itemCount ?: 0)
                    // Rebinding a row must not keep adding decorations to its nested tag list.
                    assertTrue(offer.title, tags.itemDecorationCount <= 1)
                }
            }
        } finally {
            // Removes these exact objects, leaving the seeded offers in place.
            hotSeat.offers -= added
        }
    }

    @Test
    fun weWantWithoutOffersShowsEmptyView() {
        Host.login("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        without(hotSeat.offers) {
            val screen = Host.start(Intent(app, Hotseat_wewant::class.java))
            // With no offers in the stub, the screen must show its empty view.
            assertTrue(Host.await { screen.findViewById<View>(R.id.empty).visibility == View.VISIBLE })
        }
    }
}
