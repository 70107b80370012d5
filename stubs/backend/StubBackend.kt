// Stand-in for the app's REST server (the backend behind BackOffice/APIInterface), for the tests
// and the start command here (both start it in-process once per run with StubBackend.start(port));
// main(args) runs it on its own (port in args[0], default 8080). Plain HTTP on the JDK's HttpServer
// with Gson, state in memory, seeded from stubs/backend/seed.json. Not part of the app.
package stub.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

// ===================================================================================== server

object StubBackend {
    const val API_PREFIX = "/api/v1/"
    /** Plain-http path under which stored files are served, whatever the storage base says. */
    const val FILES_PREFIX = "/files/"

    @Volatile private var server: HttpServer? = null
    @Volatile private var current: BackendState? = null

    /** The in-memory state (users, sessions, password resets, push tokens, files). Set by start(). */
    @JvmStatic
    val state: BackendState
        get() = current ?: throw IllegalStateException(
            if (server == null) "StubBackend not started" else "StubBackend was started by another class loader; its state is not reachable from this one"
        )

    /** The port the server listens on (0 before start). */
    @JvmStatic
    val port: Int
        get() = server?.address?.port ?: 0

    /** Base URL of the API as the app uses it. */
    @JvmStatic
    val baseUrl: String
        get() = "http://localhost:$port$API_PREFIX"

    /**
     * Where every class loader of this JVM finds the running server: a JDK logger (shared by all
     * loaders) carrying a do-nothing handler that holds it. Held here so it is not collected.
     */
    private val registry: Logger = Logger.getLogger("stub.backend.registry")

    private fun sharedServer(): HttpServer? = registry.handlers.firstNotNullOfOrNull { h ->
        if (h.javaClass.name != ServerHolder::class.java.name) null
        else runCatching { h.javaClass.getMethod("getServer").invoke(h) as HttpServer }.getOrNull()
    }

    /**
     * Starts the server on [port] (0 picks a free one) and returns it. Idempotent: a later call in
     * the same JVM does nothing and returns the same server, also from another class loader (e.g. a
     * second Robolectric sandbox; there [state] is not reachable, since its classes are the other
     * loader's).
     */
    @JvmStatic
    fun start(port: Int): HttpServer = synchronized(registry) {
        server?.let {
            if (port != 0 && port != it.address.port) {
                log("start($port) ignored: already running on port ${it.address.port}")
            }
            return it
        }
        sharedServer()?.let {
            log("start($port): already running in this JVM (another class loader) on port ${it.address.port}")
            server = it
            return it
        }
        val http = HttpServer.create(InetSocketAddress(port), 0)
        val bound = http.address.port
        val storage = (System.getProperty("stub.storage") ?: "https://localhost:${tlsRefuser()}$FILES_PREFIX")
            .let { if (it.endsWith("/")) it else "$it/" }
        val loaded = try {
            Seed.load(storage)
        } catch (e: Exception) {
            http.stop(0)
            throw e
        }
        val router = Router(loaded)
        http.createContext("/") { exchange -> router.handle(exchange) }
        http.executor = Executors.newCachedThreadPool { r ->
            Thread(r, "stub-backend").apply { isDaemon = true }
        }
        http.start()
        current = loaded
        server = http
        registry.addHandler(ServerHolder(http))
        log("listening on http://localhost:$bound$API_PREFIX (seed ${Seed.path()}, storage $storage, ${loaded.users.size} users)")
        return http
    }

    /**
     * A port for the default https:// file URLs. The stub speaks no TLS (the files are served over
     * plain http under /files/), so it closes each connection there at once: a picture loader fails
     * at once instead of waiting out its read timeout, which would hold up the loads queued after it.
     */
    private fun tlsRefuser(): Int {
        val socket = ServerSocket(0)
        Thread({ while (true) socket.accept().close() }, "stub-backend-tls").apply { isDaemon = true }.start()
        return socket.localPort
    }

