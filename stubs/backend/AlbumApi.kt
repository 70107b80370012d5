// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: the album's part - the seven books with their cards and questions,
// what each user holds, has watched and has answered, and the TradingCard paths the album and the
// card quiz call. Seeded from the "books" and "albumHoldings" keys of stubs/backend/seed.json.
// Not part of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AlbumAnswer(val id: Int, val orderValue: Int, val text: String, val isCorrect: Boolean, val justificationText: String)

class AlbumQuestion(val id: Int, val orderValue: Int, val text: String, val answers: List<AlbumAnswer>) {
    /** Whether [answerId] is a right answer ([AlbumState.TIMED_OUT] never is). */
    fun isRight(answerId: Int): Boolean = answers.any { it.id == answerId && it.isCorrect }
}

class AlbumCard(
    val id: Int,
    val key: String,
    val bookId: Int,
    val bookName: String,
    /** 1 content, 2 a colleague, 3 a guest (the screens draw anything else as content). */
    val typeId: Int,
    val type: String,
    val name: String,
    val nickname: String,
    val department: String,
    val description: String,
    val image: String,
    val imageThumbnail: String,
    val hostName: String,
    val hostImage: String,
    val hostImageThumbnail: String,
    val contentLink: String,
    val contentHtml: String,
    val points: Int,
    val duration: Int,
    val startDate: Instant,
    val endDate: Instant,
    val showKey: String,
    val questions: List<AlbumQuestion>,
)

class AlbumBook(val id: Int, val key: String, val name: String, val description: String, val cards: List<AlbumCard>)

/**
 * The album's state. Per user: [copies] held of each card (card key -> count; 2 or more means
 * duplicates to trade), the cards [watched], and the questions [answers]ed (question id -> answer
 * id, [TIMED_OUT] when time ran out). A card's status for a user is computed from these by [status].
 */
class AlbumState(val startedAt: Instant = Instant.now()) {
    val books: MutableList<AlbumBook> = CopyOnWriteArrayList()
    /** user id -> card key -> copies held. */
    val copies: MutableMap<Int, MutableMap<String, Int>> = ConcurrentHashMap()
    /** user id -> keys of the cards watched. */
    val watched: MutableMap<Int, MutableSet<String>> = ConcurrentHashMap()
    /** user id -> question id -> answer id given. */
    val answers: MutableMap<Int, MutableMap<Int, Int>> = ConcurrentHashMap()

    fun book(key: String): AlbumBook? = books.firstOrNull { it.key.equals(key, ignoreCase = true) }

    fun card(key: String): AlbumCard? = books.firstNotNullOfOrNull { b -> b.cards.firstOrNull { it.key.equals(key, ignoreCase = true) } }

    fun copiesOf(userId: Int, cardKey: String): Int = copies[userId]?.get(cardKey) ?: 0

    fun copiesOf(userId: Int): MutableMap<String, Int> = copies.getOrPut(userId) { ConcurrentHashMap() }

    /** Gives [user] one more copy of [card] and adds its points to the user's total and this month's score. */
    fun giveCopy(user: AppUser, card: AlbumCard) {
        copiesOf(user.id).merge(card.key, 1, Int::plus)
        user.points += card.points
        user.monthlyScore += card.points
    }

    fun markWatched(userId: Int, card: AlbumCard) {
        watched.getOrPut(userId) { ConcurrentHashMap.newKeySet() } += card.key
    }

    /** The answer [userId] gave to [question], or null if none yet. */
    fun answerOf(userId: Int, question: AlbumQuestion): Int? = answers[userId]?.get(question.id)

    /** Records [userId]'s answer to [question]; returns whether it is right. */
    fun recordAnswer(userId: Int, question: AlbumQuestion, answerId: Int): Boolean {
        answers.getOrPut(userId) { ConcurrentHashMap() }[question.id] = answerId
        return question.isRight(answerId)
    }

    /**
     * The card's status for the user, as the screens draw it: -1 not started yet, 0 held,
     * 1 lost by a wrong answer, 3 lost by running out of time, 2 watched (Play), 4 open but not
     * watched (Watch only).
     */
    fun status(userId: Int, card: AlbumCard, now: Instant = Instant.now()): Int {
        if (now.isBefore(card.startDate)) return -1
        if (copiesOf(userId, card.key) > 0) return 0
        val wrong = card.questions.mapNotNull { q -> answerOf(userId, q)?.takeUnless { q.isRight(it) } }
        if (wrong.isNotEmpty()) return if (wrong.any { it == TIMED_OUT }) 3 else 1
        return if (watched[userId]?.contains(card.key) == true) 2 else 4
    }

