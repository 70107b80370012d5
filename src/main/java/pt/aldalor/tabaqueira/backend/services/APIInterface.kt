/*
 * Declares the Retrofit service for a backend covering app users, shows, trading cards, monthly
 * prizes, hot seat offers, regulation text and a social feed, along with the Gson models its
 * replies are parsed into. Each method only describes a request. Retrofit generates the
 * implementation, and nothing is sent until a caller executes or enqueues the returned Call.
 * Several models also implement Parcelable, so they can be written to a Parcel and rebuilt from
 * it. The parcel formats nest: a CardTransaction writes two Participantes and two Cromo objects
 * into its own parcel, so all three formats must stay in step.
 */
package pt.aldalor.tabaqueira.backend.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative, so they resolve against the base URL of whichever Retrofit instance creates
 * this interface. Request bodies typed as JsonObject are built entirely by callers, which means
 * this interface fixes none of their field names. A Call<Void> discards any response body and
 * reports only success or failure.
 */
interface APIInterface {

    // ########## | APP USER | ##########
    // ===== Login =====
    @POST("AppUser/Login?")
    fun postLogin(@Body user: JsonObject): Call<User>

    // ===== Register =====
    @POST("AppUser/Register?")
    fun postRegister(@Body user: JsonObject): Call<User>

    // ===== Send Password Reset =====
    @POST("AppUser/PasswordReset?")
    fun postPasswordReset(@Body email: JsonObject): Call<Void>

    // ===== Refresh Token =====
    @GET("AppUser/RefreshToken")
    fun refreshToken(
        @Header("token") token: String
    ): Call<JsonObject>

    // ===== Get App Users =====
    @Headers("Content-Type: application/json")
    @GET("AppUser/GetAppUsers")
    fun getParticipantes(
        @Query("page") page: Int,
        @Query("records") rows: Int
    ): Call<List<Participantes>>

    // ===== Update Profile =====
    @POST("AppUser/UpdateProfile?")
    fun postUpdateProfile(
        @Body userUpdate: JsonObject,
    ): Call<JsonObject>

    // ===== Upload File =====
    @POST("File/UploadFile")
    fun postUpLoadFile(
        @Body file: JsonObject,
    ): Call<JsonObject>

    // ===== Get Ranking =====
    @Headers("Content-Type: application/json")
    @GET("AppUser/GetRanking")
    fun getRanking(
        @Query("page") page: Int,
        @Query("records") rows: Int
    ): Call<List<Participantes>>

    // ===== Get Score =====
    @GET("AppUser/GetPoints")
    fun getScore(
    ): Call<String>

    // ===== Get User Cards for Trade =====
    @GET("TradingCard/GetAppUserCardsForTrade")
    fun getAppUserCardsForTrade(
        @Query("appUserId") userId: Int
    ): Call<List<Cromo>>


// ##########| SHOW |##########

    // ===== Get Shows =====
    @Headers("Content-Type: application/json")
    @GET("Show/GetShows")
    fun getShows(
        @Query("key") key: String
    ): Call<List<Shows>>

    // ===== Get Next =====
    @GET("Show/GetNext")
    fun showNext(): Call<JsonObject>

// ##########| TRADING CARDS |##########
    @GET("TradingCard/GetCardsForTrade")
    fun getCardsForTrade(
        )
    : Call<List<Cromo>>

    /**
     * When key is null, Retrofit leaves the query parameter out of the URL instead of sending an
     * empty value. Replies are parsed into Participantes, the same model used for the user list
     * and the ranking.
     */
    @GET("TradingCard/GetAppUsersForTrade")
    fun getAppUsersForTrade(
        @Query("key") key: String?
    )
            : Call<List<Participantes>>

    /**
     * The caller builds the trade body. The reply is read as a plain String rather than a model,
     * so any structure inside it is left to the caller.
     */
    @POST("TradingCard/PostCardTrade")
    fun postCardTrade(
        @Body body: JsonObject
    )
            : Call<String>

