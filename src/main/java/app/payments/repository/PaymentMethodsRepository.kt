/*
 * Declares the payment methods repository contract: register, fetch, update and delete cards,
 * persist and observe per-card biometry PINs, and a shared refresh signal that collectors can
 * listen to for card-list changes.
 */
package app.payments.repository

import app.flow.SignalFlow
import app.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import payment.PaymentMethod
import payments.model.BiometryEntry
import payments.model.CardUpdateParams
import payments.model.RegisterFleetCardParams
import kotlin.reflect.KClass

interface PaymentMethodsRepository : BaseRepository {
    suspend fun registerFleetCard(params: RegisterFleetCardParams, encryptedPin: String)
    /**
     * Classes in excluding are matched against each method's exact runtime class.
     */
    suspend fun getActivePaymentMethods(excluding: List<KClass<out PaymentMethod>>): List<PaymentMethod>
    suspend fun getPaymentMethod(cardId: String): PaymentMethod?
    fun observeBiometryData(): Flow<List<BiometryEntry>>
    fun saveBiometryData(entry: BiometryEntry)
    suspend fun deleteCard(cardId: String)
    suspend fun updateCard(cardId: String, params: CardUpdateParams)

    fun getRefreshChannel(): SignalFlow
}
