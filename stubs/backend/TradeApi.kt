// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: card trading - each user's duplicates, trade requests and the trades
// kept in state, accepted and finalized by the card quiz (TradeApi.answered). Seeded from the
// "tradeHoldings" and "trades" keys of stubs/backend/seed.json. Not part of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One trade: [senderId] gives [cardSent] for the [recipientId]'s [cardTraded]. Status 0 sent,
 * 1 accepted by the recipient's right answer, 2 finalized by the sender's (the cards changed
 * hands), 3 rejected.
 */
class Trade(
    val id: String,
    val senderId: Int,
    val recipientId: Int,
    val cardSent: String,
    val cardTraded: String,
    var status: Int,
    val initiatedAt: Instant,
)

class TradeState {
    val all: MutableList<Trade> = CopyOnWriteArrayList()

    fun trade(id: String?): Trade? = all.firstOrNull { it.id == id }

    /** The cards [userId] holds more than once, in the books' order. */
    fun duplicates(album: AlbumState, userId: Int): List<AlbumCard> =
        album.books.flatMap { it.cards }.filter { album.copiesOf(userId, it.key) > 1 }

    companion object {
        /**
         * Reads "tradeHoldings" ({userId, copies: {cardKey: n}, answers: {questionId: answerId}}, set
         * over the album's) and "trades" ({id, senderId, recipientId, cardSent, cardTraded, status,
         * initiatedDays: days from the stub's start}).
         */
        fun load(root: JsonObject, state: BackendState) {
            val album = state.album
            root.array("tradeHoldings").forEach { el ->
                val h = el.asJsonObject
                val userId = h.int("userId") ?: error("seed trade holding without userId")
                h.getAsJsonObject("copies")?.entrySet()?.forEach { (k, v) -> album.copiesOf(userId)[k] = v.asInt }
                h.getAsJsonObject("answers")?.entrySet()?.forEach { (q, a) ->
                    album.answers.getOrPut(userId) { ConcurrentHashMap() }[q.toInt()] = a.asInt
                }
            }
            root.array("trades").forEach { el ->
                val t = el.asJsonObject
                state.trades.all += Trade(
                    id = t.str("id") ?: error("seed trade without id"),
                    senderId = t.int("senderId") ?: error("seed trade without senderId"),
                    recipientId = t.int("recipientId") ?: error("seed trade without recipientId"),
                    cardSent = t.str("cardSent") ?: error("seed trade without cardSent"),
                    cardTraded = t.str("cardTraded") ?: error("seed trade without cardTraded"),
                    status = t.int("status") ?: 0,
                    initiatedAt = album.startedAt.plus(Duration.ofDays((t.int("initiatedDays") ?: 0).toLong())),
                )
            }
        }
    }
}

// ===================================================================================== TradingCard (trades)

internal val tradeRoutes: List<Route> = listOf(
    Route("GET", "TradingCard/GetCardsForTrade", auth = true, TradeApi::getCardsForTrade),
    Route("GET", "TradingCard/GetAppUsersForTrade", auth = true, TradeApi::getAppUsersForTrade),
    Route("GET", "TradingCard/GetAppUserCardsForTrade", auth = true, TradeApi::getAppUserCardsForTrade),
    Route("POST", "TradingCard/PostCardTrade", auth = true, TradeApi::postCardTrade),
    Route("GET", "TradingCard/GetCardTransactions", auth = true, TradeApi::getCardTransactions),
    Route("DELETE", "TradingCard/RejectCardTransaction", auth = true, TradeApi::rejectCardTransaction),
    Route("DELETE", "TradingCard/CancelCardTransaction", auth = true, TradeApi::cancelCardTransaction),
)

internal object TradeApi {
    private fun cards(state: BackendState, cards: List<AlbumCard>, viewerId: Int): JsonArray =
        JsonArray().apply { cards.forEach { add(state.album.cardJsonFor(it, viewerId)) } }

    /** GET TradingCard/GetCardsForTrade: the caller's duplicates. */
    fun getCardsForTrade(request: Request, state: BackendState): Reply {
        val user = request.caller()
        return Reply.json(cards(state, state.trades.duplicates(state.album, user.id), user.id))
    }

    /**
     * GET TradingCard/GetAppUsersForTrade?key=<card key>: the colleagues holding a duplicate to give
     * back, by id; none when the caller does not hold that card more than once.
     */
    fun getAppUsersForTrade(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val key = request.query["key"]?.trim()
        if (key.isNullOrEmpty()) throw HttpError(400, "key is required.")
        val others = if (state.album.copiesOf(user.id, key) < 2) emptyList()
        else state.users.filter { it.id != user.id && state.trades.duplicates(state.album, it.id).isNotEmpty() }
        return Reply.json(JsonArray().apply { others.sortedBy { it.id }.forEach { add(it.participantJson()) } })
    }

    /** GET TradingCard/GetAppUserCardsForTrade?appUserId: that user's duplicates, as the caller sees them. */
    fun getAppUserCardsForTrade(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val other = request.query["appUserId"]?.toIntOrNull()?.let { state.userById(it) }
            ?: throw HttpError(404, AppUserApi.USER_NOT_FOUND)
        return Reply.json(cards(state, state.trades.duplicates(state.album, other.id), user.id))
    }