    /**
     * Takes no parameters. Each returned CardTransaction carries nested sender, recipient and card
     * objects, all parsed in the same pass.
     */
    @GET("TradingCard/GetCardTransactions")
    fun getCardTransactions(
    ): Call<List<CardTransaction>>

    /**
     * Sent as a POST with no body; the card key travels only in the query string, and is dropped
     * from the URL when null.
     */
    @POST("TradingCard/setTradingCardWatched")
    fun setTradingCardWatched(
        @Query("key") key: String?
    )
            : Call<JsonObject>

    /**
     * The transaction id goes in the query string and the DELETE carries no body; with a Void
     * result only the HTTP status is observed.
     */
    @DELETE("TradingCard/CancelCardTransaction")
    fun cancelCardTransaction(
        @Query("transactionId") id: String?
    )
            : Call<Void>

    /**
     * Same request shape as cancelCardTransaction and differs only in the path, so callers pick
     * the action solely by which method they call.
     */
    @DELETE("TradingCard/RejectCardTransaction")
    fun rejectCardTransaction(
        @Query("transactionId") id: String?
    )
            : Call<Void>

    /**
     * Unlike most list calls here, the reply is a single object; its tradingCards array is mapped
     * onto the cromo property of GetBookTradingCardsResponse.
     */
    @GET("TradingCard/GetBookTradingCards")
    fun getBookTradingCards(
        @Query("key") key: String?
    ): Call<GetBookTradingCardsResponse>

    /**
     * The JSON array is parsed into a Kotlin Array rather than a List; each element carries its
     * own list of Answer objects.
     */
    @GET("TradingCard/GetQuestionsAnswers")
    fun getQuestionsAnswers(
        @Query("key") key: String?
    ): Call<Array<GetQuestionsAnswersResponse>>

    /**
     * The caller builds the question body; only success or failure comes back.
     */
    @POST("TradingCard/PostTradingCardQuestion")
    fun postTradingCardQuestion(
        @Body body: JsonObject,
    )
            : Call<Void>

// ########## | MONTHLY PRIZES | ##########

    @Headers("Content-Type: application/json")
    @GET("MonthlyPrize/GetPrizes")
    fun getPrizes(
        @Query("start") date: String?
    ): Call<List<Prizes>>

// ########## | HOT SEAT | ##########

    @GET("HotSeat/GetOffers")
    fun getOffers(
        @Query("page") page: Int,
        @Query("records") rows: Int
    ): Call<List<Offers>>

    /**
     * Posts a caller-built JSON object and reports only success or failure.
     */
    @POST("HotSeat/PostShowCategoryRequest")
    fun postShow (
        @Body show: JsonObject,
    ): Call<Void>

    /**
     * Same shape as postShow: a caller-built body and a Void result.
     */
    @POST("HotSeat/PostOfferRequest")
    fun postOfferRequest (
        @Body offer: JsonObject,
    ): Call<Void>

    /**
     * The due date comes back as a raw String; this interface does no date parsing.
     */
    @GET("HotSeat/GetNextDueDate")
    fun showHotSeatDate(
    ): Call<String>

    // ########## | REGULATION | ##########
    // ===== Get Regulation =====
    @GET("Regulation/GetRegulation")
    fun getRegulation(
    ): Call<JsonObject>

// ##########| SHOWS |##########
    @POST("Show/SetShowWatched?")
    fun setShowWatched(
        @Query("Id") showId: Int
    )
            : Call<Void>

// ##########| SOCIAL FEED |##########
    @GET("SocialFeed/GetFeedPosts")
    fun getFeedPosts(
        @Query("page") page: Int,
        @Query("appUserId") appUserId: Int,
    )
            : Call<Array<GetFeedPostsResponse>>



