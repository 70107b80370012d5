// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here: the in-memory state it keeps and the loader of its seed file
// (stubs/backend/seed.json). Not part of the app.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLConnection
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Dates as the app parses them (Utils.DATE_FORMAT, read as UTC). */
internal val appDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC)

/** The picture Login_Frag compares against to send a user back to LoginCompleteScreen. */
const val DEFAULT_NEW_USER_PICTURE = "https://storage.example/blobcontainer/static/appNoUser.png"

class AppUser(
    val id: Int,
    var emailAddress: String,
    var password: String,
    var nickname: String?,
    var name: String,
    var surname: String,
    var image: String?,
    var imageThumbnail: String?,
    var department: String?,
    var function: String?,
    var points: Int,
    /** This month's share of [points]; each won card adds to both. */
    var monthlyScore: Int,
    var profileComplete: Boolean,
) {
    /** The profile object as BackOffice reads it (Login/Register "profile", UpdateProfile body). */
    fun profileJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("emailAddress", emailAddress)
        addNullable("nickname", nickname)
        addProperty("name", name)
        addProperty("surname", surname)
        addNullable("image", image)
        addNullable("imageThumbnail", imageThumbnail)
        addNullable("department", department)
        addNullable("function", function)
        addProperty("points", points)
        addProperty("profileComplete", profileComplete)
    }

    /** The user as the lists read it (APIInterface.Participantes): names never null. */
    fun participantJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("surname", surname)
        addProperty("nickname", nickname ?: "")
        addProperty("image", image ?: "")
        addProperty("imageThumbnail", imageThumbnail ?: image ?: "")
        addProperty("department", department ?: "")
        addProperty("function", function ?: "")
        addProperty("points", points)
        addProperty("totalScore", points)
        addProperty("monthlyScore", monthlyScore)
    }
}

/** One login: its refresh token stays valid as long as the server runs; each refresh adds an access token. */
class Session(val userId: Int, val refreshToken: String) {
    val accessTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

data class PasswordResetRequest(val emailAddress: String, val userId: Int, val at: Instant)

/** What AppUser/PostToken carried (deviceId is the Firebase token). */
data class DeviceRegistration(
    val userId: Int,
    val deviceId: String,
    val platform: String?,
    val device: String?,
    val appVersion: String?,
    val language: String?,
    val sandbox: Boolean?,
    val at: Instant,
)

class StoredFile(
    val name: String,
    val originalName: String,
    val contentType: String,
    val bytes: ByteArray,
    val uploadedBy: Int?,
    val url: String,
)

class BackendState(val storageBase: String, val newUserPicture: String) {
    val users: MutableList<AppUser> = CopyOnWriteArrayList()
    /** refresh token -> session */
    val sessions: MutableMap<String, Session> = ConcurrentHashMap()
    /** access token -> session */
    val accessTokens: MutableMap<String, Session> = ConcurrentHashMap()
    /** Every accepted AppUser/PasswordReset, in order. */
    val passwordResets: MutableList<PasswordResetRequest> = CopyOnWriteArrayList()
    /** user id -> the last AppUser/PostToken of that user. */
    val pushTokens: MutableMap<Int, DeviceRegistration> = ConcurrentHashMap()
    /** stored name -> file (uploads and seed files). */
    val files: MutableMap<String, StoredFile> = ConcurrentHashMap()
    /** The ranking's prizes and the regulation (ListsApi.kt). */
    val lists = ListsState()
    val album = AlbumState()
    /** The hot seat: due dates, offers and the requests made (HotSeatApi.kt). */
    val hotSeat = HotSeatState()
    /** The post-it feed's posts, likes and comments (FeedApi.kt). */
    val feed = FeedState()
    val shows = ShowsState()
    val trades = TradeState()

    fun userById(id: Int): AppUser? = users.firstOrNull { it.id == id }

    fun userByEmail(email: String): AppUser? =
        users.firstOrNull { it.emailAddress.equals(email.trim(), ignoreCase = true) }

    /** The Firebase token last posted by this user, or null. */
    fun pushTokenOf(userId: Int): String? = pushTokens[userId]?.deviceId

    fun nextUserId(): Int = (users.maxOfOrNull { it.id } ?: 0) + 1

    fun openSession(user: AppUser): Session {
        val session = Session(user.id, UUID.randomUUID().toString())
        sessions[session.refreshToken] = session
        issueAccessToken(session)
        return session
    }

    fun issueAccessToken(session: Session): String {
        val token = UUID.randomUUID().toString()
        session.accessTokens += token
        accessTokens[token] = session
        return token
    }

    /** The user an access token belongs to, or null for an unknown one. */
    fun userForAccessToken(token: String): AppUser? = accessTokens[token]?.let { userById(it.userId) }

    fun fileUrl(storedName: String): String = storageBase + storedName