    internal fun log(line: String) {
        println("[stub-backend] $line")
        System.out.flush()
    }
}

/** Publishes nothing; only holds the server for [StubBackend.start] calls from other class loaders. */
internal class ServerHolder(val server: HttpServer) : Handler() {
    override fun publish(record: LogRecord?) {}
    override fun flush() {}
    override fun close() {}
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    StubBackend.start(port)
    Thread.currentThread().join()
}

// ===================================================================================== plumbing

internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** An error reply: the code and a message sent as a JSON string literal (what serverError hands on). */
class HttpError(val code: Int, message: String) : RuntimeException(message)

class Reply(val code: Int, val body: ByteArray?, val contentType: String?) {
    companion object {
        fun json(element: JsonElement, code: Int = 200) =
            Reply(code, gson.toJson(element).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

        /** A body that is one JSON string, e.g. "\"120\"" or "\"App user not found, or not registered yet.\"". */
        fun jsonString(text: String, code: Int = 200) = json(JsonPrimitive(text), code)

        /** No body (the app's Call<Void> endpoints). */
        fun empty(code: Int = 200) = Reply(code, null, null)

        fun bytes(bytes: ByteArray, contentType: String) = Reply(200, bytes, contentType)
    }
}

class Request(
    val exchange: HttpExchange,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: ByteArray,
) {
    /** The calling user; set for routes that need a Bearer token. */
    var user: AppUser? = null

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The authenticated user (only for routes declared with auth = true). */
    fun caller(): AppUser = user ?: throw HttpError(401, "Authorization required.")

    /** The body as a JSON object, or 400. */
    fun json(): JsonObject {
        val text = body.toString(Charsets.UTF_8)
        if (text.isBlank()) throw HttpError(400, "A JSON body is required.")
        val element = try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw HttpError(400, "The body is not valid JSON.")
        }
        if (!element.isJsonObject) throw HttpError(400, "The body must be a JSON object.")
        return element.asJsonObject
    }
}

/** One endpoint: method, path relative to /api/v1/ (matched case-insensitively), whether it needs a Bearer token. */
class Route(
    val method: String,
    val path: String,
    val auth: Boolean,
    val handler: (Request, BackendState) -> Reply,
)

/**
 * The route table. Each endpoint of APIInterface.kt is added as one line, with its handler in the
 * section of its controller below, or in a file of its own whose route list is added here.
 */
internal val routes: List<Route> = listOf(
    // ----- AppUser -----
    Route("POST", "AppUser/Login", auth = false, AppUserApi::login),
    Route("POST", "AppUser/Register", auth = false, AppUserApi::register),
    Route("POST", "AppUser/PasswordReset", auth = false, AppUserApi::passwordReset),
    Route("GET", "AppUser/RefreshToken", auth = false, AppUserApi::refreshToken),
    Route("GET", "AppUser/GetPoints", auth = true, AppUserApi::getPoints),
    Route("POST", "AppUser/UpdateProfile", auth = true, AppUserApi::updateProfile),
    Route("POST", "AppUser/PostToken", auth = true, AppUserApi::postToken),
    Route("GET", "AppUser/GetAppUsers", auth = true, AppUserApi::getAppUsers),
    // ----- File -----
    Route("POST", "File/UploadFile", auth = true, FileApi::uploadFile),
) + listsRoutes + albumRoutes + hotSeatRoutes + feedRoutes + showsRoutes + tradeRoutes

internal class Router(private val state: BackendState) {
    private val table: Map<String, Route> = routes.associateBy { key(it.method, it.path) }
    private val pathsWithRoutes: Set<String> = routes.map { it.path.lowercase() }.toSet()