    /**
     * Comments are fetched one post and one page at a time. A null postId drops that parameter,
     * while page is an Int and is always sent.
     */
    @GET("SocialFeed/GetFeedComments")
    fun getFeedComments(
        @Query("postId") postId: String?,
        @Query("page") page: Int
    )
            : Call<Array<Comments>>

    /**
     * The caller builds the comment body; no comment object is returned, so a caller that wants
     * the stored comment must fetch it again.
     */
    @POST("SocialFeed/PostSocialFeedComment")
    fun postSocialFeedComments(
        @Body body: JsonObject,
    )
            : Call<Void>

    /**
     * Creates a post from a caller-built body; with a Void result, the new post's id is not
     * returned here.
     */
    @POST("SocialFeed/PostSocialFeed")
    fun postSocialFeed (
        @Body body: JsonObject
    ): Call<Void>

    /**
     * Both values go in the query string. postId is omitted when null, and appUserId is always
     * sent, even when it is 0.
     */
    @DELETE("SocialFeed/DeleteSocialFeedPost")
    fun deleteSocialFeedPost(
        @Query("postId") postId: String?,
        @Query("appUserId") appUserId: Int
    ): Call<Void>

    /**
     * Unlike the other social feed writes, this reply is parsed, giving the resulting like state
     * and the total like count.
     */
    @POST("SocialFeed/PostLikeDislike")
    fun postLikeDislike(
        @Body body: JsonObject,
    ): Call<PostLikeDislikeResponse>

    /**
     * Posts a caller-built body under the AppUser path and reports only success or failure.
     */
    @POST("AppUser/PostToken")
    fun postNotificationToken(
        @Body body: JsonObject
    ): Call<Void>

// ######### | SUB CLASS | #########

    class User {
        // ##### USER INFO #####
        @SerializedName("profile")
        var profile: JsonObject? = null
        // Defaults to an empty string, and Gson keeps that default when the reply has no token
        // key.
        @SerializedName("token")
        var token: String = ""
        // Starts empty and is filled only if the login or register reply includes this key.
        @SerializedName("refreshToken")
        var refreshToken: String = ""
    }

    /**
     * Serves both as the Gson target for the user list, ranking and trade-partner calls and as a
     * Parcelable. Gson uses the empty primary constructor, and the Parcel constructor delegates to
     * it before overwriting every field.
     */
    class Participantes() : Parcelable {
        // ##### USER INFO #####
        @SerializedName("name")
        var name: String = ""
        @SerializedName("surname")
        var surname: String = ""
        @SerializedName("nickname")
        var nickname: String = ""
        @SerializedName("image")
        var image: String = ""
        @SerializedName("imageThumbnail")
        var imageThumbnail: String = ""
        @SerializedName("department")
        var department: String = ""
        @SerializedName("function")
        var function: String = ""
        @SerializedName("id")
        var id: Int = 0
        @SerializedName("points")
        var points: Int = 0
        @SerializedName("totalScore")
        var totalScore: Int = 0
        @SerializedName("monthlyScore")
        var monthlyScore: Int = 0

        // ##### CONSTRUCTOR #####
        constructor(parcel: Parcel) : this() {
            // The read sequence is one int, seven strings, then three ints, matching writeToParcel
            // exactly. Changing one side without the other misaligns every field after the change.
            id = parcel.readInt()
            name = parcel.readString().toString()
            surname = parcel.readString().toString()
            nickname = parcel.readString().toString()
            image = parcel.readString().toString()
            imageThumbnail = parcel.readString().toString()
            department = parcel.readString().toString()
            function = parcel.readString().toString()
            points = parcel.readInt()
            totalScore = parcel.readInt()
            monthlyScore = parcel.readInt()
        }

