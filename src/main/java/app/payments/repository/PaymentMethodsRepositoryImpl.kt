/*
 * Wraps a payment methods network API, maps its entities to domain payment methods, and keeps
 * per-card biometry PINs in JSON preferences under prefixed keys. Card deletes and updates emit on
 * refreshChannel so list screens can reload. Every biometry write and every refresh() increments
 * the version StateFlow, and observeBiometryData re-reads preferences on each new value. Most
 * network calls log HttpException and rethrow it unchanged.
 */
package app.payments.repository

import app.flow.SignalFlow
import app.payments.mapper.toPaymentMethod
import app.prefs.JsonPreferences
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import payment.PaymentMethod
import paymentmethods.PaymentMethodsApi
import payments.model.BiometryEntry
import payments.model.CardUpdateParams
import payments.model.RegisterFleetCardParams
import retrofit2.HttpException
import se.q8.mobileapp.features.payments.data.network.CardUpdateRequest
import se.q8.mobileapp.features.payments.data.network.PaymentMethodEntity
import se.q8.mobileapp.features.payments.data.network.RegisterFleetCardRequest
import timber.log.Timber
import kotlin.reflect.KClass

class PaymentMethodsRepositoryImpl(
    private val api: PaymentMethodsApi,
    private val biometryPreferences: JsonPreferences,
) : PaymentMethodsRepository {

    companion object {
        /**
         * A card "abc" is stored under "pm_biometry_abc"; observeBiometryData filters all
         * preference keys by this prefix and strips it to recover the card id.
         */
        private const val BIOMETRY_PREFIX = "pm_biometry_"
    }

    private val refreshChannel: SignalFlow = SignalFlow()
    /**
     * Only changes matter, not the number: a StateFlow emits only distinct values, so each
     * increment guarantees a new emission. A collector gets an initial read from the starting
     * value.
     */
    private val version = MutableStateFlow(1)

    override suspend fun registerFleetCard(
        params: RegisterFleetCardParams,
        encryptedPin: String,
    ) {
        try {
            val entity = api.registerFleetCard(
                RegisterFleetCardRequest(
                    cardNumber = params.cardNumber,
                    encryptedPin = encryptedPin
                )
            )
            // Biometry PIN is stored against the card we just registered.
            if (params.saveBiometry) {
                // Uses the id returned by the server; a null or blank biometryPin removes any
                // stored entry instead of saving one.
                storeBiometryPin(
                    cardId = entity.id,
                    pin = params.biometryPin
                )
            }
        } catch (req: HttpException) {
            Timber.e(req, "Failed to registerFleetCard")
            throw req
        }
    }

    override suspend fun getActivePaymentMethods(excluding: List<KClass<out PaymentMethod>>): List<PaymentMethod> {
        try {
            // Entities that fail to map are dropped first, then BankSource is always excluded,
            // then any method whose runtime class is in excluding; a parent class in that list
            // does not match subclasses.
            return api.getActivePaymentMethods()
                .mapNotNull(PaymentMethodEntity::toPaymentMethod)
                .filterNot { it is PaymentMethod.BankSource }
                .filterNot { excluding.contains(it::class) }
        } catch (req: HttpException) {
            Timber.e(req, "Failed to getActivePaymentMethods")
            throw req
        }
    }

    override suspend fun getPaymentMethod(cardId: String): PaymentMethod? {
        val response = api.getPaymentMethod(cardId = cardId)
        // Retrofit leaves body() null for non-success codes, so a 404 yields null ("no such card")
        // while other failures throw.
        if (response.isSuccessful || response.code() == 404) {
            return response.body()?.toPaymentMethod()
        }
        Timber.e("Failed to getPaymentMethod for cardId: %s", cardId)
        throw HttpException(response)
    }

    override suspend fun deleteCard(cardId: String) {
        try {
            // The PIN is cleared and the signal emitted only after the server delete succeeds; if
            // the API throws, the stored PIN stays.
            api.deletePaymentMethod(cardId = cardId)
            // Remove any biometry PIN stored for this card.
            storeBiometryPin(cardId = cardId, pin = null)
            refreshChannel.emitDefault()
        } catch (req: HttpException) {
            Timber.e(req, "Failed to deleteCard")
            throw req
        }
    }

    override suspend fun refresh() {
        // Bumps version as well, so biometry observers re-read even when no PIN changed.
        version.update { it + 1 }
        refreshChannel.emitDefault()
    }

    override fun getRefreshChannel(): SignalFlow {
        return refreshChannel
    }

    override suspend fun updateCard(cardId: String, params: CardUpdateParams) {
        try {
            // Only expiryDate is trimmed; a null expiryDate passes through as null.
            api.updatePaymentMethod(
                cardId = cardId,
                request = CardUpdateRequest(customName = params.customName, expiryDate = params.expiryDate?.trim())
            )
            refreshChannel.emitDefault()
        } catch (req: HttpException) {
            Timber.e(req, "Failed to updateCard")
            throw req
        }
    }

    override fun observeBiometryData(): Flow<List<BiometryEntry>> {
        return version
            .mapLatest {
                Timber.d("Will push an update to observeBiometryData().")
                biometryPreferences.getAll()
                    .keys
                    .filter { it.startsWith(BIOMETRY_PREFIX) }
                    .map {
                        val raw = biometryPreferences.getString(it, null)
                        val value: String = if (raw != null) {
                            try {
                                // Values are written with putJson, so each is a JSON string
                                // decoded back here; a parse failure or missing value becomes ""
                                // and is dropped by the blank filter after mapping.
                                ObjectMapper().readValue(raw, String::class.java)
                            } catch (e: Throwable) {
                                Timber.e(e, "Failed to parse raw value as %s", String::class.java.name)
                                ""
                            }
                        } else {
                            ""
                        }
                        BiometryEntry(
                            id = it.removePrefix(BIOMETRY_PREFIX),
                            pin = value
                        )
                    }
                    .filter { it.pin.isNotBlank() }
            }
            .catch { e ->
                Timber.d("observeBiometryData e: $e")
            }
    }

    override fun saveBiometryData(entry: BiometryEntry) {
        // A blank pin in entry deletes the stored PIN rather than saving it.
        storeBiometryPin(cardId = entry.id, pin = entry.pin)
    }

    /**
     * Store (or clear, when [pin] is null or blank) the biometry PIN for a card.
     */
    private fun storeBiometryPin(cardId: String, pin: String?) {
        val key = "$BIOMETRY_PREFIX$cardId"
        if (pin.isNullOrBlank()) {
            // The removal is committed before version is bumped, so the re-read in
            // observeBiometryData no longer finds the key.
            biometryPreferences.edit().remove(key).commit()
        } else {
            biometryPreferences.putJson(pin, key)
        }

        // Bumping the version triggers observeBiometryData() to push a fresh
        // list of entries.
        version.update { it + 1 }
    }
}