    /** Paths (besides /files/) under which stored files are served: the storage base's own path, if any. */
    private val filePrefixes: List<String> = listOf(StubBackend.FILES_PREFIX) +
        (runCatching { URI(state.storageBase).path }.getOrNull()
            ?.takeIf { it.startsWith("/") && it != StubBackend.FILES_PREFIX && !it.startsWith(StubBackend.API_PREFIX) && it != "/" }
            ?.let { listOf(if (it.endsWith("/")) it else "$it/") } ?: emptyList())

    private fun key(method: String, path: String) = "${method.uppercase()} ${path.trim('/').lowercase()}"

    fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath ?: "/"
        val reply = try {
            val body = exchange.requestBody.use { it.readBytes() }
            dispatch(Request(exchange, method, path, parseQuery(exchange.requestURI.rawQuery), body))
        } catch (e: HttpError) {
            Reply.jsonString(e.message ?: "Error.", e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.jsonString("Internal error: ${e.javaClass.simpleName}: ${e.message}", 500)
        }
        send(exchange, reply, head = method == "HEAD")
        StubBackend.log("$method $path -> ${reply.code}")
    }

    private fun dispatch(request: Request): Reply {
        val path = request.path
        val filePrefix = filePrefixes.firstOrNull { path.startsWith(it) }
        if (filePrefix != null && (request.method == "GET" || request.method == "HEAD")) {
            return serveFile(URLDecoder.decode(path.removePrefix(filePrefix), Charsets.UTF_8))
        }
        if (!path.startsWith(StubBackend.API_PREFIX)) throw HttpError(404, "No such path.")
        val relative = path.removePrefix(StubBackend.API_PREFIX)
        val route = table[key(request.method, relative)]
            ?: if (relative.trim('/').lowercase() in pathsWithRoutes) throw HttpError(405, "Method not allowed.")
            else throw HttpError(404, "No such endpoint.")

        synchronized(state) {
            if (route.auth) request.user = authenticate(request)
            return route.handler(request, state)
        }
    }

    /** Authorization: Bearer <token>, as BackOffice's TokenAuthenticator sets it; 401 otherwise. */
    private fun authenticate(request: Request): AppUser {
        val header = request.header("Authorization")?.trim()
            ?: throw HttpError(401, "Authorization required.")
        if (!header.startsWith("Bearer ", ignoreCase = true)) throw HttpError(401, "Authorization required.")
        val token = header.substring("Bearer ".length).trim()
        return state.userForAccessToken(token) ?: throw HttpError(401, "Invalid or expired access token.")
    }

    private fun serveFile(name: String): Reply {
        val file = state.files[name] ?: throw HttpError(404, "File not found.")
        return Reply.bytes(file.bytes, file.contentType)
    }