    /** The card as the app's Cromo reads it, with [status]; no string is null. */
    fun cardJson(card: AlbumCard, status: Int): JsonObject = JsonObject().apply {
        addProperty("id", card.id)
        addProperty("key", card.key)
        addProperty("bookId", card.bookId)
        addProperty("bookName", card.bookName)
        addProperty("typeId", card.typeId)
        addProperty("type", card.type)
        addProperty("name", card.name)
        addProperty("nickname", card.nickname)
        addProperty("department", card.department)
        addProperty("description", card.description)
        addProperty("image", card.image)
        addProperty("imageThumbnail", card.imageThumbnail)
        addProperty("hostName", card.hostName)
        addProperty("hostImage", card.hostImage)
        addProperty("hostImageThumbnail", card.hostImageThumbnail)
        addProperty("contentLink", card.contentLink)
        addProperty("contentHtml", card.contentHtml)
        addProperty("points", card.points)
        addProperty("duration", card.duration)
        addProperty("startDate", date(card.startDate))
        addProperty("endDate", date(card.endDate))
        addProperty("showKey", card.showKey)
        addProperty("status", status)
    }

    /** The card as [userId] sees it. */
    fun cardJsonFor(card: AlbumCard, userId: Int): JsonObject = cardJson(card, status(userId, card))

    fun date(instant: Instant): String = appDateFormat.format(instant)

    companion object {
        /** The answer id posted when the quiz's time runs out. */
        const val TIMED_OUT = -1

        /**
         * Reads "books" (cards' startDays/endDays are days from the stub's start) and
         * "albumHoldings" ({userId, copies: {cardKey: n}, watched: [cardKey], answers: {questionId: answerId}}).
         */
        fun load(root: JsonObject, state: BackendState) {
            val album = state.album
            root.array("books").forEach { el ->
                val b = el.asJsonObject
                val bookId = b.int("id") ?: error("seed book without id")
                val bookName = b.str("name") ?: error("seed book without name")
                val cards = b.array("cards").map { c -> loadCard(c.asJsonObject, bookId, bookName, album.startedAt, state) }
                album.books += AlbumBook(bookId, b.str("key") ?: error("seed book without key"), bookName, b.str("description") ?: "", cards)
            }
            root.array("albumHoldings").forEach { el ->
                val h = el.asJsonObject
                val userId = h.int("userId") ?: error("seed holding without userId")
                h.getAsJsonObject("copies")?.entrySet()?.forEach { (k, v) -> album.copiesOf(userId)[k] = v.asInt }
                h.array("watched").forEach { k -> album.markWatched(userId, album.card(k.asString) ?: error("seed: no card ${k.asString}")) }
                h.getAsJsonObject("answers")?.entrySet()?.forEach { (q, a) ->
                    album.answers.getOrPut(userId) { ConcurrentHashMap() }[q.toInt()] = a.asInt
                }
            }
        }

        private fun loadCard(c: JsonObject, bookId: Int, bookName: String, start: Instant, state: BackendState): AlbumCard {
            val image = state.resolveImage(c.str("image")) ?: ""
            val hostImage = state.resolveImage(c.str("hostImage")) ?: ""
            return AlbumCard(
                id = c.int("id") ?: error("seed card without id"),
                key = c.str("key") ?: error("seed card without key"),
                bookId = bookId,
                bookName = bookName,
                typeId = c.int("typeId") ?: 1,
                type = c.str("type") ?: "",
                name = c.str("name") ?: "",
                nickname = c.str("nickname") ?: "",
                department = c.str("department") ?: "",
                description = c.str("description") ?: "",
                image = image,
                imageThumbnail = image,
                hostName = c.str("hostName") ?: "",
                hostImage = hostImage,
                hostImageThumbnail = hostImage,
                contentLink = c.str("contentLink") ?: "",
                contentHtml = c.str("contentHtml") ?: "",
                points = c.int("points") ?: 0,
                duration = c.int("duration") ?: 0,
                startDate = start.plus(Duration.ofDays((c.int("startDays") ?: 0).toLong())),
                endDate = start.plus(Duration.ofDays((c.int("endDays") ?: 30).toLong())),
                showKey = c.str("showKey") ?: "",
                questions = c.array("questions").mapIndexed { qi, q ->
                    val qo = q.asJsonObject
                    AlbumQuestion(qo.int("id") ?: error("seed question without id"), qi + 1, qo.str("text") ?: "",
                        qo.array("answers").mapIndexed { ai, a ->
                            val ao = a.asJsonObject
                            AlbumAnswer(ao.int("id") ?: error("seed answer without id"), ai + 1, ao.str("text") ?: "",
                                ao.bool("isCorrect") ?: false, ao.str("justificationText") ?: "")
                        })
                },
            )
        }
    }
}

// ===================================================================================== TradingCard (album and quiz)

