// Stand-in for the company gateway (plain JSON read by Gson), written from
// datagateway/rest/interfaces and datagateway/models. Its sign-in part is a plain sign-in service:
// it keeps the users of data.json and those who sign up, checks login and password (401, the code's
// invalid credentials, when wrong; 401 on recovery for an unknown login), issues the X-TOKEN the
// other calls must bring, and forgets it on logout. States, cities, schools, segments and grades come
// from data.json, filtered by the request's parameters and paged; school requests are recorded,
// with a 422 {"address_city_id": ...} when no city is given and {"inep_code": ...} for a bad or known
// INEP code.
package standins

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.text.Normalizer
import java.util.Base64
import java.util.UUID

class Gateway(data: JsonObject) {
    private val phrases = data.objects("user_phrases")
    private val states = data.objects("states")
    private val cities = data.objects("cities")
    private val schools = data.objects("schools")
    private val segments = data.objects("segments")
    private val grades = data.objects("grades")

    /** The accounts, each with its password in clear. */
    val users = data.objects("users").toMutableList()
    val tokens = users.filter { it.str("token") != null }.associateBy { it.str("token")!! }.toMutableMap()
    val recoveries = mutableListOf<JsonObject>()
    val unitRequests = mutableListOf<JsonObject>()

    fun user(id: Int) = users.firstOrNull { it.int("id") == id }
    fun userByToken(token: String?) = tokens[token]
    fun school(id: Int) = schools.firstOrNull { it.int("id") == id }
    fun grade(id: Int) = grades.firstOrNull { it.int("id") == id }

    private fun byLogin(login: String?) = users.firstOrNull { it.str("email").equals(login, ignoreCase = true) || it.str("fractal_id") == login }

    fun serve(c: Call): MockResponse {
        when {
            c.matches("POST", "api", "v1", "users", "auth.json") -> {
                val user = byLogin(c.body.str("login"))
                val password = runCatching { String(Base64.getDecoder().decode(c.body.str("password").orEmpty())) }.getOrNull()
                if (user == null || password != user.str("password")) return json(401, mapOf("error" to "Login ou senha inválidos"))
                val token = UUID.randomUUID().toString()
                tokens[token] = user
                return json(200, dgUser(user, token))
            }
            c.matches("GET", "api", "v1", "user_phrases") -> return json(200, phrases)
            c.matches("POST", "api", "v1", "users") -> return signUp(c.body)
            c.matches("POST", "api", "v1", "users", "recover_password") -> {
                val user = byLogin(c.body.str("login")) ?: return json(401, mapOf("error" to "Usuário não encontrado"))
                recoveries += JsonObject().apply { addProperty("user_id", user.int("id")); add("request", c.body) }
                return json(200, dgUser(user, null))
            }
        }
        val token = c.header("X-TOKEN")
        val me = tokens[token] ?: return json(401, mapOf("error" to "Token inválido"))
        val per = c.query("per")?.toIntOrNull() ?: 10000
        val page = c.query("page")?.toIntOrNull() ?: 1
        return when {
            c.matches("POST", "api", "v1", "users", "logout") -> json(200, mapOf("success" to true)).also { tokens.remove(token) }
            c.matches("GET", "api", "v1", "states") -> {
                val countries = c.query("address_country_ids")?.split(",")?.map { it.trim() }
                json(200, states.filter { countries == null || it.str("country_id") in countries }.named(c.query("name"))
                    .page(page, per).map { mapOf("id" to it.int("id"), "name" to it.str("name"), "uf" to it.str("uf")) })
            }
            c.matches("GET", "api", "v1", "cities") -> json(200, cities.filter { c.query("state_id") in listOf(null, "", it.str("state_id")) }
                .named(c.query("name")).page(page, per).map { mapOf("id" to it.int("id"), "name" to it.str("name")) })
            c.matches("GET", "api", "v1", "units", "search") -> {
                val q = fold(c.query("inep_and_name").orEmpty())
                json(200, schools.filter { s ->
                    (fold(s.str("name").orEmpty()).contains(q) || s.str("inep_code")!!.startsWith(q)) &&
                        c.query("address_state_id") in listOf(null, "", "0", s.str("state_id")) &&
                        c.query("address_city_id") in listOf(null, "", "0", s.str("city_id"))
                }.page(page, per).map { mapOf("id" to it.int("id"), "name" to it.str("name"), "inep_code" to it.int("inep_code")) })
            }
            c.matches("GET", "api", "v1", "segments", "*") -> json(200, segments.labelled(c.path[3]).map { mapOf("id" to it.int("id"), "title" to it.str("title")) })
            c.matches("GET", "api", "v1", "grades", "*") -> {
                val ids = c.query("segment_ids")?.split(",")?.map { it.trim() }
                val list = grades.labelled(c.path[3]).filter { ids == null || it.str("segment_id") in ids }
                json(200, mapOf("data" to list.page(page, per).map { mapOf("id" to it.int("id"), "title" to it.str("title")) },
                    "data_count" to list.size, "per_page" to per, "page" to page))
            }
            c.matches("POST", "api", "v1", "unit_requests") -> unitRequest(c.body.getAsJsonObject("unit_request") ?: JsonObject(), me)
            else -> notFound()
        }
    }

