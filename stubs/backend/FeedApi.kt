// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: the post-it social feed - posts, likes and comments (SocialFeed/*) -
// with its state and its seed (stubs/backend/seed.json: feedPosts, feedFiles). Not part of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FeedPost(
    val id: String,
    val appUserId: Int,
    var text: String,
    /** [{imageUrl, thumbnailUrl, predominantColor}] */
    var pictures: JsonArray,
    /** 0 pending, 1 published, 2 rejected. */
    var status: Int,
    val createdAt: Instant,
    var lastUpdateAt: Instant,
    var deleted: Boolean = false,
)

class FeedComment(val id: String, val postId: String, val appUserId: Int, val text: String, val createdAt: Instant)

class FeedState {
    val posts: MutableList<FeedPost> = CopyOnWriteArrayList()
    /** post id -> the ids of the users who like it. */
    val likes: MutableMap<String, MutableSet<Int>> = ConcurrentHashMap()
    val comments: MutableList<FeedComment> = CopyOnWriteArrayList()

    fun post(id: String?): FeedPost? = posts.firstOrNull { it.id == id && !it.deleted }

    fun likesOf(postId: String): MutableSet<Int> = likes.getOrPut(postId) { ConcurrentHashMap.newKeySet() }

    /**
     * Reads feedFiles (pictures, as files of the storage base) and feedPosts: each post with its
     * author, text, picture names, status, minutesAgo (before the stub's start), likedBy (user ids)
     * and comments ({appUserId, text, minutesAgo}).
     */
    fun load(root: JsonObject, state: BackendState) {
        root.array("feedFiles").forEach { el ->
            val f = el.asJsonObject
            val name = f.str("name") ?: error("seed feed file without name")
            state.storeFile(name, name, Base64.getMimeDecoder().decode(f.str("base64") ?: ""), null)
        }
        val now = Instant.now()
        root.array("feedPosts").forEach { el ->
            val p = el.asJsonObject
            val id = p.str("id") ?: error("seed feed post without id")
            val at = now.minusSeconds(60L * (p.int("minutesAgo") ?: 0))
            val pictures = JsonArray()
            p.array("pictures").forEach { name -> pictures.add(FeedApi.picture(state.resolveImage(name.asString)!!)) }
            posts += FeedPost(id, p.get("appUserId").asInt, p.str("text") ?: "", pictures, p.int("status") ?: 1, at, at)
            p.array("likedBy").forEach { likesOf(id) += it.asInt }
            p.array("comments").forEach { c ->
                val o = c.asJsonObject
                comments += FeedComment(UUID.randomUUID().toString(), id, o.get("appUserId").asInt, o.str("text") ?: "",
                    now.minusSeconds(60L * (o.int("minutesAgo") ?: 0)))
            }
        }
    }
}

