/*
 * Drives the social feed screens against StubBackend's feed state through Robolectric. openFeed
 * logs in, opens the feed from the main menu and waits for the first page. row scans at most five
 * positions to find a post by its text, and openComments opens a post's comment fragment. Tests
 * work the UI, then check both the views and the stub's posts, comments, likes and files.
 * Server-side changes are made through BackOffice or by editing the state directly, and tests that
 * add or alter shared data undo it afterwards.
 */
package pt.aldalor.tabaqueira

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pt.aldalor.tabaqueira._libs.FullScreenImage
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.post_it.fragments.SeeAllCommentsFragment
import pt.aldalor.tabaqueira.post_it.fragments.SeeAllPostsFragment
import stub.backend.StubBackend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    /**
     * The Robolectric application, used for system services, permissions and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read on each use, so it always gives the current feed held by StubBackend.state.
     */
    private val feedState get() = StubBackend.state.feed

    /** Logs the user in, opens the feed from the main menu and waits for its first page. */
    private fun openFeed(email: String, password: String): AppCompatActivity {
        // The login must come before the menu is built so the feed loads as this user. The feed is
        // ready once its adapter has at least one item.
        Host.login(email, password)
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.bt_posIt).performClick()
        val feed = Host.start(shadowOf(menu).nextStartedActivity) as AppCompatActivity
        assertTrue(Host.await { posts(feed).adapter!!.itemCount > 0 })
        return feed
    }

    private fun posts(feed: Activity) = feed.findViewById<RecyclerView>(R.id.post_list)

    /** The row of the post showing [text] among the feed's first five, scrolled into view; or null. */
    private fun row(feed: Activity, text: String): View? {
        val list = posts(feed)
        for (i in 0 until minOf(5, list.adapter!!.itemCount)) {
            list.scrollToPosition(i)
            Host.idle()
            val row = list.findViewHolderForAdapterPosition(i)?.itemView
            if (row?.findViewById<TextView>(R.id.post_text)?.text?.toString() == text) return row
        }
        return null
    }

    /**
     * Retries row until it finds the post, keeping the match through the lambda, and fails with
     * the post's text as the message.
     */
    private fun awaitRow(feed: Activity, text: String): View {
        var found: View? = null
        assertTrue("row $text", Host.await { row(feed, text)?.also { found = it } != null })
        return found!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A post counts as liked when the icon's drawable was created from the liked resource.
     */
    private fun liked(icon: View) = shadowOf((icon as ImageView).drawable).createdFromResId == R.drawable.liked

    /** Opens the comments of [row]'s post and waits for their first page. */
    private fun openComments(feed: AppCompatActivity, row: View): View {
        row.findViewById<View>(R.id.see_all_comments).performClick()
        Host.idle()
        // The comments fragment is taken as the last fragment added. It is ready when its swipe
        // refresh is no longer refreshing.
        val fragment = feed.supportFragmentManager.fragments.last() as SeeAllCommentsFragment
        assertTrue(Host.await { !fragment.swipe_refresh.isRefreshing })
        return fragment.requireView()
    }

    /** Records the (start, count) of each insertion [list]'s adapter reports. */
    private fun insertions(list: RecyclerView) = mutableListOf<Pair<Int, Int>>().also { ranges ->
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                ranges += positionStart to itemCount
            }
        })
    }

    /** Posts [text] as a comment of [postId] through BackOffice, as another phone of the same user would. */
    private fun comment(postId: String, text: String) {
        var sent = false
        BackOffice().postSocialFeedComment(postId, App.instance.preferences.getInt("idUser", 0), text, object : Listener<Any> {
            override fun onResponse(response: Any?) {
                sent = true
            }
        })
        assertTrue(Host.await { sent })
    }

    /** Taps the upload button of a new post (storage permission granted) and picks a photo. */
    private fun pickPhoto(feed: Activity) {
        feed.findViewById<View>(R.id.upload_image).performClick()
        Host.idle()
        val photo = File.createTempFile("photo", ".png")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(feed).receiveResult(shadowOf(feed).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /** The post's menu ("⋮") and one of its two choices: Editar (btn_top) or Apagar (btn_bot). */
    private fun postMenu(row: View, choice: Int) {
        row.findViewById<View>(R.id.menu).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
        Host.idle()
    }

    @Test
    fun browseFeedPagesToTheEndAndReloads() {
        // The first page holds 10 posts.
        val feed = openFeed("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        val list = posts(feed)
        assertEquals(10, list.adapter!!.itemCount)

        // Ana's own rejected post shows the rejected label and a menu. Eva's post shows neither,
        // along with 2 likes and one picture.
        val own = row(feed, "Post da Ana que não passou na moderação")!!
        assertEquals(app.getString(R.string.rejected), own.text(R.id.rejected))
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.menu).visibility)
        val eva = row(feed, "Pôr do sol visto da fábrica")!!
        assertEquals("Eva Santos", eva.text(R.id.userName))
        assertEquals("", eva.text(R.id.rejected))
        assertEquals(View.GONE, eva.findViewById<View>(R.id.menu).visibility)
        assertEquals("2", eva.text(R.id.like_ns))
        assertEquals(1, eva.findViewById<LinearLayout>(R.id.image_container).childCount)

        // Counts the posts the feed should show: not deleted, and either with status 1 or
        // belonging to appUserId 1, which the test takes to be this user.
        val visible = feedState.posts.count { !it.deleted && (it.status == 1 || it.appUserId == 1) }
        val inserted = insertions(list)
        // Scrolling to position 9 loads the rest. For example, if 13 posts are visible, the last
        // insertion must be (10, 3).
        list.scrollToPosition(9)
        assertTrue(Host.await { list.adapter!!.itemCount == visible })
        assertEquals(10 to visible - 10, inserted.last())
        list.scrollToPosition(visible - 1)
        // Scrolling to the end adds one extra item and then removes it, leaving exactly the
        // visible count.
        assertTrue(Host.await { list.adapter!!.itemCount == visible + 1 })
        assertTrue(Host.await { list.adapter!!.itemCount == visible })

        val fragment = feed.supportFragmentManager.fragments.first { it is SeeAllPostsFragment } as SeeAllPostsFragment
        // A refresh goes back to the first page of 10.
        fragment.postRefreshListener.onRefresh()
        assertTrue(Host.await { list.adapter!!.itemCount == 10 })
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, a refresh shows no_internet straight away, so that toast is
        // asserted without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        fragment.postRefreshListener.onRefresh()
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun likeAndUnlikeAPost() {
        val feed = openFeed("bruno.teixeira@tabaqueira.test", "bruno-pass-2024")
        // The row starts at 3 likes and not liked. Tapping the like container turns it to 4 and
        // liked.
        val row = row(feed, "Bolo de anos na copa do 2.º piso")!!
        assertEquals("3", row.text(R.id.like_ns))
        assertFalse(liked(row.findViewById(R.id.like_btn)))
        row.findViewById<View>(R.id.like_btn_container).performClick()
        assertTrue(Host.await { row.text(R.id.like_ns) == "4" })
        assertTrue(liked(row.findViewById(R.id.like_btn)))

        val header = openComments(feed, row)
        // The comments header must show the count after the like, 4. Unliking there brings it to
        // 3, and the backend's likes for feed-07 no longer hold id 2.
        assertEquals("4", header.text(R.id.like_ns))
        header.findViewById<View>(R.id.like_btn_container).performClick()
        assertTrue(Host.await { header.text(R.id.like_ns) == "3" })
        assertFalse(liked(header.findViewById(R.id.like_btn)))
        assertFalse(2 in feedState.likesOf("feed-07"))
    }

    @Test
    fun firstCommentOfAPostAppears() {
        val feed = openFeed("carla.mendes@tabaqueira.test", "carla-pass-2024")
        val screen = openComments(feed, row(feed, "Alguém alinha no futebol de sexta?")!!)
        val list = screen.findViewById<RecyclerView>(R.id.comment_list)
        val box = screen.findViewById<EditText>(R.id.comment_text)
        // A post with no comments hides the comment list.
        assertEquals(View.GONE, list.visibility)

        // A two-character comment is refused with comment_too_short.
        box.setText("ok")
        screen.findViewById<View>(R.id.send_comment).performClick()
        assertEquals(app.getString(R.string.comment_too_short), Host.dialogText())

        box.setText("Conta comigo!")
        screen.findViewById<View>(R.id.send_comment).performClick()
        // The sent comment becomes the first item, with the user's name, and the input box is
        // cleared.
        assertTrue(Host.await { list.visibility == View.VISIBLE && list.findViewHolderForAdapterPosition(0) != null })
        val comment = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Conta comigo!", comment.text(R.id.text))
        assertEquals("Carla Mendes", comment.text(R.id.appUserName))
        assertEquals("", box.text.toString())
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the comments under the post
    fun commentsPageOnAfterTheServerFails() {
        val feed = openFeed("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        // Twelve comments are added so that the first page of 10 leaves 2 for a second page.
        repeat(12) { comment("feed-08", "Nota ${it + 1} sobre o relatório") }
        val post = feedState.posts.single { it.id == "feed-08" }
        // The finally block restores the post and removes every comment on feed-08, so later tests
        // see the feed as it was.
        try {
            val screen = openComments(feed, row(feed, "Relatório do trimestre entregue a tempo")!!)
            val fragment = feed.supportFragmentManager.fragments.last() as SeeAllCommentsFragment
            val list = screen.findViewById<RecyclerView>(R.id.comment_list)
            assertEquals(10, list.adapter!!.itemCount)

            // The post is gone from the server for a while (deleted from another phone).
            post.deleted = true
            // Marking the post deleted makes the refresh fail with error_message. The refreshing
            // indicator must still stop.
            fragment.swipe_refresh.isRefreshing = true
            fragment.commentRefreshListener.onRefresh()
            assertTrue(Host.await { !fragment.swipe_refresh.isRefreshing })
            assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())
            // The toast count is read before scrolling. A further toast on reaching position 9
            // shows that the next page was also tried and failed.
            val toasts = ShadowToast.shownToastCount()
            val inserted = insertions(list)
            list.scrollToPosition(9)
            assertTrue(Host.await { ShadowToast.shownToastCount() > toasts })
            // With the post back, scrolling away and then down to 9 again loads the remaining 2,
            // reported as an insertion of (10, 2).
            post.deleted = false
            list.scrollToPosition(0)
            Host.idle()
            list.scrollToPosition(9)
            assertTrue(Host.await { list.adapter!!.itemCount == 12 })
            assertEquals(10 to 2, inserted.last())
        } finally {
            post.deleted = false
            feedState.comments.removeIf { it.postId == "feed-08" }
        }
    }

    @Test
    fun leaveScreensBeforeTheirRepliesArrive() {
        // Each step leaves a screen before its reply arrives, then gives pending work time to
        // finish.
        val feed = openFeed("bruno.teixeira@tabaqueira.test", "bruno-pass-2024")
        row(feed, "Bolo de anos na copa do 2.º piso")!!.findViewById<View>(R.id.see_all_comments).performClick()
        Host.idle()
        feed.onBackPressed()
        // The condition never becomes true, so Host.await runs out its whole limit; that waiting
        // is the point of the call.
        Host.await(3) { false } // the comments' first page arrives

        val screen = openComments(feed, row(feed, "Bolo de anos na copa do 2.º piso")!!)
        screen.findViewById<EditText>(R.id.comment_text).setText("Estava ótimo, obrigado!")
        screen.findViewById<View>(R.id.send_comment).performClick()
        feed.onBackPressed()
        Host.await(3) { false } // the comment is posted
        // The comment must still reach the backend after its screen has closed. removeIf both
        // checks this and deletes it for later tests.
        assertTrue(feedState.comments.removeIf { it.text == "Estava ótimo, obrigado!" })

        feed.findViewById<View>(R.id.create_post).performClick()
        Host.idle()
        // The storage permission is granted before picking, so the picker opens without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val uploads = StubBackend.state.files.size
        pickPhoto(feed)
        feed.onBackPressed()
        Host.await(3) { false } // the picture is uploaded
        // The photo must still be uploaded after the screen has closed, adding exactly one stored
        // file.
        assertEquals(uploads + 1, StubBackend.state.files.size)
    }

    @Test
    fun newPostWithPictureIsPendingInTheFeed() {
        val feed = openFeed("diogo.almeida@tabaqueira.test", "diogo-pass-2024")
        feed.findViewById<View>(R.id.create_post).performClick()
        Host.idle()
        val text = feed.findViewById<EditText>(R.id.comment_text)
        val send = feed.findViewById<View>(R.id.send_post)
        val upload = feed.findViewById<TextView>(R.id.upload_image)
        // Two characters are too short for a post as well as for a comment.
        text.setText("ab")
        send.performClick()
        assertEquals(app.getString(R.string.comment_too_short), Host.dialogText())

        // The first tap only asks for READ_EXTERNAL_STORAGE. After the permission is granted and
        // the queue of started activities is cleared, a second tap opens the picker.
        upload.performClick()
        assertTrue(shadowOf(feed).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(feed).clearNextStartedActivities()
        upload.performClick()
        Host.idle()
        // Cancelling the picker leaves the upload button visible. A real pick changes its text to
        // image_selected.
        shadowOf(feed).receiveResult(shadowOf(feed).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, upload.visibility)
        pickPhoto(feed)
        assertTrue(Host.await { upload.text.toString() == app.getString(R.string.image_selected) })

        text.setText("Boleia confirmada para quinta, obrigado!")
        send.performClick()
        // The new post appears with one picture and as pending_aproval, and the backend stores it
        // with status 0.
        val row = awaitRow(feed, "Boleia confirmada para quinta, obrigado!")
        assertEquals(app.getString(R.string.pending_aproval), row.text(R.id.rejected))
        assertEquals(1, row.findViewById<LinearLayout>(R.id.image_container).childCount)
        val post = feedState.posts.single { it.text == "Boleia confirmada para quinta, obrigado!" }
        assertEquals(0, post.status)
        // The post's first picture URL must belong to a stored file whose uploader is 4, the id
        // the test expects for this user.
        val url = post.pictures[0].asJsonObject["imageUrl"].asString
        assertTrue(StubBackend.state.files.values.any { it.url == url && it.uploadedBy == 4 })
    }

    @Test
    fun pictureOpensInFullScreen() {
        val feed = openFeed("ana.ribeiro@tabaqueira.test", "ana-pass-2024")
        // The URL the stub gives for the sunset picture is the one both the row and the comment
        // header must pass on.
        val url = StubBackend.state.fileUrl("feed-sunset.png")
        val row = row(feed, "Pôr do sol visto da fábrica")!!
        // Tapping the first picture starts FullScreenImage with the URL as ImagePath, and that
        // screen's image view must be shown.
        row.findViewById<LinearLayout>(R.id.image_container).getChildAt(0).performClick()
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(FullScreenImage::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("ImagePath"))
        assertTrue(Host.start(intent).findViewById<View>(R.id.imageViewTouch).isShown)

        val header = openComments(feed, row)
        header.findViewById<LinearLayout>(R.id.image_container).getChildAt(0).performClick()
        assertEquals(url, shadowOf(feed).nextStartedActivity.getStringExtra("ImagePath"))
    }

    @Test
    fun editOwnPost() {
        val feed = openFeed("filipe.costa@tabaqueira.test", "filipe-pass-2024")
        // btn_top opens the editor filled with the post's text. Sending the edited text updates
        // both the row and feed-01 in the backend.
        postMenu(row(feed, "Rascunho do Filipe para editar")!!, R.id.btn_top)
        val text = feed.findViewById<EditText>(R.id.comment_text)
        assertEquals("Rascunho do Filipe para editar", text.text.toString())
        text.setText("Rascunho do Filipe, já editado")
        feed.findViewById<View>(R.id.send_post).performClick()
        awaitRow(feed, "Rascunho do Filipe, já editado")
        assertEquals("Rascunho do Filipe, já editado", feedState.post("feed-01")!!.text)
    }

    @Test
    fun deleteOwnPost() {
        val feed = openFeed("filipe.costa@tabaqueira.test", "filipe-pass-2024")
        // btn_bot asks for confirmation with erase_post. The test presses btnCancel and then
        // expects post_erased_success, the row gone and feed-02 no longer in the backend.
        postMenu(row(feed, "Rascunho do Filipe para apagar")!!, R.id.btn_bot)
        assertEquals(app.getString(R.string.erase_post), Host.dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.post_erased_success) })
        assertTrue(Host.await { row(feed, "Rascunho do Filipe para apagar") == null })
        assertNull(feedState.post("feed-02"))

        // Deleted meanwhile from another phone: the server refuses it.
        postMenu(row(feed, "Rascunho do Filipe já apagado noutro telemóvel")!!, R.id.btn_bot)
        var done = false
        BackOffice().deletePost("feed-03", 6, object : Listener<Any> {
            override fun onResponse(response: Any?) {
                done = true
            }
        })
        assertTrue(Host.await { done })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        // Answering the dialog now must show post_erased_error.
        assertTrue(Host.await { Host.dialogText() == app.getString(R.string.post_erased_error) })
    }
}