    private fun send(exchange: HttpExchange, reply: Reply, head: Boolean) {
        try {
            reply.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
            val body = reply.body
            if (body == null || body.isEmpty()) {
                exchange.sendResponseHeaders(reply.code, -1)
            } else if (head) {
                exchange.responseHeaders.set("Content-Length", body.size.toString())
                exchange.sendResponseHeaders(reply.code, -1)
            } else {
                exchange.sendResponseHeaders(reply.code, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        } finally {
            exchange.close()
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.associate { part ->
            val k = part.substringBefore('=')
            val v = if ('=' in part) part.substringAfter('=') else ""
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
    }
}

// ===================================================================================== AppUser

internal object AppUserApi {
    /** The body PasswordReset's screen compares against (Login_Frag.showDialogRecover); also sent for an unknown user at Login. */
    const val USER_NOT_FOUND = "App user not found, or not registered yet."
    const val WRONG_PASSWORD = "Wrong password."
    const val ALREADY_REGISTERED = "App user already registered."
    const val MIN_PASSWORD = 8

    private val emailPattern = Regex("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", RegexOption.IGNORE_CASE)

    private fun authReply(state: BackendState, user: AppUser): Reply {
        val session = state.openSession(user)
        return Reply.json(JsonObject().apply {
            add("profile", user.profileJson())
            addProperty("token", session.accessTokens.single())
            addProperty("refreshToken", session.refreshToken)
        })
    }

    /** POST AppUser/Login {username, password}: 200 {profile, token, refreshToken}; 404 unknown user; 409 wrong password. */
    fun login(request: Request, state: BackendState): Reply {
        val body = request.json()
        val username = (body.str("username") ?: body.str("emailAddress"))?.trim()
        val password = body.str("password")
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) throw HttpError(400, "username and password are required.")
        val user = state.userByEmail(username) ?: throw HttpError(404, USER_NOT_FOUND)
        if (user.password != password) throw HttpError(409, WRONG_PASSWORD)
        return authReply(state, user)
    }

    /** POST AppUser/Register {emailAddress, password}: 200 {profile, token, refreshToken}; 409 e-mail taken; 400 bad input. */
    fun register(request: Request, state: BackendState): Reply {
        val body = request.json()
        val email = body.str("emailAddress")?.trim()
        val password = body.str("password")
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) throw HttpError(400, "emailAddress and password are required.")
        if (!emailPattern.matches(email)) throw HttpError(400, "Invalid e-mail address.")
        if (password.length < MIN_PASSWORD) throw HttpError(400, "The password must have at least $MIN_PASSWORD characters.")
        if (state.userByEmail(email) != null) throw HttpError(409, ALREADY_REGISTERED)

        // name/surname must be strings (UpdateProfile's reader calls asString on them): taken
        // from the e-mail's local part, e.g. "joana.silva@x.pt" -> "Joana" "Silva".
        val parts = email.substringBefore('@').split('.', '_', '-').filter { it.isNotBlank() }
            .map { p -> p.replaceFirstChar { it.uppercaseChar() } }
        val user = AppUser(
            id = state.nextUserId(),
            emailAddress = email,
            password = password,
            nickname = null,
            name = parts.firstOrNull() ?: "",
            surname = parts.drop(1).joinToString(" "),
            image = state.newUserPicture,
            imageThumbnail = state.newUserPicture,
            department = null,
            function = null,
            points = 0,
            monthlyScore = 0,
            profileComplete = false,
        )
        state.users += user
        return authReply(state, user)
    }

    /** POST AppUser/PasswordReset {emailAddress}: 200 (recorded in state.passwordResets); 404 unknown e-mail. */
    fun passwordReset(request: Request, state: BackendState): Reply {
        val email = request.json().str("emailAddress")?.trim()
        if (email.isNullOrEmpty()) throw HttpError(400, "emailAddress is required.")
        val user = state.userByEmail(email) ?: throw HttpError(404, USER_NOT_FOUND)
        state.passwordResets += PasswordResetRequest(user.emailAddress, user.id, Instant.now())
        return Reply.empty()
    }

    /** GET AppUser/RefreshToken, header token: <refreshToken>: 200 {token, refreshToken}; 401 unknown. */
    fun refreshToken(request: Request, state: BackendState): Reply {
        val refresh = request.header("token")?.trim()
        val session = refresh?.takeIf { it.isNotEmpty() }?.let { state.sessions[it] }
            ?: throw HttpError(401, "Invalid refresh token.")
        if (state.userById(session.userId) == null) throw HttpError(401, "Invalid refresh token.")
        val token = state.issueAccessToken(session)
        return Reply.json(JsonObject().apply {
            addProperty("token", token)
            addProperty("refreshToken", session.refreshToken)
        })
    }

    /** GET AppUser/GetPoints: the caller's points as a JSON string, e.g. "120". */
    fun getPoints(request: Request, state: BackendState): Reply =
        Reply.jsonString(request.caller().points.toString())

    /**
     * POST AppUser/UpdateProfile {nickname, password, image?, imageThumbnail?}: applies each
     * non-empty field; answers the profile object. The profile is complete once the user has a
     * nickname and a picture other than the new-user picture.
     */
    fun updateProfile(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val body = request.json()
        val nickname = body.str("nickname")?.trim()
        val password = body.str("password")
        val image = body.str("image")?.trim()
        val thumbnail = body.str("imageThumbnail")?.trim()
        if (!password.isNullOrEmpty() && password.length < MIN_PASSWORD) {
            throw HttpError(400, "The password must have at least $MIN_PASSWORD characters.")
        }

        if (!nickname.isNullOrEmpty()) user.nickname = nickname
        if (!password.isNullOrEmpty()) user.password = password
        if (!image.isNullOrEmpty()) {
            user.image = image
            user.imageThumbnail = if (!thumbnail.isNullOrEmpty()) thumbnail else image
        } else if (!thumbnail.isNullOrEmpty()) {
            user.imageThumbnail = thumbnail
        }
        if (!user.nickname.isNullOrBlank() && !user.image.isNullOrBlank() && user.image != state.newUserPicture) {
            user.profileComplete = true
        }
        return Reply.json(user.profileJson())
    }

    /** GET AppUser/GetAppUsers?page&records: the users as the lists read them, by id; page < 0 means all, else that page of records. */
    fun getAppUsers(request: Request, state: BackendState): Reply {
        request.caller()
        return Reply.json(JsonArray().apply { page(request, state.users.sortedBy { it.id }).forEach { add(it.participantJson()) } })
    }

    /** POST AppUser/PostToken {deviceId, platform, device, appVersion, language, sandbox}: kept per user. */
    fun postToken(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val body = request.json()
        val deviceId = body.str("deviceId")?.trim()
        if (deviceId.isNullOrEmpty()) throw HttpError(400, "deviceId is required.")
        state.pushTokens[user.id] = DeviceRegistration(
            userId = user.id,
            deviceId = deviceId,
            platform = body.str("platform"),
            device = body.str("device"),
            appVersion = body.str("appVersion"),
            language = body.str("language"),
            sandbox = body.bool("sandbox"),
            at = Instant.now(),
        )
        return Reply.empty()
    }
}

/** page < 0 (or none) means all of [items], else that page (from 0) of `records` items. */
internal fun <T> page(request: Request, items: List<T>): List<T> {
    val page = request.query["page"]?.toIntOrNull() ?: -1
    val records = request.query["records"]?.toIntOrNull() ?: 0
    if (page < 0 || records <= 0) return items
    return items.drop(page * records).take(records)
}

// ===================================================================================== File

internal object FileApi {
    private val imageExtensions = setOf("png", "jpg", "jpeg", "gif", "webp", "bmp")

    /**
     * POST File/UploadFile {filename, file: Base64}: keeps the bytes, answers
     * {fileUrl, imageThumbnailUrl} (the thumbnail is the same picture for images, null otherwise;
     * updateUserPhoto reads both keys).
     */
    fun uploadFile(request: Request, state: BackendState): Reply {
        val user = request.caller()
        val body = request.json()
        var data = body.str("file")?.trim()
        if (data.isNullOrEmpty()) throw HttpError(400, "file is required.")
        if (data.startsWith("data:") && data.contains(",")) data = data.substringAfter(',')
        val bytes = try {
            Base64.getDecoder().decode(data.filterNot { it.isWhitespace() })
        } catch (e: IllegalArgumentException) {
            throw HttpError(400, "file is not valid Base64.")
        }
        val original = body.str("filename")?.trim().orEmpty()
        val safe = original.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").trim('.', '_')
            .ifEmpty { "file" }
        val storedName = "${UUID.randomUUID().toString().substring(0, 8)}-$safe"
        val stored = state.storeFile(storedName, original, bytes, user.id)
        val isImage = safe.substringAfterLast('.', "").lowercase() in imageExtensions
        return Reply.json(JsonObject().apply {
            addProperty("fileUrl", stored.url)
            if (isImage) addProperty("imageThumbnailUrl", stored.url) else add("imageThumbnailUrl", JsonNull.INSTANCE)
        })
    }
}
