// Stand-in for the olympiad API (JSON:API), written from the app's
// Retrofit interfaces (data/sources/**/*Api.kt) and remote entities. Sign-in takes a token the
// gateway stand-in issued and answers the session headers (access-token, uid, client), which every
// later call must bring (else 401). Editions, countries, exams and questions come from data.json;
// subscriptions, participations (answers, timers, finish), support messages and user changes are
// kept here; results, scores and ratings are worked out from the stored answers.
package standins

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class OlympiadApi(data: JsonObject, private val gateway: Gateway) {
    class User(val id: String, val fractalId: Int, val attributes: JsonObject)
    class Session(val user: User, val token: String, val uid: String, val client: String)
    /** [data] is the subscription request's JSON:API data (attributes and relationships). */
    class Inscription(val user: User, val edition: String, val category: String, val at: Long, val data: JsonObject)
    class SupportMessage(val user: User, val subject: String, val message: String)

    inner class Participation(val id: Int, val user: User, val exam: JsonObject, val startedAt: Long) {
        val answers = linkedMapOf<Int, String>()
        val timers = linkedMapOf<Int, Int>()
        var finishedAt: Long? = null
        private val duration = exam.int("duration_minutes")?.let { it * 60_000L }
        val closesAt get() = minOf(finishedAt ?: Long.MAX_VALUE, duration?.let { startedAt + it } ?: Long.MAX_VALUE, end(exam))
        val closed get() = now() >= closesAt
        /** Milliseconds left; null for an exam without timer that is still open. */
        val timeLeft get() = if (closed) 0L else if (duration == null) null else closesAt - now()
        /** The weights of the right answers; a cancelled question counts for everyone. */
        val score get() = questionsOf(exam).sumOf { q ->
            val right = q.str("status") == "cancelled" || (q.str("kind") == "multiple_choice" &&
                q.getAsJsonArray("correct").any { it.asString == answers[q.int("id")] })
            if (right) q.int("weight") ?: 0 else 0
        }
    }

    private val epoch = System.currentTimeMillis()
    private val countries = data.objects("countries")
    private val editions = data.objects("editions")
    private val exams = data.objects("exams")
    private val questions = data.objects("questions").associateBy { it.int("id")!! }

    val users = mutableListOf<User>()
    val sessions = mutableMapOf<String, Session>()
    val inscriptions = mutableListOf<Inscription>()
    val participations = mutableListOf<Participation>()
    val supportMessages = mutableListOf<SupportMessage>()
    private var nextId = 1

    init {
        data.objects("inscriptions").forEach {
            inscriptions += Inscription(userFor(gateway.user(it.int("user")!!)!!), it.str("edition")!!, it.str("category")!!, epoch, JsonObject())
        }
        data.objects("participations").forEach { seed ->
            val exam = exams.first { it.str("id") == seed.str("exam") }
            participations += Participation(nextId++, userFor(gateway.user(seed.int("user")!!)!!), exam, start(exam)).apply {
                seed.getAsJsonObject("answers").entrySet().forEach { (q, a) -> answers[q.toInt()] = a.asString }
                finishedAt = startedAt + 1_800_000
            }
        }
    }

    private fun now() = System.currentTimeMillis()
    private fun days(o: JsonObject, name: String) = epoch + (o.int(name) ?: 0) * 86_400_000L
    private fun start(exam: JsonObject) = days(exam, "start_days")
    private fun end(exam: JsonObject) = days(exam, "end_days")
    private fun iso(ms: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date(ms))
    private fun questionsOf(exam: JsonObject) = exam.getAsJsonArray("questions_order").mapNotNull { questions[it.asInt] }
    private fun status(exam: JsonObject) = when {
        now() < start(exam) -> "upcoming"
        now() > end(exam) -> "expired"
        else -> "in_progress"
    }
    private fun inscription(u: User, edition: String) = inscriptions.firstOrNull { it.user == u && it.edition == edition }

    /** The API's user for a gateway user, made on first sign-in from the gateway's data. */
    private fun userFor(g: JsonObject): User = users.firstOrNull { it.fractalId == g.int("fractal_id") } ?: User(
        (users.size + 1).toString(), g.int("fractal_id")!!, JsonObject().apply {
            listOf("name", "email", "fractal_id", "phone", "taxpayer_number", "birthday").forEach { g.get(it)?.let { v -> add(it, v) } }
            g.get("genre")?.let { add("gender", it) }
            add("additional_data", JsonObject())
        }).also { users += it }

    fun serve(c: Call): MockResponse {
        if (c.matches("POST", "core", "auth", "sign_in")) return signIn(c)
        val s = sessions[c.header("access-token")]?.takeIf { it.uid == c.header("uid") && it.client == c.header("client") }
            ?: return json(401, mapOf("errors" to listOf("You need to sign in or sign up before continuing.")))
        if (c.matches("DELETE", "core", "auth", "sign_out")) {
            sessions.remove(s.token)
            return json(200, mapOf("success" to true))
        }
        return answer(c, s.user).setHeader("access-token", s.token).setHeader("uid", s.uid).setHeader("client", s.client)
    }

    private fun signIn(c: Call): MockResponse {
        val token = c.body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.str("datagateway_token")
        val user = gateway.userByToken(token)?.let { userFor(it) }
            ?: return json(401, mapOf("success" to false, "errors" to listOf("Invalid login credentials. Please try again.")))
        val s = Session(user, UUID.randomUUID().toString(), user.attributes.str("email") ?: user.id, UUID.randomUUID().toString())
        sessions[s.token] = s
        return doc(user(user)).setHeader("access-token", s.token).setHeader("uid", s.uid).setHeader("client", s.client)
            .setHeader("token-type", "Bearer").setHeader("expiry", (now() / 1000 + 14 * 86_400).toString())
    }

    private fun answer(c: Call, u: User): MockResponse {
        val id = c.path.getOrNull(2)
        val include = c.query("include")?.split(",")?.toSet() ?: emptySet()
        return when {
            c.matches("PATCH", "core", "users", "*") -> patchUser(c, u)
            c.matches("POST", "core", "users", "fractal_support") -> {
                val a = c.body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
                val subject = a.str("subject").orEmpty()
                val message = a.str("message").orEmpty()
                if (subject.isBlank() || message.isBlank()) return error(422, "subject and message are required")
                supportMessages += SupportMessage(u, subject, message)
                MockResponse().setResponseCode(204)
            }
            c.matches("GET", "core", "editions", "active") -> editionList(editions.filter { days(it, "start_registration_days") <= now() }, u, include)
            c.matches("GET", "core", "editions", "upcoming") -> editionList(editions.filter { days(it, "start_registration_days") > now() }, u, include)
            c.matches("GET", "core", "editions", "*", "certificate") -> {
                val e = editions.firstOrNull { it.str("id") == id }
                if (e == null || !certificateAvailable(e, u)) notFound()
                else MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(Buffer().write(certificate(u.attributes.str("name").orEmpty(), e.str("description").orEmpty())))
            }
            c.matches("GET", "core", "editions", "*") -> {
                val e = editions.firstOrNull { it.str("id") == id } ?: return notFound()
                val included = mutableListOf<Any>()
                doc(edition(e, u, include, included), included)
            }
            c.matches("GET", "core", "exams", "*") -> exams.firstOrNull { it.str("id") == id }?.let { doc(exam(it, u)) } ?: notFound()
            c.matches("GET", "core", "questions", "*") -> questions[id?.toIntOrNull()]?.let { doc(question(it)) } ?: notFound()
            c.matches("POST", "core", "students") -> subscribe(c, u)
            c.matches("POST", "core", "participations") -> startExam(c, u)
            c.matches("GET", "core", "participations") -> doc(participations.filter {
                it.user == u && c.query("filter[user_id]")?.equals(u.id) != false && c.query("filter[exam_id]")?.equals(it.exam.str("id")) != false
            }.map { participation(it) })
            c.path.size >= 3 && c.path[1] == "participations" -> {
                val p = participations.firstOrNull { it.id.toString() == id && it.user == u } ?: return notFound()
                participationCall(c, p)
            }
            c.matches("GET", "core", "results") -> results(c, u)
            c.matches("GET", "core", "ratings") -> ratings(c)
            else -> notFound()
        }
    }

    private fun patchUser(c: Call, u: User): MockResponse {
        if (c.path[2] != u.id) return error(403, "You can only change your own data")
        val a = c.body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
        listOf("gender", "birthday", "phone", "taxpayer_number").forEach { name ->
            a.get(name)?.takeIf { !it.isJsonNull }?.let { u.attributes.add(name, it) }
        }
        a.getAsJsonObject("additional_data")?.entrySet()?.forEach { (k, v) -> u.attributes.getAsJsonObject("additional_data").add(k, v) }
        return doc(user(u))
    }

    private fun subscribe(c: Call, u: User): MockResponse {
        val e = editions.firstOrNull { it.str("id") == c.header("edition") } ?: return error(422, "Unknown edition")
        if (now() !in days(e, "start_registration_days")..days(e, "end_registration_days")) return error(422, "Registration is closed")
        if (inscription(u, e.str("id")!!) != null) return error(422, "Already subscribed to this edition")
        val data = c.body.getAsJsonObject("data") ?: JsonObject()
        val a = data.getAsJsonObject("attributes") ?: JsonObject()
        val i = a.getAsJsonObject("inscription_attributes") ?: JsonObject()
        val category = i.str("category")
        val grade = a.int("education_grade_id")
        if (category == "regular") {
            val school = data.getAsJsonObject("relationships")?.getAsJsonObject("school")?.getAsJsonObject("data")?.int("id")
            if (school == null || gateway.school(school) == null) return error(422, "School not found")
            if (grade == null || gateway.grade(grade) == null) return error(422, "Grade not found")
        } else if (category != "opened") return error(422, "Unknown category")
        inscriptions += Inscription(u, e.str("id")!!, category, now(), data)
        return doc(res("students", nextId++, mapOf("education_grade_id" to grade)), code = 201)
    }

    private fun startExam(c: Call, u: User): MockResponse {
        val data = c.body.getAsJsonObject("data") ?: JsonObject()
        val examId = data.getAsJsonObject("relationships")?.getAsJsonObject("exam")?.getAsJsonObject("data")?.str("id")
        val exam = exams.firstOrNull { it.str("id") == examId } ?: return error(422, "Unknown exam")
        participations.firstOrNull { it.user == u && it.exam == exam }?.let { return doc(participation(it)) }
        if (inscription(u, exam.str("edition")!!) == null) return error(422, "Not subscribed to this edition")
        if (status(exam) != "in_progress") return error(422, "The exam is not open")
        val p = Participation(nextId++, u, exam, now())
        data.getAsJsonObject("attributes")?.objects("answers")?.forEach { a ->
            a.int("question_id")?.takeIf { q -> questionsOf(exam).any { it.int("id") == q } }?.let { p.answers[it] = a.str("user_answer").orEmpty() }
        }
        participations += p
        return doc(participation(p), code = 201)
    }

    private fun participationCall(c: Call, p: Participation): MockResponse {
        if (c.matches("GET", "core", "participations", "*")) return doc(participation(p))
        if (c.matches("POST", "core", "participations", "*", "finish")) {
            if (p.finishedAt == null) p.finishedAt = minOf(now(), p.closesAt)
            return MockResponse().setResponseCode(204)
        }
        val kind = c.path.getOrNull(3)
        if (c.method != "PUT" || c.path.size != 4 || kind !in listOf("answers", "timers")) return notFound()
        if (p.closed) return error(422, "The participation is closed")
        val item = c.body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.getAsJsonObject(if (kind == "answers") "answer" else "timer")
        val q = item?.int("question_id")
        if (q == null || questionsOf(p.exam).none { it.int("id") == q }) return error(422, "The question is not in this exam")
        if (kind == "answers") p.answers[q] = item.str("user_answer").orEmpty() else p.timers[q] = item.int("user_answer_timer") ?: 0
        return doc(participation(p))
    }

    private fun results(c: Call, u: User): MockResponse {
        val byParticipation = c.query("filter[participation_id]")
        val p = participations.firstOrNull { it.id.toString() == byParticipation && it.user == u && it.closed }
        val exam = if (byParticipation != null) p?.exam else exams.firstOrNull { it.str("id") == c.query("filter[exam_id]") && status(it) == "expired" }
        if (exam == null) return doc(emptyList<Any>())
        return doc(listOf(res("results", p?.id ?: exam.str("id")!!, mapOf("answer_sheet" to questionsOf(exam).map { q ->
            mapOf("status" to (q.str("status") ?: "active"), "comment" to q.str("comment"), "question_id" to q.int("id"),
                "user_answer" to p?.answers?.get(q.int("id")), "multiple_choice" to q.get("correct"))
        }))))
    }

    private fun ratings(c: Call): MockResponse {
        val exam = exams.firstOrNull { it.str("id") == c.query("filter[exam]") } ?: return doc(emptyList<Any>())
        val minimal = exam.int("minimal_score") ?: 0
        var rows = participations.filter { it.exam == exam && it.closed }
            .filter { p -> c.query("filter[user]")?.equals(p.user.id) != false }
            .filter { p -> c.query("filter[is_ranked]")?.toBoolean()?.equals(p.score >= minimal) != false }
            .sortedBy { it.user.attributes.str("name").orEmpty().lowercase() }
        if (c.query("sort") == "-user.name") rows = rows.reversed()
        val page = rows.page(c.query("page[number]")?.toIntOrNull() ?: 1, c.query("page[size]")?.toIntOrNull() ?: 20)
        return doc(page.map { p ->
            res("ratings", p.id, mapOf("participant" to p.user.attributes.str("name"),
                "category" to inscription(p.user, exam.str("edition")!!)?.category.orEmpty(), "is_ranked" to (p.score >= minimal)))
        })
    }

    // Resources

    private fun res(type: String, id: Any, attributes: Map<String, Any?>, relationships: Map<String, List<JsonObject>> = emptyMap()) =
        mapOf("type" to type, "id" to id.toString(), "attributes" to attributes) +
            (if (relationships.isEmpty()) emptyMap() else mapOf("relationships" to relationships.mapValues { (_, list) ->
                mapOf("data" to list.map { mapOf("type" to it.str("type"), "id" to it.str("id")) })
            }))

    private fun doc(data: Any, included: List<Any> = emptyList(), code: Int = 200) = json(code,
        if (included.isEmpty()) mapOf("data" to data) else mapOf("data" to data, "included" to included.distinct()), "application/vnd.api+json")

    private fun error(code: Int, detail: String) =
        json(code, mapOf("errors" to listOf(mapOf("status" to code.toString(), "detail" to detail))), "application/vnd.api+json")

    private fun user(u: User) = res("users", u.id, u.attributes.entrySet().associate { (k, v) ->
        k to if (k != "additional_data") v else JsonObject().apply {
            v.asJsonObject.entrySet().filter { it.key in ADDITIONAL_DATA }.forEach { (ak, av) -> add(ak, av) }
        }
    })

    private fun editionList(list: List<JsonObject>, u: User, include: Set<String>): MockResponse {
        val included = mutableListOf<Any>()
        return doc(list.map { edition(it, u, include, included) }, included)
    }

    private fun edition(e: JsonObject, u: User, include: Set<String>, included: MutableList<Any>): Map<String, Any?> {
        val id = e.str("id")!!
        val related = linkedMapOf<String, List<JsonObject>>()
        if ("countries" in include) {
            val list = countries.filter { c -> e.getAsJsonArray("countries").any { it.asString == c.str("id") } }
            related["countries"] = list.map { ref("countries", it.str("id")!!) }
            included.addAll(list.map { c -> res("countries", c.str("id")!!, mapOf("name" to c.str("name"), "locale" to c.str("locale"), "address_country_id" to c.int("address_country_id"))) })
        }
        if ("exams" in include) {
            val list = exams.filter { it.str("edition") == id }
            related["exams"] = list.map { ref("exams", it.str("id")!!) }
            included.addAll(list.map { exam(it, u) })
        }
        return res("editions", id, mapOf(
            "description" to e.str("description"), "year" to e.int("year"),
            "start_registration" to iso(days(e, "start_registration_days")), "end_registration" to iso(days(e, "end_registration_days")),
            "results_due" to iso(days(e, "results_due_days")),
            "inscriptions" to inscriptions.filter { it.user == u && it.edition == id }.map {
                mapOf("registrable_type" to "Core::Student", "confirmed_at" to iso(it.at),
                    "confirmation_token" to Integer.toHexString((it.user.id + it.edition).hashCode()), "category" to it.category)
            },
            "phases" to e.get("phases"), "logo_url" to e.get("logo_url"), "certificate_available" to certificateAvailable(e, u),
            "videos" to e.get("videos")), related)
    }

    private fun ref(type: String, id: String) = JsonObject().apply { addProperty("type", type); addProperty("id", id) }

    private fun exam(x: JsonObject, u: User) = res("exams", x.str("id")!!, mapOf(
        "start_date" to iso(start(x)), "end_date" to iso(end(x)), "description" to x.str("description"), "phase" to x.int("phase"),
        "kind" to x.str("kind"), "minimal_score" to x.int("minimal_score"), "status" to status(x), "questions_order" to x.get("questions_order"),
        // ranked unless the user's closed participation scored below the minimal score (the app lets
        // only a ranked user into an exam's details or correction)
        "ranked_user" to participations.none { it.user == u && it.exam == x && it.closed && it.score < (x.int("minimal_score") ?: 0) },
        "cover_url" to x.get("cover_url"), "survey_url" to x.str("survey_url")))

    private fun question(q: JsonObject) = res("questions", q.int("id")!!, mapOf(
        "statement" to q.str("statement"), "alternatives" to q.get("alternatives"), "style" to q.str("style"), "kind" to q.str("kind"),
        "weight" to q.int("weight"), "education_subject_id" to q.int("education_subject_id")))

    private fun participation(p: Participation) = res("participations", p.id, mapOf(
        "answers" to questionsOf(p.exam).mapNotNull { it.int("id") }.filter { it in p.answers || it in p.timers }.map {
            mapOf("question_id" to it, "user_answer" to p.answers[it].orEmpty(), "user_answer_timer" to (p.timers[it] ?: 0))
        },
        "score" to if (p.closed) p.score else 0, "started_at" to iso(p.startedAt), "time_left" to p.timeLeft))

    private fun certificateAvailable(e: JsonObject, u: User) =
        e.get("certificate_available")?.asBoolean == true && inscription(u, e.str("id")!!) != null

    /** A one-page PDF 1.4 naming the user and the edition. */
    private fun certificate(name: String, edition: String): ByteArray {
        fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val text = "BT /F1 28 Tf 72 470 Td (Certificado) Tj /F1 16 Tf 0 -60 Td (Certificamos que ${esc(name)}) Tj " +
            "0 -28 Td (participou da ${esc(edition)}.) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream")
        val out = ByteArrayOutputStream()
        fun write(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        write("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.size().also { write("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.size()
        write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { write("%010d 00000 n \n".format(it)) }
        write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    private companion object {
        val ADDITIONAL_DATA = setOf("mother_name", "zipcode", "street", "complement", "number", "neighborhood", "ci")
    }
}