    fun storeFile(storedName: String, originalName: String, bytes: ByteArray, uploadedBy: Int?): StoredFile {
        val type = sniffImageType(bytes) ?: contentTypeOf(storedName)
        val file = StoredFile(storedName, originalName, type, bytes, uploadedBy, fileUrl(storedName))
        files[storedName] = file
        return file
    }

    /** A seed image value: null stays null, a full URL stays as it is, a bare name is a file of the storage base. */
    fun resolveImage(value: String?): String? = when {
        value == null -> null
        value.contains("://") -> value
        else -> fileUrl(value)
    }

    companion object {
        /** The picture type its first bytes show (the app names PNGs ".jpeg" and the like), or null. */
        fun sniffImageType(bytes: ByteArray): String? {
            fun at(i: Int) = if (i < bytes.size) bytes[i].toInt() and 0xFF else -1
            return when {
                at(0) == 0x89 && at(1) == 0x50 && at(2) == 0x4E && at(3) == 0x47 -> "image/png"
                at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF -> "image/jpeg"
                at(0) == 0x47 && at(1) == 0x49 && at(2) == 0x46 && at(3) == 0x38 -> "image/gif"
                else -> null
            }
        }

        fun contentTypeOf(name: String): String {
            val ext = name.substringAfterLast('.', "").lowercase()
            return when (ext) {
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "gif" -> "image/gif"
                "webp" -> "image/webp"
                "mp4" -> "video/mp4"
                "mov" -> "video/quicktime"
                "3gp" -> "video/3gpp"
                "mp3" -> "audio/mpeg"
                "m4a" -> "audio/mp4"
                "wav" -> "audio/wav"
                "pdf" -> "application/pdf"
                "txt" -> "text/plain; charset=utf-8"
                else -> URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
            }
        }
    }
}

/** Reads seed.json into a fresh BackendState. */
object Seed {
    const val DEFAULT_PATH = "stubs/backend/seed.json"

    fun path(): String = System.getProperty("stub.seed") ?: DEFAULT_PATH

    fun load(storageBase: String, path: String = path()): BackendState {
        val file = File(path)
        require(file.isFile) { "stub backend: seed file not found: ${file.absolutePath} (set -Dstub.seed=...)" }
        val root = JsonParser.parseString(file.readText(Charsets.UTF_8)).asJsonObject
        val state = BackendState(storageBase, root.str("newUserPicture") ?: DEFAULT_NEW_USER_PICTURE)

        root.array("files").forEach { el ->
            val f = el.asJsonObject
            val name = f.str("name") ?: error("seed file entry without name")
            val bytes = Base64.getMimeDecoder().decode(f.str("base64") ?: "")
            state.storeFile(name, name, bytes, null)
        }
        root.array("users").forEach { el ->
            val u = el.asJsonObject
            state.users += AppUser(
                id = u.get("id").asInt,
                emailAddress = u.str("emailAddress") ?: error("seed user without emailAddress"),
                password = u.str("password") ?: error("seed user without password"),
                nickname = u.str("nickname"),
                name = u.str("name") ?: "",
                surname = u.str("surname") ?: "",
                image = state.resolveImage(u.str("image")),
                imageThumbnail = state.resolveImage(u.str("imageThumbnail") ?: u.str("image")),
                department = u.str("department"),
                function = u.str("function"),
                points = u.int("points") ?: 0,
                monthlyScore = u.int("monthlyScore") ?: 0,
                profileComplete = u.get("profileComplete")?.takeUnless { it.isJsonNull }?.asBoolean ?: true,
            )
        }
        state.lists.load(root, state)
        AlbumState.load(root, state)
        state.hotSeat.load(root)
        state.feed.load(root, state)
        state.shows.load(root, state)
        TradeState.load(root, state)
        return state
    }
}

// ---- small JSON helpers shared by the handlers ----

fun JsonObject.addNullable(key: String, value: String?) {
    if (value == null) add(key, JsonNull.INSTANCE) else addProperty(key, value)
}

/** The member as a string, or null when it is missing, JSON null, or not a primitive. */
fun JsonObject.str(key: String): String? {
    val e: JsonElement = get(key) ?: return null
    return if (e.isJsonPrimitive) e.asString else null
}

fun JsonObject.int(key: String): Int? {
    val e: JsonElement = get(key) ?: return null
    return if (e.isJsonPrimitive) runCatching { e.asInt }.getOrNull() else null
}

fun JsonObject.bool(key: String): Boolean? {
    val e: JsonElement = get(key) ?: return null
    if (!e.isJsonPrimitive) return null
    val p = e.asJsonPrimitive
    return if (p.isBoolean) p.asBoolean else p.asString.toBooleanStrictOrNull()
}

fun JsonObject.array(key: String): JsonArray {
    val e: JsonElement = get(key) ?: return JsonArray()
    return if (e.isJsonArray) e.asJsonArray else JsonArray()
}
