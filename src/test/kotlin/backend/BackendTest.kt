/*
 * Exercises Backend with plain java.net.http calls on a local port, started before and stopped
 * after each test, and reads the JSON answers with the app's ObjectMapper into the app's DTOs. One
 * test walks a user from phone verification through sign-up, fleet card registration and a wash
 * purchase, then checks purchase history and dashboard progress.
 */
package backend

import app.di4.ObjectMapperDefinition
import com.fasterxml.jackson.module.kotlin.readValue
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse.BodyHandlers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.koinApplication
import se.q8.mobileapp.features.account.data.network.DashboardResponse
import se.q8.mobileapp.features.history.data.network.PurchaseEntity

// The app's Retrofit interfaces are not in the build yet, so the calls go over plain HTTP and the
// answers are read with the app's own ObjectMapper and DTOs.
@OptIn(KoinInternalApi::class)
class BackendTest {
    private val http = HttpClient.newHttpClient()
    private val mapper = ObjectMapperDefinition(koinApplication().koin.scopeRegistry.rootScope, ParametersHolder())

    @Before
    fun start() {
        Backend.start()
    }

    @After
    fun stop() {
        Backend.stop()
    }

    /**
     * Sends the method and path with the Bearer token; a body is serialised with the app's mapper,
     * or none is sent when it is null, and the answer is read as a string.
     */
    private fun call(method: String, path: String, token: String, body: Any? = null) = http.send(
        HttpRequest.newBuilder(URI("http://127.0.0.1:8089/$path")).header("Authorization", "Bearer $token")
            .method(method, body?.let { BodyPublishers.ofString(mapper.writeValueAsString(it)) } ?: BodyPublishers.noBody()).build(),
        BodyHandlers.ofString(),
    )

    @Test
    fun phoneSignUpThenFleetCardWashShowsInHistoryAndDashboard() {
        val verification = Backend.sendCode("+46701234567")
        // verifyCode returns the token, and !! fails the test if the code is refused; codesSent
        // holds pairs whose second item is the code.
        val token = Backend.verifyCode(verification, Backend.codesSent.getValue(verification).second)!!
        // A verified phone without sign-up has no user yet, so GET user answers 404.
        assertEquals(404, call("GET", "user", token).statusCode())
        val signUp = mapOf("email" to "driver@example.com", "msisdn" to "+46701234567")
        assertEquals(200, call("POST", "auth/phone/signup", token, signUp).statusCode())
        // Signing up the same phone a second time answers 409.
        assertEquals(409, call("POST", "auth/phone/signup", token, signUp).statusCode())

        // The card answer is read as a plain map, and its id becomes the cardToken of the wash
        // purchase.
        val card: Map<String, Any?> = mapper.readValue(call("POST", "user/paymentMethods/fleetcard", token, mapOf("cardNumber" to "7002 1234 5678", "encryptedPin" to "pin")).body())
        assertEquals(200, call("POST", "wash/101/fleetcard", token, mapOf("cardToken" to card["id"], "washId" to 1, "licensePlate" to "ABC123")).statusCode())

        val history: List<PurchaseEntity> = mapper.readValue(call("GET", "user/purchases", token).body())
        // History must hold exactly one WASH purchase of 149.0 at station 101.
        assertEquals(listOf(Triple("WASH", 149.0, 101L)), history.map { Triple(it.type, it.amount, it.stationId) })
        val dashboard: DashboardResponse = mapper.readValue(call("GET", "user/dashboard", token).body())
        // One purchase gives a rolling progress of 1 on the dashboard.
        assertEquals(1, dashboard.rollingModel.progress)
    }
}
