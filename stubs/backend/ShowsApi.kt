// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: the Live WOW shows - the three categories under the app's
// Utils.ShowKeys keys, their shows, who watched which, and the Show paths (GetNext, GetShows,
// SetShowWatched). A watched show gives its WOW cards through the album's state (AlbumApi.kt).
// Seeded from the "showCategories", "shows", "showPictures" and "showsWatched" keys of
// stubs/backend/seed.json. Not part of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ShowCategory(val key: String, val name: String)

class Show(
    val id: Int,
    val category: ShowCategory,
    val name: String,
    val episode: Int,
    val startDate: Instant,
    val endDate: Instant,
    /** Minutes. */
    val duration: Int,
    val description: String,
    val image: String,
    val hostName: String,
    val hostImageThumbnail: String,
    val contentLink: String,
    /** Keys of the album's cards a watch gives. */
    val tradingCards: List<String>,
)

class ShowsState {
    val categories: MutableList<ShowCategory> = CopyOnWriteArrayList()
    val shows: MutableList<Show> = CopyOnWriteArrayList()
    /** user id -> ids of the shows watched. */
    val watched: MutableMap<Int, MutableSet<Int>> = ConcurrentHashMap()

    fun category(key: String): ShowCategory? = categories.firstOrNull { it.key.equals(key, ignoreCase = true) }

    fun hasWatched(userId: Int, show: Show): Boolean = watched[userId]?.contains(show.id) == true

    /** The earliest show still to come, or null. */
    fun next(now: Instant = Instant.now()): Show? = shows.filter { it.startDate.isAfter(now) }.minByOrNull { it.startDate }

    /** The show as the app's Shows reads it, for [user]: enabled once started; no string is null. */
    fun json(show: Show, user: AppUser, state: BackendState): JsonObject = JsonObject().apply {
        val cards = show.tradingCards.mapNotNull { state.album.card(it) }
        addProperty("id", show.id)
        addProperty("name", show.name)
        addProperty("category", show.category.name)
        addProperty("episode", show.episode.toString())
        addProperty("startDate", state.album.date(show.startDate))
        addProperty("endDate", state.album.date(show.endDate))
        addProperty("duration", show.duration.toString())
        addProperty("description", show.description)
        addProperty("image", show.image)
        addProperty("imageThumbnail", show.image)
        addProperty("hostName", show.hostName)
        addProperty("hostImageThumbnail", show.hostImageThumbnail)
        addProperty("contentLink", show.contentLink)
        addProperty("enabled", !show.startDate.isAfter(Instant.now()))
        addProperty("watched", hasWatched(user.id, show))
        add("tradingCards", JsonArray().apply { cards.forEach { add(state.album.cardJsonFor(it, user.id)) } })
        addProperty("numberOfTradingCards", cards.size)
    }

    /**
     * Reads showCategories ({key, name}), showPictures, shows (startHours/endHours: hours from the
     * stub's start; category: a category key; tradingCards: album card keys) and showsWatched
     * ({userId, shows: [show id]}).
     */
    fun load(root: JsonObject, state: BackendState) {
        root.array("showPictures").forEach { el ->
            val f = el.asJsonObject
            val name = f.str("name") ?: error("seed show picture without name")
            state.storeFile(name, name, Base64.getMimeDecoder().decode(f.str("base64") ?: ""), null)
        }
        root.array("showCategories").forEach { el ->
            val c = el.asJsonObject
            categories += ShowCategory(c.str("key") ?: error("seed show category without key"), c.str("name") ?: "")
        }
        val start = state.album.startedAt
        root.array("shows").forEach { el ->
            val s = el.asJsonObject
            val id = s.int("id") ?: error("seed show without id")
            shows += Show(
                id = id,
                category = category(s.str("category") ?: "") ?: error("seed show $id: unknown category"),
                name = s.str("name") ?: "",
                episode = s.int("episode") ?: 1,
                startDate = start.plus(Duration.ofHours((s.int("startHours") ?: 0).toLong())),
                endDate = start.plus(Duration.ofHours((s.int("endHours") ?: 720).toLong())),
                duration = s.int("duration") ?: 0,
                description = s.str("description") ?: "",
                image = state.resolveImage(s.str("image")) ?: "",
                hostName = s.str("hostName") ?: "",
                hostImageThumbnail = state.resolveImage(s.str("hostImage")) ?: "",
                contentLink = s.str("contentLink") ?: "",
                tradingCards = s.array("tradingCards").map { k ->
                    k.asString.also { state.album.card(it) ?: error("seed show $id: no card $it") }
                },
            )
        }
        root.array("showsWatched").forEach { el ->
            val w = el.asJsonObject
            val userId = w.int("userId") ?: error("seed showsWatched without userId")
            watched.getOrPut(userId) { ConcurrentHashMap.newKeySet() } += w.array("shows").map { it.asInt }
        }
    }
}

internal object ShowsApi {
    const val NO_NEXT = "No show to come."
    const val UNKNOWN_SHOW = "Show not found."
    const val ALREADY_WATCHED = "App user already watched this show."

    /** GET Show/GetNext: {id, name, categoryName, episode, startDate} of the earliest show still to come; 404 when none. */
    fun getNext(request: Request, state: BackendState): Reply {
        request.caller()
        val show = state.shows.next() ?: throw HttpError(404, NO_NEXT)
        return Reply.json(JsonObject().apply {
            addProperty("id", show.id)
            addProperty("name", show.name)
            addProperty("categoryName", show.category.name)
            addProperty("episode", show.episode.toString())
            addProperty("startDate", state.album.date(show.startDate))
        })
    }

    /** GET Show/GetShows?key=<category key>: the category's shows by start, as the caller sees them; 404 for an unknown key. */
    fun getShows(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val key = request.query["key"]?.trim()
        if (key.isNullOrEmpty()) throw HttpError(400, "key is required.")
        val category = state.shows.category(key) ?: throw HttpError(404, "Show category not found.")
        val shows = state.shows.shows.filter { it.category == category }.sortedBy { it.startDate }
        return Reply.json(JsonArray().apply { shows.forEach { add(state.shows.json(it, user, state)) } })
    }

    /**
     * POST Show/SetShowWatched?Id=<show id>: records the watch and gives the caller one copy of
     * each of the show's cards (with their points); 404 for an unknown show, 409 when the caller
     * already watched it.
     */
    fun setShowWatched(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val id = request.query["Id"]?.trim()?.toIntOrNull() ?: throw HttpError(400, "Id is required.")
        val show = state.shows.shows.firstOrNull { it.id == id } ?: throw HttpError(404, UNKNOWN_SHOW)
        if (state.shows.hasWatched(user.id, show)) throw HttpError(409, ALREADY_WATCHED)
        state.shows.watched.getOrPut(user.id) { ConcurrentHashMap.newKeySet() } += show.id
        show.tradingCards.mapNotNull { state.album.card(it) }.forEach { state.album.giveCopy(user, it) }
        return Reply.empty()
    }
}

internal val showsRoutes: List<Route> = listOf(
    Route("GET", "Show/GetNext", auth = true, ShowsApi::getNext),
    Route("GET", "Show/GetShows", auth = true, ShowsApi::getShows),
    Route("POST", "Show/SetShowWatched", auth = true, ShowsApi::setShowWatched),
)
