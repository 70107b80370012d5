/*
 * Retrofit callbacks that turn a BackOffice reply into the single value a Listener receives.
 * BackOfficeCallback owns the flow: an HTTP error or a thrown exception goes to the failure
 * branch, and a success is passed through onSuccess, which each subclass overrides to shape the
 * body. The subclasses differ only in that shaping and in nullOnFailure, which decides whether
 * failures reach the listener as null or go to the BackOffice's serverError and clientError
 * handlers.
 */
package pt.aldalor.tabaqueira.backend.services

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base of the BackOffice callbacks: a successful reply hands the listener what [onSuccess] makes of
 * its body; a failed one goes through the BackOffice's serverError/clientError, or hands on null
 * where [nullOnFailure] says so. The listener is called once on every path.
 */
abstract class BackOfficeCallback<T>(
    protected val listener: Listener<Any>?,
    protected val backOffice: BackOffice,
    private val nullOnFailure: Boolean = false
) : Callback<T> {

    /**
     * Runs only for a 2xx reply; a throw here, such as a !! on a null body or a missing JSON key,
     * is handled as a failure of the call.
     */
    abstract fun onSuccess(body: T?): Any?

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A non-2xx status never reaches onSuccess, even when the error reply has a body.
        if (!response.isSuccessful) {
            if (nullOnFailure) listener?.onResponse(null)
            else backOffice.serverError(call, response, listener)
            return
        }
        val result = try {
            onSuccess(response.body())
        } catch (e: Exception) {
            // Routing through onFailure means a reply that arrived but could not be shaped is
            // reported the same way as a lost connection; the return stops the listener from also
            // getting a result.
            onFailure(call, e)
            return
        }
        listener?.onResponse(result)
    }

    /**
     * Retrofit calls this for network errors and for bodies it could not convert; onResponse also
     * calls it when onSuccess throws.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        if (nullOnFailure) {
            t.printStackTrace()
            // With nullOnFailure the listener cannot tell a failure from a success whose value is
            // null, as with BodyCallback on an empty body.
            listener?.onResponse(null)
        } else backOffice.clientError(t, listener)
    }
}

/** Hands on null once the call succeeds: the requests whose reply has no content. */
open class NoContentCallback<T>(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<T>(listener, backOffice) {
    override fun onSuccess(body: T?): Any? = null
}

/** Hands on the reply's body as it is. */
open class BodyCallback<T>(listener: Listener<Any>?, backOffice: BackOffice, nullOnFailure: Boolean = false) :
    BackOfficeCallback<T>(listener, backOffice, nullOnFailure) {
    override fun onSuccess(body: T?): Any? = body
}

/** Hands on the reply's list, empty when the reply has none. */
open class ListCallback<E>(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<List<E>>(listener, backOffice) {
    /**
     * A missing body becomes an empty list, so the listener gets a List on every success.
     */
    override fun onSuccess(body: List<E>?): Any = body.orEmpty()
}

class PasswordResetCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class ShowNextCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BodyCallback<JsonObject>(listener, backOffice)

class ShowHotSeatDateCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BodyCallback<String>(listener, backOffice)

/**
 * With nullOnFailure set, an error and an empty success body both reach the listener as null.
 */
class GetParticipantesCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BodyCallback<List<APIInterface.Participantes>>(listener, backOffice, true)

class GetRankingCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BodyCallback<List<APIInterface.Participantes>>(listener, backOffice, true)

/** Fills [result] with the reply's items, then hands it on; hands on null when the call fails. */
open class FillCallback<E>(
    private val result: MutableList<E>,
    listener: Listener<Any>?,
    backOffice: BackOffice
) : BackOfficeCallback<List<E>>(listener, backOffice, true) {
    /**
     * Appends to the caller's list without clearing it and hands back that same list: if it
     * already holds 2 items and the reply has 3, the listener receives it with 5.
     */
    override fun onSuccess(body: List<E>?): Any {
        result.addAll(body.orEmpty())
        return result
    }
}

class OffersCallback(
    result: MutableList<APIInterface.Offers>,
    nRows: Int,
    backOffice: BackOffice,
    listener: Listener<Any>?,
    page: Int
) : FillCallback<APIInterface.Offers>(result, listener, backOffice)

class ShowsCallback(result: MutableList<APIInterface.Shows>, listener: Listener<Any>?, backOffice: BackOffice) :
    FillCallback<APIInterface.Shows>(result, listener, backOffice)

class PrizesCallback(result: MutableList<APIInterface.Prizes>, listener: Listener<Any>?, backOffice: BackOffice) :
    FillCallback<APIInterface.Prizes>(result, listener, backOffice)

class PostShowCategoryRequestCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class PostOfferRequestCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

/** Hands on the URL of the uploaded file, or null when the upload fails. */
class SendFilesCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<JsonObject>(listener, backOffice, true) {
    /**
     * A null body or a reply without fileUrl throws here, so the listener gets null, as for any
     * failed upload.
     */
    override fun onSuccess(body: JsonObject?): Any? = body!!["fileUrl"].asString
}

/** Hands on the regulation's HTML, or null when the call fails. */
class GetRegulationCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<JsonObject>(listener, backOffice, true) {
    override fun onSuccess(body: JsonObject?): Any? = body!!["content"].asString
}

/** Hands on the book's cards. */
class GetBookTradingCardsCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<APIInterface.GetBookTradingCardsResponse>(listener, backOffice) {
    override fun onSuccess(body: APIInterface.GetBookTradingCardsResponse?): Any? = body!!.cromo
}

/** Hands on a non-null value once the card is marked watched, null when that fails. */
class SetTradingCardWatchedCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<JsonObject>(listener, backOffice, true) {
    /**
     * An empty success body is replaced by an empty JsonObject so that success is never null and
     * stays distinct from the null a failure hands on.
     */
    override fun onSuccess(body: JsonObject?): Any = body ?: JsonObject()
}

class GetQuestionsAnswersCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BodyCallback<Array<APIInterface.GetQuestionsAnswersResponse>>(listener, backOffice)

class PostTradingCardQuestionCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class GetFeedPostsCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<Array<APIInterface.GetFeedPostsResponse>>(listener, backOffice) {
    /**
     * A missing body becomes an empty array, so success always yields an array.
     */
    override fun onSuccess(body: Array<APIInterface.GetFeedPostsResponse>?): Any = body ?: arrayOf<APIInterface.GetFeedPostsResponse>()
}

class GetFeedCommentsCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<Array<APIInterface.Comments>>(listener, backOffice) {
    override fun onSuccess(body: Array<APIInterface.Comments>?): Any = body ?: arrayOf<APIInterface.Comments>()
}

class PostSocialFeedCommentCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class PostSocialFeedCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class DeletePostCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class PostLikeDislikeCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BodyCallback<APIInterface.PostLikeDislikeResponse>(listener, backOffice)

/** Hands on the user's points as an Int. */
class GetScoreCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    BackOfficeCallback<String>(listener, backOffice) {
    /**
     * Text such as " 2100" with a trailing newline is trimmed to 2100; text that is not a whole
     * number throws and ends in clientError, since this callback keeps nullOnFailure off.
     */
    override fun onSuccess(body: String?): Any = body!!.trim().toInt()
}

class GetCardsForTradeCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    ListCallback<APIInterface.Cromo>(listener, backOffice)

class GetAppUsersForTradeCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    ListCallback<APIInterface.Participantes>(listener, backOffice)

class GetAppUserCardsForTradeCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    ListCallback<APIInterface.Cromo>(listener, backOffice)

/**
 * The reply is read as a String but discarded; the listener gets null on success.
 */
class PostTradeRequestCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<String>(listener, backOffice)

class GetCardTransactionsCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    ListCallback<APIInterface.CardTransaction>(listener, backOffice)

class CancelCardTransactionCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)

class RejectCardTransactionCallback(listener: Listener<Any>?, backOffice: BackOffice) :
    NoContentCallback<Void>(listener, backOffice)
