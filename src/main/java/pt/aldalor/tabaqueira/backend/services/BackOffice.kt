/*
 * Wraps the app's REST calls to the back-office server behind one Retrofit client. Each public
 * method builds a Gson JsonObject body or path arguments, enqueues the call and reports through a
 * Listener. In the inline callbacks shown, null means success, while serverError and clientError
 * pass an error string. Callbacks run on the main thread because of the executor set in getClient.
 * Login, Register and profile updates copy the returned profile and tokens into the app's shared
 * preferences, and TokenAuthenticator later reads them to refresh an expired access token and
 * writes the new pair back.
 */
package pt.aldalor.tabaqueira.backend.services

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import pt.aldalor.tabaqueira.App
import pt.aldalor.tabaqueira.BuildConfig
import pt.aldalor.tabaqueira.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response as RetrofitResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val NOT_FOUND = -1

/**
 * An instance holds one Retrofit service proxy, built in init. App.instance must already exist
 * when the constructor runs, because both preferences and context come from it.
 */
class BackOffice {
    /**
     * Filled by the first getClient call and reused after that.
     */
    private var retrofit: Retrofit? = null
    /**
     * Holds the user profile and tokens. Each write below uses its own editor and apply, so each
     * key is written on its own rather than in one batch.
     */
    private val preferences: SharedPreferences = App.instance.preferences
    /**
     * Set in init and read by getVersionCode to look up package info.
     */
    private lateinit var context: Context
    private val apiInterface: APIInterface

    /**
     * context is assigned before the proxy is built. The proxy is created once here, so every call
     * from this instance shares the same OkHttp settings and authenticator.
     */
    init {
        context = App.instance.applicationContext
        apiInterface = getClient().create(APIInterface::class.java)
    }

    /**
     * Posts the credentials and, on a 2xx reply, stores the profile. id, emailAddress, points and
     * profileComplete are always written. The optional fields are written only when they are not
     * JSON null, so a null from the server leaves any value stored earlier.
     */
    fun Login(listener: Listener<Any>?, username: String, password: String) {
        val json = JsonObject()
        json.addProperty("username", username)
        json.addProperty("password", password)

        apiInterface.postLogin(json)
            .enqueue(object : Callback<APIInterface.User> {
                override fun onResponse(call: Call<APIInterface.User>, response: RetrofitResponse<APIInterface.User>) {
                    if (response.isSuccessful) {
                        try {
                            // Both !! checks throw inside the try when the body or profile is
                            // missing, and that exception becomes a clientError that sends "error"
                            // to the listener.
                            val profile = response.body()!!.profile!!

                            preferences.edit().putInt("idUser", profile.get("id").asInt).apply()
                            preferences.edit().putString("emailAddress", profile.get("emailAddress").asString).apply()
                            if (!profile.get("nickname").isJsonNull) preferences.edit()
                                .putString("nickname", profile.get("nickname").asString).apply()
                            if (!profile.get("name").isJsonNull) preferences.edit()
                                .putString("name", profile.get("name").asString).apply()
                            if (!profile.get("surname").isJsonNull) preferences.edit()
                                .putString("surname", profile.get("surname").asString).apply()
                            if (!profile.get("image").isJsonNull) preferences.edit()
                                .putString("image", profile.get("image").asString).apply()
                            if (!profile.get("imageThumbnail").isJsonNull) preferences.edit()
                                .putString("imageThumbnail", profile.get("imageThumbnail").asString).apply()
                            if (!profile.get("department").isJsonNull) preferences.edit()
                                .putString("department", profile.get("department").asString).apply()
                            if (!profile.get("function").isJsonNull) preferences.edit()
                                .putString("function", profile.get("function").asString).apply()
                            preferences.edit().putInt("points", profile.get("points").asInt).apply()
                            preferences.edit()
                                .putBoolean("profileComplete", profile.get("profileComplete").asBoolean).apply()


                            // The access token is stored under "Token", the same key
                            // TokenAuthenticator overwrites after a refresh.
                            preferences.edit().putString("Token", response.body()!!.token).apply()
                            // An empty refresh token in the reply leaves the refresh token stored
                            // earlier untouched.
                            if (response.body()!!.refreshToken.isNotEmpty()) preferences.edit()
                                .putString("refreshToken", response.body()!!.refreshToken).apply()

                        } catch (e: Exception) {
                            clientError(e, listener)
                        }

                        if (response.code() == 404) listener?.onResponse(response.code())
                        else listener?.onResponse(null)
                    } else serverError(call, response, listener)
                }

                // Retrofit calls this for network failures and for exceptions thrown while
                // building the request or reading the reply; the listener gets "error".
                override fun onFailure(call: Call<APIInterface.User>, t: Throwable) {
                    clientError(t, listener)
                }
            })
    }