internal object FeedApi {
    /** As the rows parse it: with milliseconds, in UTC. */
    private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC)
    const val PAGE = 10
    const val MIN_TEXT = 3
    const val MAX_TEXT = 200

    fun picture(url: String): JsonObject = JsonObject().apply {
        addProperty("imageUrl", url)
        addProperty("thumbnailUrl", url)
        addProperty("predominantColor", "#FFFFFFFF")
    }

    private fun <T> pageOf(request: Request, items: List<T>): List<T> {
        val page = request.query["page"]?.toIntOrNull() ?: 0
        return if (page < 0) emptyList() else items.drop(page * PAGE).take(PAGE)
    }

    /** The author's name, surname, e-mail and picture, from the user record. */
    private fun JsonObject.addAuthor(state: BackendState, userId: Int) {
        val user = state.userById(userId)
        addProperty("appUserId", userId)
        addProperty("appUserName", user?.name ?: "")
        addProperty("appUserSurname", user?.surname ?: "")
        addProperty("appUserEmail", user?.emailAddress ?: "")
        addNullable("appUserPicture", user?.imageThumbnail ?: user?.image)
    }

    private fun postJson(state: BackendState, post: FeedPost, caller: AppUser): JsonObject = JsonObject().apply {
        addProperty("id", post.id)
        addAuthor(state, post.appUserId)
        addProperty("text", post.text)
        add("pictures", post.pictures.deepCopy())
        addProperty("deleted", post.deleted)
        addProperty("status", post.status)
        val likes = state.feed.likesOf(post.id)
        addProperty("likes", likes.size)
        addProperty("appUserLiked", caller.id in likes)
        addProperty("createdAt", DATE.format(post.createdAt))
        addProperty("lastUpdateAt", DATE.format(post.lastUpdateAt))
    }

    /** A post the caller may touch (404 unknown or deleted). */
    private fun postOf(state: BackendState, id: String?): FeedPost =
        state.feed.post(id) ?: throw HttpError(404, "Post not found.")

    private fun checkText(text: String?): String {
        if (text == null || text.trim().length !in MIN_TEXT..MAX_TEXT) throw HttpError(400, "The text must have $MIN_TEXT to $MAX_TEXT characters.")
        return text
    }

    /** GET SocialFeed/GetFeedPosts?page&appUserId: published posts and the caller's own, newest first, 10 a page. */
    fun getFeedPosts(request: Request, state: BackendState): Reply {
        val caller = request.caller()
        val visible = state.feed.posts.filter { !it.deleted && (it.status == 1 || it.appUserId == caller.id) }
            .sortedByDescending { it.createdAt }
        return Reply.json(JsonArray().apply { pageOf(request, visible).forEach { add(postJson(state, it, caller)) } })
    }

    /** POST SocialFeed/PostLikeDislike {appUserId, id}: toggles the caller's like; {isLike, totalLikes}. */
    fun postLikeDislike(request: Request, state: BackendState): Reply {
        val caller = request.caller()
        val post = postOf(state, request.json().str("id"))
        val likes = state.feed.likesOf(post.id)
        val isLike = if (caller.id in likes) !likes.remove(caller.id) else likes.add(caller.id)
        return Reply.json(JsonObject().apply {
            addProperty("isLike", isLike)
            addProperty("totalLikes", likes.size)
        })
    }

    /** GET SocialFeed/GetFeedComments?postId&page: the post's comments, newest first, 10 a page. */
    fun getFeedComments(request: Request, state: BackendState): Reply {
        request.caller()
        val post = postOf(state, request.query["postId"])
        val comments = state.feed.comments.filter { it.postId == post.id }.sortedByDescending { it.createdAt }
        return Reply.json(JsonArray().apply {
            pageOf(request, comments).forEach { c ->
                add(JsonObject().apply {
                    addProperty("id", c.id)
                    addProperty("deleted", false)
                    addAuthor(state, c.appUserId)
                    addProperty("text", c.text)
                    addProperty("createdAt", DATE.format(c.createdAt))
                    addProperty("lastUpdateAt", DATE.format(c.createdAt))
                })
            }
        })
    }

    /** POST SocialFeed/PostSocialFeedComment {appUserId, id, text}: adds the caller's comment. */
    fun postComment(request: Request, state: BackendState): Reply {
        val caller = request.caller()
        val body = request.json()
        val post = postOf(state, body.str("id"))
        val text = checkText(body.str("text"))
        state.feed.comments += FeedComment(UUID.randomUUID().toString(), post.id, caller.id, text, Instant.now())
        return Reply.empty()
    }

    /**
     * POST SocialFeed/PostSocialFeed {id?, appUserId, text, deletePictures, pictures}: without id a
     * new post of the caller, pending (status 0); with id the author's edit of that post (403 for
     * another user's).
     */
    fun postSocialFeed(request: Request, state: BackendState): Reply {
        val caller = request.caller()
        val body = request.json()
        val text = checkText(body.str("text"))
        val pictures = body.array("pictures")
        val id = body.str("id")
        if (id.isNullOrEmpty()) {
            val now = Instant.now()
            state.feed.posts += FeedPost(UUID.randomUUID().toString(), caller.id, text, pictures, 0, now, now)
            return Reply.empty()
        }
        val post = postOf(state, id)
        if (post.appUserId != caller.id) throw HttpError(403, "Only the author may edit a post.")
        post.text = text
        if (body.bool("deletePictures") == true) post.pictures = JsonArray()
        if (pictures.size() > 0) post.pictures = pictures
        post.lastUpdateAt = Instant.now()
        return Reply.empty()
    }

    /** DELETE SocialFeed/DeleteSocialFeedPost?postId&appUserId: the author deletes a post; 404 gone, 403 another's. */
    fun deletePost(request: Request, state: BackendState): Reply {
        val caller = request.caller()
        val post = postOf(state, request.query["postId"])
        if (post.appUserId != caller.id) throw HttpError(403, "Only the author may delete a post.")
        post.deleted = true
        return Reply.empty()
    }
}

internal val feedRoutes: List<Route> = listOf(
    Route("GET", "SocialFeed/GetFeedPosts", auth = true, FeedApi::getFeedPosts),
    Route("POST", "SocialFeed/PostLikeDislike", auth = true, FeedApi::postLikeDislike),
    Route("GET", "SocialFeed/GetFeedComments", auth = true, FeedApi::getFeedComments),
    Route("POST", "SocialFeed/PostSocialFeedComment", auth = true, FeedApi::postComment),
    Route("POST", "SocialFeed/PostSocialFeed", auth = true, FeedApi::postSocialFeed),
    Route("DELETE", "SocialFeed/DeleteSocialFeedPost", auth = true, FeedApi::deletePost),
)
