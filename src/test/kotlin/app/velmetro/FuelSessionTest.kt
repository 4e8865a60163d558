/*
 * Runs fuel sessions over real HTTP: a Retrofit VelmetroApi built with the app's ObjectMapper
 * talks to Backend on a local port, the fleet card use case starts a session and the polling use
 * case follows it to a receipt. The other tests give the polling use case a MessageStore that
 * throws a set number of IOExceptions before answering, which pins how many failures in a row
 * polling survives.
 */
package app.velmetro

import app.di4.ObjectMapperDefinition
import app.messages.MessageStore
import app.model.Station
import app.model.StationMarker
import app.velmetro.network.VelmetroApi
import app.velmetro.usecase.FleetCardVelmetroUseCase.FleetCardVelmetroParams
import app.velmetro.usecase.FleetCardVelmetroUseCaseImpl
import app.velmetro.usecase.PollVelmetroSessionUseCaseImpl
import app.velmetro.usecase.VelmetroSessionId
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.time.Instant
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.koinApplication
import payment.FleetCardProvider
import payment.PaymentMethod
import payments.usecase.StringUseCase
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import rewards.loading.ProductByIdFlowBase
import velmetro.repository.VelmetroRepositoryImpl

// Through the app's own Retrofit interface, use cases and repository against the backend stand-in.
@OptIn(KoinInternalApi::class)
class FuelSessionTest {
    /**
     * Station 101 matches the "101-2" pump id used when starting the session.
     */
    private val station = Station(101, "Harbour Road", "Harbour Road 1", "Harbour", LatLng(0.0, 0.0), StationMarker.Q8)

    @After
    fun stop() {
        // Runs after every test; only the first test starts Backend, the others never use HTTP.
        Backend.stop()
    }

    private fun api(token: String): VelmetroApi {
        // ObjectMapperDefinition is called with a fresh Koin root scope and empty parameters to
        // build the app's mapper.
        val mapper = ObjectMapperDefinition(koinApplication().koin.scopeRegistry.rootScope, ParametersHolder())
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:8089/").client(client)
            .addConverterFactory(JacksonConverterFactory.create(mapper)).build().create(VelmetroApi::class.java)
    }

    @Test
    fun fleetCardSessionIsPolledUntilTheReceipt() = runBlocking {
        Backend.start()
        val token = Backend.addUser(phone = "+46701234567")
        // Registers card C1 as a FLEET_CARD on the Backend user, the same id the fleet card
        // payment method carries.
        Backend.user(token)!!.cards += mutableMapOf<String, Any?>("id" to "C1", "type" to "FLEET_CARD")
        val api = api(token)
        val fleetCard = PaymentMethod.FleetCardPaymentLoaded("C1", "**** 5678", "", "12/30", FleetCardProvider.BUSINESS_BASIC)
        // As the app's StringPassThroughUseCase: a fleet card's token is its id, the card the stand-in records.
        val tokens = object : StringUseCase() {
            override suspend fun execute(arg: String) = arg
        }
        val stations = object : ProductByIdFlowBase() {
            override suspend fun execute(arg: Long) = station
        }

        val started = FleetCardVelmetroUseCaseImpl(api, tokens)
            .execute(FleetCardVelmetroParams(station, Pump("101-2", "2"), fleetCard, "ABC123", null, 1200))
        // A 1 ms interval keeps the polling loop fast in tests.
        val poll = PollVelmetroSessionUseCaseImpl(VelmetroRepositoryImpl(api, stations), 1.milliseconds)
        // toList collects until the flow completes, which the assertions show happens once a
        // RECEIPT_GENERATED status arrives.
        val polled = poll.createFlow(VelmetroSessionId(started.transactionId)).toList()

        assertEquals(VelmetroStatus.OPEN, started.status)
        assertEquals(listOf(VelmetroStatus.OPEN, VelmetroStatus.RECEIPT_GENERATED), polled.map { it.status })
        // The total is compared within 0.001 because it is a Double.
        assertEquals(583.5, polled.last().total, 0.001)
        // Exactly one purchase, of type FUEL, must be recorded for the user.
        assertEquals(listOf("FUEL"), Backend.user(token)!!.purchases.map { it["type"] })
        // The same use case polls again for a later collection; the finished session ends it at once.
        assertEquals(listOf(VelmetroStatus.RECEIPT_GENERATED), poll.createFlow(VelmetroSessionId(started.transactionId)).toList().map { it.status })
    }

    /**
     * calls counts fetchMessage calls; with failures 3, calls 1 to 3 throw and call 4 returns a
     * RECEIPT_GENERATED session for the requested key.
     */
    private fun failingStore(failures: Int) = object : MessageStore {
        var calls = 0
        override suspend fun fetchMessage(key: String): VelmetroSession {
            // Pre-increment makes the first call count as 1 before the comparison.
            if (++calls <= failures) throw IOException("offline")
            return VelmetroSession(key, Instant.EPOCH, null, VelmetroStatus.RECEIPT_GENERATED, 1.0, "SEK", 1.0, "l", "1")
        }
        override suspend fun storeMessage(details: VelmetroSession) = Unit
        override suspend fun sendRequest(station: Station) = ArrayList<Pump>()
        override suspend fun fetchDetails(station: Station) = ReservationFee(0.0, "SEK")
        override suspend fun fetchLatest(): VelmetroSession? = null
    }

    @Test
    fun pollingToleratesThreeFailuresInARow() = runBlocking {
        // Three IOExceptions are absorbed and the fourth call's receipt is the only status
        // emitted.
        val polled = PollVelmetroSessionUseCaseImpl(failingStore(3), 1.milliseconds).createFlow(VelmetroSessionId("T1")).toList()

        assertEquals(listOf(VelmetroStatus.RECEIPT_GENERATED), polled.map { it.status })
    }

    @Test
    fun fourthFailureInARowEndsPollingWithTheError() {
        val poll = PollVelmetroSessionUseCaseImpl(failingStore(4), 1.milliseconds)

        // runBlocking inside the lambda lets the fourth IOException escape toList and reach
        // assertThrows.
        assertThrows(IOException::class.java) { runBlocking { poll.createFlow(VelmetroSessionId("T1")).toList() } }
    }
}