    /**
     * Like most methods below, this only builds the request and hands the listener and this
     * instance to a dedicated callback class, which decides what the listener receives.
     */
    fun PasswordReset(listener: Listener<Any>?, email: String) {
        val json = JsonObject()
        json.addProperty("emailAddress", email)

        apiInterface.postPasswordReset(json).enqueue(PasswordResetCallback(listener, this))
    }

    fun showNext(listener: Listener<Any>?) {
        apiInterface.showNext().enqueue(ShowNextCallback(listener, this))
    }

    fun showHotSeatDate(listener: Listener<Any>?) {
        apiInterface.showHotSeatDate().enqueue(ShowHotSeatDateCallback(listener, this))
    }

    /**
     * The body is Void, so only the status matters: a 2xx reply gives the listener null, and any
     * other reply goes to serverError.
     */
    fun setShowWatched(listener: Listener<Any>?, showId: Int) {
        apiInterface.setShowWatched(showId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: RetrofitResponse<Void>) {
                if (response.isSuccessful) if (response.code() == 404) listener?.onResponse(response.code())
                else listener?.onResponse(null)
                else serverError(call, response, listener)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                clientError(t, listener)
            }
        })

    }

    /**
     * Stores the profile and tokens the same way as Login, but calls the listener with null only
     * after every write has succeeded. A failure partway through reports "error" with some keys
     * already written.
     */
    fun Register(listener: Listener<Any>?, email: String, password: String) {
        val json = JsonObject()
        json.addProperty("emailAddress", email)
        json.addProperty("password", password)

        apiInterface.postRegister(json)
            .enqueue(object : Callback<APIInterface.User> {
                override fun onResponse(call: Call<APIInterface.User>, response: RetrofitResponse<APIInterface.User>) {
                    if (response.isSuccessful) {
                        try {
                            val profile = response.body()!!.profile!!

                            preferences.edit().putInt("idUser", profile.get("id").asInt).apply()
                            preferences.edit().putString("emailAddress", profile.get("emailAddress").asString).apply()
                            if (!profile.get("nickname").isJsonNull) preferences.edit()
                                .putString("nickname", profile.get("nickname").asString).apply()
                            if (!profile.get("name").isJsonNull) preferences.edit()
                                .putString("name", profile.get("name").asString).apply()
                            if (!profile.get("surname").isJsonNull) preferences.edit()
                                .putString("surname", profile.get("surname").asString).apply()
                            if (!profile.get("image").isJsonNull) preferences.edit()
                                .putString("image", profile.get("image").asString).apply()
                            if (!profile.get("imageThumbnail").isJsonNull) preferences.edit()
                                .putString("imageThumbnail", profile.get("imageThumbnail").asString).apply()
                            if (!profile.get("department").isJsonNull) preferences.edit()
                                .putString("department", profile.get("department").asString).apply()
                            if (!profile.get("function").isJsonNull) preferences.edit()
                                .putString("function", profile.get("function").asString).apply()
                            preferences.edit().putInt("points", profile.get("points").asInt).apply()
                            preferences.edit()
                                .putBoolean("profileComplete", profile.get("profileComplete").asBoolean).apply()

                            preferences.edit().putString("Token", response.body()!!.token).apply()
                            if (response.body()!!.refreshToken.isNotEmpty()) preferences.edit()
                                .putString("refreshToken", response.body()!!.refreshToken).apply()

                            listener?.onResponse(null)

                        } catch (e: Exception) {
                            clientError(e, listener)
                        }
                    } else serverError(call, response, listener)
                }

                override fun onFailure(call: Call<APIInterface.User>, t: Throwable) {
                    clientError(t, listener)
                }
            })
    }

    fun getParticipantes(listener: Listener<Any>?, page: Int, nRows: Int) {
        apiInterface.getParticipantes(-1, nRows)
            .enqueue(GetParticipantesCallback(listener, this))
    }

    fun getRanking(listener: Listener<Any>?, page: Int, nRows: Int) {
        apiInterface.getRanking(-1, nRows).enqueue(GetRankingCallback(listener, this))
    }

    /**
     * The list is empty when returned. Any items in it arrive later through OffersCallback, which
     * holds the same list object together with the page and row count.
     */
    fun getOffers(listener: Listener<Any>?, page: Int, nRows: Int): MutableList<APIInterface.Offers> {
        val result: MutableList<APIInterface.Offers> = mutableListOf()

        apiInterface.getOffers(page, nRows)
            .enqueue(OffersCallback(result, nRows, this, listener, page))

        return result
    }

    /**
     * Follows the getOffers pattern: the returned list is empty at return time and is shared with
     * ShowsCallback.
     */
    fun getShows(listener: Listener<Any>?, key: String): MutableList<APIInterface.Shows> {
        val result: MutableList<APIInterface.Shows> = mutableListOf()

        apiInterface.getShows(key).enqueue(ShowsCallback(result, listener, this))

        return result
    }

    fun getPrizes(listener: Listener<Any>?): MutableList<APIInterface.Prizes> {
        // The quoted 'Z' prints as a plain letter rather than an offset, and the clock fields
        // follow the device's default time zone.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val dateToday = dateFormatter.format(Date())
        val result: MutableList<APIInterface.Prizes> = mutableListOf()

        apiInterface.getPrizes(dateToday).enqueue(PrizesCallback(result, listener, this))

        return result
    }

    /**
     * nickname and password are always sent. image and imageThumbnail are added only when
     * non-empty, so passing "" leaves them out of the body.
     */
    fun updateProfileUser(listener: Listener<Any>?, nickname: String, password: String, image: String, imageThumbnail: String) {
        val json = JsonObject()
        json.addProperty("nickname", nickname)
        json.addProperty("password", password)
        if (image != "") json.addProperty("image", image)
        if (imageThumbnail != "") json.addProperty("imageThumbnail", imageThumbnail)

        apiInterface.postUpdateProfile(json).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: RetrofitResponse<JsonObject>) {
                if (response.isSuccessful) {
                    try {
                        val profile = response.body()!!

                        // On success the password passed in is stored along with the profile. Here
                        // name and surname are read with no null check, so a JSON null in either
                        // throws before the listener's null call and ends in clientError.
                        if (!profile.isJsonNull) {
                            preferences.edit().putString("password", password).apply()
                            preferences.edit().putInt("idUser", profile.get("id").asInt).apply()
                            preferences.edit().putString("emailAddress", profile.get("emailAddress").asString)
                                .apply()
                            // A null nickname is stored as an empty string rather than skipped, so
                            // it overwrites any earlier nickname.
                            preferences.edit().putString("nickname", if (profile.get("nickname").isJsonNull) "" else profile.get("nickname").asString).apply()
                            preferences.edit().putString("name", profile.get("name").asString).apply()
                            preferences.edit().putString("surname", profile.get("surname").asString).apply()
                            if (!profile.get("image").isJsonNull) preferences.edit()
                                .putString("image", profile.get("image").asString).apply()
                            if (!profile.get("imageThumbnail").isJsonNull) preferences.edit()
                                .putString("imageThumbnail", profile.get("imageThumbnail").asString).apply()
                            if (!profile.get("department").isJsonNull) preferences.edit()
                                .putString("department", profile.get("department").asString).apply()
                            if (!profile.get("function").isJsonNull) preferences.edit()
                                .putString("function", profile.get("function").asString).apply()
                            preferences.edit().putInt("points", profile.get("points").asInt).apply()
                            preferences.edit()
                                .putBoolean("profileComplete", profile.get("profileComplete").asBoolean).apply()
                        }

                        listener?.onResponse(null)

                    } catch (e: Exception) {
                        clientError(e, listener)
                    }

                    if (response.code() == 404) listener?.onResponse(response.code())
                } else serverError(call, response, listener)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                clientError(t, listener)
            }
        })
    }

    fun postShowCategoryRequest(
        listener: Listener<Any>?,
        appUserReferred: Int,
        pitchVideoUrl: String,
        pitchText: String,
        showCategory: String
    ) {
        val json = JsonObject()
        json.addProperty("appUserReferred", appUserReferred)
        json.addProperty("pitchVideoUrl", pitchVideoUrl)
        json.addProperty("pitchText", pitchText)
        json.addProperty("showCategory", showCategory)

        apiInterface.postShow(json).enqueue(PostShowCategoryRequestCallback(listener, this))
    }

    fun postOfferRequest(listener: Listener<Any>?, id: Int) {
        val json = JsonObject()
        json.addProperty("id", id)

        apiInterface.postOfferRequest(json).enqueue(PostOfferRequestCallback(listener, this))
    }

    /**
     * Builds a new OkHttp client on every call, but only the first Retrofit instance is kept, so
     * later clients go unused.
     */
    private fun getClient(): Retrofit {
        // BASIC level logs the request and response lines only, without headers or bodies.
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

        // A pool of zero idle connections with a one-nanosecond keep-alive keeps no connection for
        // reuse. Failed connections are not retried, and redirect responses are returned as they
        // are. OkHttp calls TokenAuthenticator when a response demands authentication, which is an
        // HTTP 401.
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .followSslRedirects(false)
            .authenticator(TokenAuthenticator())
            .addInterceptor(logging)
            .build()

        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(SERVICE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .client(client)
                .build()
        }

        return retrofit!!
    }

    /**
     * The upload filename is the stored user id followed by userPhoto.jpeg. For example, id 42
     * gives 42userPhoto.jpeg, and with no stored id the prefix is 0.
     */
    fun updateUserPhoto(listener: Listener<Any>?, image64: String) {
        val json = JsonObject()
        json.addProperty("filename", "${preferences.getInt("idUser", 0)}userPhoto.jpeg")
        json.addProperty("file", image64)

        apiInterface.postUpLoadFile(json).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: RetrofitResponse<JsonObject>) {
                if (response.isSuccessful) {
                    val upload = response.body()!!

                    // The returned URLs replace the cached image and thumbnail; a URL that is JSON
                    // null leaves the old value in place.
                    if (!upload.isJsonNull) {
                        if (!upload.get("fileUrl").isJsonNull) preferences.edit()
                            .putString("image", upload.get("fileUrl").asString).apply()
                        if (!upload.get("imageThumbnailUrl").isJsonNull) preferences.edit()
                            .putString("imageThumbnail", upload.get("imageThumbnailUrl").asString)
                            .apply()

                        Log.d("UpdateUserPhotoService", "successful")
                        listener?.onResponse(null)
                    }
                } else serverError(call, response, listener)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                clientError(t, listener)
            }
        })
    }

    /**
     * The filename is the user id, the word file and the given extension; for example, id 42 and
     * "pdf" give 42file.pdf.
     */
    fun sendFile(listener: Listener<Any>?, file: String, fileextension: String) {
        val json = JsonObject()
        json.addProperty("filename", "${preferences.getInt("idUser", 0)}file.$fileextension")
        json.addProperty("file", file)

        apiInterface.postUpLoadFile(json).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: RetrofitResponse<JsonObject>) {
                if (response.isSuccessful) {
                    val upload = response.body()!!

                    if (!upload.isJsonNull) {
                        if (!upload.get("fileUrl").isJsonNull) preferences.edit()
                            .putString("file", upload.get("fileUrl").asString).commit()

                        Log.d("SendFile", "successful")
                        listener?.onResponse(null)
                    }
                } else serverError(call, response, listener)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                clientError(t, listener)
            }
        })
    }

    /**
     * Unlike sendFile, the caller supplies the full filename here.
     */
    fun sendFiles(listener: Listener<Any>?, fileName: String, file: String) {
        val json = JsonObject()
        json.addProperty("filename", fileName)
        json.addProperty("file", file)

        apiInterface.postUpLoadFile(json).enqueue(SendFilesCallback(listener, this))
    }

    fun getRegulation(listener: Listener<Any>?) {
        apiInterface.getRegulation().enqueue(GetRegulationCallback(listener, this))
    }

    /**
     * Maps the caderneta constant names to Utils.CardKeys values. KINGSQUEENS_KEY maps to KINGS,
     * and any name not listed falls back to WOW.
     */
    fun getBookTradingCards(cadernetaKey: String, listener: Listener<Any>?) {
        val key = when (cadernetaKey) {
            "WOW_KEY" -> Utils.CardKeys.WOW.key
            "CHAMPIONS_KEY" -> Utils.CardKeys.CHAMPIONS.key
            "MASTERS_KEY" -> Utils.CardKeys.MASTERS.key
            "CAPTAINS_KEY" -> Utils.CardKeys.CAPTAINS.key
            "NINJAS_KEY" -> Utils.CardKeys.NINJAS.key
            "KINGSQUEENS_KEY" -> Utils.CardKeys.KINGS.key
            "GURUS_KEY" -> Utils.CardKeys.GURUS.key
            else -> Utils.CardKeys.WOW.key
        }

        apiInterface.getBookTradingCards(key).enqueue(GetBookTradingCardsCallback(listener, this))
    }

    fun setTradingCardWatched(cardKey: String, listener: Listener<Any>?) {
        apiInterface.setTradingCardWatched(cardKey).enqueue(SetTradingCardWatchedCallback(listener, this))
    }

    fun getQuestionsAnswers(cardKey: String, listener: Listener<Any>?) {
        apiInterface.getQuestionsAnswers(cardKey).enqueue(GetQuestionsAnswersCallback(listener, this))
    }

    /**
     * cardTransactionId is sent only when a transaction is given; without one the body holds just
     * key, question and answer.
     */
    fun postTradingCardQuestion(cromoKey: String, questionId: Int, answerId: Int, transaction: APIInterface.CardTransaction?, listener: Listener<Any>?) {
        val json = JsonObject()

        if (transaction != null) {
            json.addProperty("cardTransactionId", transaction.id)
        }
        json.addProperty("key", cromoKey)
        json.addProperty("question", questionId)
        json.addProperty("answer", answerId)

        apiInterface.postTradingCardQuestion(json).enqueue(PostTradingCardQuestionCallback(listener, this))
    }

    fun getFeedPosts(page: Int, appUserId: Int, listener: Listener<Any>?) {
        apiInterface.getFeedPosts(page, appUserId).enqueue(GetFeedPostsCallback(listener, this))
    }

    fun postLikeDislike(appUserId: Int, postID: String, listener: Listener<Any>?) {
        val json = JsonObject()
        json.addProperty("appUserId", appUserId)
        json.addProperty("id", postID)

        apiInterface.postLikeDislike(json).enqueue(PostLikeDislikeCallback(listener, this))
    }

    fun getFeedComments(postId: String, page: Int, listener: Listener<Any>?) {
        apiInterface.getFeedComments(postId, page).enqueue(GetFeedCommentsCallback(listener, this))
    }

    fun postSocialFeedComment(postId: String, appUserId: Int, comment: String, listener: Listener<Any>?) {
        val json = JsonObject()
        json.addProperty("appUserId", appUserId)
        json.addProperty("id", postId)
        json.addProperty("text", comment)

        apiInterface.postSocialFeedComments(json).enqueue(PostSocialFeedCommentCallback(listener, this))
    }

    /**
     * An empty postId leaves out the id field. A non-empty fileUrl becomes one picture entry that
     * uses the URL for both image and thumbnail, with a fixed predominant colour. An empty fileUrl
     * sends no pictures array at all. deletePictures is always false.
     */
    fun postSocialFeed(postId: String, appUserId: Int, text: String, fileUrl: String, listener: Listener<Any>?) {
        val json = JsonObject()
        if (postId != "") json.addProperty("id", postId)
        json.addProperty("appUserId", appUserId)
        json.addProperty("text", text)
        json.addProperty("deletePictures", false)

        if (fileUrl != "") {
            val jsonArray = JsonArray()
            val jsonObject = JsonObject()
            jsonObject.addProperty("imageUrl", fileUrl)
            jsonObject.addProperty("thumbnailUrl", fileUrl)
            jsonObject.addProperty("predominantColor", "#FFFFFFFF")

            jsonArray.add(jsonObject)
            json.add("pictures", jsonArray)
        }

        apiInterface.postSocialFeed(json).enqueue(PostSocialFeedCallback(listener, this))
    }

    fun deletePost(itemId: String, appUserId: Int, listener: Listener<Any>?) {
        apiInterface.deleteSocialFeedPost(itemId, appUserId).enqueue(DeletePostCallback(listener, this))
    }

    fun getScore(listener: Listener<Any>?) {
        apiInterface.getScore().enqueue(GetScoreCallback(listener, this))
    }

    /**
     * Sends the push token with no listener, so failures are only logged. The device string is
     * manufacturer, model and product joined by spaces. appVersion reads like "API 33 | 5" for SDK
     * level 33 and version code 5. The language falls back to "pt" when none is stored.
     */
    fun postNotificationToken(refreshedToken: String) {
        val json = JsonObject()
        json.addProperty("sandbox", false)
        json.addProperty("deviceId", refreshedToken)
        json.addProperty("platform", "android")
        json.addProperty("device", "${Build.MANUFACTURER} ${Build.MODEL} ${Build.PRODUCT}")
        json.addProperty("appVersion", "API ${Build.VERSION.SDK_INT} | ${getVersionCode()}")
        json.addProperty("language", preferences.getString("Language", "pt"))

        Log.d("Backoffice", "JSON $json")

        apiInterface.postNotificationToken(json).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: RetrofitResponse<Void>) {
                if (response.isSuccessful) Log.d("postNotCode", "notification code sent")
                else serverError(call, response, null)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                clientError(t, null)
            }

        })
    }

    /**
     * Returns the app's versionCode, or 1 when the package lookup throws NameNotFoundException.
     */
    fun getVersionCode(): Int {
        var code = 1

        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            code = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return code
    }

    fun getCardsForTrade(listener: Listener<Any>?) {
        apiInterface.getCardsForTrade().enqueue(GetCardsForTradeCallback(listener, this))
    }

    fun getAppUsersForTrade(cromoKey: String, listener: Listener<Any>?) {
        apiInterface.getAppUsersForTrade(cromoKey).enqueue(GetAppUsersForTradeCallback(listener, this))
    }

    fun getAppUserCardsForTrade(userIdToTrade: Int, listener: Listener<Any>?) {
        apiInterface.getAppUserCardsForTrade(userIdToTrade).enqueue(GetAppUserCardsForTradeCallback(listener, this))
    }

    /**
     * Gson's addProperty stores a null String as JSON null, so a null card key is sent as null
     * rather than dropped.
     */
    fun postTradeRequest(idToTradeWith: Int, cromoKey: String?, cromoToTradeWith: String?, listener: Listener<Any>?) {
        val json = JsonObject()
        json.addProperty("appUser", idToTradeWith)
        json.addProperty("desiredCardKey", cromoToTradeWith)
        json.addProperty("tradedCardKey", cromoKey)

        apiInterface.postCardTrade(json).enqueue(PostTradeRequestCallback(listener, this))
    }

    fun getCardTransactions(listener: Listener<Any>?) {
        apiInterface.getCardTransactions().enqueue(GetCardTransactionsCallback(listener, this))
    }

    fun cancelCardTransaction(transactionID: String, listener: Listener<Any>?) {
        apiInterface.cancelCardTransaction(transactionID).enqueue(CancelCardTransactionCallback(listener, this))
    }

    fun rejectCardTransaction(transactionID: String, listener: Listener<Any>?) {
        apiInterface.rejectCardTransaction(transactionID).enqueue(RejectCardTransactionCallback(listener, this))
    }

    // Retries unauthorized requests with a token obtained from the stored refresh token; logs out when that fails.
    class TokenAuthenticator : Authenticator {
        /**
         * Returning null tells OkHttp to give up and hand the 401 response to the caller.
         * Otherwise the original request is retried once with the new bearer token.
         */
        override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
            val newToken = getNewToken() ?: return null

            return response.request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build()
        }

        private fun getNewToken(): String? {
            val preferences = App.instance.preferences
            // A missing refresh token turns into an empty string and is still sent.
            val refreshToken = preferences.getString("refreshToken", "").toString()

            // This separate client has no authenticator, so a 401 from the refresh call itself
            // cannot re-enter this authenticator.
            val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
                .retryOnConnectionFailure(false)
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(SERVICE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            val apiInterface = retrofit.create(APIInterface::class.java)

            // The blocking execute is needed because authenticate must return the new request
            // directly; it runs on the thread OkHttp is using for the original call.
            val callResponse = apiInterface.refreshToken(refreshToken).execute()

            return if (callResponse.isSuccessful) {
                Log.d("New Token", "+1")

                // Both tokens are replaced, so the next refresh sends the newly issued refresh
                // token.
                preferences.edit().putString("Token", callResponse.body()!!["token"].asString).apply()
                preferences.edit().putString("refreshToken", callResponse.body()!!["refreshToken"].asString).apply()

                callResponse.body()!!["token"].asString
            } else {
                Log.d("Logout", "+1")
                // When the refresh is refused, Utils.logout is called and null ends the retry.
                Utils.logout()
                null
            }
        }
    }

    /**
     * Handles non-2xx replies. A 409 reaches the listener as the string "409", and any other code
     * as the raw error body text, which is also logged with the request URL. An IOException while
     * reading the body is only printed, and then the listener is not called.
     */
    internal fun serverError(call: Call<*>, response: RetrofitResponse<*>, listener: Listener<Any>?) {
        try {
            when (response.code()) {
                409 -> listener?.onResponse(response.code().toString())
                else -> {
                    val error = response.errorBody()!!.string()
                    Log.d("Error ", "${call.request().url}\n\t$error")
                    listener?.onResponse(error)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Every failure or caught exception reaches the listener as the fixed string "error", so
     * callers cannot tell one cause from another.
     */
    internal fun clientError(t: Throwable, listener: Listener<Any>?) {
        t.printStackTrace()
        listener?.onResponse("error")
    }

    companion object {
        const val FIRST_PAGE = 0
        const val RECORDS = 100

        /** The service URL: BuildConfig's, unless the system property service.url names another. */
        val SERVICE_URL: String = System.getProperty("service.url", BuildConfig.SERVICE_URL)
    }
}
