// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: the hot seat's part (HotSeat/*): the podcast show's due dates, the
// "We Want" offers and the requests made to both, kept in memory and seeded from
// stubs/backend/seed.json (keys hotSeatDueDates, hotSeatShowCategories, hotSeatOffers). Not part
// of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList

class HotSeatOffer(
    val id: Int,
    val title: String,
    val description: String,
    /** Comma-separated, e.g. "Liderança,Comunicação". */
    val skillTags: String,
    /** A book's key (one of Utils.CardKeys' GUIDs). */
    val bookKey: String,
    val bookName: String,
    val createdAt: Instant,
) {
    /** The offer as APIInterface.Offers reads it: no string null. */
    fun json(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("title", title)
        addProperty("description", description)
        addProperty("skillTags", skillTags)
        addProperty("createdAt", appDateFormat.format(createdAt))
        addProperty("lastUpdatedAt", appDateFormat.format(createdAt))
        addProperty("bookKey", bookKey)
        addProperty("bookName", bookName)
    }
}

/** One HotSeat/PostShowCategoryRequest: [appUser] puts [appUserReferred] (maybe themself) forward for a show. */
data class ShowCategoryRequest(
    val appUser: Int,
    val appUserReferred: Int,
    val pitchVideoUrl: String,
    val pitchText: String,
    val showCategory: String,
    val at: Instant,
)

/** One HotSeat/PostOfferRequest: [appUser] subscribed offer [offerId]. */
data class OfferRequest(val appUser: Int, val offerId: Int, val at: Instant)

class HotSeatState {
    /** The podcast show's due dates. */
    val dueDates: MutableList<Instant> = CopyOnWriteArrayList()
    /** The show keys that take requests (Utils.ShowKeys' GUIDs). */
    val showCategories: MutableList<String> = CopyOnWriteArrayList()
    val offers: MutableList<HotSeatOffer> = CopyOnWriteArrayList()
    val showRequests: MutableList<ShowCategoryRequest> = CopyOnWriteArrayList()
    val offerRequests: MutableList<OfferRequest> = CopyOnWriteArrayList()

    /** The first due date after [now], or null. */
    fun nextDueDate(now: Instant = Instant.now()): Instant? = dueDates.filter { it.isAfter(now) }.minOrNull()

    /** Reads the hot seat's seed keys; their dates are ISO-8601 durations from [start] (e.g. "P9DT6H", "-P7D"). */
    fun load(root: JsonObject, start: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)) {
        root.array("hotSeatDueDates").forEach { dueDates += start + Duration.parse(it.asString) }
        root.array("hotSeatShowCategories").forEach { showCategories += it.asString.uppercase() }
        root.array("hotSeatOffers").forEach { el ->
            val o = el.asJsonObject
            offers += HotSeatOffer(
                id = o.get("id").asInt,
                title = o.str("title") ?: "",
                description = o.str("description") ?: "",
                skillTags = o.str("skillTags") ?: "",
                bookKey = o.str("bookKey") ?: "",
                bookName = o.str("bookName") ?: "",
                createdAt = start + Duration.parse(o.str("createdAt") ?: "PT0S"),
            )
        }
    }
}

internal object HotSeatApi {
    /** Compared whole, as a JSON string, by Hotseat_wewant. */
    const val ALREADY_SUBSCRIBED = "App user already subscribed this offer."
    /** The start the hot seat screens look for in the body. */
    const val ALREADY_REQUESTED = "Already made a request for the user"

    /** GET HotSeat/GetNextDueDate: the next due date as a JSON string "yyyy-MM-dd'T'HH:mm:ss" (UTC); 204 when none is ahead. */
    fun getNextDueDate(request: Request, state: BackendState): Reply {
        request.caller()
        val next = state.hotSeat.nextDueDate() ?: return Reply.empty(204)
        return Reply.jsonString(appDateFormat.format(next))
    }

    /** GET HotSeat/GetOffers?page&records: the offers, newest first; page < 0 means all, else that page (from 0) of records. */
    fun getOffers(request: Request, state: BackendState): Reply {
        request.caller()
        val offers = state.hotSeat.offers.sortedWith(compareByDescending<HotSeatOffer> { it.createdAt }.thenBy { it.id })
        return Reply.json(JsonArray().apply { page(request, offers).forEach { add(it.json()) } })
    }

    /**
     * POST HotSeat/PostShowCategoryRequest {appUserReferred, pitchVideoUrl, pitchText, showCategory}:
     * 200 (kept in state.hotSeat.showRequests); 400 a second request of the caller for the same user
     * and show, or an unknown show; 404 an unknown user.
     */
    fun postShowCategoryRequest(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val body = request.json()
        val category = body.str("showCategory")?.trim()?.uppercase()
        if (category == null || category !in state.hotSeat.showCategories) throw HttpError(400, "Unknown show category.")
        val referred = body.int("appUserReferred")?.let { state.userById(it) }
            ?: throw HttpError(404, AppUserApi.USER_NOT_FOUND)
        if (state.hotSeat.showRequests.any { it.appUser == user.id && it.appUserReferred == referred.id && it.showCategory == category }) {
            throw HttpError(400, "$ALREADY_REQUESTED ${referred.name} ${referred.surname} in this show.")
        }
        state.hotSeat.showRequests += ShowCategoryRequest(
            user.id, referred.id, body.str("pitchVideoUrl") ?: "", body.str("pitchText") ?: "", category, Instant.now()
        )
        return Reply.empty()
    }

    /** POST HotSeat/PostOfferRequest {id}: 200 (kept in state.hotSeat.offerRequests); 400 already subscribed; 404 unknown offer. */
    fun postOfferRequest(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val offer = request.json().int("id")?.let { id -> state.hotSeat.offers.firstOrNull { it.id == id } }
            ?: throw HttpError(404, "Offer not found.")
        if (state.hotSeat.offerRequests.any { it.appUser == user.id && it.offerId == offer.id }) {
            throw HttpError(400, ALREADY_SUBSCRIBED)
        }
        state.hotSeat.offerRequests += OfferRequest(user.id, offer.id, Instant.now())
        return Reply.empty()
    }
}

internal val hotSeatRoutes: List<Route> = listOf(
    Route("GET", "HotSeat/GetNextDueDate", auth = true, HotSeatApi::getNextDueDate),
    Route("GET", "HotSeat/GetOffers", auth = true, HotSeatApi::getOffers),
    Route("POST", "HotSeat/PostShowCategoryRequest", auth = true, HotSeatApi::postShowCategoryRequest),
    Route("POST", "HotSeat/PostOfferRequest", auth = true, HotSeatApi::postOfferRequest),
)
