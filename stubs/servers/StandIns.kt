// Entry point of the server stand-ins (test code): one HTTPS server on 127.0.0.1:443 (okhttp's
// MockWebServer) answering, by the request's Host, for the olympiad API (OlympiadApi.kt), the
// company gateway (Gateway.kt), device subscription, postal codes and the Cloud Firestore version
// documents (SmallServers.kt). The hosts the code names reach it through the hosts file beside this
// one (-Djdk.net.hosts.file); its certificate names those hosts and is signed by a CA made at run
// time, written as the trust store named by -Djavax.net.ssl.trustStore before any TLS call.
// Seed data: data.json beside this file.
package standins

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.SSLContext

object StandIns {
    private val hostsFile = File(System.getProperty("jdk.net.hosts.file") ?: "stubs/servers/hosts")
    private val trustStore = File(System.getProperty("javax.net.ssl.trustStore") ?: "target/standins/trust.p12")
    private val trustPassword = (System.getProperty("javax.net.ssl.trustStorePassword") ?: "changeit").toCharArray()

    /** Every host of the hosts file but localhost. */
    val hosts: List<String> by lazy {
        hostsFile.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
            .flatMap { it.split(Regex("\\s+")).drop(1) }.filter { it != "localhost" }
    }

    /** The stand-ins' state, for tests to read or change; set in the Robolectric sandbox that started the server. */
    @Volatile lateinit var gateway: Gateway; private set
    @Volatile lateinit var olympiad: OlympiadApi; private set
    @Volatile lateinit var small: SmallServers; private set
    private var server: MockWebServer? = null

    /** Each request as "host METHOD /path", in order; tests read or clear it. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Starts the server once per JVM (later calls, also from another Robolectric sandbox, do
     * nothing). Call it inside the Robolectric test or start, before the app's first TLS call: the
     * server's TLS is built on the default provider, which Robolectric makes Conscrypt, and the JVM
     * reads its trust store once.
     */
    @Synchronized
    fun start() {
        if (server != null) return
        val shared = System.getProperties()
        if (shared["standins.reset"] != null) return
        load()
        val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-ins CA").build()
        val cert = HeldCertificate.Builder().signedBy(ca).commonName("stand-ins")
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }.build()
        trustStore.parentFile?.mkdirs()
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-ins-ca", ca.certificate)
            trustStore.outputStream().use { store(it, trustPassword) }
        }
        val handshake = HandshakeCertificates.Builder().heldCertificate(cert, ca.certificate).build()
        val tls = SSLContext.getInstance("TLS").apply { init(arrayOf(handshake.keyManager), arrayOf(handshake.trustManager), null) }
        server = MockWebServer().apply {
            protocols = listOf(Protocol.HTTP_1_1)
            useHttps(tls.socketFactory, false)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = route(request)
            }
            start(InetAddress.getByName("127.0.0.1"), 443)
        }
        shared["standins.reset"] = Runnable { reset() }
    }

    /** Drops what the stand-ins recorded (sign-ups, tokens, sessions, subscriptions, answers, ...) and reloads data.json. */
    fun reset() {
        val owner = System.getProperties()["standins.reset"] as? Runnable
        if (server == null && owner != null) return owner.run() // the server runs in another sandbox
        load()
    }

    private fun load() {
        val data = JsonParser.parseString(hostsFile.resolveSibling("data.json").readText()).asJsonObject
        gateway = Gateway(data.getAsJsonObject("gateway"))
        olympiad = OlympiadApi(data.getAsJsonObject("olympiad"), gateway)
        small = SmallServers(data)
    }

    private fun route(request: RecordedRequest): MockResponse {
        val host = (request.getHeader("Host") ?: request.getHeader(":authority") ?: "").substringBefore(':')
        val call = Call(request)
        requests += "$host ${call.method} ${call.url.encodedPath}"
        return try {
            when {
                host.startsWith("api.contest-") || host.contains("api.service-") -> synchronized(olympiad) { olympiad.serve(call) }
                host.endsWith("company.example") || host.endsWith("gateway.example") -> synchronized(gateway) { gateway.serve(call) }
                else -> synchronized(small) { small.serve(host, call) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, mapOf("error" to e.toString()))
        }
    }
}

/** A request as the stand-ins read it. */
class Call(private val request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    val url: HttpUrl = request.requestUrl!!
    /** Decoded path segments without the empty last one of a trailing slash. */
    val path: List<String> = url.pathSegments.filter { it.isNotEmpty() }
    val body: JsonObject by lazy {
        request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
    }

    fun query(name: String): String? = url.queryParameter(name)
    fun header(name: String): String? = request.getHeader(name)
    fun matches(method: String, vararg segments: String) =
        this.method == method && path.size == segments.size && segments.indices.all { segments[it] == "*" || segments[it] == path[it] }
}

// Nulls are written out, as the real servers write them (an absent field takes the model's default).
val gson: Gson = GsonBuilder().serializeNulls().create()

fun json(code: Int, body: Any?, type: String = "application/json; charset=utf-8"): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(gson.toJson(body))

fun notFound() = json(404, mapOf("error" to "Not Found"))

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt
fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

/** The page of a list for the 1-based page number and the page size. */
fun <T> List<T>.page(number: Int, size: Int): List<T> = drop((number - 1).coerceAtLeast(0) * size.coerceAtLeast(1)).take(size.coerceAtLeast(1))
