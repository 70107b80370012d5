/*
 * Robolectric tests that drive the card-trading screens against the in-process StubBackend,
 * checking both what the fragments draw and what ends up in StubBackend.state. The private helpers
 * chain into one navigation path. trades() opens the trade activity from the main menu. request(),
 * pending() and openTrade() step from there into the picker, pending and trade screens, and play()
 * with answer() run a card's quiz. Every step clicks and then waits through Host until the next
 * fragment is attached. The shared seeded state is changed by tests, which undo what they add
 * where later tests would see it, and @Before clears preferences so each test logs in afresh.
 */
package pt.aldalor.tabaqueira

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pt.aldalor.tabaqueira.play_or_watch.PlayWatchFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsLoseFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsWinFragment
import pt.aldalor.tabaqueira.troca_cromos.TrocaActivity
import pt.aldalor.tabaqueira.troca_cromos.fragments.TrocaMainFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.pending.TrocasAcceptDenyCancelFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.pending.TrocasPendingFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaPersonPickerFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaSendRequestFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaSentRequestFragment
import pt.aldalor.tabaqueira.troca_cromos.fragments.trade.TrocaTradeableFragment
import stub.backend.AppUser
import stub.backend.StubBackend
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

/** Each test acts on its own seeded trades and duplicates (stubs/backend/seed.json: trades, tradeHoldings). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TradeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use reads StubBackend.state at that moment.
     */
    private val state get() = StubBackend.state
    private val album get() = state.album

    @Before
    fun logOut() {
        // Lets queued work settle before wiping the app's shared preferences, so no test starts
        // with what the previous one stored.
        Host.idle()
        App.instance.preferences.edit().clear().apply()
    }

    /**
     * Fails with a NullPointerException if the seed has no user with this id; otherwise logs in
     * with that user's seeded email and password.
     */
    private fun logIn(id: Int) = state.userById(id)!!.let { Host.login(it.emailAddress, it.password) }

    /**
     * Screens show card names, not keys, so tests turn seed keys into names here; an unknown key
     * throws.
     */
    private fun name(key: String) = album.card(key)!!.name

    private fun trade(id: String) = state.trades.trade(id)

    private inline fun <reified T : Fragment> await(screen: AppCompatActivity): View {
        // lastOrNull takes the most recently added matching fragment, which is the one on top; it
        // must be attached and have a view before requireView below can succeed.
        val top = { screen.supportFragmentManager.fragments.lastOrNull { it is T && it.isAdded && it.view != null } }
        // The fragment's simple class name is the failure message, so a screen that never appears
        // is named in the report.
        assertTrue(T::class.java.simpleName, Host.await { top() != null })
        return top()!!.requireView()
    }

    private fun View.loaded() = assertTrue(Host.await { findViewById<View>(R.id.progress_bar).visibility == View.GONE })

    /**
     * Depth-first search that returns children's matches before the view itself, e.g. a grid of
     * three cards yields three R.id.cromo views in layout order.
     */
    private fun View.all(id: Int): List<View> =
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(id) } else emptyList()) + listOfNotNull(takeIf { it.id == id })

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The trade screens, opened from the main menu, once the duplicates are loaded. */
    private fun trades(): AppCompatActivity {
        val menu = Host.start(Intent(app, MainActivity::class.java))
        // Host.next(menu) yields the intent the click started, which is then launched and cast so
        // its fragment manager can be read.
        menu.findViewById<View>(R.id.bt_trade).performClick()
        val screen = Host.start(Host.next(menu)!!) as AppCompatActivity
        await<TrocaMainFragment>(screen).loaded()
        return screen
    }

    private fun tapCard(page: View, name: String) {
        // first throws NoSuchElementException if no card on the page shows this name.
        page.all(R.id.cromo).first { it.text(R.id.cromo_description) == name }.performClick()
        Host.idle()
    }

    /** Picks [mine], the colleague named [colleague] and their [theirs]; returns the request's screen. */
    private fun request(screen: AppCompatActivity, mine: String, colleague: String, theirs: String): View {
        tapCard(await<TrocaMainFragment>(screen), name(mine))
        val people = await<TrocaPersonPickerFragment>(screen).findViewById<RecyclerView>(R.id.card_list)
        // A lambda, not a list, so each await poll rereads the RecyclerView's attached rows while
        // the colleagues load.
        val row = { (0 until people.childCount).map { people.getChildAt(it) }.firstOrNull { it.text(R.id.nome) == colleague } }
        assertTrue(Host.await { row() != null })
        row()!!.performClick()
        Host.idle()
        val tradeable = await<TrocaTradeableFragment>(screen)
        tradeable.loaded()
        tapCard(tradeable, name(theirs))
        return await<TrocaSendRequestFragment>(screen)
    }

    /** The pending trades, from the main screen's button. */
    private fun pending(screen: AppCompatActivity): View {
        val button = await<TrocaMainFragment>(screen).findViewById<Button>(R.id.pending_trades_btn)
        // Waits until the button is enabled, since clicking it before then would do nothing.
        assertTrue(Host.await { button.isEnabled })
        button.performClick()
        Host.idle()
        return await<TrocasPendingFragment>(screen).also { it.loaded() }
    }

    /** The pending list's rows, by the card the user gives. */
    private fun rows(list: View): Map<String, View> {
        val recycler = list.findViewById<RecyclerView>(R.id.pending_trades_list)
        // Only rows attached to the RecyclerView are seen, and associateBy keeps the last row when
        // two show the same name.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.associateBy { it.text(R.id.nome) }
    }

    /** Taps the pending trade's row; returns the screen that opens on it. */
    private fun openTrade(screen: AppCompatActivity, list: View, name: String): View {
        // Both the spinner and the row are rechecked on each poll, because the list can finish
        // loading before or after the row is bound.
        assertTrue(Host.await { list.findViewById<View>(R.id.progress_bar).visibility == View.GONE && name in rows(list) })
        rows(list).getValue(name).performClick()
        Host.idle()
        return await<TrocasAcceptDenyCancelFragment>(screen)
    }

    /** Accepts or finalizes by [button], then plays the card's quiz; returns the quiz once it is shown. */
    private fun play(screen: AppCompatActivity, button: Button): View {
        button.performClick()
        Host.idle()
        await<PlayWatchFragment>(screen).findViewById<Button>(R.id.play).performClick()
        Host.idle()
        val quiz = await<CadernetaQuestionsFragment>(screen)
        // The quiz fragment attaches before its questions arrive, so the wait is on its container
        // turning visible.
        assertTrue(Host.await { quiz.findViewById<View>(R.id.container).visibility == View.VISIBLE })
        return quiz
    }

    /** Answers [userId]'s next question on the card [key], rightly or not. */
    private fun answer(quiz: View, userId: Int, key: String, right: Boolean) {
        // Takes the first question this user has no recorded answer for in the album state, so a
        // second call moves on to the next question.
        val question = album.card(key)!!.questions.first { album.answerOf(userId, it) == null }
        // Throws if the question has no answer of the wanted correctness. The answer is then found
        // on screen by its text.
        val text = question.answers.first { it.isCorrect == right }.text
        quiz.all(R.id.answrbtn).first { (it as Button).text == text }.performClick()
    }

    private fun dialogShows(text: Int) = assertTrue(Host.await { Host.dialogText() == app.getString(text) })

    @Test
    fun myDuplicatesShowByMonthOrNoContent() {
        logIn(1)
        val page = await<TrocaMainFragment>(trades())
        // Children alternate month label and card grid, so chunked(2) pairs them, and the
        // destructuring expects an even count.
        val blocks = page.findViewById<ViewGroup>(R.id.trade_cromo_container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .chunked(2).map { (label, grid) -> label.text(R.id.month_label) to grid.all(R.id.cromo_description).map { (it as TextView).text.toString() } }
        val months = app.resources.getStringArray(R.array.month_array)
        // Expected blocks: each card's start date is formatted as the backend sends it, parsed
        // back and grouped by month. Months run newest first, so two cards starting in the same
        // month make one block with two names.
        val expected = listOf("wow-1", "captains-1").map { album.card(it)!! }.groupBy {
            Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(album.date(it.startDate))!! }.get(Calendar.MONTH)
        }.toSortedMap(reverseOrder()).map { (m, cards) -> months[m] to cards.map { it.name } }
        assertEquals(expected, blocks)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty).visibility)

        // Creates a user with no holdings under the state lock, so nextUserId and the insertion
        // are not interleaved. The random address keeps the email unique.
        val nobody = synchronized(state) {
            AppUser(state.nextUserId(), "troca.${UUID.randomUUID()}@tabaqueira.test", "troca-pass-2024", null, "Rui", "Sousa",
                null, null, null, null, 0, 0, true).also { state.users += it }
        }
        Host.login(nobody.emailAddress, nobody.password)
        val empty = await<TrocaMainFragment>(trades())
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty).visibility)
        assertEquals(0, empty.findViewById<ViewGroup>(R.id.trade_cromo_container).childCount)
    }

    @Test
    fun aTradeRequestIsSentToTheChosenColleague() {
        logIn(2)
        val screen = trades()
        val send = request(screen, "wow-2", "Eva Santos", "kings-1")
        assertEquals(name("wow-2"), send.findViewById<View>(R.id.cromo_to_send_container).text(R.id.cromo_description))
        assertEquals(name("kings-1"), send.findViewById<View>(R.id.cromo_to_receive_container).text(R.id.cromo_description))
        send.findViewById<Button>(R.id.sendrequest).performClick()
        assertEquals(app.getString(R.string.request_sent), await<TrocaSentRequestFragment>(screen).text(R.id.desc_title))
        // single asserts exactly one new trade from user 2 to user 5. It is removed at once so
        // later tests see only seeded trades, and status 0 is the pending state.
        val sent = state.trades.all.single { it.senderId == 2 && it.recipientId == 5 }
        state.trades.all.remove(sent)
        assertEquals(listOf("wow-2", "kings-1", 0), listOf(sent.cardSent, sent.cardTraded, sent.status))
    }

    @Test
    fun nobodyToTradeWithOrTheSameRequestAgainIsRefused() {
        logIn(2)
        val others = album.copies.filterKeys { it != 2 }
        // Removing every other user's copies leaves the picker with nobody to offer. finally puts
        // them back even if the assertion fails.
        others.keys.forEach { album.copies.remove(it) } // no colleague holds a duplicate
        try {
            val screen = trades()
            tapCard(await<TrocaMainFragment>(screen), name("wow-2"))
            val people = await<TrocaPersonPickerFragment>(screen)
            assertTrue(Host.await { people.findViewById<View>(R.id.empty).visibility == View.VISIBLE })
        } finally {
            album.copies.putAll(others)
        }

        val before = state.trades.all.size
        // Sending this request must show trade_error and add no trade, as the unchanged count
        // confirms.
        request(trades(), "wow-2", "Ana Ribeiro", "wow-1").findViewById<Button>(R.id.sendrequest).performClick()
        dialogShows(R.string.trade_error)
        assertEquals(before, state.trades.all.size)
    }

    @Test
    fun pendingTradesShowWhatEachSideCanDo() {
        logIn(6)
        val list = pending(trades())
        val shown = listOf("kings-2", "kings-3", "masters-3", "wow-4").map { name(it) }
        assertTrue(Host.await { rows(list).keys.containsAll(shown) })
        val rows = rows(list)
        // Reads the colour of a row's arrow card, which differs between pending, green and red
        // trades.
        val arrow = { row: View -> row.findViewById<CardView>(R.id.trade_arrow_container).cardBackgroundColor.defaultColor }
        val sent = rows.getValue(name("kings-2"))
        val received = rows.getValue(name("kings-3"))
        assertEquals(app.getColor(R.color.caderneta_captains_bg), arrow(sent))
        assertEquals(app.getColor(R.color.caderneta_captains_bg), arrow(received))
        // The arrow is mirrored (rotationY 180) on trades the user sent and unrotated on ones
        // received.
        assertEquals(180f, sent.findViewById<View>(R.id.trade_arrow).rotationY)
        assertEquals(0f, received.findViewById<View>(R.id.trade_arrow).rotationY)
        assertNotNull(sent.findViewById<ImageView>(R.id.trade_arrow).drawable)
        assertEquals(app.getColor(android.R.color.holo_green_dark), arrow(rows.getValue(name("masters-3"))))
        assertFalse(name("wow-5") in rows)
        val rejected = rows.getValue(name("wow-4"))
        assertEquals(app.getColor(android.R.color.holo_red_dark), arrow(rejected))
        assertTrue(sent.hasOnClickListeners() && received.hasOnClickListeners())
        assertFalse(rejected.hasOnClickListeners())
        val recycler = list.findViewById<RecyclerView>(R.id.pending_trades_list) // scrolled: a row's view now shows another trade
        // Rebinding the sent row's holder at the rejected row's position mimics recycling, so the
        // adapter must clear the old click listener and not only set it.
        recycler.adapter!!.bindViewHolder(recycler.getChildViewHolder(sent), recycler.getChildAdapterPosition(rejected))
        assertFalse(sent.hasOnClickListeners())

        val info = list.findViewById<ImageView>(R.id.trade_info_btn)
        assertNotNull(info.drawable)
        info.performClick()
        // The info button opens a dialog that has a close button.
        assertTrue(ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.close_btn) != null })
    }

    @Test
    fun comingBackToThePendingListKeepsTheTopBarBlockedUntilItLoads() {
        logIn(6)
        val screen = trades()
        val list = pending(screen)
        val arrow = screen.findViewById<View>(R.id.topbar_arrow)
        openTrade(screen, list, name("kings-3"))
        // While this thread holds the state lock the list cannot finish loading. The top-bar arrow
        // must turn disabled and stay so until list.loaded() runs after the lock is released.
        synchronized(state) { // the list is still on its way
            screen.onBackPressed()
            assertTrue(Host.await(1) { !arrow.isEnabled })
            assertFalse(Host.await(1) { arrow.isEnabled })
        }
        list.loaded()
        assertTrue(Host.await { arrow.isEnabled })
    }

    @Test
    fun theTradeScreensKeepOneMainScreenWhenRecreated() {
        logIn(1)
        // recreate() rebuilds the activity, and the back stack must still hold a single entry, not
        // a second main fragment.
        val activity = Robolectric.buildActivity(TrocaActivity::class.java).setup().recreate()
        await<TrocaMainFragment>(activity.get()).loaded()
        assertEquals(1, activity.get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun acceptingAndFinalizingByTheQuizSwapsTheCards() {
        // The same trade object is read after each phase, so its status is checked as the backend
        // updates it.
        val swap = trade("swap-5-6")!!
        logIn(6)
        var screen = trades()
        var open = openTrade(screen, pending(screen), name("gurus-3"))
        assertEquals(app.getString(R.string.accept_trade), open.text(R.id.btn1))
        // Recipient 6 accepts by answering a gurus-1 question rightly, which moves the trade from
        // 0 to 1.
        answer(play(screen, open.findViewById(R.id.btn1)), 6, "gurus-1", right = true)
        await<CadernetaQuestionsWinFragment>(screen)
        assertEquals(1, swap.status)

        logIn(5)
        screen = trades()
        open = openTrade(screen, pending(screen), name("gurus-1"))
        assertEquals(app.getString(R.string.finalize_trade), open.text(R.id.btn1))
        // Sender 5 then finalizes by answering a gurus-3 question rightly, reaching status 2;
        // afterwards each user holds exactly one copy of both cards.
        answer(play(screen, open.findViewById(R.id.btn1)), 5, "gurus-3", right = true)
        await<CadernetaQuestionsWinFragment>(screen)
        assertEquals(2, swap.status)
        assertEquals(listOf(1, 1, 1, 1), listOf(album.copiesOf(5, "gurus-1"), album.copiesOf(5, "gurus-3"), album.copiesOf(6, "gurus-1"), album.copiesOf(6, "gurus-3")))
    }

    @Test
    fun aWrongAnswerKeepsTheTradeOpenUntilNoQuestionIsLeft() {
        logIn(2)
        val screen = trades()
        val list = pending(screen)
        // A wrong answer shows the lose screen but leaves the trade pending at status 0.
        answer(play(screen, openTrade(screen, list, name("captains-2")).findViewById(R.id.btn1)), 2, "captains-1", right = false)
        await<CadernetaQuestionsLoseFragment>(screen)
        assertEquals(0, trade("errtc-1-2")!!.status)

        screen.onBackPressed()
        openTrade(screen, list, name("captains-2")).findViewById<Button>(R.id.btn1).performClick()
        Host.idle()
        await<PlayWatchFragment>(screen).findViewById<Button>(R.id.play).performClick()
        // Playing the same trade again is refused with the ERRTC01 dialog, and the trade still
        // stays at 0.
        dialogShows(R.string.ERRTC01)
        assertEquals(0, trade("errtc-1-2")!!.status)
    }

    @Test
    fun theRecipientDeniesAndTheSenderCancelsOnlyAPendingTrade() {
        logIn(4)
        val screen = trades()
        val list = pending(screen)
        // btn2 on a received trade denies it, which sets status 3 rather than removing the trade.
        openTrade(screen, list, name("masters-1")).findViewById<Button>(R.id.btn2).performClick()
        dialogShows(R.string.success_rejected)
        assertEquals(3, trade("deny-3-4")!!.status)

        val cancel = openTrade(screen, list, name("champions-3")).findViewById<Button>(R.id.btn1)
        assertEquals(app.getString(R.string.cancel_trade), cancel.text)
        cancel.performClick()
        dialogShows(R.string.success_cancel)
        // A cancelled trade is removed from the state altogether.
        assertNull(trade("cancel-4-3"))

        val late = openTrade(screen, list, name("wow-3")).findViewById<Button>(R.id.btn1)
        // The status changes after the screen opened, so the cancel is refused with generic_error
        // and the trade keeps status 1.
        trade("late-4-3")!!.status = 1 // accepted by the recipient meanwhile
        late.performClick()
        dialogShows(R.string.generic_error)
        assertEquals(1, trade("late-4-3")!!.status)
    }
}
