// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: the lists - the ranking (AppUser/GetRanking), the monthly prizes
// (MonthlyPrize/GetPrizes) and the regulation (Regulation/GetRegulation) - with their state and
// its seed (stubs/backend/seed.json: prizes, prizePictures, regulation). Not part of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class MonthlyPrize(
    val id: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val image: String,
    val start: LocalDateTime,
    val end: LocalDateTime,
) {
    /** The prize as ListaPremios reads it (APIInterface.Prizes): strings never null. */
    fun json(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("title", title)
        addProperty("subtitle", subtitle)
        addProperty("description", description)
        addProperty("image", image)
        addProperty("imageThumbnail", image)
        addProperty("start", start.format(ListsApi.DATE))
        addProperty("end", end.format(ListsApi.DATE))
    }
}

class ListsState {
    val prizes: MutableList<MonthlyPrize> = CopyOnWriteArrayList()
    /** The regulation's HTML; null when there is none. */
    @Volatile var regulation: String? = null

    /**
     * Reads prizes (each in the month `month` months from now: from its first day at 00:00:00 to
     * its last at 23:59:59, in local time, as the app sends its date), prizePictures and regulation.
     */
    fun load(root: JsonObject, state: BackendState) {
        root.array("prizePictures").forEach { el ->
            val f = el.asJsonObject
            val name = f.str("name") ?: error("seed prize picture without name")
            state.storeFile(name, name, Base64.getMimeDecoder().decode(f.str("base64") ?: ""), null)
        }
        val thisMonth = LocalDate.now().withDayOfMonth(1)
        root.array("prizes").forEach { el ->
            val p = el.asJsonObject
            val first = thisMonth.plusMonths((p.int("month") ?: 0).toLong())
            prizes += MonthlyPrize(
                id = p.get("id").asInt,
                title = p.str("title") ?: "",
                subtitle = p.str("subtitle") ?: "",
                description = p.str("description") ?: "",
                image = state.resolveImage(p.str("image")) ?: "",
                start = first.atStartOfDay(),
                end = first.plusMonths(1).minusDays(1).atTime(LocalTime.of(23, 59, 59)),
            )
        }
        regulation = root.str("regulation")
    }
}

internal object ListsApi {
    val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    const val NO_REGULATION = "No regulation found."

    /** GET AppUser/GetRanking?page&records: the users by total score, highest first; page < 0 means all. */
    fun getRanking(request: Request, state: BackendState): Reply {
        request.caller()
        val ranked = state.users.sortedWith(compareByDescending<AppUser> { it.points }.thenBy { it.id })
        return Reply.json(JsonArray().apply { page(request, ranked).forEach { add(it.participantJson()) } })
    }

    /**
     * GET MonthlyPrize/GetPrizes?start=<date>: the prizes whose start..end holds that date. The app
     * sends its local time as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (a literal Z), so the first 19
     * characters are read as local time.
     */
    fun getPrizes(request: Request, state: BackendState): Reply {
        request.caller()
        val text = request.query["start"]?.trim().orEmpty()
        val date = runCatching { LocalDateTime.parse(text.take(19), DATE) }.getOrNull()
            ?: throw HttpError(400, "start must be a date as yyyy-MM-ddTHH:mm:ss.")
        val held = state.lists.prizes.filter { !date.isBefore(it.start) && !date.isAfter(it.end) }
            .sortedBy { it.id }
        return Reply.json(JsonArray().apply { held.forEach { add(it.json()) } })
    }

    /** GET Regulation/GetRegulation: {"content": HTML}; 404 when there is none. */
    fun getRegulation(request: Request, state: BackendState): Reply {
        request.caller()
        val html = state.lists.regulation ?: throw HttpError(404, NO_REGULATION)
        return Reply.json(JsonObject().apply { addProperty("content", html) })
    }
}

internal val listsRoutes: List<Route> = listOf(
    Route("GET", "AppUser/GetRanking", auth = true, ListsApi::getRanking),
    Route("GET", "MonthlyPrize/GetPrizes", auth = true, ListsApi::getPrizes),
    Route("GET", "Regulation/GetRegulation", auth = true, ListsApi::getRegulation),
)
