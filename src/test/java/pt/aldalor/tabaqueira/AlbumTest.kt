/*
 * Drives the album screens through Robolectric against StubBackend, whose album state every test
 * reads and changes directly. Each test makes a fresh user with newUser and seeds watched cards,
 * copies or answers straight into that state. It then opens a book tab and works the UI. The
 * helpers run in a fixed order: openBook clicks a tab and waits for the cards, tap opens a card's
 * PlayWatchFragment, play starts the quiz, and choose taps an answer. Each helper waits on the
 * topmost added fragment of the wanted type, and the assertions compare what is drawn with what
 * the stub state holds.
 */
package pt.aldalor.tabaqueira

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import pt.aldalor.tabaqueira.cadernetas.CadernetasActivity
import pt.aldalor.tabaqueira.cadernetas.fragments.caderneta.CadernetaFullscreenFragment
import pt.aldalor.tabaqueira.play_or_watch.PlayWatchFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsLoseFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsWinFragment
import pt.aldalor.tabaqueira.play_or_watch.watch.CadernetaCromoConteudoFragment
import pt.aldalor.tabaqueira.play_or_watch.watch.VideoPlayer
import stub.backend.AlbumCard
import stub.backend.AlbumState
import stub.backend.AppUser
import stub.backend.StubBackend
import java.time.ZoneOffset
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    /**
     * The Robolectric application, used to start activities and to resolve the string resources
     * that the assertions compare against.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use reads whatever album StubBackend.state
     * holds at that moment.
     */
    private val album get() = StubBackend.state.album

    /**
     * Runs before every test, so each test starts without the preferences an earlier test left
     * behind.
     */
    @Before
    fun logOut() {
        // Runs pending work first, so nothing queued by the previous test writes preferences after
        // they are cleared.
        Host.idle()
        // Clearing the preferences removes values such as the idUser that FeedTest reads after
        // Host.login, so a test only sees a login it made itself.
        App.instance.preferences.edit().clear().apply()
    }

    /** A user of this test alone, logged in, who has [watched] the given cards. */
    private fun newUser(vararg watched: String): AppUser {
        // Locking the shared state makes taking the next id and adding the user one step, so two
        // users can never get the same id.
        val state = StubBackend.state
        val user = synchronized(state) {
            // The random UUID in the address keeps every created user distinct, even though the
            // state is shared across tests.
            AppUser(state.nextUserId(), "album.${UUID.randomUUID()}@tabaqueira.test", "album-pass-2024", "Cromo", "Rita",
                "Lima", null, null, null, null, 100, 10, true).also { state.users += it }
        }
        // Marking cards watched before logging in means the first screen load already sees those
        // cards as watched.
        watched.forEach { album.markWatched(user.id, card(it)) }
        // The login uses the same credentials that were just stored, so the app talks to the stub
        // as this user.
        Host.login(user.emailAddress, user.password)
        return user
    }

    /**
     * The non-null assertion makes an unknown card key fail at once with an exception, rather than
     * giving a misleading assertion later.
     */
    private fun card(key: String): AlbumCard = album.card(key)!!

    /**
     * Records an answer in the backend without the UI. The answer is the first one whose isCorrect
     * equals right, so right = false picks the first wrong answer.
     */
    private fun answer(user: AppUser, key: String, question: Int, right: Boolean) {
        val q = card(key).questions[question]
        album.recordAnswer(user.id, q, q.answers.first { it.isCorrect == right }.id)
    }

    /**
     * Uses lastOrNull so the most recently added fragment of type T wins when the back stack holds
     * several, and isAdded skips fragments that have been removed.
     */
    private inline fun <reified T : Fragment> top(screen: AppCompatActivity): T? =
        screen.supportFragmentManager.fragments.lastOrNull { it is T && it.isAdded } as T?

    private inline fun <reified T : Fragment> await(screen: AppCompatActivity): View {
        // Fails with the fragment's class name if no such fragment gets a view, then returns the
        // view of the topmost one.
        assertTrue(T::class.java.simpleName, Host.await { top<T>(screen)?.view != null })
        return top<T>(screen)!!.requireView()
    }

    /** Opens the album's screen on the tab of [tab] (CadernetaTabsFragment's container id) and waits for the cards. */
    private fun openBook(tab: Int, screen: AppCompatActivity = Host.start(Intent(app, CadernetasActivity::class.java)) as AppCompatActivity): AppCompatActivity {
        screen.findViewById<View>(tab).performClick()
        Host.idle()
        // Every caller expects the book fragment to be loaded when openBook returns, so the wait
        // happens here.
        waitForCards(screen)
        return screen
    }

    /**
     * Treats the progress bar turning GONE as the sign that the book's data has arrived. The
     * result of Host.await is not asserted here.
     */
    private fun waitForCards(screen: AppCompatActivity) {
        val book = await<CadernetaFullscreenFragment>(screen)
        Host.await { book.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }

    /** The card views of the open book, by the card's name. */
    private fun cards(screen: AppCompatActivity): Map<String, View> =
        grids(screen).flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .associateBy { it.findViewById<TextView>(R.id.cromo_description).text.toString() }

    /**
     * Each child of cromo_container that holds a cromo_list grid counts as one section. Children
     * without a grid are dropped by mapNotNull.
     */
    private fun grids(screen: AppCompatActivity): List<GridLayout> {
        val container = await<CadernetaFullscreenFragment>(screen).findViewById<LinearLayout>(R.id.cromo_container)
        return (0 until container.childCount).mapNotNull { container.getChildAt(it).findViewById(R.id.cromo_list) }
    }

    /**
     * Gives the won-count labels in the order the container shows them, which the first test
     * compares with months sorted newest first.
     */
    private fun wonLabels(screen: AppCompatActivity): List<String> {
        val container = await<CadernetaFullscreenFragment>(screen).findViewById<LinearLayout>(R.id.cromo_container)
        return (0 until container.childCount).mapNotNull { container.getChildAt(it).findViewById<TextView>(R.id.cromosganhos_label)?.text?.toString() }
    }

    /** Taps the card and returns the screen that opens on it. */
    private fun tap(screen: AppCompatActivity, key: String): View {
        // Clicks the inner cromo view of the card found by its name, then waits for the card's
        // PlayWatchFragment.
        cards(screen).getValue(card(key).name).findViewById<View>(R.id.cromo).performClick()
        Host.idle()
        return await<PlayWatchFragment>(screen)
    }

    /**
     * A button counts as enabled only when it is clickable and its alpha is exactly 1f, so a
     * dimmed but clickable button counts as off.
     */
    private fun View.on(id: Int): Boolean = findViewById<View>(id).let { it.isClickable && it.alpha == 1f }

    /** Plays the card's quiz from its screen and waits for the question. */
    private fun play(screen: AppCompatActivity, cardScreen: View): View {
        // Returns the quiz view only after its container is VISIBLE, which the test treats as the
        // question having loaded.
        cardScreen.findViewById<Button>(R.id.play).performClick()
        Host.idle()
        val quiz = await<CadernetaQuestionsFragment>(screen)
        assertTrue(Host.await { quiz.findViewById<View>(R.id.container).visibility == View.VISIBLE })
        return quiz
    }

    /**
     * Taps the first answer button whose text equals the given text; if none matches, first throws
     * NoSuchElementException.
     */
    private fun choose(quiz: View, text: String) {
        val answers = quiz.findViewById<LinearLayout>(R.id.question_container)
        (0 until answers.childCount).map { answers.getChildAt(it).findViewById<Button>(R.id.answrbtn) }
            .first { it.text == text }.performClick()
    }

    @Test
    fun albumShowsTheBooksCardsByMonthAndStatus() {
        val user = newUser("wow-2")
        album.giveCopy(user, card("wow-1"))
        answer(user, "wow-3", 0, right = false)
        // Goes through the main menu so the album is reached the way a user reaches it; Host.next
        // gives the intent that the menu started.
        val menu = Host.start(Intent(app, MainActivity::class.java))
        menu.findViewById<View>(R.id.bt_caderneta).performClick()
        val screen = openBook(R.id.caderneta_wow_container, Host.start(Host.next(menu)!!) as AppCompatActivity)

        val book = album.book(Utils.CardKeys.WOW.key)!!
        // Groups the book's cards by the UTC month of their start date, the same grouping the
        // screen is expected to draw.
        val months = book.cards.groupBy { it.startDate.atOffset(ZoneOffset.UTC).monthValue }
        // Sorts the months newest first and formats each label with the count of status-0 cards
        // and the month's size. For example, a month of 4 cards with one at status 0 gives
        // cromos_ganhos(1, 4).
        val expected = months.toSortedMap(reverseOrder()).values.map { m ->
            app.getString(R.string.cromos_ganhos, m.count { album.status(user.id, it) == 0 }, m.size)
        }
        assertEquals(expected, wonLabels(screen))
        val drawn = cards(screen)
        assertEquals(book.cards.map { it.name }.toSet(), drawn.keys)
        // The owned copy has no grey layer, while the merely watched card keeps it.
        assertEquals(View.GONE, drawn.getValue(card("wow-1").name).findViewById<View>(R.id.grey_layer).visibility)
        assertEquals(View.VISIBLE, drawn.getValue(card("wow-2").name).findViewById<View>(R.id.grey_layer).visibility)
        // Only the card answered wrongly shows ja_foste_view.
        assertEquals(View.VISIBLE, drawn.getValue(card("wow-3").name).findViewById<View>(R.id.ja_foste_view).visibility)
        assertEquals(View.GONE, drawn.getValue(card("wow-4").name).findViewById<View>(R.id.ja_foste_view).visibility)
        // The card screen's icon must come from the WOW book's drawable resource.
        val icon = tap(screen, "wow-1").findViewById<ImageView>(R.id.icon_cromo).drawable
        assertEquals(R.drawable.icon_cromo_wow, icon?.let { shadowOf(it).createdFromResId })
    }

    @Test
    fun albumIgnoresLockedCardsAndShowsEmptyTextWhenTheBookFails() {
        newUser()
        val screen = openBook(R.id.caderneta_captains_container)
        cards(screen).getValue(card("captains-3").name).findViewById<View>(R.id.cromo).performClick()
        Host.idle()
        // Tapping a locked card must open no PlayWatchFragment.
        assertNull(top<PlayWatchFragment>(screen))

        screen.onBackPressed()
        val gurus = album.book(Utils.CardKeys.GURUS.key)!!
        // Removing the gurus book from the shared state makes that tab's load fail. The finally
        // block puts the book back even if opening throws, so later tests still find it.
        album.books.remove(gurus)
        try {
            openBook(R.id.caderneta_gurus_container, screen)
        } finally {
            album.books.add(gurus)
        }
        // A failed book shows the empty view and draws no grids.
        assertEquals(View.VISIBLE, await<CadernetaFullscreenFragment>(screen).findViewById<View>(R.id.empty).visibility)
        assertTrue(grids(screen).isEmpty())
    }

    @Test
    fun watchingAVideoEnablesPlay() {
        val user = newUser()
        val screen = openBook(R.id.caderneta_masters_container)
        // Nothing is watched yet, so watch is enabled and play is off.
        val cardScreen = tap(screen, "masters-3")
        assertTrue(cardScreen.on(R.id.watch))
        assertFalse(cardScreen.on(R.id.play))

        cardScreen.findViewById<View>(R.id.watch).performClick()
        // The watch button starts VideoPlayer for a result, and the test starts that intent itself
        // to drive the player.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(VideoPlayer::class.java.name, request.intent.component!!.className)
        val player = Host.start(request.intent)
        val video = player.findViewById<VideoView>(R.id.videoView)
        Host.idle()
        val mediaPlayer = MediaPlayer()
        // Firing the shadow's prepared and then completion listeners stands in for a whole
        // playback.
        shadowOf(video).onPreparedListener.onPrepared(mediaPlayer)
        shadowOf(mediaPlayer).onCompletionListener.onCompletion(mediaPlayer)
        // After playback the player must finish with RESULT_OK, and the backend status for the
        // card becomes 2.
        assertTrue(Host.await { player.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
        assertEquals(2, album.status(user.id, card("masters-3")))

        // Handing the result back to the album screen is what enables play on the already open
        // card screen.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        Host.idle()
        assertTrue(cardScreen.on(R.id.play))
    }

    @Test
    fun readingTheContentMarksTheCardWatched() {
        val user = newUser()
        val screen = openBook(R.id.caderneta_masters_container)
        tap(screen, "masters-1").findViewById<View>(R.id.watch).performClick()
        Host.idle()
        val content = await<CadernetaCromoConteudoFragment>(screen)
        assertTrue(Host.await { content.findViewById<View>(R.id.progress_bar).visibility == View.GONE })
        // The HTML passed to the WebView must contain the card's contentHtml. Loading the content
        // alone moves the status to 2 and shows play.
        val page = shadowOf(content.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains(card("masters-1").contentHtml))
        assertEquals(2, album.status(user.id, card("masters-1")))
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.play).visibility)
    }

    @Test
    fun expiredCardCannotBePlayed() {
        newUser("ninjas-3")
        val cardScreen = tap(openBook(R.id.caderneta_ninjas_container), "ninjas-3")
        assertTrue(cardScreen.on(R.id.watch))
        assertFalse(cardScreen.on(R.id.play))
    }

    @Test
    fun aLinkThatIsNotAWebLinkShowsTheVideoError() {
        newUser()
        val screen = openBook(R.id.caderneta_champions_container)
        tap(screen, "champions-2").findViewById<View>(R.id.watch).performClick()
        Host.start(shadowOf(screen).nextStartedActivityForResult.intent)
        assertEquals(app.getString(R.string.error_vimeo), Host.dialogText())
    }

    @Test
    fun rightAnswerWinsTheCardAndPlayingAgainWinsADuplicate() {
        // wow-3 is watched first so that play is allowed. The user's points are read before
        // playing so the gain can be measured.
        val user = newUser("wow-3")
        val points = user.points
        val screen = openBook(R.id.caderneta_wow_container)
        var quiz = play(screen, tap(screen, "wow-3"))
        val logo = quiz.findViewById<ImageView>(R.id.caderneta_logo).drawable
        assertEquals(R.drawable.icon_cromo_wow, logo?.let { shadowOf(it).createdFromResId })
        val question = card("wow-3").questions[0]
        assertEquals(question.text, quiz.findViewById<TextView>(R.id.question_text).text.toString())
        // The question's countdown must already be running with 60,000 ms.
        val timer = shadowOf(top<CadernetaQuestionsFragment>(screen)!!.timerWatch)
        assertTrue(timer.hasStarted() && timer.millisInFuture == 60_000L)

        choose(quiz, question.answers.first { it.isCorrect }.text)
        var won = await<CadernetaQuestionsWinFragment>(screen)
        assertEquals("WOW! MOMENTS", won.findViewById<TextView>(R.id.bookName).text.toString())
        // A right answer gives one copy and adds exactly the card's points to the user.
        assertEquals(1, album.copiesOf(user.id, "wow-3"))
        assertEquals(points + card("wow-3").points, user.points)

        // Back returns to the book; the grey layer on wow-3 is gone once it is owned.
        screen.onBackPressed()
        waitForCards(screen)
        assertEquals(View.GONE, cards(screen).getValue(card("wow-3").name).findViewById<View>(R.id.grey_layer).visibility)
        quiz = play(screen, tap(screen, "wow-3"))
        // The second round asks question 1, and a right answer there adds a second copy, labelled
        // for_trade on the win screen.
        choose(quiz, card("wow-3").questions[1].answers.first { it.isCorrect }.text)
        won = await<CadernetaQuestionsWinFragment>(screen)
        assertEquals(app.getString(R.string.for_trade), won.findViewById<TextView>(R.id.confere_label).text.toString())
        assertEquals(2, album.copiesOf(user.id, "wow-3"))
    }

    @Test
    fun wrongAnswerShowsTheRightOne() {
        val user = newUser("gurus-3")
        val screen = openBook(R.id.caderneta_gurus_container)
        val quiz = play(screen, tap(screen, "gurus-3"))
        val question = card("gurus-3").questions[0]
        // Picks the first wrong answer. The lose screen must show the right answer together with
        // its justification, the status becomes 1 and no copy is given.
        choose(quiz, question.answers.first { !it.isCorrect }.text)
        val lost = await<CadernetaQuestionsLoseFragment>(screen)
        val right = question.answers.first { it.isCorrect }
        val text = lost.findViewById<TextView>(R.id.correct_answer).text.toString()
        assertTrue(text, text.contains(right.text) && text.contains(right.justificationText))
        assertEquals(1, album.status(user.id, card("gurus-3")))
        assertEquals(0, album.copiesOf(user.id, "gurus-3"))
    }

    @Test
    fun runningOutOfTimeLoses() {
        val user = newUser("kings-3")
        val screen = openBook(R.id.caderneta_kingsqueens_container)
        play(screen, tap(screen, "kings-3"))
        // invokeFinish ends the countdown at once. The answer is recorded as TIMED_OUT and the
        // status becomes 3.
        shadowOf(top<CadernetaQuestionsFragment>(screen)!!.timerWatch).invokeFinish()
        await<CadernetaQuestionsLoseFragment>(screen)
        assertEquals(AlbumState.TIMED_OUT, album.answerOf(user.id, card("kings-3").questions[0]))
        assertEquals(3, album.status(user.id, card("kings-3")))
    }

    @Test
    fun aWonCardWithAWrongAnswerOrNoQuestionLeftHasNoMoreCopies() {
        // champions-1 is owned with question 1 answered wrongly, and champions-3 is owned with
        // both questions 0 and 1 answered rightly.
        val user = newUser("champions-1", "champions-3")
        album.giveCopy(user, card("champions-1"))
        answer(user, "champions-1", 0, right = true)
        answer(user, "champions-1", 1, right = false)
        album.giveCopy(user, card("champions-3"))
        answer(user, "champions-3", 0, right = true)
        answer(user, "champions-3", 1, right = true)
        val screen = openBook(R.id.caderneta_champions_container)
        // In both cases play must show no_more_copies and leave no quiz open. The dialog is
        // dismissed each time so the next check reads a new one.
        for (key in listOf("champions-1", "champions-3")) {
            tap(screen, key).findViewById<Button>(R.id.play).performClick()
            assertTrue(Host.await { Host.dialogText() == app.getString(R.string.no_more_copies) })
            assertTrue(Host.await { top<CadernetaQuestionsFragment>(screen) == null })
            waitForCards(screen)
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun aRefusedAnswerShowsTheGenericError() {
        val user = newUser("kings-2")
        val screen = openBook(R.id.caderneta_kingsqueens_container)
        val quiz = play(screen, tap(screen, "kings-2"))
        // Answering in the backend after the quiz is on screen means the UI's own answer reaches a
        // question that already has an answer. The test then expects generic_error, no copy and
        // the quiz closed.
        answer(user, "kings-2", 0, right = false)
        choose(quiz, card("kings-2").questions[0].answers.first { it.isCorrect }.text)
        assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.generic_error) })
        assertEquals(0, album.copiesOf(user.id, "kings-2"))
        assertTrue(Host.await { top<CadernetaQuestionsFragment>(screen) == null })
    }

    @Test
    fun aQuestionSlowerThanTheCountdownStillGetsItsMinute() {
        newUser("kings-3")
        val screen = openBook(R.id.caderneta_kingsqueens_container)
        val cardScreen = tap(screen, "kings-3")
        // Host.idle(61_000) runs while the state's lock is held, so the clock passes a minute
        // before the locked backend can reply. The new countdown must still start at 60,000 ms.
        synchronized(StubBackend.state) { // the server answers after more than a minute
            cardScreen.findViewById<Button>(R.id.play).performClick()
            Host.idle(61_000)
        }
        val quiz = await<CadernetaQuestionsFragment>(screen)
        assertTrue(Host.await { quiz.findViewById<View>(R.id.container).visibility == View.VISIBLE })
        assertEquals(60_000L, shadowOf(top<CadernetaQuestionsFragment>(screen)!!.timerWatch).millisInFuture)
    }

    @Test
    fun pausingOrAnsweringLeavesNoCountdownRunningAfterTheAnswer() {
        val user = newUser("gurus-3")
        // Built with buildActivity so the test can drive the lifecycle through the controller.
        val activity = Robolectric.buildActivity(CadernetasActivity::class.java).setup()
        val screen = openBook(R.id.caderneta_gurus_container, activity.get())
        val quiz = play(screen, tap(screen, "gurus-3"))
        val countdown = quiz.findViewById<TextView>(R.id.timer_countdown)
        // A pause and resume while the question is showing must not break the later checks.
        activity.pause().resume()
        synchronized(StubBackend.state) { // the answer is still on its way
            // The lock is held while answering, so the answer's reply waits. The countdown text
            // must stay frozen through 30 s, a full stop and restart, and another 61 s.
            choose(quiz, card("gurus-3").questions[0].answers.first { it.isCorrect }.text)
            val shown = countdown.text.toString()
            Host.idle(30_000)
            activity.pause().stop().restart().start().resume()
            Host.idle(61_000)
            assertEquals(shown, countdown.text.toString())
        }
        // Once the lock is released, the right answer still wins exactly one copy.
        await<CadernetaQuestionsWinFragment>(screen)
        assertEquals(1, album.copiesOf(user.id, "gurus-3"))
    }

    @Test
    fun theAlbumKeepsOneOfEachScreenWhenRecreated() {
        newUser()
        // The cadernetaTab extra opens the WOW tab directly. After a recreate the back stack must
        // hold 2 entries, so recreating adds no duplicate screens.
        val open = Intent(app, CadernetasActivity::class.java).putExtra("cadernetaTab", "WOW_KEY")
        val activity = Robolectric.buildActivity(CadernetasActivity::class.java, open).setup().recreate()
        Host.idle()
        assertEquals(2, activity.get().supportFragmentManager.backStackEntryCount)
    }
}
