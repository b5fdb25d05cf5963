// Stand-ins for three small servers: the device subscription for push
// (notifications.example: records the device, answers 201), the postal-code lookup (viacep.com.br:
// answers from data.json's table, {"erro": true} for an unknown code, 400 for a malformed one) and
// the Cloud Firestore documents the app's version check reads (firestore.googleapis.com, REST v1:
// GET /v1/projects/<any project>/databases/(default)/documents/<collection>/<document> answers
// {"name": .., "fields": {"version": {"stringValue": ..}, "forced_update": {"booleanValue": ..}}}).
package standins

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

class SmallServers(data: JsonObject) {
    val deviceSubscriptions = mutableListOf<JsonObject>()
    private val postalCodes = data.objects("postal_codes").associateBy { it.str("cep")!!.filter(Char::isDigit) }

    /** The documents by path ("versions/android"), each its fields as plain JSON; tests may change them. */
    val documents: Map<String, JsonObject> = data.getAsJsonObject("documents").entrySet().associate { (k, v) -> k to v.asJsonObject }

    fun serve(host: String, c: Call): MockResponse = when (host) {
        "notifications.example" -> if (!c.matches("POST", "development", "device-subscribe")) notFound() else {
            deviceSubscriptions += c.body
            json(201, mapOf("message" to "Device subscribed", "subscription" to c.body))
        }
        "viacep.com.br" -> when {
            !c.matches("GET", "ws", "*", "json") -> notFound()
            !c.path[1].matches(Regex("\\d{8}")) -> json(400, mapOf("erro" to "CEP inválido"))
            else -> json(200, postalCodes[c.path[1]] ?: mapOf("erro" to true))
        }
        "firestore.googleapis.com" -> document(c)
        else -> notFound()
    }

    private fun document(c: Call): MockResponse {
        val at = c.path.indexOf("documents")
        val fields = documents[c.path.drop(at + 1).joinToString("/")]
        if (c.method != "GET" || c.path.take(2) != listOf("v1", "projects") || at < 0 || fields == null)
            return json(404, mapOf("error" to mapOf("code" to 404, "message" to "Document not found", "status" to "NOT_FOUND")))
        return json(200, mapOf("name" to c.path.joinToString("/").removePrefix("v1/"), "fields" to fields.entrySet().associate { (k, v) ->
            val p = v as? JsonPrimitive
            k to when {
                p == null -> mapOf("nullValue" to null)
                p.isBoolean -> mapOf("booleanValue" to p.asBoolean)
                p.isNumber && p.asString.all { it.isDigit() || it == '-' } -> mapOf("integerValue" to p.asString)
                p.isNumber -> mapOf("doubleValue" to p.asDouble)
                else -> mapOf("stringValue" to p.asString)
            }
        }))
    }
}
