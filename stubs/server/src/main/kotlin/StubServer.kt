// Stand-in for the SWG backend (the real one can't be had here): an HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver) that answers the app's calls from the in-memory data in Backend.kt.
// Run: main(args) with the port as first argument (optional second: a seed file path).
// Tests: StubServer.start(port = 0) → .port, .lastSmsCode(phone), .login(phone), .read { }, .markPaymentPaid(id), .stop().
package com.brivonia.swg.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One HTTP call as the routes see it. */
class Call(val params: Map<String, String>, val query: Map<String, String>, val bodyText: String, val token: String?, val host: String) {
    lateinit var member: Member
    val body: JsonObject by lazy {
        if (bodyText.isBlank()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(bodyText).jsonObject }.getOrElse { throw ApiError(400, "INVALID_PARAMETER_ERROR") }
    }
    fun id(name: String = "id") = params.getValue(name).toIntOrNull() ?: throw ApiError(404, "NOT_FOUND_ERROR")
    fun nextId() = query["next_id"]?.let { it.toLongOrNull() ?: throw ApiError(400, "INVALID_PARAMETER_ERROR") }
}

private class Html(val text: String)

private class Route(val method: String, pattern: String, val auth: Boolean, val handle: (Call) -> Any) {
    private val parts = pattern.trim('/').split('/')
    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, s) in parts.zip(path)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }
}

