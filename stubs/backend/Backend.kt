// Stand-in for the app's REST API (the api_endpoint setting, http://127.0.0.1:8089/), which cannot
// be had here; also the phone-code and BankID sign-in services the app reaches through it.
// An HTTP server on 127.0.0.1 with its own in-memory state and the made-up stations in
// stubs/backend/stations.json (read relative to the working directory, the project root).
// JSON keys follow the names the app's callers read. Signed-in requests carry
// "Authorization: Bearer <token>"; sign-ins answer with X-Access-Token and X-Refresh-Token headers.
// Card payments stay unpaid until a test calls approve(transactionId) or sets approveCardPayments;
// fleet-card payments complete here.
package backend

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.math.hypot

typealias Json = MutableMap<String, Any?>

/** An error answer: the HTTP [code], and [statusCode], the backend's own error code the app reads from the body. */
class HttpError(val code: Int, message: String, val statusCode: Int? = null) : Exception(message)

object Backend {
    class User(
        val accountId: String,
        var phone: String? = null,
        var personalNumber: String? = null,
        var email: String = "",
        var firstName: String? = null,
        var lastName: String? = null,
    ) {
        var member = false
        /** The old app's user id a migration sign-up named. */
        var migratedMobileProfileId: String? = null
        var consents: Any? = mapOf("marketing" to listOf("phone", "email", "physical", "push", "partners", "socialMedia").associateWith { false })
        val cards = mutableListOf<Json>()
        val washes = mutableListOf<Json>()
        val purchases = mutableListOf<Json>()
        val fuelSessions = mutableListOf<Json>()
        val vouchers = mutableListOf<Json>()
        val pushTokens = mutableListOf<Any?>()

        fun entity(): Json = mutableMapOf(
            "accountId" to accountId, "email" to email, "firstName" to firstName, "lastName" to lastName,
            "phone" to phone, "type" to "PRIVATE", "qrCode" to "MEMBER-$accountId",
            "accounts" to if (member) listOf(mapOf("subAccountId" to "$accountId-1", "customerId" to accountId, "status" to "ACTIVE", "association" to "MEMBER", "address" to null)) else emptyList(),
        )
    }

    /** A card payment (card registration, wash, fuel reservation) waiting for the payment SDK. */
    class Payment(val transactionId: String, val accountId: String, val stationId: Long?, val data: Map<String, Any?>, var paid: Boolean)

    private val mapper = jacksonObjectMapper()
    private var server: HttpServer? = null
    private var ids = 1000