        // ##### PARCELABLE FUNCTIONS #####
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written in the same order the Parcel constructor reads, and an int slot cannot stand
            // in for a string slot. This layout is also what CardTransaction embeds for sender and
            // recipient.
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(surname)
            parcel.writeString(nickname)
            parcel.writeString(image)
            parcel.writeString(imageThumbnail)
            parcel.writeString(department)
            parcel.writeString(function)
            parcel.writeInt(points)
            parcel.writeInt(totalScore)
            parcel.writeInt(monthlyScore)
        }

        /**
         * Zero declares that the parcel contains no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when unparcelling, including when CardTransaction calls readParcelable for sender and
         * recipient.
         */
        companion object CREATOR : Parcelable.Creator<Participantes> {
            override fun createFromParcel(parcel: Parcel): Participantes = Participantes(parcel)

            /**
             * Returns an array of the requested size filled with nulls; the platform fills the
             * slots afterwards.
             */
            override fun newArray(size: Int): Array<Participantes?> = arrayOfNulls(size)
        }
    }

    /**
     * Gson-only model for a show, not Parcelable. Every field except tradingCards has a default,
     * so a missing key leaves false, 0 or an empty string.
     */
    class Shows {

        // ##### SHOW INFO #####
        @SerializedName("enabled")
        var enabled: Boolean = false

        @SerializedName("id")
        var id: Int = 0

        /**
         * Parsed separately from tradingCards, and nothing here keeps this count equal to that
         * list's size.
         */
        @SerializedName("numberOfTradingCards")
        var numberOfTradingCards: Int = 0

        /**
         * Declared lateinit with no default. If the reply omits tradingCards, Gson never assigns
         * it, and reading it throws UninitializedPropertyAccessException instead of yielding an
         * empty list.
         */
        @SerializedName("tradingCards")
        lateinit var tradingCards: List<Cromo>

        @SerializedName("watched")
        var watched: Boolean = false

        @SerializedName("name")
        var name: String = ""

        /**
         * Start and end dates stay as the raw strings from the reply; no parsing or time zone
         * handling happens here.
         */
        @SerializedName("startDate")
        var startDate: String = ""

        @SerializedName("endDate")
        var endDate: String = ""

        @SerializedName("contentLink")
        var contentLink: String = ""

        @SerializedName("description")
        var description: String = ""

        @SerializedName("episode")
        var episode: String = ""

        @SerializedName("image")
        var image: String = ""

        @SerializedName("imageThumbnail")
        var imageThumbnail: String = ""

        @SerializedName("hostName")
        var hostName: String = ""

        @SerializedName("hostImageThumbnail")
        var hostImageThumbnail: String = ""

        /**
         * Here duration is a String, whereas Cromo.duration is an Int, so the two cannot be
         * assigned to each other directly.
         */
        @SerializedName("duration")
        var duration: String = ""

        @SerializedName("category")
        var category: String = ""
    }

    /**
     * Gson-only model for a monthly prize; start and end are kept as the raw text the server
     * sends.
     */
    class Prizes {

        // ##### PRIZE INFO #####
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("title")
        var title: String = ""

        @SerializedName("subtitle")
        var subtitle: String = ""

        @SerializedName("description")
        var description: String = ""

        @SerializedName("image")
        var image: String = ""

        @SerializedName("imageThumbnail")
        var imageThumbnail: String = ""

        @SerializedName("start")
        var start: String = ""

        @SerializedName("end")
        var end: String = ""

    }

    /**
     * Gson-only model for a hot seat offer returned by getOffers.
     */
    class Offers {

        // ##### OFFER INFO #####
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("title")
        var title: String = ""

        @SerializedName("description")
        var description: String = ""

        /**
         * Held as a single String, not a list; any splitting into separate tags is left to the
         * caller.
         */
        @SerializedName("skillTags")
        var skillTags: String = ""

        @SerializedName("createdAt")
        var createdAt: String = ""

        @SerializedName("lastUpdatedAt")
        var lastUpdatedAt: String = ""

        @SerializedName("bookKey")
        var bookKey: String = ""

        @SerializedName("bookName")
        var bookName: String = ""

    }

    /**
     * Trading card model, parsed from several endpoints and also Parcelable. It is embedded twice
     * in each CardTransaction parcel, so its slot layout is part of that format too.
     */
    class Cromo() : Parcelable {

        // ##### CARD INFO #####
        @SerializedName("key")
        var key: String = ""

        @SerializedName("nickname")
        var nickname: String = ""

        @SerializedName("name")
        var name: String = ""

        @SerializedName("department")
        var department: String = ""

        @SerializedName("description")
        var description: String = ""

        @SerializedName("image")
        var image: String = ""

        @SerializedName("imageThumbnail")
        var imageThumbnail: String = ""

        @SerializedName("hostName")
        var hostName: String = ""

        @SerializedName("hostImage")
        var hostImage: String = ""

        @SerializedName("hostImageThumbnail")
        var hostImageThumbnail: String = ""

        @SerializedName("contentLink")
        var contentLink: String = ""

        /**
         * Raw HTML text, stored and parcelled unchanged.
         */
        @SerializedName("contentHtml")
        var contentHtml: String = ""

        /**
         * The text type and the numeric typeId are parsed independently, and nothing here checks
         * that they agree.
         */
        @SerializedName("type")
        var type: String = ""

        @SerializedName("bookName")
        var bookName: String = ""

        @SerializedName("startDate")
        var startDate: String = ""

        @SerializedName("endDate")
        var endDate: String = ""

        @SerializedName("showKey")
        var showKey: String = ""

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("points")
        var points: Int = 0

        @SerializedName("duration")
        var duration: Int = 0

        @SerializedName("typeId")
        var typeId: Int = 0

        @SerializedName("bookId")
        var bookId: Int = 0

        /**
         * Defaults to 0, so a reply without a status key cannot be told apart from one that sends
         * 0.
         */
        @SerializedName("status")
        var status: Int = 0

        // ##### CONSTRUCTOR #####
        constructor(parcel: Parcel) : this() {
            // The read order must match writeToParcel slot for slot, with ints and strings
            // interleaved exactly as written. Moving, adding or dropping one field shifts and
            // misreads every value after it. A null string, written when Gson filled the field
            // from a JSON null, is read back as "", the field's default.
            id = parcel.readInt()
            key = parcel.readString() ?: ""
            nickname = parcel.readString() ?: ""
            name = parcel.readString() ?: ""
            department = parcel.readString() ?: ""
            points = parcel.readInt()
            description = parcel.readString() ?: ""
            image = parcel.readString() ?: ""
            imageThumbnail = parcel.readString() ?: ""
            hostName = parcel.readString() ?: ""
            hostImage = parcel.readString() ?: ""
            hostImageThumbnail = parcel.readString() ?: ""
            contentLink = parcel.readString() ?: ""
            contentHtml = parcel.readString() ?: ""
            duration = parcel.readInt()
            typeId = parcel.readInt()
            type = parcel.readString() ?: ""
            bookId = parcel.readInt()
            bookName = parcel.readString() ?: ""
            startDate = parcel.readString() ?: ""
            status = parcel.readInt()
            endDate = parcel.readString() ?: ""
            showKey = parcel.readString() ?: ""
        }

        // ##### PARCELABLE FUNCTIONS #####
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The slot sequence is int, four strings, int, eight strings, two ints, string, int,
            // two strings, int, two strings, for 23 slots covering 6 ints and 17 strings.
            // writeString accepts null, which is what the constructor's fallback handles.
            parcel.writeInt(id)
            parcel.writeString(key)
            parcel.writeString(nickname)
            parcel.writeString(name)
            parcel.writeString(department)
            parcel.writeInt(points)
            parcel.writeString(description)
            parcel.writeString(image)
            parcel.writeString(imageThumbnail)
            parcel.writeString(hostName)
            parcel.writeString(hostImage)
            parcel.writeString(hostImageThumbnail)
            parcel.writeString(contentLink)
            parcel.writeString(contentHtml)
            parcel.writeInt(duration)
            parcel.writeInt(typeId)
            parcel.writeString(type)
            parcel.writeInt(bookId)
            parcel.writeString(bookName)
            parcel.writeString(startDate)
            parcel.writeInt(status)
            parcel.writeString(endDate)
            parcel.writeString(showKey)
        }

        /**
         * Zero means no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        /**
         * Used both directly and via readParcelable inside CardTransaction, which locates it
         * through this static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<Cromo> {
            override fun createFromParcel(parcel: Parcel): Cromo = Cromo(parcel)

            override fun newArray(size: Int): Array<Cromo?> = arrayOfNulls(size)
        }
    }

    /**
     * A book with its cards, returned as a single object by getBookTradingCards.
     */
    class GetBookTradingCardsResponse() {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("key")
        var key: String = ""

        @SerializedName("name")
        var name: String = ""

        @SerializedName("description")
        var description: String = ""

        @SerializedName("createdAt")
        var createdAt: String = ""

        @SerializedName("lastUpdatedAt")
        var lastUpdatedAt: String = ""

        /**
         * The JSON key tradingCards fills the property cromo through the annotation, so the
         * property can be renamed freely but the annotation text must match the reply. It defaults
         * to an empty list when the key is absent.
         */
        @SerializedName("tradingCards")
        var cromo: List<Cromo> = mutableListOf()
    }

    /**
     * A question with its answers. isAnswered is declared Int, so the reply must send a number
     * there; Gson rejects a JSON boolean in an int field.
     */
    class GetQuestionsAnswersResponse() {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("isAnswered")
        var isAnswered: Int = 0

        /**
         * Only parsed. Questions keep the order of the JSON array, and any sorting by this value
         * is done by the caller.
         */
        @SerializedName("orderValue")
        var orderValue: Int = 0

        @SerializedName("text")
        var text: String = ""

        @SerializedName("createdAt")
        var createdAt: String = ""

        @SerializedName("lastUpdatedAt")
        var lastUpdatedAt: String = ""

        /**
         * Defaults to an empty list, so a question whose reply has no answers key yields no
         * answers rather than null.
         */
        @SerializedName("answers")
        var answers: List<Answer> = mutableListOf()
    }

    /**
     * One answer option belonging to a question from getQuestionsAnswers; Gson-only, not
     * Parcelable.
     */
    class Answer() {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("orderValue")
        var orderValue: Int = 0

        @SerializedName("text")
        var text: String = ""

        /**
         * Defaults to true, unlike every other boolean in this file, so an answer whose JSON omits
         * isCorrect is treated as correct.
         */
        @SerializedName("isCorrect")
        var isCorrect: Boolean = true

        @SerializedName("createdAt")
        var createdAt: String = ""

        @SerializedName("lastUpdatedAt")
        var lastUpdatedAt: String = ""

        /**
         * Defaults to an empty string when the reply carries no justification text.
         */
        @SerializedName("justificationText")
        var justificationText: String = ""
    }

    /**
     * A social feed post, used as a Gson target and as a Parcelable. Most text fields are nullable
     * and default to null rather than an empty string.
     */
    class GetFeedPostsResponse() : Parcelable {
        /**
         * The post id is a nullable String, while appUserId is an Int that defaults to 0.
         */
        @SerializedName("id")
        var id: String? = null

        @SerializedName("appUserId")
        var appUserId: Int = 0

        @SerializedName("appUserName")
        var appUserName: String? = null

        @SerializedName("appUserSurname")
        var appUserSurname: String? = null

        @SerializedName("appUserEmail")
        var appUserEmail: String? = null

        @SerializedName("appUserPicture")
        var appUserPicture: String? = null

        @SerializedName("text")
        var text: String? = null

        /**
         * Elements are declared nullable, so a JSON null inside the pictures array survives as a
         * null entry.
         */
        @SerializedName("pictures")
        var pictures: List<FeedPicture?> = mutableListOf()

        @SerializedName("deleted")
        var deleted: Boolean = false

        @SerializedName("status")
        var status: Int = 0

        @SerializedName("likes")
        var likes: Int = 0

        @SerializedName("appUserLiked")
        var appUserLiked: Boolean = false

        @SerializedName("comments")
        var comments: List<Comments> = mutableListOf()

        @SerializedName("hasMoreComments")
        var hasMoreComments: Boolean = false

        @SerializedName("createdBy")
        var createdBy: String? = null

        @SerializedName("createdAt")
        var createdAt: String? = null

        @SerializedName("lastUpdateBy")
        var lastUpdateBy: String? = null

        @SerializedName("lastUpdateAt")
        var lastUpdateAt: String? = null

        /**
         * Reads, in order: string, int, five strings, byte, two ints, two bytes, four strings.
         * This must match writeToParcel slot for slot.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            appUserId = parcel.readInt()
            appUserName = parcel.readString()
            appUserSurname = parcel.readString()
            appUserEmail = parcel.readString()
            appUserPicture = parcel.readString()
            text = parcel.readString()
            // Each Boolean travels as one byte. It is written as 1 or 0, and any nonzero byte
            // reads back as true.
            deleted = parcel.readByte() != 0.toByte()
            status = parcel.readInt()
            likes = parcel.readInt()
            appUserLiked = parcel.readByte() != 0.toByte()
            hasMoreComments = parcel.readByte() != 0.toByte()
            createdBy = parcel.readString()
            createdAt = parcel.readString()
            lastUpdateBy = parcel.readString()
            lastUpdateAt = parcel.readString()
        }

        /**
         * Nullable strings are written as they are, and readString() returns the null on the other
         * side, so unlike Cromo no default is substituted.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(appUserId)
            parcel.writeString(appUserName)
            parcel.writeString(appUserSurname)
            parcel.writeString(appUserEmail)
            parcel.writeString(appUserPicture)
            parcel.writeString(text)
            parcel.writeByte(if (deleted) 1 else 0)
            parcel.writeInt(status)
            parcel.writeInt(likes)
            parcel.writeByte(if (appUserLiked) 1 else 0)
            parcel.writeByte(if (hasMoreComments) 1 else 0)
            parcel.writeString(createdBy)
            parcel.writeString(createdAt)
            parcel.writeString(lastUpdateBy)
            parcel.writeString(lastUpdateAt)
        }

        /**
         * Zero declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetFeedPostsResponse> {
            override fun createFromParcel(parcel: Parcel): GetFeedPostsResponse {
                return GetFeedPostsResponse(parcel)
            }

            override fun newArray(size: Int): Array<GetFeedPostsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A comment on a feed post, returned by getFeedComments and embedded in
     * GetFeedPostsResponse.comments; also Parcelable.
     */
    class Comments() : Parcelable {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("deleted")
        var deleted: Boolean = false

        @SerializedName("appUserId")
        var appUserId: Int = 0

        @SerializedName("appUserName")
        var appUserName: String? = null

        @SerializedName("appUserSurname")
        var appUserSurname: String? = null

        @SerializedName("appUserEmail")
        var appUserEmail: String? = null

        @SerializedName("appUserPicture")
        var appUserPicture: String? = null

        @SerializedName("text")
        var text: String? = null

        @SerializedName("createdAt")
        var createdAt: String? = null

        @SerializedName("lastUpdateAt")
        var lastUpdateAt: String? = null

        /**
         * Reads, in order: string, byte, int, then seven strings. This must match writeToParcel
         * exactly.
         */
        constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        deleted = parcel.readByte() != 0.toByte()
        appUserId = parcel.readInt()
        appUserName = parcel.readString()
        appUserSurname = parcel.readString()
        appUserEmail = parcel.readString()
        appUserPicture = parcel.readString()
        text = parcel.readString()
        createdAt = parcel.readString()
        lastUpdateAt = parcel.readString()
    }

        /**
         * Writes deleted as a single byte, 1 or 0, which the constructor turns back into a Boolean
         * by testing for nonzero.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeByte(if (deleted) 1 else 0)
            parcel.writeInt(appUserId)
            parcel.writeString(appUserName)
            parcel.writeString(appUserSurname)
            parcel.writeString(appUserEmail)
            parcel.writeString(appUserPicture)
            parcel.writeString(text)
            parcel.writeString(createdAt)
            parcel.writeString(lastUpdateAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Comments> {
            override fun createFromParcel(parcel: Parcel): Comments {
                return Comments(parcel)
            }

            override fun newArray(size: Int): Array<Comments?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Image data for a feed post, consisting of three nullable strings parcelled in a fixed order.
     */
    class FeedPicture() : Parcelable {
        @SerializedName("imageUrl")
        var imageUrl: String? = null

        @SerializedName("thumbnailUrl")
        var thumbnailUrl: String? = null

        /**
         * Kept as raw text; no conversion into a color value happens here.
         */
        @SerializedName("predominantColor")
        var predominantColor: String? = null

        constructor(parcel: Parcel) : this() {
            imageUrl = parcel.readString()
            thumbnailUrl = parcel.readString()
            predominantColor = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(thumbnailUrl)
            parcel.writeString(predominantColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FeedPicture> {
            override fun createFromParcel(parcel: Parcel): FeedPicture {
                return FeedPicture(parcel)
            }

            override fun newArray(size: Int): Array<FeedPicture?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reply to postLikeDislike. Each field keeps its default of false or 0 when the reply omits
     * it.
     */
    class PostLikeDislikeResponse() {
        @SerializedName("isLike")
        var isLike: Boolean = false

        @SerializedName("totalLikes")
        var totalLikes: Int = 0

    }

    /**
     * A card trade between two users. Its parcel embeds the full parcel format of two
     * Participantes and two Cromo objects.
     */
    class CardTransaction() : Parcelable {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("sender")
        var sender: Participantes? = null

        @SerializedName("recipient")
        var recipient: Participantes? = null

        @SerializedName("status")
        var status: Int = 0

        /**
         * A raw String timestamp, not parsed here.
         */
        @SerializedName("initiatedAt")
        var initiatedAt: String? = null

        @SerializedName("cardSent")
        var cardSent: Cromo? = null

        @SerializedName("cardTraded")
        var cardTraded: Cromo? = null

        /**
         * Reads in the same order writeToParcel writes. Each readParcelable uses the class loader
         * of the expected type to resolve the class name stored in the parcel and then that
         * class's CREATOR.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            // A null sender written by writeParcelable is read back as null here.
            sender = parcel.readParcelable(Participantes::class.java.classLoader)
            recipient = parcel.readParcelable(Participantes::class.java.classLoader)
            status = parcel.readInt()
            initiatedAt = parcel.readString()
            cardSent = parcel.readParcelable(Cromo::class.java.classLoader)
            cardTraded = parcel.readParcelable(Cromo::class.java.classLoader)
        }

        /**
         * writeParcelable records each nested object's class name before its fields, so the
         * constructor can pick the matching CREATOR. A null sender, recipient or card is written
         * as a null marker.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeParcelable(sender, flags)
            parcel.writeParcelable(recipient, flags)
            parcel.writeInt(status)
            parcel.writeString(initiatedAt)
            parcel.writeParcelable(cardSent, flags)
            parcel.writeParcelable(cardTraded, flags)
        }

        /**
         * Zero declares no file descriptors, including for the nested objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CardTransaction> {
            override fun createFromParcel(parcel: Parcel): CardTransaction {
                return CardTransaction(parcel)
            }

            override fun newArray(size: Int): Array<CardTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }

}