    /**
     * POST TradingCard/PostCardTrade {appUser, desiredCardKey, tradedCardKey}: the caller offers
     * tradedCardKey for the appUser's desiredCardKey; both must be held more than once, and the same
     * trade must not be open already (409). Answers the new trade's id as a JSON string.
     */
    fun postCardTrade(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val body = request.json()
        val other = body.int("appUser")?.let { state.userById(it) }?.takeIf { it.id != user.id }
            ?: throw HttpError(404, AppUserApi.USER_NOT_FOUND)
        val sent = body.str("tradedCardKey")?.let { state.album.card(it) } ?: throw HttpError(404, "Trading card not found.")
        val wanted = body.str("desiredCardKey")?.let { state.album.card(it) } ?: throw HttpError(404, "Trading card not found.")
        if (state.album.copiesOf(user.id, sent.key) < 2 || state.album.copiesOf(other.id, wanted.key) < 2) {
            throw HttpError(400, "Only duplicate cards can be traded.")
        }
        if (state.trades.all.any { it.status < 2 && it.senderId == user.id && it.recipientId == other.id && it.cardSent == sent.key && it.cardTraded == wanted.key }) {
            throw HttpError(409, "This trade was already requested.")
        }
        val trade = Trade(UUID.randomUUID().toString(), user.id, other.id, sent.key, wanted.key, 0, Instant.now())
        state.trades.all += trade
        return Reply.jsonString(trade.id)
    }

    /** GET TradingCard/GetCardTransactions: the caller's trades, newest first, whatever their status. */
    fun getCardTransactions(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val mine = state.trades.all.filter { it.senderId == user.id || it.recipientId == user.id }.sortedByDescending { it.initiatedAt }
        return Reply.json(JsonArray().apply {
            mine.forEach { t ->
                add(JsonObject().apply {
                    addProperty("id", t.id)
                    add("sender", state.userById(t.senderId)!!.participantJson())
                    add("recipient", state.userById(t.recipientId)!!.participantJson())
                    addProperty("status", t.status)
                    addProperty("initiatedAt", state.album.date(t.initiatedAt))
                    add("cardSent", state.album.cardJsonFor(state.album.card(t.cardSent)!!, user.id))
                    add("cardTraded", state.album.cardJsonFor(state.album.card(t.cardTraded)!!, user.id))
                })
            }
        })
    }

    /** The trade of ?transactionId, still sent (status 0) and [side] the caller's; 404/400 otherwise. */
    private fun pending(request: Request, state: BackendState, side: (Trade) -> Int): Trade {
        val user = request.caller()
        val trade = state.trades.trade(request.query["transactionId"]) ?: throw HttpError(404, "Card transaction not found.")
        if (side(trade) != user.id) throw HttpError(403, "Not this user's trade to change.")
        if (trade.status != 0) throw HttpError(400, "The trade is no longer pending.")
        return trade
    }

    /** DELETE TradingCard/RejectCardTransaction?transactionId: the recipient rejects it (status 3). */
    fun rejectCardTransaction(request: Request, state: BackendState): Reply {
        pending(request, state) { it.recipientId }.status = 3
        return Reply.empty()
    }

    /** DELETE TradingCard/CancelCardTransaction?transactionId: the sender takes it back; it leaves the list. */
    fun cancelCardTransaction(request: Request, state: BackendState): Reply {
        state.trades.all.remove(pending(request, state) { it.senderId })
        return Reply.empty()
    }

    /**
     * PostTradingCardQuestion with a cardTransactionId. Each answer spends
     * the question (it is recorded as the album's); a right one moves the trade on - the recipient's,
     * on the card they receive, from 0 to 1; the sender's, on theirs, from 1 to 2, and one copy of
     * each card changes hands. Refused when the trade does not wait for this user's answer on this
     * card, or the question was answered already (409).
     */
    fun answered(request: Request, state: BackendState, card: AlbumCard, question: AlbumQuestion, answerId: Int, right: Boolean): Reply {
        val user = request.caller()
        val album = state.album
        val trade = state.trades.trade(request.json().str("cardTransactionId")) ?: throw HttpError(404, "Card transaction not found.")
        val receives = when {
            user.id == trade.recipientId && trade.status == 0 -> trade.cardSent
            user.id == trade.senderId && trade.status == 1 -> trade.cardTraded
            else -> throw HttpError(400, "The trade is not waiting for this user's answer.")
        }
        if (!card.key.equals(receives, ignoreCase = true)) throw HttpError(400, "Not the card this user receives in the trade.")
        if (album.answerOf(user.id, question) != null) throw HttpError(409, "Question already answered.")
        val finalizes = right && trade.status == 1
        if (finalizes && (album.copiesOf(trade.senderId, trade.cardSent) < 1 || album.copiesOf(trade.recipientId, trade.cardTraded) < 1)) {
            throw HttpError(400, "A card of this trade is no longer held.")
        }
        album.recordAnswer(user.id, question, answerId)
        if (!right) return Reply.empty()
        if (finalizes) {
            album.copiesOf(trade.senderId).merge(trade.cardSent, -1, Int::plus)
            album.copiesOf(trade.recipientId).merge(trade.cardSent, 1, Int::plus)
            album.copiesOf(trade.recipientId).merge(trade.cardTraded, -1, Int::plus)
            album.copiesOf(trade.senderId).merge(trade.cardTraded, 1, Int::plus)
        }
        trade.status += 1
        return Reply.empty()
    }
}