    val stations = mutableListOf<Json>()
    val filters = mutableListOf<Json>()
    val washProducts = mutableListOf<Json>()
    val freeProducts = mutableListOf<Json>()
    val users = mutableListOf<User>()
    /** Access token -> subject (phone number or personal number). */
    val sessions = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    val payments = mutableMapOf<String, Payment>()
    /** Verification id -> (phone, code) of the codes sent. */
    val codesSent = mutableMapOf<String, Pair<String, String>>()
    /** BankID orders: orderRef -> (collects so far, start); signature -> personal number once complete. */
    private val bankIdOrders = mutableMapOf<String, Pair<Int, Instant>>()
    private val signatures = mutableMapOf<String, String>()
    /** The person the BankID stand-in signs as: personal number, given name, surname. */
    var bankIdPerson = Triple("199001010017", "Test", "Person")
    /** Whether that person signs an order; one nobody signs expires after bankIdOrderTime, as a real one does. */
    var bankIdSigns = true
    var bankIdOrderTime: Duration = Duration.ofSeconds(30)
    /** Washes bought in the old app, by unique payment id, waiting to be transferred. */
    val legacyWashes = mutableMapOf<String, MutableList<Json>>()
    var approveCardPayments = false
    /** Status polls after which an open fuel session completes with fuelLitres litres. */
    var fuelPolls = 2
    var fuelLitres = 30.0

    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 8089, stationsFile: String = "stubs/backend/stations.json"): Backend {
        stop()
        reset(stationsFile)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    fun reset(stationsFile: String = "stubs/backend/stations.json") {
        listOf(stations, filters, washProducts, freeProducts, users, sessions, refreshTokens, payments, codesSent, bankIdOrders, signatures, legacyWashes)
            .forEach { (it as? MutableCollection<*>)?.clear() ?: (it as MutableMap<*, *>).clear() }
        @Suppress("UNCHECKED_CAST")
        val data = mapper.readValue(File(stationsFile), Map::class.java) as Map<String, List<Json>>
        stations += data["stations"].orEmpty()
        filters += data["filters"].orEmpty()
        washProducts += data["washProducts"].orEmpty()
        freeProducts += data["freeProducts"].orEmpty()
        approveCardPayments = false
        bankIdPerson = Triple("199001010017", "Test", "Person")
        bankIdSigns = true
        bankIdOrderTime = Duration.ofSeconds(30)
        fuelPolls = 2
        fuelLitres = 30.0
    }

    // ---- for tests and the start command ----

    /** Adds a station in the data file's shape; it replaces one with the same id. */
    @Synchronized
    fun addStation(station: Map<String, Any?>) {
        stations.removeAll { it["id"].toString() == station["id"].toString() }
        stations += station.toMutableMap()
    }

    /** Adds a signed-up user and returns a bearer token for them. */
    @Synchronized
    fun addUser(phone: String? = null, email: String = "user@example.com", firstName: String? = "Test", lastName: String? = "User", personalNumber: String? = null): String {
        val user = User(newId("A"), phone, personalNumber, email, firstName, lastName).also { users += it }
        return issueToken(user.phone ?: user.personalNumber ?: user.accountId.also { user.personalNumber = it })
    }

    fun user(token: String): User? = sessions[token]?.let(::userBySubject)

    /** Sends a log-in code to a phone; returns the verification id. The code is in codesSent. */
    @Synchronized
    fun sendCode(phone: String): String {
        if (!phone.matches(Regex("\\+?\\d{8,15}"))) throw HttpError(400, "Invalid phone number")
        return newId("V").also { codesSent[it] = phone to (100000..999999).random().toString() }
    }

    /** Checks a code sent by sendCode; returns a bearer token for the phone, or null for a wrong code. */
    @Synchronized
    fun verifyCode(verificationId: String, code: String): String? {
        val (phone, sent) = codesSent[verificationId] ?: return null
        if (sent != code) return null
        codesSent.remove(verificationId)
        return issueToken(phone)
    }

    /** The payment SDK stand-in (or a test) approves a card payment here. */
    @Synchronized
    fun approve(transactionId: String) {
        (payments[transactionId] ?: throw HttpError(404, "No transaction $transactionId")).paid = true
    }

    /** Completes an open fuel session as if the pump stopped after the given litres. */
    @Synchronized
    fun finishFuel(transactionId: String, litres: Double = fuelLitres) {
        val (user, session) = users.firstNotNullOfOrNull { u -> u.fuelSessions.find { it["transactionId"] == transactionId }?.let { u to it } }
            ?: throw HttpError(404, "No fuel session $transactionId")
        if (session["status"] != "OPEN") throw HttpError(409, "Fuel session is ${session["status"]}")
        val price = (station(session["stationId"].toString().toLong())["fuelPrice"] as Number).toDouble()
        session["volume"] = litres
        session["total"] = Math.round(litres * price * 100) / 100.0
        session["status"] = "RECEIPT_GENERATED"
        addPurchase(user, transactionId, session["cardId"], session["total"] as Double, "FUEL", session["stationId"])
    }

    // ---- HTTP ----

    private class Request(val method: String, val path: List<String>, val query: Map<String, String>, val body: Json, val token: String?) {
        val params = mutableMapOf<String, String>()
        fun param(name: String) = params.getValue(name)
        fun long(name: String) = params.getValue(name).toLongOrNull() ?: throw HttpError(400, "Bad $name")
        /** First of the given body keys that has a value. */
        fun field(vararg keys: String) = keys.firstNotNullOfOrNull { body[it] }
    }

    private class Reply(val code: Int = 200, val body: Any? = null, val headers: Map<String, String> = emptyMap(), val type: String = "application/json")

    private class Route(val method: String, pattern: String, val signedIn: Boolean, val action: Backend.(Request, User?) -> Any?) {
        val parts = pattern.split('/')
        fun match(r: Request): Boolean {
            if (r.method != method || r.path.size != parts.size) return false
            parts.zip(r.path).forEach { (p, s) -> if (p.startsWith("{")) r.params[p.trim('{', '}')] = s else if (p != s) return false }
            return true
        }
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val uri = ex.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = ex.requestBody.readBytes().decodeToString()
            @Suppress("UNCHECKED_CAST")
            val body = if (text.isBlank()) mutableMapOf() else (mapper.readValue(text, Map::class.java) as Json)
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val request = Request(ex.requestMethod, uri.path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }, query, body, token)
            val route = routes.firstOrNull { it.match(request) } ?: throw HttpError(404, "No endpoint ${request.method} ${uri.path}")
            synchronized(this) {
                val user = if (route.signedIn) signedInUser(token) else null
                when (val result = route.action(this, request, user)) {
                    is Reply -> result
                    Unit, null -> Reply(204)
                    else -> Reply(body = result)
                }
            }
        } catch (e: HttpError) {
            Reply(e.code, mapOf("code" to e.code, "message" to e.message, "statusCode" to e.statusCode))
        } catch (e: Exception) {
            Reply(400, mapOf("code" to 400, "message" to e.toString()))
        }
        val bytes = when (val b = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> b
            else -> mapper.writeValueAsBytes(b)
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        if (bytes.isNotEmpty()) ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun newId(prefix: String) = "$prefix${++ids}"

    private fun issueToken(subject: String) = UUID.randomUUID().toString().also { sessions[it] = subject }

    private fun userBySubject(subject: String) = users.find { it.phone == subject || it.personalNumber == subject }

    private fun signedInUser(token: String?): User {
        val subject = sessions[token ?: ""] ?: throw HttpError(401, "Not signed in")
        return userBySubject(subject) ?: throw HttpError(404, "No account for this sign-in")
    }

    private fun signedIn(user: User): Reply {
        val refresh = UUID.randomUUID().toString().also { refreshTokens[it] = user.phone ?: user.personalNumber!! }
        val access = issueToken(user.phone ?: user.personalNumber!!)
        return Reply(body = mapOf("customerEntity" to user.entity()), headers = mapOf("X-Access-Token" to access, "X-Refresh-Token" to refresh))
    }

    private fun station(id: Long) = stations.find { (it["id"] as Number).toLong() == id } ?: throw HttpError(404, "No station $id")

    @Suppress("UNCHECKED_CAST")
    private fun distance(s: Json, lat: Double, lng: Double): Double {
        val loc = s["location"] as Map<String, Number>
        return hypot(loc.getValue("latitude").toDouble() - lat, loc.getValue("longitude").toDouble() - lng)
    }

    @Suppress("UNCHECKED_CAST")
    private fun codes(s: Json) = listOf("wash", "fuel", "charge", "rental", "food", "services", "attributes").flatMap { s[it] as? List<String> ?: emptyList() }

    private fun pumps(s: Json) = (1..(s["pumps"] as? Number ?: 0).toInt()).map { mapOf("id" to "${s["id"]}-$it", "number" to "$it") }

    private fun washProduct(id: Any?) = washProducts.find { it["id"].toString() == id.toString() } ?: throw HttpError(404, "No wash product $id")

    private fun card(user: User, id: Any?) = user.cards.find { it["id"] == id } ?: throw HttpError(404, "No payment method $id")

    private fun newPayment(user: User, stationId: Long?, data: Map<String, Any?>): Json {
        val payment = Payment(newId("T"), user.accountId, stationId, data, approveCardPayments)
        payments[payment.transactionId] = payment
        return mutableMapOf("merchantId" to "STANDIN-MERCHANT", "isTestEnv" to true, "transactionId" to payment.transactionId)
    }

    private fun paidPayment(user: User, transactionId: Any?): Payment {
        val payment = payments[transactionId] ?: throw HttpError(404, "No transaction $transactionId")
        if (payment.accountId != user.accountId) throw HttpError(403, "Not this user's transaction")
        if (!payment.paid) throw HttpError(402, "Transaction $transactionId is not paid")
        payments.remove(transactionId)
        return payment
    }

    private fun addPurchase(user: User, transactionId: Any?, cardId: Any?, amount: Double, type: String, stationId: Any?) {
        user.purchases += mutableMapOf("transactionId" to transactionId, "cardId" to cardId, "currency" to "SEK", "amount" to amount,
            "type" to type, "date" to Instant.now().toString(), "stationId" to stationId)
        // Every fifth purchase earns a voucher.
        if (user.purchases.size % 5 == 0) user.vouchers += mutableMapOf("id" to newId("VO"), "name" to "Free coffee", "type" to "FREE_PRODUCT",
            "expiration" to Instant.now().plus(Duration.ofDays(30)).toString(), "qrCode" to newId("QR"), "terms" to "One regular coffee", "isActive" to true)
    }

    private fun buyWash(user: User, stationId: Long, productId: Any?, cardId: Any?, transactionId: String, licensePlate: Any?): Json {
        station(stationId)
        val product = washProduct(productId)
        val subscription = product["type"] == "SUBSCRIPTION"
        val wash = mutableMapOf("id" to newId("W"), "cardId" to cardId, "transactionId" to transactionId, "name" to product["name"],
            "type" to product["type"], "price" to product["price"], "licensePlate" to licensePlate, "date" to Instant.now().toString(),
            "singleWash" to if (subscription) null else mutableMapOf("state" to "VALID"),
            "subscription" to if (!subscription) null else mutableMapOf("id" to newId("S"), "usedCount" to 0, "maxUseCount" to product["maxUseCount"],
                "expiryDate" to Instant.now().plus(Duration.ofDays(30)).toString(), "isCancelled" to false, "state" to "VALID"))
        user.washes.add(0, wash)
        @Suppress("UNCHECKED_CAST")
        addPurchase(user, transactionId, cardId, ((product["price"] as Map<String, Any?>)["value"] as Number).toDouble(), "WASH", stationId)
        return wash
    }

    @Suppress("UNCHECKED_CAST")
    private fun wash(user: User, id: String) = user.washes.find { it["transactionId"] == id || it["id"] == id || (it["subscription"] as? Map<String, Any?>)?.get("id") == id }
        ?: throw HttpError(404, "No wash $id")

    private fun startFuel(user: User, stationId: Long, pumpId: Any?, transactionId: String, cardId: Any?): Json {
        val pump = pumps(station(stationId)).find { it["id"] == pumpId.toString() } ?: throw HttpError(404, "No pump $pumpId")
        if (user.fuelSessions.any { it["status"] == "OPEN" }) throw HttpError(409, "A fuel session is already open")
        return mutableMapOf<String, Any?>("transactionId" to transactionId, "date" to Instant.now().toString(), "stationId" to stationId,
            "status" to "OPEN", "total" to 0.0, "currency" to "SEK", "volume" to 0.0, "unit" to "l", "pump" to pump["number"], "cardId" to cardId, "polls" to 0)
            .also { user.fuelSessions += it }
    }

    private fun fuelSession(user: User, id: String) = user.fuelSessions.find { it["transactionId"] == id } ?: throw HttpError(404, "No fuel session $id")

    private fun shown(session: Json) = session - "polls" - "cardId"

    private fun shownStation(s: Json) = s - "pumps" - "fuelPrice"

    private fun shownProduct(p: Json) = p - "type" - "maxUseCount"

    /** A one-page PDF with the receipt's lines. */
    private fun receiptPdf(purchase: Json): ByteArray {
        val lines = listOf("Receipt ${purchase["transactionId"]}", "Type: ${purchase["type"]}", "Station: ${purchase["stationId"]}",
            "Date: ${purchase["date"]}", "Amount: ${purchase["amount"]} ${purchase["currency"]}")
        val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${780 - 20 * i} Td (${l.replace("(", "[").replace(")", "]")}) Tj ET" }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun get(p: String, run: Backend.(Request, User?) -> Any?) = Route("GET", p, true, run)
    private fun post(p: String, run: Backend.(Request, User?) -> Any?) = Route("POST", p, true, run)
    private fun open(method: String, p: String, run: Backend.(Request, User?) -> Any?) = Route(method, p, false, run)

    private val routes: List<Route> = listOf(
        // Stations
        open("GET", "stations") { _, _ -> mapOf("list" to stations.map(::shownStation), "filters" to filters) },
        open("GET", "stations/closest") { r, _ ->
            val lat = r.query.getValue("latitude").toDouble()
            val lng = r.query.getValue("longitude").toDouble()
            val brand = r.query["brand"].orEmpty()
            stations.filter { brand.isBlank() || it["network"].toString().equals(brand, true) || brand in codes(it) }
                .minByOrNull { distance(it, lat, lng) }?.let(::shownStation) ?: throw HttpError(404, "No station for $brand")
        },
        open("GET", "stations/{id}") { r, _ -> shownStation(station(r.long("id"))) },

        // Phone sign-up (the token comes from verifyCode) and BankID
        open("POST", "auth/phone/signup") { r, _ ->
            val phone = sessions[r.token ?: ""] ?: throw HttpError(401, "Phone not verified")
            if (userBySubject(phone) != null) throw HttpError(409, "User already exists")
            val user = User(newId("A"), phone, null, r.field("email")?.toString().orEmpty()).also { users += it }
            user.migratedMobileProfileId = r.field("migratedMobileProfileId")?.toString()
            // The app sends one marketing choice for all channels.
            (r.body["consents"] as? Map<*, *>)?.get("marketing")?.let { m -> user.consents = mapOf("marketing" to if (m is Boolean) ((user.consents as Map<*, *>)["marketing"] as Map<*, *>).mapValues { m } else m) }
            mapOf("customerEntity" to user.entity())
        },
        open("POST", "auth/bankid/init") { _, _ ->
            val order = UUID.randomUUID().toString().also { bankIdOrders[it] = 0 to Instant.now() }
            mapOf("orderRef" to order, "autoStartToken" to UUID.randomUUID().toString(), "qrStartToken" to UUID.randomUUID().toString(),
                "qrStartSecret" to UUID.randomUUID().toString())
        },
        open("POST", "auth/bankid/collect") { r, _ ->
            val order = r.field("orderRef").toString()
            val (done, started) = bankIdOrders[order] ?: throw HttpError(404, "No BankID order $order")
            // Collects are only counted: the second one completes whether or not anyone acted,
            // whereas a real BankID order stays pending until the person signs in the BankID app.
            val collects = done + 1
            bankIdOrders[order] = collects to started
            // The first collect finds the user signing; the second completes. Unsigned past its time, it expires.
            if (Instant.now() > started + bankIdOrderTime) {
                bankIdOrders.remove(order)
                mapOf("orderRef" to order, "status" to "failed", "hintCode" to "expiredTransaction", "data" to null)
            } else if (!bankIdSigns) mapOf("orderRef" to order, "status" to "pending", "hintCode" to "outstandingTransaction", "data" to null)
            else if (collects < 2) mapOf("orderRef" to order, "status" to "pending", "hintCode" to "userSign", "data" to null)
            else {
                bankIdOrders.remove(order)
                val signature = "SIG-" + UUID.randomUUID()
                // The signature is a made-up SIG- string kept for the signup and login calls,
                // unlike real BankID, which returns a Base64-encoded signature; the completion
                // data here also has no OCSP response.
                signatures[signature] = bankIdPerson.first
                mapOf("orderRef" to order, "status" to "complete", "hintCode" to null, "data" to mapOf("signature" to signature,
                    "user" to mapOf("personalNumber" to bankIdPerson.first, "givenName" to bankIdPerson.second, "surname" to bankIdPerson.third)))
            }
        },
        open("POST", "auth/bankid/signup") { r, _ ->
            val pn = signatures[r.field("signature")] ?: throw HttpError(401, "Unknown signature")
            if (r.field("personalNumber")?.let { it != pn } == true) throw HttpError(400, "Personal number does not match the signature")
            if (userBySubject(pn) != null) throw HttpError(409, "User already exists")
            val user = User(newId("A"), null, pn, r.field("email")?.toString().orEmpty(), r.field("firstName")?.toString(), r.field("lastName")?.toString())
            users += user
            signatures.remove(r.field("signature"))
            signedIn(user)
        },
        open("POST", "auth/bankid/login") { r, _ ->
            val pn = signatures[r.field("signature")] ?: throw HttpError(401, "Unknown signature")
            val user = userBySubject(pn) ?: throw HttpError(404, "No account for $pn")
            signatures.remove(r.field("signature"))
            signedIn(user)
        },
        open("POST", "auth/logout") { r, _ ->
            sessions.remove(r.token ?: "") ?: throw HttpError(401, "Not signed in")
            refreshTokens.remove(r.field("refreshToken")?.toString())
            Unit
        },

        // User data, consents, membership, dashboard, push tokens
        get("user") { _, u -> mapOf("customerEntity" to u!!.entity()) },
        post("user/sync") { _, u -> mapOf("customerEntity" to u!!.entity()) },
        Route("PATCH", "user", true) { r, u ->
            r.field("email")?.let { u!!.email = it.toString() }
            r.field("firstName")?.let { u!!.firstName = it.toString() }
            r.field("lastName")?.let { u!!.lastName = it.toString() }
            // The phone is the session subject: the user's sessions follow it.
            r.field("phone")?.toString()?.let { p -> u!!.phone?.let { old -> sessions.replaceAll { _, s -> if (s == old) p else s }; refreshTokens.replaceAll { _, s -> if (s == old) p else s } }; u!!.phone = p }
            mapOf("customerEntity" to u!!.entity())
        },
        Route("DELETE", "user", true) { _, u ->
            users.remove(u)
            sessions.values.removeAll { it == u!!.phone || it == u.personalNumber }
            Unit
        },
        get("user/consents") { _, u -> u!!.consents },
        Route("PUT", "user/consents", true) { r, u -> r.body.also { u!!.consents = it } },
        post("user/membership") { _, u ->
            if (u!!.member) throw HttpError(409, "Already a member")
            u.member = true
            Reply(201, mapOf("customerEntity" to u.entity()))
        },
        get("user/dashboard") { _, u -> mapOf("rollingModel" to mapOf("progress" to u!!.purchases.size % 6), "vouchers" to mapOf("count" to u.vouchers.count { it["isActive"] == true })) },
        post("user/pushTokens") { r, u -> u!!.pushTokens.run { remove(r.field("token")); add(r.field("token")) }; Unit },

        // Purchase history, receipts, vouchers
        get("user/purchases") { _, u -> u!!.purchases.sortedByDescending { it["date"].toString() } },
        get("user/purchases/{id}/receipt") { r, u ->
            Reply(body = receiptPdf(u!!.purchases.find { it["transactionId"] == r.param("id") } ?: throw HttpError(404, "No purchase ${r.param("id")}")), type = "application/pdf")
        },
        get("user/vouchers") { _, u -> u!!.vouchers.filter { it["isActive"] == true } },
        get("user/vouchers/freeProducts") { _, _ -> freeProducts },

        // Payment methods
        get("user/paymentMethods/active") { _, u -> u!!.cards },
        post("user/paymentMethods/fleetcard") { r, u ->
            val number = r.field("cardNumber")?.toString()?.filter(Char::isDigit).orEmpty()
            if (number.length < 6 || r.field("encryptedPin") == null) throw HttpError(400, "Card number and PIN needed")
            if (u!!.cards.any { (it["data"] as Map<*, *>)["cardNumber"] == "**** ${number.takeLast(4)}" }) throw HttpError(409, "Card already registered")
            mutableMapOf<String, Any?>("id" to newId("C"), "type" to "FLEET_CARD", "provider" to "Business Basic",
                "data" to mutableMapOf("cardNumber" to "**** ${number.takeLast(4)}", "customName" to null, "expiry" to "12/30",
                    "fleetCard" to mapOf("mileageRequired" to true, "vehicleNumberRequired" to false, "drivingLicenseNumberRequired" to false)))
                .also { u.cards += it }
        },
        post("user/paymentMethods/emv/prepare") { _, u -> newPayment(u!!, null, mapOf("kind" to "CARD")) },
        post("user/paymentMethods/emv/activate") { r, u ->
            val payment = paidPayment(u!!, r.field("transactionId"))
            if (payment.data["kind"] != "CARD") throw HttpError(400, "Not a card registration")
            val last4 = 4242 + u.cards.size
            u.cards += mutableMapOf("id" to newId("C"), "type" to "CARD", "provider" to "Visa",
                "data" to mutableMapOf("cardNumber" to "**** **** **** $last4", "customName" to null, "expiry" to "12/29"))
            Unit
        },
        get("user/paymentMethods/{cardId}") { r, u -> card(u!!, r.param("cardId")) },
        Route("PATCH", "user/paymentMethods/{cardId}", true) { r, u ->
            @Suppress("UNCHECKED_CAST")
            val data = card(u!!, r.param("cardId"))["data"] as Json
            r.field("customName")?.let { data["customName"] = it }
            r.field("expiryDate")?.let { data["expiry"] = it }
            Unit
        },
        Route("DELETE", "user/paymentMethods/{cardId}", true) { r, u -> u!!.cards.remove(card(u, r.param("cardId"))); Unit },

        // Wash
        get("wash/offers") { r, _ ->
            val lat = r.query.getValue("latitude").toDouble()
            val lng = r.query.getValue("longitude").toDouble()
            val s = stations.filter { "WASH_WITH_APP" in codes(it) }.minByOrNull { distance(it, lat, lng) } ?: throw HttpError(404, "No wash nearby")
            mapOf("stationId" to s["id"], "offers" to mapOf("subscriptions" to washProducts.filter { it["type"] == "SUBSCRIPTION" }.map(::shownProduct),
                "singleWashes" to washProducts.filter { it["type"] == "SINGLE_WASH" }.map(::shownProduct)))
        },
        get("wash/products") { r, u -> u!!.washes.take(r.query["limit"]?.toInt() ?: Int.MAX_VALUE) },
        post("wash/products/{transactionId}/cancel") { r, u ->
            val wash = wash(u!!, r.param("transactionId"))
            @Suppress("UNCHECKED_CAST")
            val sub = wash["subscription"] as? Json ?: throw HttpError(409, "Only subscriptions can be cancelled")
            sub["isCancelled"] = true
            wash
        },
        Route("PATCH", "wash/products/{transactionId}", true) { r, u ->
            val wash = wash(u!!, r.param("transactionId"))
            val cardId = r.field("paymentMethod", "cardId", "paymentMethodId") ?: r.body.values.firstOrNull()
            wash["cardId"] = card(u, cardId)["id"]
            wash
        },
        post("wash/migrate") { r, u ->
            val cardId = r.field("paymentMethod")?.let { card(u!!, it)["id"] }
            // A plate with nothing to move answers the backend's own code 2013.
            legacyWashes.remove(r.field("uniquePaymentId").toString()).orEmpty().ifEmpty { throw HttpError(404, "No wash to move", 2013) }.onEach { it["cardId"] = cardId ?: it["cardId"]; u!!.washes.add(0, it) }
        },
        post("wash/{stationId}/emv/initiate") { r, u ->
            station(r.long("stationId"))
            val product = washProduct(r.field("washId", "productId"))
            card(u!!, r.field("paymentMethod", "paymentMethodId", "cardId"))
            newPayment(u, r.long("stationId"), mapOf("kind" to "WASH", "productId" to product["id"]))
        },
        post("wash/{stationId}/emv/start") { r, u ->
            val payment = paidPayment(u!!, r.field("transactionId"))
            val productId = r.field("washId", "productId")
            if (payment.data["productId"].toString() != productId.toString() || payment.stationId != r.long("stationId")) throw HttpError(400, "Transaction is for another wash")
            buyWash(u, r.long("stationId"), productId, r.field("paymentMethod", "paymentMethodId", "cardId"), payment.transactionId, r.field("registrationNumber", "licensePlate"))
        },
        post("wash/{stationId}/fleetcard") { r, u ->
            buyWash(u!!, r.long("stationId"), r.field("washId", "productId"), card(u, r.field("cardToken"))["id"], newId("T"), r.field("licensePlate", "registrationNumber"))
        },
        get("wash/{stationId}/{productId}/paymentInfo") { r, _ ->
            station(r.long("stationId"))
            mapOf("price" to washProduct(r.param("productId"))["price"])
        },

        // Fuel
        get("fuel/status/latest") { _, u -> u!!.fuelSessions.lastOrNull()?.let(::shown) ?: throw HttpError(404, "No fuel session") },
        get("fuel/status/{transactionId}") { r, u ->
            val session = fuelSession(u!!, r.param("transactionId"))
            if (session["status"] == "OPEN") {
                session["polls"] = session["polls"] as Int + 1
                if (session["polls"] as Int >= fuelPolls) finishFuel(r.param("transactionId"))
            }
            shown(session)
        },
        get("fuel/{stationId}") { r, _ -> mapOf("pumps" to pumps(station(r.long("stationId")))) },
        get("fuel/{stationId}/paymentInfo") { r, _ -> station(r.long("stationId")); mapOf("reservationPrice" to mapOf("value" to 500.0, "currency" to "SEK")) },
        post("fuel/{stationId}/emv/initiate") { r, u ->
            val pump = r.field("pumpId", "pump")
            if (pumps(station(r.long("stationId"))).none { it["id"] == pump.toString() }) throw HttpError(404, "No pump $pump")
            newPayment(u!!, r.long("stationId"), mapOf("kind" to "FUEL", "pumpId" to pump.toString()))
        },
        post("fuel/{stationId}/emv/start") { r, u ->
            val payment = paidPayment(u!!, r.field("transactionId"))
            if (payment.data["kind"] != "FUEL" || payment.stationId != r.long("stationId")) throw HttpError(400, "Transaction is not for this station")
            shown(startFuel(u, r.long("stationId"), payment.data["pumpId"], payment.transactionId, r.field("paymentMethodToken", "token", "paymentMethod")))
        },
        post("fuel/{stationId}/fleetcard") { r, u ->
            shown(startFuel(u!!, r.long("stationId"), r.field("pumpId", "pump"), newId("T"), card(u, r.field("fleetCardToken"))["id"]))
        },
        post("fuel/{stationId}/cancel") { r, u ->
            val session = fuelSession(u!!, r.field("transactionId").toString())
            if (session["status"] != "OPEN") throw HttpError(409, "Fuel session is ${session["status"]}")
            session["status"] = "ABORTED"
            Unit
        },
    )
}

/** Start command: runs the stand-in until the process is stopped. */
fun main(args: Array<String>) {
    Backend.start(args.firstOrNull()?.toInt() ?: 8089)
    println("Backend stand-in on http://127.0.0.1:${args.firstOrNull() ?: 8089}/")
}