class StubServer private constructor(private val backend: Backend, port: Int) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port

    /** The last verification code "sent" to the phone (e.g. "+886912345678"), or null. */
    fun lastSmsCode(phone: String): String? = synchronized(backend) { backend.lastSmsCode[phone] }

    /** Stand-in-only: marks an unpaid payment paid, adding the bought credit or program time. */
    fun markPaymentPaid(id: Int) = synchronized(backend) { backend.markPaid(id) }

    /** Logs the member with this phone in as the SMS login does and returns the token. */
    fun login(phone: String): String = synchronized(backend) {
        val nonce = backend.requestSms(phone).str("nonce")
        backend.verifySms(nonce, backend.lastSmsCode.getValue(phone)).str("token")
    }

    /** Reads (or changes) the in-memory data, for tests. */
    fun <T> read(block: Backend.() -> T): T = synchronized(backend) { backend.block() }

    fun stop() = http.stop(0)

    private val routes = listOf(
        Route("POST", "/auth/login/sms/request", false) { backend.requestSms(it.body.str("phone")) },
        Route("POST", "/auth/login/sms", false) { backend.verifySms(it.body.str("nonce"), it.body.str("code")) },
        Route("POST", "/auth/logout", true) { backend.logout(it.token!!) },
        Route("GET", "/branches", false) { backend.branches() },
        Route("GET", "/config", false) { backend.config() },
        Route("GET", "/announcements", true) { backend.announcements(it.nextId()) },
        Route("GET", "/me", true) { backend.me(it.member) },
        Route("PATCH", "/me", true) { backend.updateMe(it.member, it.body) },
        Route("PATCH", "/me/settings", true) { backend.updateSettings(it.member, it.body) },
        Route("GET", "/me/reservations", true) { backend.reservations(it.member) },
        Route("GET", "/me/orders", true) { backend.orders(it.member, it.query["status"]) },
        Route("GET", "/lessons", true) { backend.lessons(it.member, it.query) },
        Route("GET", "/lessons/{id}", true) { backend.lesson(it.member, it.id()) },
        Route("POST", "/lessons/{id}/reservations", true) { backend.reserveLesson(it.member, it.id()) },
        Route("DELETE", "/lessons/{id}/reservations", true) { backend.cancelLesson(it.member, it.id()) },
        Route("POST", "/lessons/{id}/waitlists", true) { backend.waitlistLesson(it.member, it.id()) },
        Route("DELETE", "/lessons/{id}/waitlists", true) { backend.cancelWaitlistLesson(it.member, it.id()) },
        Route("POST", "/lessons/{id}/leave", true) { backend.leaveLesson(it.member, it.id()) },
        Route("GET", "/class-courses", true) { backend.classCourses(it.member, it.query["q"].orEmpty(), it.nextId()) },
        Route("GET", "/class-courses/{id}", true) { backend.classCourse(it.member, it.id()) },
        Route("POST", "/class-courses/{id}/reservations", true) { backend.reserveClassCourse(it.member, it.id()) },
        Route("DELETE", "/class-courses/{id}/reservations", true) { backend.cancelClassCourse(it.member, it.id()) },
        Route("POST", "/class-courses/{id}/waitlists", true) { backend.waitlistClassCourse(it.member, it.id()) },
        Route("DELETE", "/class-courses/{id}/waitlists", true) { backend.cancelWaitlistClassCourse(it.member, it.id()) },
        Route("GET", "/credits/logs", true) {
            val branchId = it.query["branch_id"]?.toIntOrNull() ?: throw ApiError(400, "INVALID_PARAMETER_ERROR")
            backend.creditLogs(it.member, branchId, it.nextId())
        },
        Route("POST", "/credits/share", true) { backend.shareCredit(it.member, it.body) },
        Route("GET", "/bonuses/{id}/logs", true) { backend.bonusLogs(it.member, it.id(), it.nextId()) },
        Route("GET", "/users/phone/{phone}", true) { backend.user(it.member, it.params.getValue("phone")) },
        Route("GET", "/stores/{id}/periods", true) { backend.mealPeriods(it.id()) },
        Route("POST", "/orders", true) { backend.createOrder(it.member, it.body) },
        Route("DELETE", "/orders/{id}", true) { backend.cancelOrder(it.member, it.id()) },
        Route("GET", "/products", true) { backend.products() },
        Route("POST", "/payments", true) { call -> backend.createPayment(call.member, call.body) { "http://${call.host}/pay/$it" } },
        Route("GET", "/payments", true) { backend.payments(it.member, it.nextId()) },
        Route("GET", "/payments/{id}", true) { backend.payment(it.member, it.id()) },
        // The payment page that redirect_url points at, and where its links lead (the app's web view closes on yipay/…).
        Route("GET", "/pay/{id}", false) { payPage(it.id()) },
        Route("GET", "/yipay/return/{id}", false) { resultPage(it.id()) },
        Route("GET", "/yipay/cancel/{id}", false) { backend.endUnpaid(it.id(), "CANCELLED"); resultPage(it.id()) },
        Route("GET", "/yipay/timeout/{id}", false) { backend.endUnpaid(it.id(), "TIMEOUT"); resultPage(it.id()) },
    )

    private fun payPage(id: Int): Html {
        val p = backend.paymentOrNull(id) ?: throw ApiError(404, "PAYMENT_NOT_FOUND_ERROR")
        return Html(
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment ${p.id}</title></head><body>" +
                "<h1>Payment ${p.id}</h1><p>${esc(p.product.name)} × ${p.quantity}: ${p.amount}</p><p>Status: ${p.status}</p>" +
                "<p>This stand-in takes no payment here.</p>" +
                "<p><a id=\"return\" href=\"/yipay/return/${p.id}\">Return to app</a></p>" +
                "<p><a id=\"cancel\" href=\"/yipay/cancel/${p.id}\">Cancel</a></p>" +
                "<p><a id=\"timeout\" href=\"/yipay/timeout/${p.id}\">Timeout</a></p></body></html>"
        )
    }

    private fun resultPage(id: Int): Html {
        val p = backend.paymentOrNull(id) ?: throw ApiError(404, "PAYMENT_NOT_FOUND_ERROR")
        return Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment ${p.id}</title></head><body>" +
            "<p>Payment ${p.id}: ${p.status}</p></body></html>")
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    init {
        http.createContext("/") { ex -> ex.use { synchronized(backend) { serve(it) } } }
        http.start()
    }

    private fun serve(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        var text: String
        try {
            val path = ex.requestURI.path.trim('/').split('/')
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val match = routes.firstNotNullOfOrNull { r -> r.match(ex.requestMethod, path)?.let { r to it } }
                ?: throw ApiError(404, "NOT_FOUND_ERROR")
            val (route, params) = match
            val call = Call(params, query, ex.requestBody.readBytes().toString(Charsets.UTF_8),
                ex.requestHeaders.getFirst("Authorization"), ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port")
            if (route.auth) call.member = backend.memberOf(call.token) ?: throw ApiError(401, "UNAUTHORIZED_ERROR")
            backend.settle()
            text = when (val result = route.handle(call)) {
                is JsonElement -> result.toString()
                is Page -> result.next?.let { ex.responseHeaders.set("X-Pagination-Next", it.toString()) }.let { result.items.toString() }
                is Html -> result.text.also { type = "text/html; charset=utf-8" }
                else -> "{}"
            }
        } catch (e: ApiError) {
            status = e.status
            text = buildJsonObject { put("code", e.code) }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            status = 500
            text = buildJsonObject { put("code", "INTERNAL_ERROR") }.toString()
        }
        val bytes = text.toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        fun defaultSeed(): String =
            StubServer::class.java.getResource("/seed.json")!!.readText()

        /** Starts the stand-in on 127.0.0.1; port 0 picks a free port (read it from .port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seedJson: String = defaultSeed()): StubServer =
            StubServer(Backend(Json.decodeFromString<Seed>(seedJson)), port)
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val server = StubServer.start(port, args.getOrNull(1)?.let { File(it).readText() } ?: StubServer.defaultSeed())
    println("SWG backend stand-in listening on http://127.0.0.1:${server.port}")
}