    private fun signUp(b: JsonObject): MockResponse {
        val missing = listOf("name", "email", "password").filter { b.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return json(422, missing.associateWith { listOf("não pode ficar em branco") })
        if (!b.str("email")!!.contains("@")) return json(422, mapOf("email" to listOf("não é válido")))
        if (byLogin(b.str("email")) != null) return json(422, mapOf("email" to listOf("já está em uso")))
        val user = JsonObject().apply {
            addProperty("id", (users.maxOfOrNull { it.int("id")!! } ?: 0) + 1)
            addProperty("fractal_id", (users.maxOfOrNull { it.int("fractal_id")!! } ?: 1000) + 1)
            listOf("name", "email", "password", "phone", "genre", "birthday", "phrase_answer").forEach { b.get(it)?.let { v -> add(it, v) } }
            b.get("user_user_phrase_id")?.let { add("user_phrase_id", it) }
            addProperty("active", b.get("active")?.asBoolean ?: true)
        }
        users += user
        return json(201, dgUser(user, null))
    }

    private fun unitRequest(r: JsonObject, requester: JsonObject): MockResponse {
        val inep = r.str("inep_code").orEmpty()
        when {
            r.str("name").isNullOrBlank() -> return json(422, mapOf("name" to "Informe o nome da escola"))
            r.int("address_city_id") in listOf(null, 0) -> return json(422, mapOf("address_city_id" to "Informe a cidade da escola"))
            !inep.matches(Regex("\\d{8}")) -> return json(422, mapOf("inep_code" to "O código INEP deve ter 8 dígitos"))
            schools.any { it.str("inep_code") == inep } || unitRequests.any { it.str("inep_code") == inep } ->
                return json(422, mapOf("inep_code" to "Este código INEP já está cadastrado"))
        }
        val request = r.deepCopy().apply { addProperty("id", unitRequests.size + 1); addProperty("user_id", requester.int("id")) }
        unitRequests += request
        return json(201, request)
    }

    private fun dgUser(u: JsonObject, token: String?): Map<String, Any?> {
        val phrase = phrases.firstOrNull { it.int("id") == u.int("user_phrase_id") }
        return mapOf("id" to u.int("id"), "name" to u.str("name"), "email" to u.str("email"), "active" to (u.get("active")?.asBoolean ?: true),
            "birthday" to u.str("birthday"), "token" to token, "phone" to u.str("phone"), "fractal_id" to u.int("fractal_id"),
            "genre" to u.str("genre"), "photo_url" to u.str("photo_url"), "taxpayer_number" to u.str("taxpayer_number"),
            "user_phrase" to phrase, "user_phrase_id" to phrase?.int("id"), "roles" to listOf(mapOf("id" to 1, "name" to "student")))
    }

    private fun fold(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
    private fun List<JsonObject>.named(name: String?) = filter { fold(it.str("name").orEmpty()).contains(fold(name.orEmpty())) }
    private fun List<JsonObject>.labelled(label: String) = filter { o -> o.getAsJsonArray("labels").any { it.asString == label } }
}