internal val albumRoutes: List<Route> = listOf(
    Route("GET", "TradingCard/GetBookTradingCards", auth = true, AlbumApi::getBookTradingCards),
    Route("POST", "TradingCard/setTradingCardWatched", auth = true, AlbumApi::setTradingCardWatched),
    Route("GET", "TradingCard/GetQuestionsAnswers", auth = true, AlbumApi::getQuestionsAnswers),
    Route("POST", "TradingCard/PostTradingCardQuestion", auth = true, AlbumApi::postTradingCardQuestion),
)

internal object AlbumApi {
    private fun keyOf(request: Request): String =
        request.query["key"]?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "key is required.")

    private fun cardOf(request: Request, state: BackendState): AlbumCard =
        state.album.card(keyOf(request)) ?: throw HttpError(404, "Trading card not found.")

    /** GET TradingCard/GetBookTradingCards?key=<book key>: {id, key, name, description, tradingCards: [card with the caller's status]}. */
    fun getBookTradingCards(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val book = state.album.book(keyOf(request)) ?: throw HttpError(404, "Book not found.")
        val created = state.album.date(state.album.startedAt)
        return Reply.json(JsonObject().apply {
            addProperty("id", book.id)
            addProperty("key", book.key)
            addProperty("name", book.name)
            addProperty("description", book.description)
            addProperty("createdAt", created)
            addProperty("lastUpdatedAt", created)
            add("tradingCards", JsonArray().apply { book.cards.forEach { add(state.album.cardJsonFor(it, user.id)) } })
        })
    }

    /** POST TradingCard/setTradingCardWatched?key=<card key>: marks the card watched by the caller; answers the card with its new status. */
    fun setTradingCardWatched(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val card = cardOf(request, state)
        state.album.markWatched(user.id, card)
        return Reply.json(state.album.cardJsonFor(card, user.id))
    }

    /**
     * GET TradingCard/GetQuestionsAnswers?key=<card key>: the card's questions in order, each with
     * isAnswered for the caller (-1 not yet, 1 right, 0 wrong or out of time) and its answers.
     */
    fun getQuestionsAnswers(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val card = cardOf(request, state)
        val created = state.album.date(state.album.startedAt)
        return Reply.json(JsonArray().apply {
            card.questions.sortedBy { it.orderValue }.forEach { q ->
                val given = state.album.answerOf(user.id, q)
                add(JsonObject().apply {
                    addProperty("id", q.id)
                    addProperty("isAnswered", if (given == null) -1 else if (q.isRight(given)) 1 else 0)
                    addProperty("orderValue", q.orderValue)
                    addProperty("text", q.text)
                    addProperty("createdAt", created)
                    addProperty("lastUpdatedAt", created)
                    add("answers", JsonArray().apply {
                        q.answers.forEach { a ->
                            add(JsonObject().apply {
                                addProperty("id", a.id)
                                addProperty("orderValue", a.orderValue)
                                addProperty("text", a.text)
                                addProperty("isCorrect", a.isCorrect)
                                addProperty("createdAt", created)
                                addProperty("lastUpdatedAt", created)
                                addProperty("justificationText", a.justificationText)
                            })
                        }
                    })
                })
            }
        })
    }

    /**
     * POST TradingCard/PostTradingCardQuestion {key, question, answer, cardTransactionId?}: answer
     * -1 means time ran out. Without a transaction the answer is the caller's: a right one gives a
     * copy of the card and its points. With one, [TradeApi.answered] decides. Refused (400)
     * for a card not open, expired or already lost, 409 for a question already answered.
     */
    fun postTradingCardQuestion(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val body = request.json()
        val key = body.str("key")?.trim()
        if (key.isNullOrEmpty()) throw HttpError(400, "key is required.")
        val card = state.album.card(key) ?: throw HttpError(404, "Trading card not found.")
        val question = card.questions.firstOrNull { it.id == body.int("question") } ?: throw HttpError(404, "Question not found.")
        val answerId = body.int("answer") ?: throw HttpError(400, "answer is required.")
        if (answerId != AlbumState.TIMED_OUT && question.answers.none { it.id == answerId }) throw HttpError(400, "Answer not found.")
        val right = question.isRight(answerId)
        if (!body.str("cardTransactionId").isNullOrEmpty()) {
            return TradeApi.answered(request, state, card, question, answerId, right)
        }
        val now = Instant.now()
        if (now.isBefore(card.startDate)) throw HttpError(400, "The card is not open yet.")
        if (now.isAfter(card.endDate)) throw HttpError(400, "The card has expired.")
        if (card.questions.any { q -> state.album.answerOf(user.id, q)?.let { !q.isRight(it) } == true }) {
            throw HttpError(400, "The card was lost.")
        }
        if (state.album.answerOf(user.id, question) != null) throw HttpError(409, "Question already answered.")
        state.album.recordAnswer(user.id, question, answerId)
        if (right) state.album.giveCopy(user, card)
        return Reply.empty()
    }
}
